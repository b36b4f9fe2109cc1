/*
 * Forwards a picked time to the host that EnergyEfficiencyAdapter.getHost returns, passing the
 * position and holder captured at bind time, the holder's unitText and the adapter's selected
 * index read at call time; when getHost returns null the change is dropped.
 */
package app.fault.curve;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class ChartTimeListener implements TimePickerViewSmall.TimeChangedListener
{
    public final EnergyEfficiencyAdapter adapter;
    public final int position;
    public final EnergyEfficiencyAdapter.ViewHolder holder;

    public ChartTimeListener(EnergyEfficiencyAdapter adapter, int position, EnergyEfficiencyAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity entryTime)
    {
        if( EnergyEfficiencyAdapter.getHost(adapter) !=null )
        {
            EnergyEfficiencyAdapter.getHost(adapter).onItemAction(position,holder.unitText,EnergyEfficiencyAdapter.getSelectedIndex(adapter),entryTime);
        }
    }
}
