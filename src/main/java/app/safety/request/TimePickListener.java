/*
 * Stores each newly picked time range on the EnergyChartFragment and then calls callLoadHistory
 * for it, logging the type and bounds in between. The range is stored before the load is invoked.
 */
package app.safety.request;

import com.nortavo.eva.widget.TimePickerViewSmall;

import app.util.LogUtil;

public class TimePickListener implements TimePickerViewSmall.TimeChangedListener
{
    public final EnergyChartFragment owner;

    public TimePickListener(EnergyChartFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePickedEntity)
    {
        EnergyChartFragment.setTimePicked(owner, timePickedEntity);
        LogUtil.logInfo(LogUtil.callerTag(),
                "timePickWeek: timeType = " + timePickedEntity.timeType + "\n"
                        + "timePickWeekStart = " + timePickedEntity.timeStart + "\n"
                        + "timePickWeekEnd = " + timePickedEntity.timeEnd + "\n");
        EnergyChartFragment.callLoadHistory(owner);
    }
}
