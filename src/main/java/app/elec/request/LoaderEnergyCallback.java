/*
 * Handles the energy reply for LoaderDetailActivity by drawing the bar chart. It then either goes
 * on to load the energy data of the selected point table or ends the loading state. Loading is
 * hidden when the activity is finishing, when the bean is null, or when there are no table beans.
 */
package app.elec.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.json.EnergyBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

import app.base.observer.BaseObserver;

import java.util.List;

/**
 * Description: 点表
 */

public class LoaderEnergyCallback extends BaseObserver<EnergyBean> {
    public final LoaderDetailActivity activity;
    public final Context context;

    public LoaderEnergyCallback(LoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(EnergyBean energyBean) {
        if (activity.isFinishing()) {
            LoaderDetailActivity.invokeHideLoadingAndRefresh(activity);
            return;
        }

        if (energyBean == null) {
            activity.showToast(context.getString(R.string.string_http_timeout), "");
            LoaderDetailActivity.invokeHideLoadingAndRefresh(activity);
            return;
        }

        // The fault toast appears at most once: here only when table beans exist, and further down
        // only when there are none.
        if (energyBean.result != 0 && LoaderDetailActivity.getTableBeans(activity) != null
                && !LoaderDetailActivity.getTableBeans(activity).isEmpty()) {
            activity.showToast(context.getString(R.string.string_fault_text) +
                    energyBean.desc, "");
        }

        LoaderDetailActivity.invokeSetupBarChart(activity);
        // A failed reply draws the bar chart with null rather than with any list the bean carries.
        List<StationEnergyBean> coumList = energyBean.result == 0 ?
                energyBean.getmList() : null;
        LoaderDetailActivity.invokeDrawBarChart(activity, coumList);

        int pageCount = LoaderDetailActivity.getTableBeans(activity) == null ? 0
                : LoaderDetailActivity.getTableBeans(activity).size();
        // With table beans present the chain moves on to invokeLoadEnergyData instead of hiding
        // the loading here.
        if (pageCount > 0) {
            LoaderDetailActivity.invokeLoadEnergyData(activity);
        } else {
            LoaderDetailActivity.invokeHideLoadingAndRefresh(activity);
            if (energyBean.result != 0) {
                activity.showToast(context.getString(R.string.string_fault_text) +
                        energyBean.desc, "");
            }
        }
    }
}
