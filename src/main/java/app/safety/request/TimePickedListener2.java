package app.safety.request;

import android.view.View;

import app.adapter.ItemActionListener;
import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * description 数据时间段事件监听器实现<br/>
 */
public class TimePickedListener2 implements ItemActionListener {

    public final CurveFragment owner;

    public TimePickedListener2(CurveFragment owner) {
        this.owner = owner;
    }

    /**
     * Ignores payloads that are null or not a picked time range. The action and view are not read.
     */
    @Override
    public <T> void onItemAction(int action, View view, int position, T t) {
        if (t != null && t instanceof TimePickerViewSmall.TimePickedEntity) {
            CurveFragment.setTimePicked(owner, (TimePickerViewSmall.TimePickedEntity) t);
            String startTime = CurveFragment.getTimePicked(owner).timeStart;
            String endTime = CurveFragment.getTimePicked(owner).timeEnd;
            // The item position is stored as the combination ID, so item order must follow the
            // combination IDs.
            CurveFragment.setCombId(owner, position);
            CurveFragment.getMainTableAdapter(owner).bind(CurveFragment.getTimePicked(owner));
            CurveFragment.loadDataDelayedFor(owner);
        }
    }
}
