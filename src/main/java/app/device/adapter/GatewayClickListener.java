/*
 * Forwards a click on a gateway row's detail control to the GatewayAdapter's listener as action 1.
 * It passes the detail text view, the row position and the gateway bean captured at construction,
 * and does nothing while no listener is set.
 */
package app.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.GatewayBean;

public class GatewayClickListener implements View.OnClickListener {

    public final GatewayAdapter adapter;
    public final TextView textView;
    public final int position;
    public final GatewayBean gatewayBean;

    public GatewayClickListener(GatewayAdapter adapter, TextView tvDetailControl, int position, GatewayBean gatewayBean) {

        this.adapter = adapter;
        this.textView = tvDetailControl;
        this.position = position;
        this.gatewayBean = gatewayBean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.getListener() != null) {
            adapter.getListener().onItemAction(1, textView, position, gatewayBean);
        }
    }
}
