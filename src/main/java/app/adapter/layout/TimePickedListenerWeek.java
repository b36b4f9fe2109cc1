/*
 * Forwards each time change from a TimePickerViewWeek to the owning EnergyChartAdapter's callback.
 * It passes the item index and holder fixed at construction, along with the picked entity.
 */
package app.adapter.layout;

import com.nortavo.eva.widget.TimePickerViewWeek;

public class TimePickedListenerWeek implements TimePickerViewWeek.TimeChangedListener {

    //------------------------ 成员变量 -----------------------------//
    private final EnergyChartAdapter owner;
    private final int index;
    private final EnergyChartAdapter.ChartViewHolder holder;

    //------------------------ 构造和初始实现 --------------------------//
    public TimePickedListenerWeek(EnergyChartAdapter owner, int index, EnergyChartAdapter.ChartViewHolder holder) {
        this.owner = owner;
        this.index = index;
        this.holder = holder;
    }

    //------------------------ 其他实现和接口 --------------------------//
    @Override
    public void onTimeChanged(TimePickerViewWeek.TimePickedEntity timePickedEntity) {
        // Skipped when the owner has no callback. The index fills both the first and third
        // arguments, and the holder's unit view goes in between.
        if (EnergyChartAdapter.getCallback(owner) != null) {
            EnergyChartAdapter.getCallback(owner).onItemAction(index, holder.unitView, index, timePickedEntity);
        }
    }
}
