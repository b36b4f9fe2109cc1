/*
 * Gives a small time picker the owning EnergyChartAdapter2's activity whenever the picker asks for
 * one.
 */
package app.energy.chart;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class SmallTimePickContextProvider implements TimePickerViewSmall.ActivityProvider
{
    public final EnergyChartAdapter2 owner;

    public SmallTimePickContextProvider(EnergyChartAdapter2 owner)
    {
        this.owner = owner;
    }

    @Override
    public Activity getActivity()
    {
        return owner.getActivity();
    }
}
