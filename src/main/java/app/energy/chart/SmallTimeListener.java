package app.energy.chart;

import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * Forwards a picked time to the adapter's dialog shower, with the position captured at bind, the
 * holder's title view and the chart type. Does nothing while no shower is set.
 */
public class SmallTimeListener implements TimePickerViewSmall.TimePickedListener {
    public final StationChartAdapter adapter;
    public final int position;
    public final StationChartAdapter.ChartViewHolder holder;

    public SmallTimeListener(StationChartAdapter adapter, int position, StationChartAdapter.ChartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePickedEntity) {
        if (StationChartAdapter.getDialogShower(adapter) != null) {
            StationChartAdapter.getDialogShower(adapter).onItemAction(position, holder.titleView, StationChartAdapter.getChartType(adapter), timePickedEntity);
        }
    }
}
