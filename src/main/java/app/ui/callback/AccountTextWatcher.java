/*
 * Reacts to each edit of the watched field by setting the activity's code-sending flag when text
 * is present, then asking the activity to recheck the form.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nortavo.eva.ui.RegisterActivity;

public class AccountTextWatcher implements TextWatcher {

    public final RegisterActivity activity;

    public AccountTextWatcher(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The flag is only ever raised here; emptying the field leaves it true.
        if(!TextUtils.isEmpty(s) && s.length() > 0){
            RegisterActivity.setCodeSending(this.activity, true);
        }
        RegisterActivity.callCheckFormFilled(this.activity);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
