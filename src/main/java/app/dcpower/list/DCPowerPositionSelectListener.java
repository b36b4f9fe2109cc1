/*
 * Handles a chart item selection by storing the position on the activity and then requesting the
 * curve, so the request runs with the new position already stored.
 */
package app.dcpower.list;

import android.view.View;

import app.adapter.layout.EnergyChartAdapter;

import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;

public class DCPowerPositionSelectListener implements EnergyChartAdapter.ItemActionCallback {
    public final DCPowerDetailActivity dcPowerActivity;

    public DCPowerPositionSelectListener(DCPowerDetailActivity activity) {
        this.dcPowerActivity = activity;
    }

    @Override
    public <T> void onItemAction(View itemView, int position, int count, T t) {
        DCPowerDetailActivity.setSelectedPosition(dcPowerActivity, position);
        DCPowerDetailActivity.requestCurveData(dcPowerActivity);
    }

}
