/*
 * Watches the phone field. Each edit updates the agree flag, may hide the tip view and triggers a
 * form recheck, and afterTextChanged passes the finished Editable on to the activity.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.nortavo.eva.ui.RegisterActivity;

/**
 * Phone field watcher. Any non-empty input sets the agree flag, and an emptied field clears it.
 */
public class PhoneTextWatcher implements TextWatcher {

    public final RegisterActivity activity;

    public PhoneTextWatcher(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //检验联系电话：若输入存在，认为同意了
        if(!TextUtils.isEmpty(s) && s.length() > 0){
            RegisterActivity.setAgreeValid(this.activity, true);
        } else {
            RegisterActivity.setAgreeValid(this.activity, false);
        }
        // The tip is hidden unless the text is exactly 11 characters, so 10 characters hides it.
        // At 11 it is left as it was, since nothing here makes it visible.
        if(TextUtils.isEmpty(s) || (s.length() != 11)){
            if(null != RegisterActivity.getTvTip(this.activity)){
                RegisterActivity.getTvTip(this.activity).setVisibility(View.GONE);
            }
        }
        RegisterActivity.callCheckFormFilled(this.activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
        RegisterActivity.callOnPhoneChanged(this.activity, s);
    }
}
