/*
 * Receives the station lookup result for the offline station location screen and reports failures
 * as toasts. On success it stores the station in StationManager and refreshes the displayed
 * station name.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.StationLocationOffLineActivity;

import app.config.StationManager;
import app.base.observer.BaseObserver;
import app.util.LogUtil;

public class StationInfoCallback extends BaseObserver<StationBean> {
    public final StationLocationOffLineActivity activity;
    public final Context context;

    public StationInfoCallback(StationLocationOffLineActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(StationBean bean) {
        // A finishing activity only has its loading indicator dismissed, with no toast or save.
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }
        if (null == bean) {
            activity.showToast(context.getString(R.string.json_parse_failure), "");
            activity.dismissLoading();
            return;
        }

        // Any non-zero result counts as failure, such as -1112, and its desc is appended to the
        // toast text.
        if (0 != bean.result) {
            activity.showToast(context.getString(R.string.station_info_error) + " " + bean.desc, "");
        }
        else {
            StationManager.getInstance().saveStation(bean);
            String name = bean.getStationName();
            String id = bean.getStationID();
            LogUtil.logInfo(LogUtil.callerTag(), "-->name=" + name + "-->id=" + id);
            StationLocationOffLineActivity.updateStationName(activity);
        }
        activity.dismissLoading();
    }
}
