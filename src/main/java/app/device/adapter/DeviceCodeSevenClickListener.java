/*
 * Reports a click on the COM-4 row of a DeviceConfigAdapter item to the adapter's listener as
 * action 7. It passes the COM-4 address view, the row position and the device bean, and does
 * nothing while no listener is set.
 */
package app.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.DeviceConfigureBean;

public class DeviceCodeSevenClickListener implements View.OnClickListener {

    public final DeviceConfigAdapter adapter;
    public final TextView textView;
    public final int position;
    public final DeviceConfigureBean deviceConfig;

    public DeviceCodeSevenClickListener(DeviceConfigAdapter deviceConfigAdapter, TextView tvAddress, int position, DeviceConfigureBean deviceConfigureBean) {

        this.adapter = deviceConfigAdapter;
        textView = tvAddress;
        this.position = position;
        deviceConfig = deviceConfigureBean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.getListener() != null) {
            adapter.getListener().onItemAction(7, textView, position, deviceConfig);
        }
    }
}
