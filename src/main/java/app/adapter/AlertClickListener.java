/*
 * Forwards a click on an alert row's hand-over button to the adapter's alert listener. It passes
 * along the alert that was bound when the row was drawn.
 */
package app.adapter;

import android.view.View;

import com.nortavo.eva.entity.AlertMessageBean;

public class AlertClickListener implements View.OnClickListener {

    public final AlertMessageAdapter adapter;
    public final AlertMessageBean alertMessage;

    public AlertClickListener(AlertMessageAdapter adapter, AlertMessageBean alertMessage) {

        this.adapter = adapter;
        this.alertMessage = alertMessage;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so a listener set after the row was bound still
        // receives the click; while none is set the click does nothing.
        if(adapter.getListener()!=null) {
            adapter.getListener()
                    .onAlertClicked(alertMessage);
        }
    }
}
