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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // With text present the clear button turns opaque, but the login button is enabled only
        // when the eye flag is already set.
        if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 0) {
            //监听到输入框内输入了字符
            activity.acctInputFlag = true;
            activity.userIcon.setAlpha(1.0f);//设置清除账号按钮不透明
            if (activity.passwordVisible) {
                activity.btnLogin.setEnabled(true);
                activity.btnLogin.setAlpha(1.0f);
                activity.btnLogin.setOnClickListener(activity.loginClickListener);
            }
        }
        // Empty text disables the login button and removes its click listener, so it cannot start
        // a login in any state. Alpha 0.5 gives the disabled look.
        if (charSequence.length() <= 0) {
            activity.acctInputFlag = false;
            activity.btnLogin.setEnabled(false);
            activity.btnLogin.setAlpha(0.5f);
            activity.btnLogin.setOnClickListener(null);//移除监听事件
            activity.userIcon.setAlpha(0.5f);//设置清除账号按钮半透明
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
