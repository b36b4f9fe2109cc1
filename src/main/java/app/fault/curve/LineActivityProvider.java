/*
 * Gives the time picker the activity in the LineChartAdapter's field, read at call time so a later
 * setHost takes effect.
 */
package app.fault.curve;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class LineActivityProvider implements TimePickerViewSmall.ActivityProvider
{
    public final LineChartAdapter adapter;

    public LineActivityProvider(LineChartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Activity getActivity()
    {
        return LineChartAdapter.getActivity(adapter);
    }
}
