/*
 * Lets a TimePickerViewSmall reach its Activity through the EnergyChartAdapter, reading it from
 * the controller on each call rather than keeping a copy.
 */
package app.workorder.adapter;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class SmallPickerActivityProvider implements TimePickerViewSmall.ActivityProvider {
    public final EnergyChartAdapter controller;

    public SmallPickerActivityProvider(EnergyChartAdapter controller) {
        this.controller = controller;
    }

    @Override
    public Activity getActivity() {
        return EnergyChartAdapter.getActivity(controller);
    }
}
