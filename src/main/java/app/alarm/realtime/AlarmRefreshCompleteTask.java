/*
 * Runnable that ends the refresh state of the activity's list view through onRefreshComplete, and
 * skips the call when the list view is null.
 */
package app.alarm.realtime;

import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

public class AlarmRefreshCompleteTask implements Runnable {
    public final RealTimeAlarmActivity activity;

    public AlarmRefreshCompleteTask(RealTimeAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (RealTimeAlarmActivity.getListView(activity) != null) {
            RealTimeAlarmActivity.getListView(activity).onRefreshComplete();
        }
    }
}
