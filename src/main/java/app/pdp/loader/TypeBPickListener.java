package app.pdp.loader;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * Applies a picked power range and then reloads the power factor with refresh true.
 */
public class TypeBPickListener implements ItemActionListener {
    public final EnergyStorageFragment fragment;

    public TypeBPickListener(EnergyStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int adapterPosition, T source) {
        if (source == null) return;
        if (!(source instanceof TimePickerViewSmall.TimePickedEntity)) return;
        EnergyStorageFragment.setPowerTime(fragment, (TimePickerViewSmall.TimePickedEntity) source);
        // RangeRequest sends these padded start and end values as startTime and endTime.
        EnergyStorageFragment.getPowerTime(fragment).timeStart = TimePickerViewSmall.padToPrecision(EnergyStorageFragment.getPowerTime(fragment).timeStart, EnergyStorageFragment.getPowerTime(fragment).timeType);
        EnergyStorageFragment.getPowerTime(fragment).timeEnd = TimePickerViewSmall.padToEnd(EnergyStorageFragment.getPowerTime(fragment).timeEnd, EnergyStorageFragment.getPowerTime(fragment).timeType);
        EnergyStorageFragment.setRowCount(fragment, adapterPosition);
        EnergyStorageFragment.getPowerAdapter(fragment).updateTime(EnergyStorageFragment.getPowerTime(fragment));
        EnergyStorageFragment.loadPowerFactor(fragment, true);
    }
}
