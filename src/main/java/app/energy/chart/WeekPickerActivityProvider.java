/*
 * Supplies a week time picker with the activity it needs for its dialogs. It reads the activity
 * from the given EnergyChartAdapter each time it is asked.
 */
package app.energy.chart;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewWeek;

public class WeekPickerActivityProvider implements TimePickerViewWeek.ActivityProvider {

    private final EnergyChartAdapter adapter;

    public WeekPickerActivityProvider(EnergyChartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Activity getActivity() {
        return EnergyChartAdapter.getActivity(adapter);
    }
}
