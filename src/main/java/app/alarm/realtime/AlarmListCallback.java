/*
 * Receives one page of alarms, appends it to the activity's alert list, refreshes the adapter,
 * advances the page counter and sets the has-more flag, then shows a toast for an empty page or
 * missing data. The loading indicator is dismissed on each return path, including when the
 * activity is finishing or the result is null.
 */
package app.alarm.realtime;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

import java.util.ArrayList;
import java.util.List;

public class AlarmListCallback extends BaseObserver<AlertMessageBean> {
    public final RealTimeAlarmActivity activity;
    public final Context context;

    public AlarmListCallback(RealTimeAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(AlertMessageBean result) {
        // A reply that arrives after the activity began finishing only dismisses loading and
        // touches no views.
        if (activity.isFinishing()) {
            RealTimeAlarmActivity.dismissLoadingFor(activity);
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.Empty_No_Execute_Tip), "");
            RealTimeAlarmActivity.dismissLoadingFor(activity);
            return;
        }
        // A non-zero result, including -1112 from the error mappers, is shown as General_Desc_Tip
        // followed by desc, and the list is left unchanged.
        if (result.result != 0) {
            activity.showToast(context.getString(R.string.General_Desc_Tip) + result.desc, "");
        } else {
            List<AlertMessageBean> alertMessageBeen;
            alertMessageBeen = result.data;
            // Rows are appended to the existing list, so earlier pages stay and each reply extends
            // it.
            if (alertMessageBeen != null && RealTimeAlarmActivity.getAlertList(activity) != null) {
                RealTimeAlarmActivity.getAlertList(activity).addAll(alertMessageBeen);
            }

            int count = (alertMessageBeen == null) ? 0 : alertMessageBeen.size();
            // For an empty or null page, the activity is given a non-null list, so the adapter
            // receives an empty list rather than null.
            if (count == 0) {
                RealTimeAlarmActivity.setAlertList(activity, (
                        RealTimeAlarmActivity.getAlertList(activity) == null) ?
                        new ArrayList<AlertMessageBean>() :
                        RealTimeAlarmActivity.getAlertList(activity)
                );
            }
            RealTimeAlarmActivity.getAdapter(activity).setData(RealTimeAlarmActivity.getAlertList(activity));

            // After a non-empty page the counter moves on, and hasMore is first set from whether
            // the page's last row is null.
            if (count > 0) {
                RealTimeAlarmActivity.nextPage(activity);
                AlertMessageBean bean = alertMessageBeen.get(alertMessageBeen.size() - 1);
                if (bean == null) {
                    RealTimeAlarmActivity.setHasMore(activity, false);
                } else {
                    RealTimeAlarmActivity.setHasMore(activity, true);
                }
            }

            // This block sets hasMore again: for example, 20 rows leave it true, an empty list
            // sets it false with a toast, and a null data field sets it false with read_data_fail.
            if (alertMessageBeen != null && alertMessageBeen.size() == 0) {
                RealTimeAlarmActivity.setHasMore(activity, false);
                // The counter is not advanced for an empty page, so it still names the page just
                // requested: page 1 gives the no-log toast and a later page gives the end-of-list
                // toast.
                if (RealTimeAlarmActivity.getPage(activity) == 1) {
                    activity.showToast(context.getString(R.string.RTN_Realtime_No_Log), "");
                } else {
                    activity.showToast(context.getString(R.string.RTN_Realtime_Pull_End), "");
                }
            } else if (alertMessageBeen != null && alertMessageBeen.size() > 0) {
                RealTimeAlarmActivity.setHasMore(activity, true);
            } else {
                RealTimeAlarmActivity.setHasMore(activity, false);
                activity.showToast(
                        context.getString(R.string.read_data_fail), ""
                );
            }

            LogUtil.logInfo(LogUtil.callerTag(),
                    "--告警日志请求时间-->"
                            + "startTime=" + RealTimeAlarmActivity.getStartTime(activity)
                            + "-->endTime=" + RealTimeAlarmActivity.getEndTime(activity)
            );
        }
        RealTimeAlarmActivity.dismissLoadingFor(activity);
    }
}
