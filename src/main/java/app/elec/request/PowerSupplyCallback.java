/*
 * Handles the power supply response on PowerSupplyActivity. A finishing activity only dismisses
 * loading and a null response shows the net_intercept toast. A failed result shows the error text
 * with its desc appended and clears the group list, and a successful result is passed to
 * triggerFetch.
 */
package app.elec.request;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.PowerSupplyBean;
import com.nortavo.eva.ui.elecmanager.PowerSupplyActivity;

import java.util.ArrayList;

public class PowerSupplyCallback extends BaseObserver<PowerSupplyBean> {
    public final PowerSupplyActivity activity;
    public final Context context;

    public PowerSupplyCallback(PowerSupplyActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(PowerSupplyBean powerSupplyBean) {
        if (activity.isFinishing()) {
            PowerSupplyActivity.triggerDismissLoading(activity);
            return;
        }
        if (powerSupplyBean == null) {
            activity.showToast(context.getString(R.string.net_intercept), "");
            PowerSupplyActivity.triggerDismissLoading(activity);
            return;
        }
        // On failure, the group data is replaced by an empty list.
        if (powerSupplyBean.result != 0) {
            activity.showToast(context.getString(R.string.rt_data_err) + powerSupplyBean.desc, "");
            PowerSupplyActivity.triggerDismissLoading(activity);
            activity.updateGroupDatas(new ArrayList<>());
        } else {
            PowerSupplyActivity.triggerFetch(activity, powerSupplyBean);
        }
        // Reached for both failed and successful results, so loading is dismissed after
        // triggerFetch returns.
        PowerSupplyActivity.triggerDismissLoading(activity);
    }
}
