/*
 * Shows single-cell battery capacity results in SingleCellBatteryActivity's three cell adapters. A
 * finishing activity or a null bean only ends loading, with a parsing-error message for the null
 * bean. A non-zero result clears all three adapters and shows the failure text. Result 0 gives
 * each adapter the same curve list and cell list, each with its own index 0, 1 or 2.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.dcpower.SingleCellBatteryActivity;

import app.base.observer.BaseObserver;

import java.util.List;

/**
 * 单体电池容量数据加载后的显示处理
 */
public class SingleCellCapacityObserver extends BaseObserver<ModuleDetailCapacityBean> {

    public final SingleCellBatteryActivity activity;
    public final Context context;

    public SingleCellCapacityObserver(SingleCellBatteryActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ModuleDetailCapacityBean detailCapacityBean) {
        if (activity.isFinishing()) {
            SingleCellBatteryActivity.hideLoadingFor(activity);
            return;
        }

        if (detailCapacityBean == null) {
            activity.showMessage(context.getString(R.string.error_in_parsing_data), "");
            SingleCellBatteryActivity.hideLoadingFor(activity);
            return;
        }

        // Null is passed to each of the three adapters' setItems before the failure message, which
        // joins fail_description, a space and the server description.
        if (detailCapacityBean.result != 0) {
            SingleCellBatteryActivity.getFirstCellAdapter(activity).setItems(null);
            SingleCellBatteryActivity.getSecondCellAdapter(activity).setItems(null);
            SingleCellBatteryActivity.getThirdCellAdapter(activity).setItems(null);
            activity.showMessage(context.getString(R.string.fail_description) + " " + detailCapacityBean.desc, "");
        } else {
            // 分析容量数据
            List<StationEnergyBean> volBean = detailCapacityBean.getmListCellBattary();
            List<CurveBean> battaryBeans = detailCapacityBean.curve;
            // Both lists are the same for all three adapters; only the index argument differs.
            SingleCellBatteryActivity.getFirstCellAdapter(activity).setCurveData(0, battaryBeans, volBean);
            SingleCellBatteryActivity.getSecondCellAdapter(activity).setCurveData(1, battaryBeans, volBean);
            SingleCellBatteryActivity.getThirdCellAdapter(activity).setCurveData(2, battaryBeans, volBean);
            SingleCellBatteryActivity.hideLoadingFor(activity);
        }
        // Loading is hidden after both the failure and the success branch.
        SingleCellBatteryActivity.hideLoadingFor(activity);
    }
}
