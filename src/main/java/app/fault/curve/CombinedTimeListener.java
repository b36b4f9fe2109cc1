/*
 * Forwards a picked time to the CombinedChartAdapter's activityHost with the bound position, the
 * holder's title view and the adapter's unit type; with no host set the change is dropped.
 */
package app.fault.curve;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class CombinedTimeListener implements TimePickerViewSmall.TimeChangedListener
{
    public final CombinedChartAdapter adapter;
    public final int position;
    public final CombinedChartAdapter.CombinedViewHolder holder;

    public CombinedTimeListener(CombinedChartAdapter adapter, int position, CombinedChartAdapter.CombinedViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePickedEntity)
    {
        // The host is read at call time, so a setHost after binding still takes effect.
        if( adapter.activityHost !=null)
        {
            adapter.activityHost.onItemAction(position,holder.titleView
                    ,adapter.unitType,timePickedEntity);
        }
    }
}
