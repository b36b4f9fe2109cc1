/*
 * Handles the curve-data response on the battery analysis screen. It returns early when the screen
 * is finishing or the response is null, and otherwise rebuilds the line chart before filling the
 * curve list. On a non-zero result code the list is filled with no data and the failure
 * description is shown. On success the response's list is used. The loading dialog is dismissed on
 * every path.
 */
package app.mitavik.battery;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.chart.format.ChartBuilder;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import java.util.ArrayList;
import java.util.List;

/** 曲线回调 */
public class CurveDataCallback extends BaseObserver<CurveBean> {

    public final BatteryAnalysisActivity activity;

    public final Context context;

    public CurveDataCallback(BatteryAnalysisActivity activity, Context context) {

        this.activity = activity;

        this.context = context;
    }

    @Override
    public void onResult(CurveBean bean) {

        // Once the activity is finishing nothing is drawn or shown; only the loading dialog is
        // closed.
        if (activity.isFinishing()) {

            // 关闭加载对话框
            BatteryAnalysisActivity.dismissLoading(activity);

            return;

        }

        // A null response counts as a parse error: a toast is shown, the dialog is closed, and the
        // chart is left untouched.
        if (bean == null) {

            activity.showToast(context.getString(R.string.error_in_parsing_data), "");

            // 关闭加载对话框
            BatteryAnalysisActivity.dismissLoading(activity);

            return;
        }

        int result = bean.result;

        // The chart is re-created before either branch, so both the failed and the successful fill
        // start from a fresh chart with the activity's current title.
        BatteryAnalysisActivity.setCurveChart(activity, ChartBuilder.initLineChart(context,
                BatteryAnalysisActivity.getChart(activity), BatteryAnalysisActivity.getChartTitle(activity)));

        // 返回"结果代码"有错误时
        if (result != 0) {

            // getTableList may return null, and null counts as zero indicators.
            int size = BatteryAnalysisActivity.getTableList(activity) == null ? 0 : BatteryAnalysisActivity.getTableList(activity).size();

            // fillCurveList receives null when there are no indicators and a new empty list when
            // there is at least one, so the two cases reach it as different values.
            if (size < 1) {

                BatteryAnalysisActivity.fillCurveList(activity, context, null);

            } else {

                List<StationEnergyBean> gatewayList = new ArrayList<>();

                BatteryAnalysisActivity.fillCurveList(activity, context, gatewayList);

            }

            activity.showToast(context.getString(R.string.fail_description) + bean.desc, "");

        } else {

            List<StationEnergyBean> gatewayList = bean.getmList();

            // The indicator view may not exist yet. Its adapter is refreshed only when it does,
            // and always before the curve list is filled.
            if (BatteryAnalysisActivity.getIndicatorView(activity) != null) {

                BatteryAnalysisActivity.getIndicatorView(activity).getIndicatorAdapter().notifyDataSetChanged();

            }

            BatteryAnalysisActivity.fillCurveList(activity, context, gatewayList);

        }

        // 关闭加载对话框
        BatteryAnalysisActivity.dismissLoading(activity);

    }

}
