package app.pdp.loader;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * Applies a picked microgrid range and then reloads current data with refresh true.
 */
public class TypeAPickListener implements ItemActionListener {
    public final EnergyStorageFragment fragment;

    public TypeAPickListener(EnergyStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int adapterPosition, T source) {
        if (source == null) return;
        if (!(source instanceof TimePickerViewSmall.TimePickedEntity)) return;
        EnergyStorageFragment.setMicrogridTime(fragment, (TimePickerViewSmall.TimePickedEntity) source);
        // Store before padding, because the padding writes into the stored entity.
        EnergyStorageFragment.getMicrogridTime(fragment).timeStart = TimePickerViewSmall.padToPrecision(EnergyStorageFragment.getMicrogridTime(fragment).timeStart, EnergyStorageFragment.getMicrogridTime(fragment).timeType);
        EnergyStorageFragment.getMicrogridTime(fragment).timeEnd = TimePickerViewSmall.padToEnd(EnergyStorageFragment.getMicrogridTime(fragment).timeEnd, EnergyStorageFragment.getMicrogridTime(fragment).timeType);
        EnergyStorageFragment.setRowCount(fragment, adapterPosition);
        // Both the microgrid and secondary rows receive the same entity, so both show the same
        // range.
        EnergyStorageFragment.getMicrogridAdapter(fragment).updateTime(EnergyStorageFragment.getMicrogridTime(fragment));
        EnergyStorageFragment.getSecondaryAdapter(fragment).updateTime(EnergyStorageFragment.getMicrogridTime(fragment));
        EnergyStorageFragment.loadCurrent(fragment, true);
    }
}
