/*
 * Validates the registration password field on each edit. Six or more characters mark the password
 * valid and hide the error label. They enable register when all the activity's other form flags
 * hold, and, when confirmation is valid, compare the confirm field with the nickname field to flag
 * a mismatch. Shorter or empty input marks the password invalid and disables register and the
 * countdown timer view; a length error appears only when some text was typed.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.nortavo.eva.R;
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
    public void onTextChanged(CharSequence seq, int start, int before, int count) {
        if (!TextUtils.isEmpty(seq) && seq.length() > 0) {
            /*
             * 输入的字符数大于等于6个
             */
            if (seq.length() >= 6) {
                RegisterActivity.setPasswordValid(activity, true);
                // The label view may be null, so each use of it is guarded.
                if (RegisterActivity.getTvLabel(activity) != null) {
                    RegisterActivity.getTvLabel(activity).setVisibility(View.GONE);
                }
                // All six activity flags must be true; otherwise the button is left in whatever
                // state it already has.
                if (RegisterActivity.isPhoneValid(activity) && RegisterActivity.isNameValid(activity)
                        && RegisterActivity.isConfirmValid(activity) && RegisterActivity.isAgreeValid(activity)
                        && RegisterActivity.isAgreed(activity) && RegisterActivity.isCodeSending(activity)) {
                    RegisterActivity.getBtnRegister(activity).setEnabled(true);
                    RegisterActivity.getBtnRegister(activity).setAlpha(1.0f);
                    RegisterActivity.getBtnRegister(activity).setOnClickListener(RegisterActivity.getSubmitListener(activity));
                }
                // 校验昵称与确认密码是否一致
                if (RegisterActivity.isConfirmValid(activity)) {
                    // The comparison uses the confirm and nickname fields, not the text being
                    // typed. A mismatch shows the twice-input error and locks the timer view; a
                    // match only hides the label and does not unlock the timer.
                    if (!RegisterActivity.getEtPasswordConfirm(activity).getText().toString().equals(RegisterActivity.getEtNickname(activity).getText().toString())) {
                        // 不一样
                        if (RegisterActivity.getTvLabel(activity) != null) {
                            RegisterActivity.getTvLabel(activity).setVisibility(View.VISIBLE);
                            RegisterActivity.getTvLabel(activity).setText(RegisterActivity.getAppContext(activity).getString(R.string.change_password_input_error_twice));
                        }
                        RegisterActivity.setTimerIdle(activity, false);
                        if (RegisterActivity.getCountdownTimer(activity) != null) {
                            RegisterActivity.getCountdownTimer(activity).setAlpha(0.5f);
                            RegisterActivity.getCountdownTimer(activity).setEnabled(false);
                        }
                    } else {
                        if (RegisterActivity.getTvLabel(activity) != null) {
                            RegisterActivity.getTvLabel(activity).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // The condition reduces to length < 6; e.g. 3 characters show the length error, 0 hides
        // the label, and both mark the password invalid.
        if (seq.length() <= 0 || seq.length() < 6) {
            if (seq.length() > 0 && seq.length() < 6) {
                if (RegisterActivity.getTvLabel(activity) != null) {
                    RegisterActivity.getTvLabel(activity).setVisibility(View.VISIBLE);
                    RegisterActivity.getTvLabel(activity).setText(RegisterActivity.getAppContext(activity).getString(R.string.register_verify_pwdlength_failed));
                }
            } else if (seq.length() <= 0) {
                if (RegisterActivity.getTvLabel(activity) != null) {
                    RegisterActivity.getTvLabel(activity).setVisibility(View.GONE);
                }
            }
            RegisterActivity.setPasswordValid(activity, false);
            // A short value disables register and drops its listener, undoing any enable from the
            // valid branch on an earlier edit.
            RegisterActivity.getBtnRegister(activity).setEnabled(false);
            RegisterActivity.getBtnRegister(activity).setAlpha(0.5f);
            RegisterActivity.getBtnRegister(activity).setOnClickListener(null);
            // The timer view is locked on short input too; RegisterResponseCallback unlocks it for
            // status -20 or -6 when the confirm and nickname fields match.
            RegisterActivity.setTimerIdle(activity, false);
            if (RegisterActivity.getCountdownTimer(activity) != null) {
                RegisterActivity.getCountdownTimer(activity).setAlpha(0.5f);
                RegisterActivity.getCountdownTimer(activity).setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
