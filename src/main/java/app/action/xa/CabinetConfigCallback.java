/*
 * Handles the reply to a device-configuration request on the cabinet screen. If the activity is
 * finishing, it only dismisses the dialog. A null reply also shows a network-error toast before
 * dismissing. A non-zero result rebuilds the default item list from the activity's operation type
 * and cabinet bean, stores it and pushes it to the adapter. A zero result hands the bean to the
 * activity to configure devices.
 */
package app.action.xa;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import app.base.observer.BaseObserver;
import app.chart.ConfigUtils;
import app.util.LogUtil;

import java.util.ArrayList;

/**
 * CabinetConfigCallback   => 注册数据信息
 *
 */
public class CabinetConfigCallback extends BaseObserver<DeviceConfigureBean> {
    public final CabinetConfigActivity activity;
    public final Context context;

    public CabinetConfigCallback(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(DeviceConfigureBean bean) {
        if (activity.isFinishing()) {
            //销毁
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
            return;
        }
        // A null reply is treated as a connection failure, so no device step runs.
        if (bean == null) {
            activity.showToast(context.getString(R.string.intenertConnectError), "");
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
            return;
        }
        int result = bean.result;
        // Any non-zero code, negative or positive, gets the locally built item list instead of the
        // device data.
        if (result != 0) {
            ArrayList<ConfigItemBean> arrayList = ConfigUtils.buildCabinetConfigItems(context,
                    CabinetConfigActivity.getOperationType(activity), CabinetConfigActivity.getCabinetBean(activity));
            // kept on the activity too: its edits and the save work on the list shown
            CabinetConfigActivity.setConfigItems(activity, arrayList);
            // The adapter may be null; then only the list stored on the activity changes.
            if (CabinetConfigActivity.getAdapter(activity) != null) {
                CabinetConfigActivity.getAdapter(activity).setItems(arrayList);
            }
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
        } else {
            //配置设备
            CabinetConfigActivity.configureDeviceFromActivity(activity, bean);
        }
        // Runs after either branch, but the early returns above skip it.
        LogUtil.logInfo(LogUtil.callerTag(), "--获取信息的结果-->result=" + result);
    }
}
