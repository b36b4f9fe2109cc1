/*
 * Applies a capacitor dictionary reply to the activity's chart. A zero result resets the chart,
 * builds rows and axis labels from the reply with ElectricChartHelper and pushes them to whichever
 * views exist, while any other result shows a toast. Both outcomes then start queryCapacitiesFor,
 * whereas a finishing activity or a null reply ends the chain after hiding the loading indicator.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import app.chart.ElectricChartHelper;
import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求结果处理
 */
public class CapacitorDictionaryObserver extends BaseObserver<DictionaryBean> {

    public final MDDCapacitorActivity activity;
    public final Context context;

    public CapacitorDictionaryObserver(MDDCapacitorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean bean) {

        if (activity.isFinishing()) {
            MDDCapacitorActivity.hideLoading(activity);
            return;
        }

        if (bean == null) {
            activity.showToast(context.getString(R.string.str_device_invalid_return_data), "");
            MDDCapacitorActivity.hideLoading(activity);
            return;
        }

        //结果判断
        if (bean.result == 0) {

            List<DataRowBean> list = new ArrayList<>();
            MDDCapacitorActivity.resetChart(activity);

            list = ElectricChartHelper.buildRows(context, bean);

            // The labels are stored on the activity first and read back from it for the axis view,
            // so the view shows what the activity holds.
            MDDCapacitorActivity.setAxisLabels(activity, ElectricChartHelper.buildAxisLabels(context, bean));

            if (MDDCapacitorActivity.getChartView(activity) != null) {
                MDDCapacitorActivity.getChartView(activity).setRows(list);
            }

            if (MDDCapacitorActivity.getAxisView(activity) != null) {
                MDDCapacitorActivity.getAxisView(activity).setLabels(MDDCapacitorActivity.getAxisLabels(activity));
            }

        } else {

            // The toast text is the request-failed string followed directly by the reply's desc.
            String showMsg = context.getString(R.string.str_request_failed) + bean.desc;
            activity.showToast(showMsg, "");
        }

        // This runs after success and failure alike, so a failed dictionary reply never skips the
        // capacity query.
        MDDCapacitorActivity.queryCapacitiesFor(activity);
    }
}
