/*
 * Passes a small picker's time change for one electric row on to the ItemActionListener of the
 * owning ElectricAdapter3. It captures the row position and holder at bind time and reports the
 * row's date text view with the picked time.
 */
package app.energy.chart;

import app.util.LogUtil;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class ElectricTimeListener implements TimePickerViewSmall.TimeChangedListener{

    private final ElectricAdapter3 adapter;
    private final int position;
    private final ElectricAdapter3.ElectricViewHolder holder;

    public ElectricTimeListener(ElectricAdapter3 adapter, int position, ElectricAdapter3.ElectricViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity pickedTime) {
        // The listener is looked up when the change happens, so one set after binding still
        // receives events. With none set, the change is dropped without logging.
        if (ElectricAdapter3.getItemListener(adapter) != null) {
            String startTime = pickedTime.timeStart, endTime = pickedTime.timeEnd;
            int type = pickedTime.timeType;
            LogUtil.logInfo(LogUtil.callerTag(), "--打印调式时间--->sTime=" + startTime + "-->eTime=" + endTime + "-->type=" + type);
            // The position goes both as the index and as the third, object-typed argument.
            ElectricAdapter3.getItemListener(adapter).onItemAction(position, ElectricAdapter3.ElectricViewHolder.getDateText(holder), position, pickedTime);
        }
    }
}
