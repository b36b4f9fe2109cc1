/*
 * Reacts to item events from the alarm list adapter. Only type 2 is handled; it carries an
 * AlertMessageBean with an updated verify state. The listener finds the alarm in the activity's
 * list that has the same warn note id, copies the verify status and user onto it, and gives the
 * list to the adapter again so the row redraws. Other event types are ignored.
 */
package app.alarm.realtime;

import android.content.Context;

import app.adapter.ItemEventListener;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

public class AlarmVerifyResultListener implements ItemEventListener {
    public final RealTimeAlarmActivity activity;

    public AlarmVerifyResultListener(RealTimeAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemEvent(int type, int which, T data) {
        if (type == 2) {
            Context context = activity.getApplicationContext();
            // Missing or wrongly typed data shows read_data_fail and leaves the list unchanged.
            if (data == null) {
                activity.showToast(context.getString(R.string.read_data_fail), "");
                return;
            }
            if (!(data instanceof AlertMessageBean)) {
                activity.showToast(context.getString(R.string.read_data_fail), "");
                return;
            }
            AlertMessageBean result = (AlertMessageBean) data;
            int size = RealTimeAlarmActivity.getAlertList(activity) == null ?
                    0 : RealTimeAlarmActivity.getAlertList(activity).size();
            if (size > 0) {
                // copy the verify state onto the matching alarm in the list
                for (AlertMessageBean bean : RealTimeAlarmActivity.getAlertList(activity)) {
                    // Null rows in the list are skipped.
                    if (bean == null) {
                        continue;
                    }
                    String noteId1 = bean.getWarnNoteID();
                    String noteId2 = result.getWarnNoteID();
                    // Ids are compared with ValueFormatter.isSameId, and the loop stops at the
                    // first match, so only one row is updated even if ids repeat.
                    boolean sameNote = ValueFormatter.getInstance(context).isSameId(noteId1, noteId2);
                    if (sameNote) {
                        bean.setVerifyStatus(result.getVerifyStatus());
                        bean.setVerifyUser(result.getVerifyUser());
                        break;
                    }
                }
                // The adapter is refreshed whenever the list is non-empty, even if no row matched.
                if (RealTimeAlarmActivity.getAdapter(activity) != null) {
                    RealTimeAlarmActivity.getAdapter(activity)
                            .setData(RealTimeAlarmActivity.getAlertList(activity));
                }
            }
        }
    }
}
