/*
 * Handles the curve response on the LoaderDetailActivity. It skips work when the activity is
 * finishing, shows a toast on a null or failed result, rebuilds the line chart, and on every path
 * ends by hiding loading and refreshing.
 */
package app.elec.request;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.chart.ElectricChartHelper;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

public class CurveResultCallback extends BaseObserver<CurveBean> {
    public final LoaderDetailActivity activity;
    public final Context context;

    public CurveResultCallback(LoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean bean) {
        if (activity.isFinishing()) {
            LoaderDetailActivity.invokeHideLoadingAndRefresh(activity);
            return;
        }
        // A null bean returns before the chart is touched, so the chart is neither set up nor
        // repopulated.
        if (bean == null) {
            activity.showToast(context.getString(R.string.net_intercept), "");
            LoaderDetailActivity.invokeHideLoadingAndRefresh(activity);
            return;
        }
        int error = bean.result;
        // A nonzero result still falls through: the chart is set up and populated, but it gets
        // null instead of the data list.
        if (error != 0) {
            activity.showToast(context.getString(R.string.rt_data_err) + bean.desc, "");
        }
        // The result of populateChartWithLimits is stored back on the activity through
        // setLineChart.
        LoaderDetailActivity.invokeSetupLineChart(activity);
        LoaderDetailActivity.setLineChart(activity, ElectricChartHelper.populateChartWithLimits(context,
            LoaderDetailActivity.invokeHideLoading(activity),
            LoaderDetailActivity.getPowerUnit(activity),
            error == 0 ? bean.getmList() : null,
            LoaderDetailActivity.getSelectedCombId(activity),
            LoaderDetailActivity.getProtocolType(activity),
            LoaderDetailActivity.getPageIndex(activity),
            LoaderDetailActivity.getTimePicked(activity).timeType));
        LoaderDetailActivity.invokeHideLoadingAndRefresh(activity);
    }
}
