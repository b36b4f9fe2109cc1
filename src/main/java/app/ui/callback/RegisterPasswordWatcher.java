package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.nortavo.eva.ui.RegisterActivity;

public class RegisterPasswordWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public RegisterPasswordWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence seq, int start, int count, int after) {
        // Six characters is the minimum. "abc12" shows the too-short label and disables register;
        // "abc123" marks the password valid.
        if (!TextUtils.isEmpty(seq) && seq.length() > 0) {
            /*
             * 输入的字符数大于等于6个
             */
            if (seq.length() >= 6) {
                activity.passwordValid = true;
                if (activity.tvLabel != null) {
                    activity.tvLabel.setVisibility(View.GONE);
                }
                // Register is enabled only when all six flags hold. Otherwise this branch leaves
                // the button in its previous state.
                if (activity.phoneValid && activity.nameValid
                        && activity.confirmValid && activity.agreeValid
                        && activity.agreed && activity.codeSending) {
                    activity.btnRegister.setEnabled(true);
                    activity.btnRegister.setAlpha(1.0f);
                    activity.btnRegister.setOnClickListener(activity.submitListener);
                }
                // 校验昵称与确认密码是否一致
                if (activity.confirmValid) {
                    if (!activity.etPasswordConfirm.getText().toString().equals(activity.etNickname.getText().toString())) {
                        // 不一样
                        if (activity.tvLabel != null) {
                            activity.tvLabel.setVisibility(View.VISIBLE);
                            activity.tvLabel.setText(activity.appContext.getString(2131558941));
                        }
                        activity.timerIdle = false;
                        if (activity.countdownTimer != null) {
                            activity.countdownTimer.setAlpha(0.5f);
                            activity.countdownTimer.setEnabled(false);
                        }
                    } else {
                        // Matching text hides the label but does not unlock the countdown button.
                        if (activity.tvLabel != null) {
                            activity.tvLabel.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // Any length under 6 leads here. The label shows the too-short text for 1 to 5 characters
        // and is hidden at 0. The password is then marked invalid, register is disabled with its
        // listener removed, and the countdown button is locked.
        if (seq.length() <= 0 || seq.length() < 6) {
            if (seq.length() > 0 && seq.length() < 6) {
                if (activity.tvLabel != null) {
                    activity.tvLabel.setVisibility(View.VISIBLE);
                    activity.tvLabel.setText(activity.appContext.getString(2131559928));
                }
            } else if (seq.length() <= 0) {
                if (activity.tvLabel != null) {
                    activity.tvLabel.setVisibility(View.GONE);
                }
            }
            activity.passwordValid = false;
            activity.btnRegister.setEnabled(false);
            activity.btnRegister.setAlpha(0.5f);
            activity.btnRegister.setOnClickListener(null);
            activity.timerIdle = false;
            if (activity.countdownTimer != null) {
                activity.countdownTimer.setAlpha(0.5f);
                activity.countdownTimer.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
