/*
 * Supplies the owning EnergyChartAdapter2's activity to a small time picker whenever the picker
 * asks for one.
 */
package app.energy.chart;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class SmallPeriodContextProvider implements TimePickerViewSmall.ActivityProvider
{
    public final EnergyChartAdapter2 owner;

    public SmallPeriodContextProvider(EnergyChartAdapter2 owner)
    {
        this.owner = owner;
    }
    @Override
    public Activity getActivity()
    {
        // The activity is read at call time, so the picker gets whatever the owner holds at that
        // moment.
        return owner.getActivity();
    }
}
