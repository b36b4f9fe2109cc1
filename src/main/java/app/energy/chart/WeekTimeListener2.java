/*
 * Passes a small picker's time change on to the EnergyChartAdapter's listener. It sends the bound
 * position, the holder's unit view, the adapter's data type and the picked time.
 */
package app.energy.chart;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class WeekTimeListener2 implements TimePickerViewSmall.TimeChangedListener{

    private final EnergyChartAdapter adapter;
    private final int position;
    private final EnergyChartAdapter.ChartViewHolder holder;

    public WeekTimeListener2(EnergyChartAdapter adapter, int position, EnergyChartAdapter.ChartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity pickedTime) {
        // The listener is fetched when the change happens, so one set after binding still receives
        // events.
        if (EnergyChartAdapter.getListener(adapter) != null) {
            EnergyChartAdapter.getListener(adapter).onItemAction(position, holder.unitView, EnergyChartAdapter.getDataType(adapter), pickedTime);
        }
    }
}
