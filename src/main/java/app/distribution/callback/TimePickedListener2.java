/*
 * Reacts to a range picked in a TimePickerViewWeek. It stores the pick on the alarm activity,
 * marks the item's position as the selected tab, gives the stored pick to the time-select adapter
 * and reloads the overview. Items of any other type, and null items, are ignored.
 */
package app.distribution.callback;

import android.view.View;

import app.adapter.ItemActionListener;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

public class TimePickedListener2 implements ItemActionListener {

    private final MDTransformerAlarmActivity activity;

    public TimePickedListener2(MDTransformerAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int action, View view, int position, T item) {
        if (item != null && item instanceof TimePickerViewWeek.TimePickedEntity) {
            MDTransformerAlarmActivity.setTimePicked(activity, (TimePickerViewWeek.TimePickedEntity) item);
            String startTime = MDTransformerAlarmActivity.getTimePicked(activity).timeStart;
            String endTime = MDTransformerAlarmActivity.getTimePicked(activity).timeEnd;
            // The picker position becomes the selected tab, which TransformerCurveSubscriber later
            // sends as the request type and tag.
            MDTransformerAlarmActivity.setSelectedTab(activity, position);
            MDTransformerAlarmActivity.getTimeSelectAdapter(activity).setTimePicked(MDTransformerAlarmActivity.getTimePicked(activity));
            // The overview reload runs last, after the pick, tab and adapter are all updated.
            MDTransformerAlarmActivity.invokeLoadOverview(activity);
        }
    }
}
