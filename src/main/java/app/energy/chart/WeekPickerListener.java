/*
 * Passes a week picker's time change on to the EnergyChartAdapter's listener. It sends the row's
 * position, the holder's unit view, the adapter's data type and the picked time.
 */
package app.energy.chart;

import com.nortavo.eva.widget.TimePickerViewWeek;

public class WeekPickerListener implements TimePickerViewWeek.TimeChangedListener{

    private final EnergyChartAdapter adapter;
    private final int position;
    private final EnergyChartAdapter.ChartViewHolder holder;

    public WeekPickerListener(EnergyChartAdapter adapter, int position, EnergyChartAdapter.ChartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onTimeChanged(TimePickerViewWeek.TimePickedEntity pickedTime) {
        // The listener is fetched when the change happens. If none is set, the change is dropped.
        if (EnergyChartAdapter.getListener(adapter) != null) {
            EnergyChartAdapter.getListener(adapter).onItemAction(position, holder.unitView, EnergyChartAdapter.getDataType(adapter), pickedTime);
        }
    }
}
