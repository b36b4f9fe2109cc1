/*
 * Forwards a week-picker time change to the StationChartAdapter's dialog shower as an item action.
 * The action carries the position and holder title view captured at creation, plus the adapter's
 * chart type. Nothing happens when no dialog shower is set.
 */
package app.energy.chart;

import com.nortavo.eva.widget.TimePickerViewWeek;

public class WeekTimeListener implements TimePickerViewWeek.TimeChangedListener {
    public final StationChartAdapter adapter;
    public final int position;
    public final StationChartAdapter.ChartViewHolder holder;

    public WeekTimeListener(StationChartAdapter adapter, int position, StationChartAdapter.ChartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onTimeChanged(TimePickerViewWeek.TimePickedEntity timePickedEntity) {
        if (adapter.getDialogShower() != null) {
            adapter.getDialogShower().onItemAction(position, holder.titleView, adapter.getChartType(), timePickedEntity);
        }
    }
}
