/*
 * Supplies a small time picker with the activity it needs for its dialogs. It reads the activity
 * from the given ElectricAdapter3 on every request and does not cache it.
 */
package app.energy.chart;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class ElectricActivityProvider implements TimePickerViewSmall.ActivityProvider {

    private final ElectricAdapter3 adapter;

    public ElectricActivityProvider(ElectricAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public Activity getActivity() {
        // This returns null when the adapter's setActivity has not been called.
        return ElectricAdapter3.getActivity(adapter);
    }
}
