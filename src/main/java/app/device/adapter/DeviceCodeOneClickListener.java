/*
 * Reports a click on the manufacturer row of a new device to the DeviceConfigAdapter's listener as
 * action 1. It passes the manufacturer text view, the row position and the device bean, and does
 * nothing while no listener is set.
 */
package app.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.DeviceConfigureBean;

public class DeviceCodeOneClickListener implements View.OnClickListener {

    public final DeviceConfigAdapter adapter;
    public final TextView textView;
    public final int position;
    public final DeviceConfigureBean deviceConfig;

    public DeviceCodeOneClickListener(DeviceConfigAdapter deviceConfigAdapter, TextView tvManufacturer, int position, DeviceConfigureBean deviceConfigureBean) {

        this.adapter = deviceConfigAdapter;
        textView = tvManufacturer;
        this.position = position;
        deviceConfig = deviceConfigureBean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.getListener() != null) {
            adapter.getListener().onItemAction(1, textView, position, deviceConfig);
        }
    }
}
