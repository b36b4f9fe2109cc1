/*
 * Lets a small time picker get an activity by asking the wrapped EnergyChartAdapter3 for it on
 * every request, rather than keeping one.
 */
package app.energy.chart;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class EnergyChartActivityProvider implements TimePickerViewSmall.ActivityProvider {
    final EnergyChartAdapter3 owner;

    public EnergyChartActivityProvider(EnergyChartAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public Activity getActivity() {
        return owner.getActivity();
    }
}
