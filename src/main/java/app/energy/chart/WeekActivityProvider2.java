/*
 * Supplies a small time picker with the activity it needs for its dialogs. It reads the activity
 * from the given EnergyChartAdapter each time it is asked.
 */
package app.energy.chart;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class WeekActivityProvider2 implements TimePickerViewSmall.ActivityProvider {

    private final EnergyChartAdapter adapter;

    public WeekActivityProvider2(EnergyChartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Activity getActivity() {
        return EnergyChartAdapter.getActivity(adapter);
    }
}
