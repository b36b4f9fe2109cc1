/*
 * Draws the curve chart of PDPQLoaderDetailActivity from one CurveBean reply. A finishing activity
 * gets no update, and a null reply gives a parse-error toast. A failed reply redraws the chart
 * with null data and toasts fail_description plus desc, while a successful reply redraws it from
 * the bean's list. populateChartWithLimits rebuilds the chart from the activity's current chart,
 * unit, selected index, page index, selected item and timeType, and setLineChart stores the result
 * back.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;

import app.base.observer.BaseObserver;
import app.chart.ElectricChartHelper;

import java.util.List;

public class CurveDetailCallback extends BaseObserver<CurveBean> {
    public CurveDetailCallback(final PDPQLoaderDetailActivity activity, final Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(final CurveBean bean) {
        // A finishing activity only has its progress hidden, so no toast or chart work touches it.
        if (activity.isFinishing()) {
            PDPQLoaderDetailActivity.hideProgress(activity);
            return;
        }
        if (bean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            PDPQLoaderDetailActivity.hideProgress(activity);
            return;
        }
        if (bean.result != 0) {
            // 生成空图表，图表上不显示任何数据
            int size = PDPQLoaderDetailActivity.getTableBeans(activity) == null ? 0 : PDPQLoaderDetailActivity.getTableBeans(activity).size();
            if (size < 1) {
                PDPQLoaderDetailActivity.refreshChart(activity);
                PDPQLoaderDetailActivity.setLineChart(activity, ElectricChartHelper.populateChartWithLimits(context, PDPQLoaderDetailActivity.getLineChart(activity), PDPQLoaderDetailActivity.getUnit(activity), null,
                        PDPQLoaderDetailActivity.getSelectedIndex(activity), PDPQLoaderDetailActivity.getPageIndex(activity), PDPQLoaderDetailActivity.getSelectedItem(activity),
                        PDPQLoaderDetailActivity.getTimePickedEntity(activity).timeType));
            } else {
                PDPQLoaderDetailActivity.refreshChart(activity);
                PDPQLoaderDetailActivity.setLineChart(activity, ElectricChartHelper.populateChartWithLimits(context, PDPQLoaderDetailActivity.getLineChart(activity), PDPQLoaderDetailActivity.getUnit(activity), null,
                        PDPQLoaderDetailActivity.getSelectedIndex(activity), PDPQLoaderDetailActivity.getPageIndex(activity), PDPQLoaderDetailActivity.getSelectedItem(activity),
                        PDPQLoaderDetailActivity.getTimePickedEntity(activity).timeType));
            }
            activity.showToast(context.getString(R.string.fail_description) + bean.desc, "");
        } else {
            List<StationEnergyBean> beans = bean.getmList();
            // refreshChart runs before each rebuild, and the chart returned by
            // populateChartWithLimits replaces the stored one.
            PDPQLoaderDetailActivity.refreshChart(activity);
            PDPQLoaderDetailActivity.setLineChart(activity, ElectricChartHelper.populateChartWithLimits(context, PDPQLoaderDetailActivity.getLineChart(activity), PDPQLoaderDetailActivity.getUnit(activity), beans,
                    PDPQLoaderDetailActivity.getSelectedIndex(activity), PDPQLoaderDetailActivity.getPageIndex(activity), PDPQLoaderDetailActivity.getSelectedItem(activity),
                    PDPQLoaderDetailActivity.getTimePickedEntity(activity).timeType));
        }
        // Both the failure and success branches reach this line; the early returns above hide the
        // progress themselves.
        PDPQLoaderDetailActivity.hideProgress(activity);
    }

    public final PDPQLoaderDetailActivity activity;
    public final Context context;
}
