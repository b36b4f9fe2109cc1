package app.energy.chart;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewWeek;

/**
 * Supplies the host panel's activity to the week time picker through EnergyChartAdapter3's static
 * accessor.
 */
public class HostActivityProvider implements TimePickerViewWeek.ActivityProvider {
    
    public final EnergyChartAdapter3 host;
    
    public HostActivityProvider(final EnergyChartAdapter3 host) {
        this.host = host;
    }
    
    @Override
    public Activity getActivity() {
        return EnergyChartAdapter3.getActivity(host);
    }
}
