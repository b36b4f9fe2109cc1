/*
 * Handles the default-station response on the main page. On success with a non-empty list, the
 * first station's id and name are saved to the server preference file. A StationBean built from
 * the same entry is saved through the config StationManager. An empty list resets both saved
 * preferences to empty strings. A finishing activity or a null bean returns early; otherwise both
 * failure and success end by calling triggerLoadStationList, so the station list is loaded next
 * whatever the server result.
 */
package app.alarm.realtime;

import android.content.Context;

import app.config.StationManager;
import app.config.AppConstants;
import app.util.LogUtil;
import app.util.PreferenceUtil;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.StationSimpleBean;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.ui.main.MainPageActivity;

import java.util.List;

public class StationDefaultCallback extends BaseObserver<StationSimpleBeanJson>
{
    public final MainPageActivity activity;
    public final Context context;

    public StationDefaultCallback(MainPageActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(StationSimpleBeanJson bean)
    {
        if(activity.isFinishing())
        {
            activity.dismissProgress();
            return;
        }

        if(bean == null)
        {
            String msg = context.getString(R.string.request_error);
            activity.showToast(msg, "");
            activity.dismissProgress();

            return;
        }

        int result = bean.result;
        if(result != 0)
        {
            // A failure result leaves the saved default station unchanged and still falls through
            // to the station-list load at the end.
            String msg = context.getString(R.string.response_failed) + bean.desc;
            activity.showToast(msg, "");
            activity.dismissProgress();
        }
        else
        {

            List<StationSimpleBean> list = bean.data;
            int size = list == null ? 0 : list.size();
            if(size > 0)
            {
                // Only the first entry is used; any further stations in the list are ignored.
                StationSimpleBean data = list.get(0);

                //将获取到的默认设置的第一个站点保存至sp
                String mStationId = data == null ? "" : data.getStationId();
                String mStationName = data == null ? "" : data.getStationName();
                PreferenceUtil.put(context, AppConstants.getStationIdKey(),
                        mStationId, AppConstants.getServerSpKey());
                PreferenceUtil.put(context, AppConstants.getStationNameKey(),
                        mStationName, AppConstants.getServerSpKey());

                LogUtil.logInfo(LogUtil.callerTag(), "--打印获取默认设置的第一个站点id-->"
                        + "mStationId=" + mStationId + "-->mStationName=" + mStationName);

                StationBean station = new StationBean();
                station.setStationID(data == null ? "" : data.getStationId());
                station.setStationName(data == null ? "" : data.getStationName());
                station.setProjectID(data == null ? "" : data.getProjectId());
                station.setStationState(data == null ? 0 : data.getStationState());
                station.setAlarm(data == null ? 0 : data.getAlarm());
                station.setLatitude(data == null ? 0 : data.getLatitude());
                station.setLongitude(data == null ? 0 : data.getLongitude());
                // This StationManager is the config one, distinct from the data-cache
                // StationManager that the fetchers clear before a request.
                StationManager.getInstance().saveStation(station);
            }
            else
            {
                //清空sp中保存的默认站点
                PreferenceUtil.put(context, AppConstants.getStationIdKey(),
                        "", AppConstants.getServerSpKey());
                PreferenceUtil.put(context, AppConstants.getStationNameKey(),
                        "", AppConstants.getServerSpKey());
            }
        }

        // Reached after both the failure and success branches, but not after the finishing or
        // null-bean returns above.
        MainPageActivity.triggerLoadStationList(activity);
    }
}
