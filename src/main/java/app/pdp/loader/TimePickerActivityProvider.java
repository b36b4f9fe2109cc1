/*
 * Supplies TimePickerViewSmall with the host activity of an AlertMessageFragment, read fresh on
 * every call, so it is null while the fragment is detached.
 */
package app.pdp.loader;

import android.app.Activity;

import com.nortavo.eva.widget.TimePickerViewSmall;

public class TimePickerActivityProvider implements TimePickerViewSmall.ActivityProvider {

    public TimePickerActivityProvider(final AlertMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Activity getActivity() {
        return fragment.getActivity();
    }

    public final AlertMessageFragment fragment;
}
