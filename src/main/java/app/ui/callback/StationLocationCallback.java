/*
 * Handles the station list reply for StationLocationOffLineActivity. On success it stores the list
 * in the activity, refreshes its chart and hides the primary loading text. On a null reply or a
 * nonzero result code it shows a toast instead. The loading indicator is dismissed on every path.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.ui.StationLocationOffLineActivity;

import app.base.observer.BaseObserver;
import app.config.StationManager;
import app.util.LogUtil;

public class StationLocationCallback extends BaseObserver<StationSimpleBeanJson> {

    private final StationLocationOffLineActivity activity;
    private final Context context;

    public StationLocationCallback(StationLocationOffLineActivity ctx, Context appContext) {
        super();
        this.activity = ctx;
        this.context = appContext;
    }

    @Override
    public void onResult(StationSimpleBeanJson object) {
        // When the activity is finishing, only the loading indicator is dismissed and no data is
        // stored.
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }
        // A null object gets the plain connect-failed text. A nonzero result instead appends the
        // server's desc to the search-failed text.
        if (object == null) {
            activity.showToast(context.getString(R.string.common_msg_connect_server_failed), "");
            activity.dismissLoading();
            return;
        }
        if (object.result != 0) {
            //查询基站站点失败
            String resultText = context.getString(R.string.common_msg_search_failed) + object.desc;
            activity.showToast(resultText, "");

            activity.dismissLoading();
        } else {
            int size = 0;
            StationLocationOffLineActivity.setStationSimpleList(activity, object.data);
            // size reads the list back from the activity and is 0 when that list is null. Together
            // with the saved station's coordinates, it is used only for the log line.
            size = StationLocationOffLineActivity.getStationSimpleBeans(activity) == null ? 0 : StationLocationOffLineActivity.getStationSimpleBeans(activity).size();
            StationBean stationBean = StationManager.getInstance().getStation();
            // Without a saved station, both coordinates log as 0.
            double latitude = stationBean == null ? 0 : stationBean.getLatitude();
            double longitude = stationBean == null ? 0 : stationBean.getLongitude();
            LogUtil.logInfo(LogUtil.callerTag(), "--请求完成显示默认的位置后---lat=" + latitude + "-->lon=" + longitude + "-->count=" + size);
            // The chart is refreshed only after the new list is stored in the activity, so it
            // draws from that list.
            StationLocationOffLineActivity.refreshChart(activity);
            activity.dismissLoading();

            //重设加载控件状态
            if (StationLocationOffLineActivity.getPrimaryLoadingText(activity) != null) {
                // The primary loading text may be null, so it is hidden only when present.
                StationLocationOffLineActivity.getPrimaryLoadingText(activity).setVisibility(View.GONE);
            }
        }
        // This last dismissal also runs after the failure toast and after a successful load.
        activity.dismissLoading();
    }
}
