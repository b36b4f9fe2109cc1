/*
 * Reports a click on the model row of a new device to the DeviceConfigAdapter's listener as action
 * 2. It passes the model text view, the row position and the device bean, and does nothing while
 * no listener is set.
 */
package app.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.DeviceConfigureBean;

public class DeviceCodeTwoClickListener implements View.OnClickListener {

    public final DeviceConfigAdapter adapter;
    public final TextView textView;
    public final int position;
    public final DeviceConfigureBean deviceConfig;

    public DeviceCodeTwoClickListener(DeviceConfigAdapter deviceConfigAdapter, TextView tvModel, int position, DeviceConfigureBean deviceConfigureBean) {

        this.adapter = deviceConfigAdapter;
        textView = tvModel;
        this.position = position;
        deviceConfig = deviceConfigureBean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.getListener() != null) {
            adapter.getListener().onItemAction(2, textView, position, deviceConfig);
        }
    }
}
