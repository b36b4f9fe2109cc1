/*
 * Focus listener that asks the modification activity to show the input for its input field, using
 * the activity's app context, only when the view gains focus; losing focus does nothing.
 */
package app.ui.callbacks;

import android.view.View;

import com.nortavo.eva.ui.user.DataModificationActivity;

public class DataFocusListener implements View.OnFocusChangeListener {
    public final DataModificationActivity activity;

    public DataFocusListener(DataModificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.showInput(DataModificationActivity.getAppContext(this.activity),DataModificationActivity.getInputField(this.activity));
        }
    }
}
