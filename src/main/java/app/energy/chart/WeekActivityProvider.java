/*
 * Gives a TimePickerViewWeek, when it asks, the activity held by a StationChartAdapter, read
 * through that adapter's static getActivity accessor.
 */
package app.energy.chart;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewWeek;

public class WeekActivityProvider implements TimePickerViewWeek.ActivityProvider {
    public final StationChartAdapter adapter;

    public WeekActivityProvider(StationChartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Activity getActivity() {
        return StationChartAdapter.getActivity(adapter);
    }
}
