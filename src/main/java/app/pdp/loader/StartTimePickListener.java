package app.pdp.loader;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * Applies a picked efficiency-time range, refreshes the efficiency row and reloads efficiency
 * data.
 */
public class StartTimePickListener implements ItemActionListener {
    public final EnergyStorageFragment fragment;

    public StartTimePickListener(EnergyStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int adapterPosition, T source) {
        // Null and any other type of source are ignored.
        if (source == null) return;
        if (!(source instanceof TimePickerViewSmall.TimePickedEntity)) return;
        // The entity is stored first and then padded in place. That way the fragment, the adapter
        // and later requests all read the padded values.
        EnergyStorageFragment.setEfficiencyTime(fragment, (TimePickerViewSmall.TimePickedEntity) source);
        EnergyStorageFragment.getEfficiencyTime(fragment).timeStart = TimePickerViewSmall.padToPrecision(EnergyStorageFragment.getEfficiencyTime(fragment).timeStart, EnergyStorageFragment.getEfficiencyTime(fragment).timeType);
        EnergyStorageFragment.getEfficiencyTime(fragment).timeEnd = TimePickerViewSmall.padToEnd(EnergyStorageFragment.getEfficiencyTime(fragment).timeEnd, EnergyStorageFragment.getEfficiencyTime(fragment).timeType);
        EnergyStorageFragment.setRowCount(fragment, adapterPosition);
        EnergyStorageFragment.getEfficiencyAdapter(fragment).updateTime(EnergyStorageFragment.getEfficiencyTime(fragment));
        // Passes false, whereas the two type pickers pass true.
        EnergyStorageFragment.loadEfficiency(fragment, false);
    }
}
