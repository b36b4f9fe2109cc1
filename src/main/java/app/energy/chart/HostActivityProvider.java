package app.energy.chart;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewWeek;

/**
 * Supplies the host panel's activity to the week time picker through ControlPanel's static
 * accessor.
 */
public class HostActivityProvider implements TimePickerViewWeek.ActivityProvider {
    
    public final ControlPanel host;
    
    public HostActivityProvider(final ControlPanel host) {
        this.host = host;
    }
    
    @Override
    public Activity getActivity() {
        return ControlPanel.getActivity(host);
    }
}
