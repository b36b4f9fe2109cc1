package app.pdp.loader;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * Applies a picked storage-time range in the same way as the start picker, then reloads storage
 * data.
 */
public class EndTimePickListener implements ItemActionListener {
    public final EnergyStorageFragment fragment;

    public EndTimePickListener(EnergyStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int adapterPosition, T source) {
        if (source == null) return;
        if (!(source instanceof TimePickerViewSmall.TimePickedEntity)) return;
        // Store before padding, because the padding writes into the stored entity.
        EnergyStorageFragment.setStorageTime(fragment, (TimePickerViewSmall.TimePickedEntity) source);
        EnergyStorageFragment.getStorageTime(fragment).timeStart = TimePickerViewSmall.padToPrecision(EnergyStorageFragment.getStorageTime(fragment).timeStart, EnergyStorageFragment.getStorageTime(fragment).timeType);
        EnergyStorageFragment.getStorageTime(fragment).timeEnd = TimePickerViewSmall.padToEnd(EnergyStorageFragment.getStorageTime(fragment).timeEnd, EnergyStorageFragment.getStorageTime(fragment).timeType);
        // The adapter position of the picked row is kept on the fragment.
        EnergyStorageFragment.setRowCount(fragment, adapterPosition);
        EnergyStorageFragment.getStorageAdapter(fragment).updateTime(EnergyStorageFragment.getStorageTime(fragment));
        EnergyStorageFragment.loadStorage(fragment, false);
    }
}
