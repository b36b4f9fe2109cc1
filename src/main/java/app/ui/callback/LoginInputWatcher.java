package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nortavo.eva.ui.LoginActivity;

public class LoginInputWatcher implements TextWatcher {
    public final LoginActivity activity;

    public LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // With text present the clear button turns opaque, and the login button is enabled when a
        // password is already typed (as LoginPasswordWatcher does for the account) or the eye flag
        // is set.
        if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 0) {
            //监听到输入框内输入了字符
            LoginActivity.setAcctInputFlag(activity, true);
            LoginActivity.getIvClearAcct(activity).setAlpha(1.0f);//设置清除账号按钮不透明
            if (LoginActivity.isPsdInputFlag(activity) || LoginActivity.isClickEyeFlag(activity)) {
                LoginActivity.getBtnLogin(activity).setEnabled(true);
                LoginActivity.getBtnLogin(activity).setAlpha(1.0f);
                LoginActivity.getBtnLogin(activity).setOnClickListener(LoginActivity.getClickListener(activity));
            }
        }
        // Empty text disables the login button and removes its click listener, so it cannot start
        // a login in any state. Alpha 0.5 gives the disabled look.
        if (charSequence.length() <= 0) {
            LoginActivity.setAcctInputFlag(activity, false);
            LoginActivity.getBtnLogin(activity).setEnabled(false);
            LoginActivity.getBtnLogin(activity).setAlpha(0.5f);
            LoginActivity.getBtnLogin(activity).setOnClickListener(null);//移除监听事件
            LoginActivity.getIvClearAcct(activity).setAlpha(0.5f);//设置清除账号按钮半透明
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
