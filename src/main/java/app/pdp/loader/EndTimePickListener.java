package app.pdp.loader;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * Applies a picked storage-time range in the same way as the start picker, then reloads storage
 * data.
 */
public class EndTimePickListener implements ItemActionListener {
    public final EnergyAnalysisFragment fragment;

    public EndTimePickListener(EnergyAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int adapterPosition, T source) {
        if (source == null) return;
        if (!(source instanceof TimePickerViewSmall.TimePickedEntity)) return;
        // Store before padding, because the padding writes into the stored entity.
        EnergyAnalysisFragment.setStorageTime(fragment, (TimePickerViewSmall.TimePickedEntity) source);
        EnergyAnalysisFragment.storageTimeOf(fragment).timeStart = TimePickerViewSmall.padToPrecision(EnergyAnalysisFragment.storageTimeOf(fragment).timeStart, EnergyAnalysisFragment.storageTimeOf(fragment).timeType);
        EnergyAnalysisFragment.storageTimeOf(fragment).timeEnd = TimePickerViewSmall.padToEnd(EnergyAnalysisFragment.storageTimeOf(fragment).timeEnd, EnergyAnalysisFragment.storageTimeOf(fragment).timeType);
        // The adapter position of the picked row is kept on the fragment.
        EnergyAnalysisFragment.setRowCount(fragment, adapterPosition);
        EnergyAnalysisFragment.storageAdapterOf(fragment).setTimeEntity(EnergyAnalysisFragment.storageTimeOf(fragment));
        EnergyAnalysisFragment.loadStorageOf(fragment, false);
    }
}
