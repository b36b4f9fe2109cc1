/*
 * Adapts a LoaderDetailActivity to the time picker's ActivityProvider interface, so the picker
 * gets its host activity by calling getActivity.
 */
package app.elec.request;

import android.app.Activity;

import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class ActivityProvider implements TimePickerViewSmall.ActivityProvider {
    public final LoaderDetailActivity activity;

    public ActivityProvider(LoaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
