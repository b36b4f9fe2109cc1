/*
 * Applies a battery pack curve reply to the activity's energy list adapter, then hands control on
 * to the electric status load. A finishing activity or a null reply stops the chain and hides the
 * loading indicator. Otherwise a zero result shows the reply's list, and any other result clears
 * the list and shows a toast.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求结果处理
 */
public class BatteryPackCurveObserver extends BaseObserver<CurveBean> {

    public final MDDBatteryPackActivity activity;
    public final Context context;

    public BatteryPackCurveObserver(MDDBatteryPackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean curveBean) {

        // Once the activity is closing, no view is touched and the chain stops here, so the status
        // load is never started.
        if (activity.isFinishing()) {
            MDDBatteryPackActivity.hideLoading(activity);
            return;
        }

        if (curveBean == null) {
            activity.showToast(context.getString(R.string.str_device_invalid_return_data), "");
            MDDBatteryPackActivity.hideLoading(activity);
            return;
        }

        //结果判断
        if (curveBean.result == 0) {

            List<StationEnergyBean> list = curveBean.getmList();
            MDDBatteryPackActivity.getEnergyAdapter(activity).setData(list);
        } else {

            // On failure the list is emptied either way: when the activity had no entries the
            // adapter gets null, and when it had some, say five, it gets a new empty list.
            if ((MDDBatteryPackActivity.getEnergyList(activity) == null
                    ? 0 : MDDBatteryPackActivity.getEnergyList(activity).size()) < 1) {
                MDDBatteryPackActivity.getEnergyAdapter(activity).setData((List<StationEnergyBean>) null);
            } else {

                List<StationEnergyBean> list = new ArrayList<>();
                MDDBatteryPackActivity.getEnergyAdapter(activity).setData(list);
            }

            // The toast joins the request-failed string and the reply's desc; for a bean from
            // BatteryPackCurveErrorMapper that desc is the invalid-data string, so both texts
            // appear one after the other.
            String showMsg = context.getString(R.string.str_request_failed) + curveBean.desc;
            activity.showToast(showMsg, "");
        }

        // This runs after either branch, and loadElectricStatusStatic follows on success and on
        // failure alike.
        if (MDDBatteryPackActivity.getEnergyAdapter(activity) != null) {
            MDDBatteryPackActivity.getEnergyAdapter(activity).notifyDataSetChanged();
        }

        MDDBatteryPackActivity.loadElectricStatusStatic(activity);
    }
}
