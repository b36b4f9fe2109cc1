/*
 * Handles the point-table response for one device on the battery analysis screen. It returns
 * early, closing the loading dialog, when the activity is finishing or the response is null. On
 * success it stores the response's exist data in the activity and sorts the activity's table list
 * by dispSeq. On failure it shows the description instead. In both of those cases it then
 * refreshes the indicator and records the device bean in the activity.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import app.base.observer.BaseObserver;

import java.util.Collections;

/** 点表回调 */
public class TableListCallback extends BaseObserver<DictionaryBean> {

    public final BatteryAnalysisActivity activity;
    public final Context context;
    public final ElectricBean bean;

    public TableListCallback(BatteryAnalysisActivity activity, Context context, ElectricBean bean) {
        this.activity = activity;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onResult(DictionaryBean tableBean) {

        // No further UI work is done for a finishing activity.
        if (activity.isFinishing()) {
            // 关闭加载对话框
            BatteryAnalysisActivity.dismissLoading(activity);
            return;
        }

        // A null response only shows the parse-error toast and closes the dialog. The indicator is
        // not refreshed and the device is not recorded.
        if (tableBean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            // 关闭加载对话框
            BatteryAnalysisActivity.dismissLoading(activity);
            return;
        }

        // A failed result leaves the stored list untouched but still falls through to the
        // indicator refresh and setElectricInfo below.
        if (tableBean.result != 0) {
            activity.showToast(context.getString(R.string.fail_description) + tableBean.desc, "");
        } else {
            // The sort runs on whatever getTableList returns after setExistList, in place, and
            // only when there are at least two entries.
            BatteryAnalysisActivity.setExistList(activity, tableBean.exist);
            int size = BatteryAnalysisActivity.getTableList(activity) == null ? 0 : BatteryAnalysisActivity.getTableList(activity).size();
            if (size > 1)
                Collections.sort(BatteryAnalysisActivity.getTableList(activity), new TableDispSeqComparator(this));
        }

        // 刷新指示器
        BatteryAnalysisActivity.refreshIndicator(activity, context);

        // The device bean is recorded after the indicator refresh, on both the success and the
        // failure path.
        BatteryAnalysisActivity.setElectricInfo(activity, bean);

    }

}
