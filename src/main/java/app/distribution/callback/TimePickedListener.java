/*
 * Reacts to a range picked in the week time picker on MDMicroGridActivity. The picked entity is
 * stored on the activity, the curve adapter is given the new range, and electric data is reloaded.
 * Items of any other type, and null, are ignored.
 */
package app.distribution.callback;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

public class TimePickedListener implements ItemActionListener {
    public final MDMicroGridActivity activity;

    public TimePickedListener(MDMicroGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int actionCode, View view, int groupPosition, T item) {
        if (item != null && item instanceof TimePickerViewWeek.TimePickedEntity) {
            MDMicroGridActivity.setTimePicked(this.activity, (TimePickerViewWeek.TimePickedEntity)item);
            String startTime = MDMicroGridActivity.getTimePicked(this.activity).timeStart;
            String endTime = MDMicroGridActivity.getTimePicked(this.activity).timeEnd;
            // Here groupPosition carries the page size to store, not a list position.
            MDMicroGridActivity.setPageSize(this.activity, groupPosition);
            MDMicroGridActivity.getCurveAdapter(this.activity).updateTimePicked(MDMicroGridActivity.getTimePicked(this.activity));
            MDMicroGridActivity.startLoadElectricData(this.activity);
        }
    }
}
