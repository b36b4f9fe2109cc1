/*
 * Watches a registration text field: typed text sets the activity's name flag, and every change,
 * deletions included, reruns the activity's form-filled check.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nortavo.eva.ui.RegisterActivity;

public class RegisterInputWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public RegisterInputWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence seq, int start, int before, int count) {
        // The flag is only ever set to true here; clearing the field leaves it true, unlike
        // RegisterPhoneWatcher, which resets its flag.
        if (!TextUtils.isEmpty(seq) && seq.length() > 0) {
            RegisterActivity.setNameValid(activity, true);
        }
        RegisterActivity.callCheckFormFilled(activity);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
