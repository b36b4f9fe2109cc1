/*
 * Reports a click on a gateway row's summit button as action 7 to the GatewayAdapter's listener.
 * GatewayAdapter attaches it only when the bean's summit status is 1, so a disabled button never
 * reaches this code.
 */
package app.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.GatewayBean;

/**
 *
 *  网关列表item中summit按钮的点击事件
 *
 */

public class SummitClickListener implements View.OnClickListener {

    public final GatewayAdapter adapter;
    public final TextView view;
    public final int position;
    public final GatewayBean bean;
    public SummitClickListener(GatewayAdapter adapter, TextView view, int position, GatewayBean bean) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(final View v) {
        if (GatewayAdapter.getListener(adapter) != null) {
            GatewayAdapter.getListener(adapter).onItemAction(7, view, position, bean);
        }
    }
}
