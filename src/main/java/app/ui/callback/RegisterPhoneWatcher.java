/*
 * Watches the phone field. Each change sets the phone flag from whether text is present and reruns
 * the form check. After each change it reads the account field and tests its first character with
 * ValueFormatter; an illegal one shows a toast, and otherwise the edit goes to the activity's
 * nickname handler.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.RegisterActivity;

import app.util.ValueFormatter;

public class RegisterPhoneWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public RegisterPhoneWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence seq, int start, int before, int count) {
        // Sets the phone flag from whether the field has text; clearing the field resets it. The
        // form check runs on every change.
        if (!TextUtils.isEmpty(seq) && seq.length() > 0) {
            RegisterActivity.setPhoneValid(activity, true);
        } else {
            RegisterActivity.setPhoneValid(activity, false);
        }
        RegisterActivity.callCheckFormFilled(activity);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        /*
         * 取得输入内容并作非空校验
         */
        String nickname = RegisterActivity.getEtAccount(activity).getText().toString();
        // Empty account text does nothing. Only the first character is tested, so an illegal
        // character later in the text still reaches the nickname handler.
        if (!TextUtils.isEmpty(nickname) && nickname.length() >= 1) {
            char fChar = nickname.charAt(0);
            if (ValueFormatter.getInstance(RegisterActivity.getAppContext(activity)).isIllegalChar(fChar)) {
                String msg = RegisterActivity.getAppContext(activity).getString(R.string.id_is_chinese);
                activity.showToast(msg, "");
            } else {
                // The handler receives this watcher's Editable, not the account text that was just
                // checked.
                RegisterActivity.callOnNicknameChanged(activity, editable);
            }
        }
    }
}
