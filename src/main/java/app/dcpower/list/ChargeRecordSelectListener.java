/*
 * Stores the chosen chart action as the activity's selected index and then refreshes the power
 * data. The view, position and payload are not read, so only the action value decides the
 * selection.
 */
package app.dcpower.list;

import android.view.View;

import app.adapter.layout.EnergyChartAdapter;

import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

public class ChargeRecordSelectListener implements EnergyChartAdapter.ItemActionCallback {
    public final ChargeRecordActivity activity;

    public ChargeRecordSelectListener(ChargeRecordActivity chargeRecordActivity) {
        this.activity = chargeRecordActivity;
    }

    @Override
    public <T> void onItemAction(View view, int action, int position, T data) {
        ChargeRecordActivity.setSelectedIndex(this.activity, action);
        ChargeRecordActivity.refreshPowerData(this.activity);
    }
}
