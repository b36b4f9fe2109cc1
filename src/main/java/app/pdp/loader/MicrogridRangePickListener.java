/*
 * Applies a range picked in the microgrid row. It stores the entity as the fragment's microgrid
 * time, pads its start and end for the picked timeType, and records the row. It then pushes the
 * same entity to both the microgrid and the secondary adapters and starts a current load with
 * refresh set.
 */
package app.pdp.loader;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class MicrogridRangePickListener implements ItemActionListener {
    public final EnergyAnalysisFragment fragment;

    public MicrogridRangePickListener(EnergyAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int adapterPosition, T source) {
        if (source == null) return;
        // Anything other than a picked time entity is ignored.
        if (!(source instanceof TimePickerViewSmall.TimePickedEntity)) return;
        EnergyAnalysisFragment.setMicrogridTime(fragment, (TimePickerViewSmall.TimePickedEntity) source);
        EnergyAnalysisFragment.getMicrogridTime(fragment).timeStart = TimePickerViewSmall.padToPrecision(EnergyAnalysisFragment.getMicrogridTime(fragment).timeStart, EnergyAnalysisFragment.getMicrogridTime(fragment).timeType);
        EnergyAnalysisFragment.getMicrogridTime(fragment).timeEnd = TimePickerViewSmall.padToEnd(EnergyAnalysisFragment.getMicrogridTime(fragment).timeEnd, EnergyAnalysisFragment.getMicrogridTime(fragment).timeType);
        EnergyAnalysisFragment.setRowCount(fragment, adapterPosition);
        // Both adapters receive the same entity object, already padded by the two lines above.
        EnergyAnalysisFragment.getMicrogridAdapter(fragment).updateTime(EnergyAnalysisFragment.getMicrogridTime(fragment));
        EnergyAnalysisFragment.getSecondaryAdapter(fragment).updateTime(EnergyAnalysisFragment.getMicrogridTime(fragment));
        EnergyAnalysisFragment.loadCurrent(fragment, true);
    }
}
