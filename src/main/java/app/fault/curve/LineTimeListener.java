/*
 * Forwards a picked time to the LineChartAdapter's activity host with the bound position, the
 * holder's title view and the adapter's unit type; with no host set the change is dropped.
 */
package app.fault.curve;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class LineTimeListener implements TimePickerViewSmall.TimeChangedListener
{
    public final LineChartAdapter adapter;
    public final int position;
    public final LineChartAdapter.LineViewHolder holder;

    public LineTimeListener(LineChartAdapter adapter, int position, LineChartAdapter.LineViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePickedEntity)
    {
        // The host is read at call time, so a setHost after binding still takes effect.
        if( LineChartAdapter.getActivityHost(adapter) !=null)
        {
            LineChartAdapter.getActivityHost(adapter).onItemAction(position,holder.label3
                    ,LineChartAdapter.getUnitType(adapter),timePickedEntity);
        }
    }
}
