/*
 * Reports a click on the details view of a DeviceConfigAdapter row to the adapter's listener as
 * action 8. It passes that view itself, the row position and the device bean, and does nothing
 * while no listener is set.
 */
package app.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.DeviceConfigureBean;

public class DeviceCodeEightClickListener implements View.OnClickListener {

    public final DeviceConfigAdapter adapter;
    public final TextView textView;
    public final int position;
    public final DeviceConfigureBean deviceConfig;

    public DeviceCodeEightClickListener(DeviceConfigAdapter deviceConfigAdapter, TextView actionView, int position, DeviceConfigureBean deviceConfigureBean) {

        this.adapter = deviceConfigAdapter;
        textView = actionView;
        this.position = position;
        deviceConfig = deviceConfigureBean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.getListener() != null) {
            adapter.getListener().onItemAction(8, textView, position, deviceConfig);
        }
    }
}
