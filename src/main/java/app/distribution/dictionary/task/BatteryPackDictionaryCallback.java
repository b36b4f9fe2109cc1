/*
 * Handles a point-table (DictionaryBean) reply for the battery-pack screen, keeping all its state
 * on the activity through static accessors. On success it stores the returned table entries, sorts
 * them by dispSeq, builds yx and yc data rows, and pushes those rows into the device and grid
 * adapters. A finishing activity or a null bean only hides progress and stops. A non-zero result
 * shows a toast and then falls through to the same chart refresh and control-data load as success.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.chart.ElectricChartHelper;
import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 请求点表之后的结果回调, 更新界面数据
 */

public class BatteryPackDictionaryCallback extends BaseObserver<DictionaryBean> {

    public final MDDBatteryPackActivity batteryPackActivity;
    public final Context                           context;

    public BatteryPackDictionaryCallback(MDDBatteryPackActivity activity, Context ctx) {
        super();
        this.batteryPackActivity = activity;
        this.context = ctx;
    }

    @Override
    public void onResult(DictionaryBean dictionaryBean) {
        // While the activity is finishing, only progress is hidden and no other UI is touched.
        if (this.batteryPackActivity.isFinishing()) {
            MDDBatteryPackActivity.hideProgressStatic(this.batteryPackActivity);
            return;
        }

        if (dictionaryBean == null) {
            this.batteryPackActivity.showToast(this.context.getString(R.string.send_error), "");
            MDDBatteryPackActivity.hideProgressStatic(this.batteryPackActivity);
            return;
        }

        // 返回的点表错误
        if (dictionaryBean.result != 0) {
            this.batteryPackActivity.showToast(this.context.getString(R.string.dictionary_failure) + dictionaryBean.desc, "");
        } else {
            List<DictionaryBean.TableBean> tempList = new ArrayList<>();

            MDDBatteryPackActivity.setTableBeans(this.batteryPackActivity, dictionaryBean.exist);

            // 按 dispSeq 排序
            int sortSize = (MDDBatteryPackActivity.getTableBeans(this.batteryPackActivity) == null) ? 0 : MDDBatteryPackActivity.getTableBeans(this.batteryPackActivity).size();
            if (sortSize > 1) {
                Collections.sort(MDDBatteryPackActivity.getTableBeans(this.batteryPackActivity), new DispSeqComparator(this));
            }

            MDDBatteryPackActivity.getProtocolType(this.batteryPackActivity);
            // Yx rows go straight to the device adapter. Yc rows are first stored on the activity,
            // and the grid adapter reads them back from there.
            List<DataRowBean> deviceRows = ElectricChartHelper.buildYxRows(context, dictionaryBean);
            List<DataRowBean> gridRows = ElectricChartHelper.buildYcRows(context, dictionaryBean);

            // This must run before the grid adapter update below, which reads these rows through
            // getDataRows.
            MDDBatteryPackActivity.setDataRows(this.batteryPackActivity, gridRows);

            // A null adapter is skipped. The grid rows are still stored on the activity for later
            // use.
            if (MDDBatteryPackActivity.getDeviceAdapter(this.batteryPackActivity) != null) {
                MDDBatteryPackActivity.getDeviceAdapter(this.batteryPackActivity).setData(deviceRows);
            }

            if (MDDBatteryPackActivity.getGridAdapter(this.batteryPackActivity)  != null) {
                MDDBatteryPackActivity.getGridAdapter(this.batteryPackActivity).setData(MDDBatteryPackActivity.getDataRows(this.batteryPackActivity));
            }
        }

        // Reached after success and after a non-zero result, but not after a null bean or while
        // the activity is finishing.
        MDDBatteryPackActivity.refreshChartStatic(this.batteryPackActivity);

        MDDBatteryPackActivity.loadControlDataStatic(this.batteryPackActivity);
    }
}
