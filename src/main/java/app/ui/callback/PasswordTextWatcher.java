/*
 * Checks the watched input on each edit and drives the register form from it. The label view shows
 * length or mismatch messages, the confirm-valid and timer-idle flags are updated, and the
 * register button and countdown view are enabled or dimmed. Input of six or more characters can
 * enable the button, compare the fields returned by getEtPasswordConfirm and getEtNickname, and
 * free the countdown. Shorter input always disables both.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.RegisterActivity;

public class PasswordTextWatcher implements TextWatcher {

    public final RegisterActivity activity;

    public PasswordTextWatcher(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //检验确认密码的输入
        if(!TextUtils.isEmpty(s) && s.length() > 0){
            // Six is the minimum length. For example, five characters skip this branch and are
            // handled by the block below instead.
            if(s.length() >= 6){
                RegisterActivity.setConfirmValid(this.activity, true);
                if (null != RegisterActivity.getTvLabel(this.activity)) {
                    RegisterActivity.getTvLabel(this.activity).setVisibility(View.GONE);
                }
                // All six activity flags must be true, including the agree flag set by
                // PhoneTextWatcher and the code-sending flag set by AccountTextWatcher. If any
                // flag is false, the button keeps whatever state it already had, since this branch
                // never disables it.
                if (RegisterActivity.isPhoneValid(this.activity) && RegisterActivity.isNameValid(this.activity) &&
                        RegisterActivity.isPasswordValid(this.activity) && RegisterActivity.isAgreeValid(this.activity) &&
                        RegisterActivity.isAgreed(this.activity) && RegisterActivity.isCodeSending(this.activity)) {
                    RegisterActivity.getBtnRegister(this.activity).setEnabled(true);
                    RegisterActivity.getBtnRegister(this.activity).setAlpha(1f);
                    RegisterActivity.getBtnRegister(this.activity).setOnClickListener(RegisterActivity.getSubmitListener(this.activity));
                }
                if(RegisterActivity.isPasswordValid(this.activity)){
                    // The comparison reads both fields' current text rather than s. It runs after
                    // the button check, so a mismatch here updates the label and countdown view
                    // but not the button.
                    if (!RegisterActivity.getEtPasswordConfirm(this.activity).getText().toString().equals(RegisterActivity.getEtNickname(this.activity).getText().toString())){
                        if (null != RegisterActivity.getTvLabel(this.activity)) {
                            RegisterActivity.getTvLabel(this.activity).setVisibility(View.VISIBLE);
                            RegisterActivity.getTvLabel(this.activity).setText(RegisterActivity.getAppContext(this.activity).getString(R.string.user_register_password_not_same));
                        }
                        RegisterActivity.setTimerIdle(this.activity, false);
                        if(null != RegisterActivity.getCountdownTimer(this.activity)) {
                            RegisterActivity.getCountdownTimer(this.activity).setAlpha(0.5f);
                            RegisterActivity.getCountdownTimer(this.activity).setEnabled(false);
                        }
                    }else{
                        if (null != RegisterActivity.getTvLabel(this.activity)) {
                            RegisterActivity.getTvLabel(this.activity).setVisibility(View.GONE);
                        }
                        // With matching fields, the countdown stays disabled while the activity
                        // reports pending. It is enabled and marked idle only otherwise.
                        if(RegisterActivity.isPending(this.activity)){
                            RegisterActivity.setTimerIdle(this.activity, false);
                            if(null != RegisterActivity.getCountdownTimer(this.activity)) {
                                RegisterActivity.getCountdownTimer(this.activity).setAlpha(0.5f);
                                RegisterActivity.getCountdownTimer(this.activity).setEnabled(false);
                            }
                        }else{
                            RegisterActivity.setTimerIdle(this.activity, true);
                            if(null != RegisterActivity.getCountdownTimer(this.activity)) {
                                RegisterActivity.getCountdownTimer(this.activity).setAlpha(1f);
                                RegisterActivity.getCountdownTimer(this.activity).setEnabled(true);
                            }
                        }
                    }
                }
            }
        }
        // Runs after the block above for any edit under six characters. For example, 3 characters
        // shows the spec message and 0 hides the label; both cases then clear confirm-valid and
        // disable the button and countdown.
        if(s.length() <= 0 || s.length() < 6){
            if(s.length() > 0 && s.length() < 6) {
                //输入少于6位，表示密码不符合规格
                if (null != RegisterActivity.getTvLabel(this.activity)) {
                    RegisterActivity.getTvLabel(this.activity).setVisibility(View.VISIBLE);
                    RegisterActivity.getTvLabel(this.activity).setText(RegisterActivity.getAppContext(this.activity).getString(R.string.user_register_password_not_match_spec));
                }
            }else if(s.length() <= 0){
                if (null != RegisterActivity.getTvLabel(this.activity)) {
                    RegisterActivity.getTvLabel(this.activity).setVisibility(View.GONE);
                }
            }
            // These resets undo anything the six-plus branch set on an earlier edit.
            RegisterActivity.setConfirmValid(this.activity, false);
            RegisterActivity.getBtnRegister(this.activity).setEnabled(false);
            RegisterActivity.getBtnRegister(this.activity).setAlpha(0.5f);
            RegisterActivity.getBtnRegister(this.activity).setOnClickListener(null);
            RegisterActivity.setTimerIdle(this.activity, false);
            if(null != RegisterActivity.getCountdownTimer(this.activity)) {
                RegisterActivity.getCountdownTimer(this.activity).setAlpha(0.5f);
                RegisterActivity.getCountdownTimer(this.activity).setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
