/*
 * Supplies the owning EnergyChartAdapter2's activity to a week time picker whenever the picker
 * asks for one.
 */
package app.energy.chart;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewWeek;

public class WeekTimePickContextProvider implements TimePickerViewWeek.ActivityProvider
{
    public final EnergyChartAdapter2 owner;

    public WeekTimePickContextProvider(EnergyChartAdapter2 owner)
    {
        this.owner = owner;
    }

    @Override
    public Activity getActivity()
    {
        return owner.getActivity();
    }
}
