/*
 * Passes each time picked on a small picker to the owner's page listener, along with the row
 * index, the title view and the owner's combId.
 */
package app.energy.chart;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class SmallTimePickListener implements TimePickerViewSmall.TimeChangedListener
{
    public final EnergyChartAdapter2 owner;
    public final int index;
    public final EnergyChartAdapter2.ChartViewHolder holder;

    public SmallTimePickListener(EnergyChartAdapter2 owner, int index, EnergyChartAdapter2.ChartViewHolder holder)
    {
        this.owner = owner;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity entity)
    {
        // Nothing is sent while the owner has no page listener.
        if (owner.getPageListener() != null)
        {
            // combId is read when the time changes, so it follows the currently selected tab.
            owner.getPageListener().onItemAction(index, holder.titleView, owner.getCombId(), entity);
        }
    }
}
