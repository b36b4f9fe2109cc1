/*
 * Reacts to a time range picked in the storage row. It stores the picked entity on the fragment,
 * normalises its start and end for the picked timeType, and records the row position. It then
 * gives the adapter the fragment's storage time and reloads storage data once.
 */
package app.pdp.loader;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class EndTimePickListener implements ItemActionListener {
    public final EnergyAnalysisFragment fragment;

    public EndTimePickListener(EnergyAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int adapterPosition, T source) {
        // Actions that carry no picked time entity are ignored, so the fragment's state stays
        // unchanged.
        if (source == null) return;
        if (!(source instanceof TimePickerViewSmall.TimePickedEntity)) return;
        EnergyAnalysisFragment.setStorageTime(fragment, (TimePickerViewSmall.TimePickedEntity) source);
        // Padding rewrites the entity that was just stored, in place, so the adapter update below
        // sees the padded bounds.
        EnergyAnalysisFragment.getStorageTime(fragment).timeStart = TimePickerViewSmall.padToPrecision(EnergyAnalysisFragment.getStorageTime(fragment).timeStart, EnergyAnalysisFragment.getStorageTime(fragment).timeType);
        EnergyAnalysisFragment.getStorageTime(fragment).timeEnd = TimePickerViewSmall.padToEnd(EnergyAnalysisFragment.getStorageTime(fragment).timeEnd, EnergyAnalysisFragment.getStorageTime(fragment).timeType);
        EnergyAnalysisFragment.setRowCount(fragment, adapterPosition);
        EnergyAnalysisFragment.storageAdapterOf(fragment).setTimeEntity(EnergyAnalysisFragment.storageTimeOf(fragment));
        // The reload runs only after the adapter has been handed the new range.
        EnergyAnalysisFragment.loadStorage(fragment, false);
    }
}
