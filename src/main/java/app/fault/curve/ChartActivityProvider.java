/*
 * Hands the time picker the activity that EnergyEfficiencyAdapter.getActivity returns for the
 * wrapped adapter, looked up each time the picker asks.
 */
package app.fault.curve;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class ChartActivityProvider implements TimePickerViewSmall.ActivityProvider
{
    public final EnergyEfficiencyAdapter adapter;

    public ChartActivityProvider(EnergyEfficiencyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Activity getActivity()
    {
        return EnergyEfficiencyAdapter.getActivity(adapter);
    }
}
