/*
 * Applies a range picked in the efficiency row. It stores the entity as the fragment's efficiency
 * time, pads its bounds for the picked timeType, and records the row position. It then updates the
 * efficiency adapter and starts a single efficiency load.
 */
package app.pdp.loader;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class StartTimePickListener implements ItemActionListener {
    public final EnergyAnalysisFragment fragment;

    public StartTimePickListener(EnergyAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int adapterPosition, T source) {
        if (source == null) return;
        // Only a picked time entity is acted on; any other source leaves the fragment unchanged.
        if (!(source instanceof TimePickerViewSmall.TimePickedEntity)) return;
        EnergyAnalysisFragment.setEfficiencyTime(fragment, (TimePickerViewSmall.TimePickedEntity) source);
        // Padding rewrites the stored entity in place. EnergyStorageRequest later reads this start
        // and timeType for its body.
        EnergyAnalysisFragment.getEfficiencyTime(fragment).timeStart = TimePickerViewSmall.padToPrecision(EnergyAnalysisFragment.getEfficiencyTime(fragment).timeStart, EnergyAnalysisFragment.getEfficiencyTime(fragment).timeType);
        EnergyAnalysisFragment.getEfficiencyTime(fragment).timeEnd = TimePickerViewSmall.padToEnd(EnergyAnalysisFragment.getEfficiencyTime(fragment).timeEnd, EnergyAnalysisFragment.getEfficiencyTime(fragment).timeType);
        EnergyAnalysisFragment.setRowCount(fragment, adapterPosition);
        EnergyAnalysisFragment.getEfficiencyAdapter(fragment).updateTime(EnergyAnalysisFragment.getEfficiencyTime(fragment));
        // The load starts only after the adapter holds the padded range.
        EnergyAnalysisFragment.loadEfficiency(fragment, false);
    }
}
