/*
 * Passes each new small-picker selection to EnergyChartAdapter3's listener, if one is set, with
 * the stored index, the holder's title, the adapter's combination id read at change time and the
 * picked entity.
 */
package app.energy.chart;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class TimeSmallChangeListener implements TimePickerViewSmall.TimeChangedListener {
    final EnergyChartAdapter3 owner;
    final int index;
    final EnergyChartAdapter3.ChartViewHolder holder;
    public TimeSmallChangeListener(EnergyChartAdapter3 owner, int index, EnergyChartAdapter3.ChartViewHolder holder) {
        this.owner = owner;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity checkedEntity) {
        if (owner.getListener() != null) {
            owner.getListener().onItemAction(index, holder.getTitle(), owner.getCombId(), checkedEntity);
        }
    }
}
