/*
 * Forwards a time-picker change to the owning EnergyStorageAdapter's item listener, when one is
 * set. It passes the row position captured at construction, that row's value view, and the owner's
 * data type read at the moment of the change, so a PV tab switched after binding is reflected.
 */
package app.fault.curve;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class TimeChangedListener implements TimePickerViewSmall.TimeChangedListener {
	/**
	 * Creates a new {@link TimeChangedListener} instance.
	 *
	 */
	public TimeChangedListener(final EnergyStorageAdapter owner, final int position, final EnergyStorageAdapter.EnergyViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onTimeChanged(final TimePickerViewSmall.TimePickedEntity changed) {
		if (EnergyStorageAdapter.getItemListener(this.owner) != null) {
			EnergyStorageAdapter.getItemListener(this.owner).onItemAction(this.position, holder.valueView, EnergyStorageAdapter.getDataType(this.owner),
                    changed);
		}
	}

	// -----------------------------------------------------------------------||
	// Instance Variables
	// -----------------------------------------------------------------------||

	public final EnergyStorageAdapter owner;
	public final int position;
	public final EnergyStorageAdapter.EnergyViewHolder holder;
}
