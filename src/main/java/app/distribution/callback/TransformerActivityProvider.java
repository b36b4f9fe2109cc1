/*
 * Lets the week time picker get its host Activity by returning the MDTransformerActivity given at
 * construction.
 */
package app.distribution.callback;

import android.app.Activity;

import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

public class TransformerActivityProvider implements TimePickerViewWeek.ActivityProvider {
    public final MDTransformerActivity activity;

    public TransformerActivityProvider(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }
}
