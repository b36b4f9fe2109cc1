/*
 * Adapts a PDPQLoaderDetailActivity to the time picker's ActivityProvider interface, returning the
 * wrapped activity as a plain Activity whenever the picker asks.
 */
package app.pdp.loader;

import android.app.Activity;

import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class ActivityProvider implements TimePickerViewSmall.ActivityProvider {
    public final PDPQLoaderDetailActivity activity;

    public ActivityProvider(PDPQLoaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
