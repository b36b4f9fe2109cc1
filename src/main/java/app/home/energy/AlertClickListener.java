/*
 * Routes a click on an alert row to the AlertMessageAdapter's listener, read at click time,
 * passing the bound bean and the int given at construction, which the adapter sets to the warning
 * level.
 */
package app.home.energy;

import android.view.View;

import com.nortavo.eva.entity.AlertMessageBean;

public class AlertClickListener implements View.OnClickListener {
    public final AlertMessageAdapter adapter;
    public final AlertMessageBean bean;
    public final int position;

    public AlertClickListener(AlertMessageAdapter adapter, AlertMessageBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AlertMessageAdapter.getListener(adapter) != null) {
            AlertMessageAdapter.getListener(adapter).onItemClick(bean, position);
        }
    }
}
