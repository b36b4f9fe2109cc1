/*
 * Relays each time picked in a TimePickerViewSmall to the item listener of an EnergyChartAdapter,
 * tagged with the row position, that row holder's title view and the controller's CombId.
 */
package app.workorder.adapter;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class SmallTimePickListener implements TimePickerViewSmall.TimeChangedListener {
    public final EnergyChartAdapter controller;
    public final int position;
    public final EnergyChartAdapter.EnergyViewHolder slot;

    public SmallTimePickListener(EnergyChartAdapter controller,
                          int index,
                          EnergyChartAdapter.EnergyViewHolder slot) {
        this.controller = controller;
        this.position = index;
        this.slot = slot;
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity entity) {
        // CombId is read when the time changes, not at construction; nothing is sent while no
        // listener is set.
        if (EnergyChartAdapter.getListener(controller) != null) {
            EnergyChartAdapter.getListener(controller).onItemAction(position, slot.titleView, EnergyChartAdapter.getCombId(controller), entity);
        }
    }
}
