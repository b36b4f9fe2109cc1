/*
 * Passes a tap on an alert row to the adapter's AlertSelectCallback, together with the alert and
 * warn level captured when the row was bound. The callback is read at click time, and the tap does
 * nothing while it is null.
 */
package app.adapter;

import android.view.View;

import com.nortavo.eva.entity.AlertMessageBean;

public class AlertItemClickListener implements View.OnClickListener {
    public final AlertAdapter adapter;
    public final AlertMessageBean alert;
    public final int warnLevel;

    public AlertItemClickListener(AlertAdapter adapter, AlertMessageBean alert, int warnLevel) {
        this.adapter = adapter;
        this.alert = alert;
        this.warnLevel = warnLevel;
    }

    @Override
    public void onClick(View v) {
        if (AlertAdapter.getListener(adapter) != null) {
            AlertAdapter.getListener(adapter).onAlertSelected(alert, warnLevel);
        }
    }
}
