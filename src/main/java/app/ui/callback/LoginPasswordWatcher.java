/*
 * Watches the login password field and keeps the login button in step with it. Non-empty text sets
 * the password flag, makes the clear button opaque and enables login when the account flag holds.
 * Empty text clears the flag, disables the button and dims the clear button. It shares these flags
 * with LoginInputWatcher.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nortavo.eva.ui.LoginActivity;

public class LoginPasswordWatcher implements TextWatcher {
    public final LoginActivity activity;

    public LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 0) {
            LoginActivity.setPsdInputFlag(activity, true);
            LoginActivity.getIvClearPsd(activity).setAlpha(1.0f);//设置清除密码按钮不透明
            // The account flag is refreshed from the account field's own text, so an account that
            // is present while the flag is still false counts as typed.
            if (!TextUtils.isEmpty(LoginActivity.getEtAccount(activity).getText().toString())) {
                LoginActivity.setAcctInputFlag(activity, true);
            }
            // This watcher needs only the account flag; LoginInputWatcher needs the password flag
            // or the eye flag.
            if (LoginActivity.isAcctInputFlag(activity)) {
                //账号输入框中已输入字符
                LoginActivity.getBtnLogin(activity).setEnabled(true);
                LoginActivity.getBtnLogin(activity).setAlpha(1.0f);
                // The click listener is attached only when the button is enabled and removed when
                // it is disabled, so a disabled button also has no handler.
                LoginActivity.getBtnLogin(activity).setOnClickListener(LoginActivity.getClickListener(activity));
            }
        }
        // Emptying the password always disables login, even when an account is present; with a
        // password but no account, the button is left as it was.
        if (charSequence.length() <= 0) {
            LoginActivity.setPsdInputFlag(activity, false);
            LoginActivity.getBtnLogin(activity).setEnabled(false);
            LoginActivity.getBtnLogin(activity).setAlpha(0.5f);
            LoginActivity.getBtnLogin(activity).setOnClickListener(null);
            LoginActivity.getIvClearPsd(activity).setAlpha(0.5f);//设置清除密码按钮半透明
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
