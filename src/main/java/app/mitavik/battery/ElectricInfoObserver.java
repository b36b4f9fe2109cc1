/*
 * Picks the meter serial number and address out of an electric-meter response and stores the
 * response on the battery analysis activity. The first non-null entry in result.data is used. Its
 * serial and address are copied onto the top-level result, which is then saved with
 * setElectricBean and passed to onElectricLoaded.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import java.util.List;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

/**
 * 电表信息Observer
 */
public class ElectricInfoObserver extends BaseObserver<ElectricBean> {
    public final BatteryAnalysisActivity activity;
    public final Context context;

    public ElectricInfoObserver(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ElectricBean result) {
        if(activity.isFinishing()){
            BatteryAnalysisActivity.finishLoading(activity);
            return;
        }
        String meterId = "";
        if (result == null) {
            activity.showToast(context.getString(R.string.common_request_fail), "");
            BatteryAnalysisActivity.finishLoading(activity);
            return;
        }
        int errCode = result.result;// 获取返回码
        int address = 0;
        // On an error code, loading is finished and a toast is shown, but the code below still
        // runs. The result is then stored with address 0 and an empty serial, and onElectricLoaded
        // is still called.
        if (errCode != 0) {
            // 服务器错误返回
            String errMsg = context.getString(R.string.common_request_fail_err)+ result.desc;// 获取返回描述
            activity.showToast(errMsg, "");
            BatteryAnalysisActivity.finishLoading(activity);

        } else {
            List<ElectricBean> list = result.data;
            // A null or empty data list also leaves address 0 and an empty serial.
            int size = list == null ? 0 : list.size();
            if (size > 0) {
                for (int k = 0; k < size; k++) {
                    ElectricBean bean = list.get(k);
                    if (bean != null) {
                        meterId = bean.getElectricSerialNum();
                        address = bean.getElectricAddress();
                        LogUtil.logInfo(LogUtil.callerTag(), "-->devId=" + meterId+"-->address="+address);
                        break;
                    }
                }
            }
        }
        result.setElectricAddress(address);
        result.setElectricSerialNum(meterId);
        BatteryAnalysisActivity.setElectricBean(activity, result);
        BatteryAnalysisActivity.onElectricLoaded(activity, result);
    }
}
