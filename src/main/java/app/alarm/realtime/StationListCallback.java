/*
 * Receives the station list reply and passes its rows to the activity's loadStations with -1 as
 * the last argument, dismissing the loading indicator on each return path. A finishing activity or
 * a null reply skips loading. A non-zero result shows General_Desc_Tip with the reply's desc
 * instead.
 */
package app.alarm.realtime;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationSimpleBean;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class StationListCallback extends BaseObserver<StationSimpleBeanJson> {
    public final RealTimeAlarmActivity activity;
    public final Context context;

    public StationListCallback(RealTimeAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(StationSimpleBeanJson result) {
        // A reply that arrives after the activity began finishing only dismisses loading.
        if (activity.isFinishing()) {
            RealTimeAlarmActivity.dismissLoadingFor(activity);
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.Empty_No_Execute_Tip), "");
            RealTimeAlarmActivity.dismissLoadingFor(activity);
            return;
        }
        if (result.result != 0) {
            String msg = context.getString(R.string.General_Desc_Tip) + result.desc;
            activity.showToast(msg, "");
            RealTimeAlarmActivity.dismissLoadingFor(activity);
        } else {
            List<StationSimpleBean> beanList = new ArrayList<>();
            // The empty list created above is replaced by result.data, which may be null and is
            // passed on to loadStations as it is.
            beanList = result.data;
            if (beanList != null) {
                int count = beanList.size();
            }
            RealTimeAlarmActivity.loadStations(activity, context, beanList, -1);
            RealTimeAlarmActivity.dismissLoadingFor(activity);
        }
    }
}
