/*
 * Binds each GatewayBean to a gateway row: it fills the name, electrical type, protocol version
 * and serial number texts, attaches click listeners, and sets whether the battery toggle and
 * summit button can be used. The listeners are given this adapter, the row position and the bean.
 * On a click they report a fixed action code to the adapter's ItemActionListener: 2 for electrical
 * type, 3 for protocol, 4 for serial number, 5 for the toggle, 6 for the item, 7 for summit and 8
 * for the herd-status button.
 */
package app.device.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.action.xa.GatewayTreeUtils;
import app.adapter.ItemActionListener;
import app.widget.recycler.base.BaseListAdapter;
import adapter.delegate.CommonViewHolder;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.GatewayBean;

import java.util.List;

/**
 *
 *  网关列表适配器
 *
 */

public class GatewayAdapter extends BaseListAdapter<GatewayBean> {

    /**
     * This field is public and non-final, and the click listeners read it through getListener when
     * clicked, so replacing it after binding affects rows that are already bound.
     */
    public ItemActionListener listener;

    public GatewayAdapter(Context context, int layoutID, List<GatewayBean> data, ItemActionListener listener) {
        super(context, layoutID, data);
        this.listener = listener;
    }

    public static ItemActionListener getListener(GatewayAdapter adapter){
        return adapter.listener;
    }

    // The same accessor in the instance form that GatewayClickListener calls it.
    public ItemActionListener getListener() { return getListener(this); }

    @Override
    public void convert(final CommonViewHolder holder, final GatewayBean item, final int position) {
        final TextView tvGatewayName           = holder.getView(R.id.tv_device_gateway_name);
        final TextView tvElecType              = holder.getView(R.id.tv_device_gateway_elec_type);
        final TextView tvProductVersion        = holder.getView(R.id.tv_device_product_version);
        final TextView tvGatewaySN             = holder.getView(R.id.tv_device_gateway_sn);
        final TextView tvBatteryStatus         = holder.getView(R.id.tv_bu_toggle_status);
        final TextView tvItem                  = holder.getView(R.id.tv_device_gateway_item);
        final TextView tvGetSummitCode         = holder.getView(R.id.tv_summit_code);
        final TextView tvSetHerdstatus         = holder.getView(R.id.tv_device_herdstatus_button);
        final LinearLayout llGatewayName       = holder.getView(R.id.ll_gateway_name);
        final LinearLayout llElecType          = holder.getView(R.id.ll_device_gateway_elec_type);
        final LinearLayout llProductVersion    = holder.getView(R.id.ll_device_product_version);
        final LinearLayout llGatewaySN         = holder.getView(R.id.layout_device_gateway_sn);
        final LinearLayout llBatteryToggle     = holder.getView(R.id.ll_bu_toggle);

                                              // 网关名称
        tvGatewayName.setText(item.getDeviceName());
                                              // 电气类型
        int bu_type = item.getDeviceElecType();
        tvElecType.setText(GatewayTreeUtils.buildGatewayLabel(mContext, bu_type));
                                              // 协议版本
        int protocolVerType = item.getProtocolVersion();
        tvProductVersion.setText(GatewayTreeUtils.buildVersionLabel(mContext, protocolVerType));
                                              // 网关编号
        tvGatewaySN.setText(String.valueOf(item.getDeviceSerialNum()));
        // This status decides below whether the summit button is enabled.
        int batteryToggleStatus = item.getSummitButtonStatus();

        // New listener objects are created on every bind, so a reused row view reports the
        // position and bean it currently shows.
        llGatewayName.setOnClickListener(new GatewayClickListener(GatewayAdapter.this, tvGatewayName, position, item));
        llElecType.setOnClickListener(new ElecTypeClickListener(GatewayAdapter.this, tvElecType, position, item));
        llProductVersion.setOnClickListener(new ProtocolClickListener(GatewayAdapter.this, tvProductVersion, position, item));
        llGatewaySN.setOnClickListener(new SerialNumberClickListener(GatewayAdapter.this, tvGatewaySN, position, item));
        tvItem.setOnClickListener(new ItemClickListener(GatewayAdapter.this, tvItem, position, item));

        // The toggle is locked only for type 1 with a protocol version other than 1. For example,
        // type 1 with version 2 is disabled and dimmed, while type 1 with version 1, or any other
        // type, is enabled.
        if (bu_type == 1) {
            if(protocolVerType != 1){ // 类型为1且协议版本不为1时，无法操作
                // Each branch resets the enabled state, opacity and listener, because the same
                // view may have been set differently for an earlier item.
                llBatteryToggle.setEnabled(false);
                llBatteryToggle.setOnClickListener(null);
                tvBatteryStatus.setAlpha(0.5F);
            } else {
                tvBatteryStatus.setAlpha(1F);
                llBatteryToggle.setEnabled(true);
                llBatteryToggle.setOnClickListener(new ToggleClickListener(this, llBatteryToggle, position, item));
            }
        } else{
            tvBatteryStatus.setAlpha(1F);
            llBatteryToggle.setEnabled(true);
            llBatteryToggle.setOnClickListener(new ToggleClickListener(this, llBatteryToggle, position, item));
        }
        // The herd-status button is always enabled and clickable, whatever the item's state.
        tvSetHerdstatus.setEnabled(true);
        tvSetHerdstatus.setBackgroundResource(R.drawable.selector_button);
        tvSetHerdstatus.setOnClickListener(new ButtonClickListener(GatewayAdapter.this, tvSetHerdstatus, position, item));
        // Only a summit status of exactly 1 enables the summit button. Any other value disables
        // it, switches to the disabled background and removes its listener.
        if (batteryToggleStatus == 1) {
            tvGetSummitCode.setEnabled(true);
            tvGetSummitCode.setBackgroundResource(R.drawable.selector_button);
            tvGetSummitCode.setOnClickListener(new SummitClickListener(GatewayAdapter.this, tvGetSummitCode, position, item));
        } else {
            tvGetSummitCode.setEnabled(false);
            tvGetSummitCode.setBackgroundResource(R.drawable.selector_disable);
            tvGetSummitCode.setOnClickListener(null);
        }
    }
}
