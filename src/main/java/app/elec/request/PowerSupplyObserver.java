/*
 * Hands the grouped power-supply rows to the activity and hides its loading indicator. When the
 * activity is finishing, it skips the update but still dismisses the indicator, so both branches
 * end with it hidden.
 */
package app.elec.request;

import com.nortavo.eva.ui.elecmanager.PowerSupplyActivity;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import app.base.observer.BaseObserver;

import java.util.List;

public class PowerSupplyObserver extends BaseObserver<List<RecyclerViewData>> {
    public final PowerSupplyActivity activity;

    public PowerSupplyObserver(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<RecyclerViewData> recyclerViewDatas) {
        if (activity.isFinishing()) {
            PowerSupplyActivity.triggerDismissLoading(activity);
            return;
        }
        activity.updateGroupDatas(recyclerViewDatas);
        PowerSupplyActivity.triggerDismissLoading(activity);
    }
}
