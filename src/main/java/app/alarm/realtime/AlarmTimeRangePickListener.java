/*
 * Stores each time range picked in the TimePickerViewSmall on the activity, where
 * AlarmFilterRequest later reads its start, end and timeType to build the query.
 */
package app.alarm.realtime;

import com.nortavo.eva.ui.main.RealTimeAlarmActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class AlarmTimeRangePickListener implements TimePickerViewSmall.TimeChangedListener {
    public final RealTimeAlarmActivity activity;

    public AlarmTimeRangePickListener(RealTimeAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePicked) {
        RealTimeAlarmActivity.setTimePicked(activity, timePicked);
    }
}
