/*
 * Handles the itemised energy reply for ElecOverviewActivity by driving its bar and line charts
 * through the activity's static helpers. A null bean means no reply and gets the timeout toast. A
 * non-zero result shows the fault text followed by desc. A result of 0 hands the bean's list to
 * both charts.
 */
package app.elec.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.json.EnergyBean;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

import app.base.observer.BaseObserver;

import java.util.List;

/**
 * Description: 请求分项用电
 */

public class EnergyCallback extends BaseObserver<EnergyBean> {
    public final ElecOverviewActivity activity;
    public final Context context;

    public EnergyCallback(ElecOverviewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(EnergyBean energyBean) {
        // When finishing, only dismissProgressOf runs, so the refresh state still ends without
        // touching charts or toasts.
        if (activity.isFinishing()) {
            ElecOverviewActivity.dismissProgressOf(activity);
            return;
        }

        // Null is checked before result, so the field reads below never touch a null bean.
        if (energyBean == null) {
            activity.showToast(context.getString(R.string.string_http_timeout), "");
            ElecOverviewActivity.dismissProgressOf(activity);
            return;
        }

        // On failure the charts are still configured and are given null in place of a list, so
        // both branches run the same chart steps whatever the result.
        if (energyBean.result != 0) {
            activity.showToast(activity.getContext().getString(R.string.string_fault_text) +
                    energyBean.desc, "");
            ElecOverviewActivity.configureBarChartOf(activity);
            ElecOverviewActivity.configureLineChartOf(activity);
            ElecOverviewActivity.showBarChartOf(activity, (List) null);
            ElecOverviewActivity.showLineChartOf(activity, (List) null);
        } else {
            ElecOverviewActivity.configureBarChartOf(activity);
            ElecOverviewActivity.configureLineChartOf(activity);
            // Both charts draw from the same list, which is taken once from getmList.
            List<StationEnergyBean> energyList = energyBean.getmList();
            ElecOverviewActivity.showBarChartOf(activity, energyList);
            ElecOverviewActivity.showLineChartOf(activity, energyList);
        }

        // dismissProgressOf runs on every path here as well as in the early returns above.
        ElecOverviewActivity.dismissProgressOf(activity);
    }
}
