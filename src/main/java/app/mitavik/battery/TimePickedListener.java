/*
 * Copies a newly picked time range into the battery analysis activity and reloads it. The start is
 * padded to the type's precision and the end to the end of the period. The type is copied before
 * onRefresh, so requests built during the refresh read the new range. A null pick is ignored.
 */
package app.mitavik.battery;

import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class TimePickedListener implements TimePickerViewSmall.TimeChangedListener {

    public final BatteryAnalysisActivity activity;

    public TimePickedListener(BatteryAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity time) {
        if(time != null){
            BatteryAnalysisActivity.getTimePicked(activity).timeStart = TimePickerViewSmall.padToPrecision(time.timeStart, time.timeType);
            BatteryAnalysisActivity.getTimePicked(activity).timeEnd = TimePickerViewSmall.padToEnd(time.timeEnd, time.timeType);
            BatteryAnalysisActivity.getTimePicked(activity).timeType = time.timeType;
            BatteryAnalysisActivity.onRefresh(activity);
        }
    }
}
