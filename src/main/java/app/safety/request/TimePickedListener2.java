/*
 * Reacts to a time range picked on a SafetyCurveFragment. It stores the picked entity, sets the
 * combination id, gives the entity to the main energy adapter, and schedules a delayed reload.
 */
package app.safety.request;

import android.view.View;

import app.adapter.ItemActionListener;
import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * description 数据时间段事件监听器实现<br/>
 */
public class TimePickedListener2 implements ItemActionListener {

    public final SafetyCurveFragment owner;

    public TimePickedListener2(SafetyCurveFragment owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onItemAction(int action, View view, int position, T t) {
        // instanceof is already false for null. Any other payload type is ignored with no reload.
        if (t != null && t instanceof TimePickerViewSmall.TimePickedEntity) {
            SafetyCurveFragment.setTimePicked(owner, (TimePickerViewSmall.TimePickedEntity) t);
            String startTime = SafetyCurveFragment.getTimePicked(owner).timeStart;
            String endTime = SafetyCurveFragment.getTimePicked(owner).timeEnd;
            // The picked item's position becomes the combination id, which CurveRequest sends and
            // CurveCallback matches against the table entries.
            SafetyCurveFragment.setCombId(owner, position);
            // The time entity must be stored before this call, since the adapter reads it back
            // from the fragment.
            SafetyCurveFragment.getEnergyAdapter(owner).setSmallTimeEntity(SafetyCurveFragment.getTimePicked(owner));
            // Uses the delay the fragment already holds, which may be left over from a chained
            // table load.
            SafetyCurveFragment.loadDataDelayedFor(owner);
        }
    }
}
