package app.fault.curve;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * The Class {@link ActivityProvider} is an ActivitySource.
 */
public class ActivityProvider implements TimePickerViewSmall.ActivityProvider {
	/**
	 * Creates a new {@link ActivityProvider} instance.
	 */
	public ActivityProvider(final EnergyStorageAdapter owner) {
		this.owner = owner;
	}

	/**
	 * Reads the owner's activity on each call, so the picker gets whatever is bound when it opens
	 * a dialog. This may be null.
	 */
	@Override
	public Activity getActivity() {
		return EnergyStorageAdapter.getActivity(this.owner);
	}

	// -----------------------------------------------------------------------||
	// Instance Variables
	// -----------------------------------------------------------------------||

	public final EnergyStorageAdapter owner;
}
