/*
 * Reports a click on a gateway row's battery toggle as action 5 to the GatewayAdapter's listener.
 * Unlike the other gateway listeners, it passes the toggle's LinearLayout rather than a TextView,
 * along with the row position and the bound GatewayBean.
 */
package app.device.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.nortavo.eva.entity.GatewayBean;

/**
 *
 *  网关列表item中开关的点击事件
 *
 */

public class ToggleClickListener implements View.OnClickListener {

    public final GatewayAdapter adapter;
    public final LinearLayout view;
    public final int position;
    public final GatewayBean bean;
    public ToggleClickListener(GatewayAdapter adapter, LinearLayout view, int position, GatewayBean bean) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(final View v) {
        if (GatewayAdapter.getListener(adapter) != null) {
            GatewayAdapter.getListener(adapter).onItemAction(5, view, position, bean);
        }
    }
}
