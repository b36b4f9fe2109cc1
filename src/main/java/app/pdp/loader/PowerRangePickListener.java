/*
 * Handles a range picked for the power chart. It stores the picked entity in the fragment and
 * widens the stored start and end to the range's precision. It then records the row count, gives
 * the power adapter the time entry and reloads the power factor.
 */
package app.pdp.loader;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * Applies a picked power range and then reloads the power factor with refresh true.
 */
public class PowerRangePickListener implements ItemActionListener {
    public final EnergyAnalysisFragment fragment;

    public PowerRangePickListener(EnergyAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int adapterPosition, T source) {
        if (source == null) return;
        // Only a TimePickedEntity is applied, and any other source is ignored with nothing
        // changed.
        if (!(source instanceof TimePickerViewSmall.TimePickedEntity)) return;
        EnergyAnalysisFragment.setPowerTime(fragment, (TimePickerViewSmall.TimePickedEntity) source);
        // RangeRequest sends these padded start and end values as startTime and endTime.
        EnergyAnalysisFragment.getPowerTime(fragment).timeStart = TimePickerViewSmall.padToPrecision(EnergyAnalysisFragment.getPowerTime(fragment).timeStart, EnergyAnalysisFragment.getPowerTime(fragment).timeType);
        EnergyAnalysisFragment.getPowerTime(fragment).timeEnd = TimePickerViewSmall.padToEnd(EnergyAnalysisFragment.getPowerTime(fragment).timeEnd, EnergyAnalysisFragment.getPowerTime(fragment).timeType);
        // The adapter position of the pick is stored as the row count.
        EnergyAnalysisFragment.setRowCount(fragment, adapterPosition);
        EnergyAnalysisFragment.powerAdapterOf(fragment).setTimeEntry(EnergyAnalysisFragment.powerTimeOf(fragment));
        // Runs last, after the padding, so the reload sees the padded start and end.
        EnergyAnalysisFragment.loadPowerFactor(fragment, true);
    }
}
