/*
 * Receives an efficiency result and redraws the battery analysis pie chart and detail chart on the
 * activity. A finishing activity or a null result only ends the loading state. A zero result code
 * redraws both charts, and any other code shows the server description as a toast. Unless it
 * returns early, onChartLoaded is called at the end, whether the request succeeded or failed.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import app.base.observer.BaseObserver;
import app.chart.ChartUtils;

/**
 * 更新图表
 */
public class ChartUpdateObserver extends BaseObserver<EnergyStorageEfficiencyBean> {
    public final BatteryAnalysisActivity activity;
    public final Context context;

    public ChartUpdateObserver(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(EnergyStorageEfficiencyBean result) {
        if(activity.isFinishing()){
            BatteryAnalysisActivity.finishLoading(activity);
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.common_request_fail), "");
            BatteryAnalysisActivity.finishLoading(activity);
            return;
        }
        // 服务器成功返回
        int resultCode = result.result;
        if (resultCode == 0) {
            // The pie chart is first set from ChartUtils for the selected table and then replaced
            // by the one built from this result; both calls use the same selected table.
            BatteryAnalysisActivity.setPieChart(activity, ChartUtils.setupPieChart(context, BatteryAnalysisActivity.getSelectedTable(activity), ""));
            BatteryAnalysisActivity.setPieChart(activity, BatteryAnalysisActivity.buildPieChart(activity, context, BatteryAnalysisActivity.getSelectedTable(activity), result));
            BatteryAnalysisActivity.updateDetailChart(activity, context, BatteryAnalysisActivity.getDetailChart(activity), result);
        }
        if (resultCode != 0) {
            // 服务器错误返回
            String errMsg = result.desc;
            activity.showToast(errMsg, "");
        }
        BatteryAnalysisActivity.onChartLoaded(activity);
    }
}
