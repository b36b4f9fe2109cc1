/*
 * Forwards a click to EnergyAdapter's listener, read at click time, as action 0x03 with the value
 * from holder.getAlarmCount(), the position captured at construction and the adapter's current
 * data; without a listener the click is ignored.
 */
package app.home.energy;

import android.view.View;

public class ThirdActionClickListener implements View.OnClickListener {
    public final EnergyAdapter adapter;
    public final EnergyAdapter.EnergyViewHolder holder;
    public final int position;

    public ThirdActionClickListener(EnergyAdapter adapter, EnergyAdapter.EnergyViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (EnergyAdapter.getListener(adapter) != null) {
            EnergyAdapter.getListener(adapter).onItemAction(0x03, holder.getAlarmCount(), position, EnergyAdapter.getData(adapter));
        }
    }
}
