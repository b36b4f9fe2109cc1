/*
 * Gives the time picker the activity currently in the CombinedChartAdapter's field, read at call
 * time so a later setHost takes effect.
 */
package app.fault.curve;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class CombinedActivityProvider implements TimePickerViewSmall.ActivityProvider
{
    public final CombinedChartAdapter adapter;

    public CombinedActivityProvider(CombinedChartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Activity getActivity()
    {
        return adapter.activity;
    }
}
