/*
 * Opens a detail screen when a row of the DC power list is acted on. Actions 0 and 2 go to
 * TelecomPowerDetailActivity and ChargeRecordActivity, action 1 goes to SingleCellBatteryActivity,
 * and any other action is ignored. Before starting a screen it sets a protocol type on the
 * ElectricBean: 1201, 1203 or 1202. For action 0 it also copies in the main device's gateway id
 * and address. The bean and the MainFragmentBean always go along as extras; the telecom and charge
 * screens also get the stored DictionaryBean.
 */
package app.dcpower.list;

import android.content.Intent;
import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;
import com.nortavo.eva.ui.operation.dcpower.SingleCellBatteryActivity;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

public class ItemNavigator implements ItemActionListener {
    public final DCPowerFragment fragment;

    public ItemNavigator(DCPowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int position, View view, int action, T data) {
        // Data that is null or not an ElectricBean is dropped without feedback.
        if (data == null || !(data instanceof ElectricBean)) {
            return;
        }

        ElectricBean item = (ElectricBean) data;
        switch (action) {
            case 0:
            case 2:
                if (item != null) {
                    if (action == 0) {
                        // Only action 0 rewrites the serial number and address; with no main bean
                        // they become "-1" and -1. Action 2 keeps the bean's own values.
                        item.setElectricSerialNum((DCPowerFragment.getMainBean(fragment) == null) ? "-1" : DCPowerFragment.getMainBean(fragment).getGatewayId());
                        item.setElectricAddress((DCPowerFragment.getMainBean(fragment) == null) ? -1 : DCPowerFragment.getMainBean(fragment).getAddress());
                    }
                    item.setElectricProtocolType((action == 2) ? 1203 : 1201);
                }

                Intent telecomIntent = new Intent();
                telecomIntent.setClass(DCPowerFragment.getContext(fragment),
                        (action == 2) ? ChargeRecordActivity.class : TelecomPowerDetailActivity.class);
                // The fragment's context is the application context, and Android needs NEW_TASK to
                // start an activity from a context that is not an activity.
                telecomIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The cabinet number comes from the main bean when there is one; otherwise the
                // bean keeps its own.
                item.setCabinetNumber((DCPowerFragment.getMainBean(fragment) == null) ? item.getCabinetNumber() : DCPowerFragment.getMainBean(fragment).getCabinetNumber());
                telecomIntent.putExtra("ElectricBean", item);
                telecomIntent.putExtra("MainFragmentBean", DCPowerFragment.getMainBean(fragment));
                telecomIntent.putExtra("DictionaryBean", DCPowerFragment.getDictionaryBean(fragment));
                DCPowerFragment.getContext(fragment).startActivity(telecomIntent);
                break;
            case 1:
                Intent singleCellIntent = new Intent();
                singleCellIntent.setClass(DCPowerFragment.getContext(fragment), SingleCellBatteryActivity.class);
                singleCellIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                singleCellIntent.putExtra("ElectricBean", item);
                // Set after putExtra but before startActivity, when the extras are written out.
                item.setElectricProtocolType(1202);
                singleCellIntent.putExtra("MainFragmentBean", DCPowerFragment.getMainBean(fragment));
                DCPowerFragment.getContext(fragment).startActivity(singleCellIntent);
                break;
            default:
                break;
        }
    }
}
