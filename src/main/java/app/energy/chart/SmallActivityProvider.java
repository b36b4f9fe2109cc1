/*
 * Gives a TimePickerViewSmall, when it asks, the activity held by a StationChartAdapter, read
 * through that adapter's static getActivity accessor.
 */
package app.energy.chart;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class SmallActivityProvider implements TimePickerViewSmall.ActivityProvider {
    public final StationChartAdapter adapter;

    public SmallActivityProvider(StationChartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Activity getActivity() {
        return StationChartAdapter.getActivity(adapter);
    }
}
