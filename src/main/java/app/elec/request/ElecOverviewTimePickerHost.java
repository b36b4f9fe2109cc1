/*
 * Supplies the overview activity to TimePickerViewSmall through its ActivityProvider interface,
 * returning the same instance it was given.
 */
package app.elec.request;

import android.app.Activity;

import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class ElecOverviewTimePickerHost implements TimePickerViewSmall.ActivityProvider {
    public final ElecOverviewActivity activity;

    public ElecOverviewTimePickerHost(ElecOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
