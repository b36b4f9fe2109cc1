/*
 * Reacts to a change in the week time picker by storing the picked entity on MDTransformerActivity
 * and then requesting curve data. Storing comes first, so the activity already holds the new
 * selection when the curve request starts.
 */
package app.distribution.callback;

import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

import app.util.LogUtil;

public class TimePickListener implements TimePickerViewWeek.TimeChangedListener {
    public final MDTransformerActivity activity;

    public TimePickListener(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePickerViewWeek.TimePickedEntity value) {
        MDTransformerActivity.setTimePicked(activity, value);
        // value must be non-null, as its timeType, timeStart and timeEnd are read for this log.
        LogUtil.logDebug(LogUtil.callerTag(), "timePickWeek: timeType = " + value.timeType + "\n" +
                "timePickWeekStart = " + value.timeStart + "\n" +
                "timePickWeekEnd = " + value.timeEnd + "\n");

        MDTransformerActivity.invokeRequestCurveData(activity);
    }
}
