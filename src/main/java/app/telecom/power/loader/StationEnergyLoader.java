/*
 * Puts the station energy reply into the activity's station energy adapter. On success it shows
 * the reply's list; on a non-zero result it clears the list and shows a toast with the error-code
 * prefix followed by the reply's desc. Past the early returns, it hides progress and then notifies
 * the adapter if one exists.
 */
package app.telecom.power.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;

/**
 * 站点电量查询结果处理
 */
public class StationEnergyLoader extends BaseObserver<CurveBean> {
    public final Context appContext;
    public final TelecomPowerActivity activity;

    public StationEnergyLoader(TelecomPowerActivity activity, Context context) {
        super();
        this.activity = activity;
        appContext = context;
    }

    @Override
    public void onResult(CurveBean bean) {
        activity.getSelf();
        // If the activity is finishing, only progress is hidden and the reply is dropped.
        if (activity.isFinishing()) {
            TelecomPowerActivity.invokeHideProgress(activity);
            return;
        }

        // A null reply shows the generic request-error toast and leaves the adapter data
        // unchanged.
        if (bean == null) {
            activity.showToast(appContext.getString(R.string.str_request_error), "");
            TelecomPowerActivity.invokeHideProgress(activity);
            return;
        }
        if (bean.result != 0) {
            // On failure, the adapter gets null when there are no table beans and an empty list
            // when there is at least one.
            int count = (TelecomPowerActivity.getTableBeans(activity) == null) ? 0 : TelecomPowerActivity.getTableBeans(activity).size();
            if (count < 1) {
                TelecomPowerActivity.getStationEnergyAdapter(activity).setData(null);
            } else {
                List<StationEnergyBean> itemDatas = new ArrayList<>();
                TelecomPowerActivity.getStationEnergyAdapter(activity).setData(itemDatas);
            }
            activity.showToast(appContext.getString(R.string.str_errorCode) + bean.desc, "");
        } else {
            // On success, the reply's list is passed to the adapter as is.
            List<StationEnergyBean> itemDatas = bean.getmList();
            TelecomPowerActivity.getStationEnergyAdapter(activity).setData(itemDatas);
        }
        // Progress is hidden before the adapter is notified, on both the success and failure
        // paths.
        TelecomPowerActivity.invokeHideProgress(activity);
        if (TelecomPowerActivity.getStationEnergyAdapter(activity) != null) {
            TelecomPowerActivity.getStationEnergyAdapter(activity).notifyDataSetChanged();
        }
    }
}
