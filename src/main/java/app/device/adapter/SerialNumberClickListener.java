/*
 * Reports a click on the serial-number area of a gateway row as action 4 to the GatewayAdapter's
 * listener, passing the serial-number label, the row position and the GatewayBean from binding.
 * When the adapter has no listener, the click is ignored.
 */
package app.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.GatewayBean;

/**
 *
 *  网关列表item中的"网关编号"的点击事件
 *
 */

public class SerialNumberClickListener implements View.OnClickListener {

    public final GatewayAdapter adapter;
    public final TextView view;
    public final int position;
    public final GatewayBean bean;
    public SerialNumberClickListener(GatewayAdapter adapter, TextView view, int position, GatewayBean bean) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(final View v) {
        if (GatewayAdapter.getListener(adapter) != null) {
            GatewayAdapter.getListener(adapter).onItemAction(4, view, position, bean);
        }
    }
}
