package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.RegisterActivity;

/**
 * Validates the confirm-password field as the user types and keeps the register button, the error
 * label and the countdown timer in step with it.
 */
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
            if(s.length() >= 6){
                this.activity.confirmValid = true;
                if (null != this.activity.tvLabel) {
                    this.activity.tvLabel.setVisibility(View.GONE);
                }
                // The register button is enabled only when all six flags hold. It is never
                // disabled here, only in the short-input block below.
                if (this.activity.phoneValid && this.activity.nameValid &&
                        this.activity.passwordValid && this.activity.agreeValid &&
                        this.activity.agreed && this.activity.codeSending) {
                    this.activity.btnRegister.setEnabled(true);
                    this.activity.btnRegister.setAlpha(1f);
                    this.activity.btnRegister.setOnClickListener(this.activity.submitListener);
                }
                // The match check compares EtPasswordConfirm with EtNickname, the same two fields
                // RegisterClickListener compares on submit.
                if(this.activity.passwordValid){
                    if (!this.activity.etPasswordConfirm.getText().toString().equals(this.activity.etNickname.getText().toString())){
                        if (null != this.activity.tvLabel) {
                            this.activity.tvLabel.setVisibility(View.VISIBLE);
                            this.activity.tvLabel.setText(this.activity.appContext.getString(R.string.user_register_password_not_same));
                        }
                        // A mismatch keeps the countdown timer idle-false and greyed out at alpha
                        // 0.5, whatever the pending state.
                        this.activity.timerIdle = false;
                        if(null != this.activity.countdownTimer) {
                            this.activity.countdownTimer.setAlpha(0.5f);
                            this.activity.countdownTimer.setEnabled(false);
                        }
                    }else{
                        if (null != this.activity.tvLabel) {
                            this.activity.tvLabel.setVisibility(View.GONE);
                        }
                        // Even with matching passwords, the timer is re-enabled only when nothing
                        // is pending.
                        if(this.activity.pending){
                            this.activity.timerIdle = false;
                            if(null != this.activity.countdownTimer) {
                                this.activity.countdownTimer.setAlpha(0.5f);
                                this.activity.countdownTimer.setEnabled(false);
                            }
                        }else{
                            this.activity.timerIdle = true;
                            if(null != this.activity.countdownTimer) {
                                this.activity.countdownTimer.setAlpha(1f);
                                this.activity.countdownTimer.setEnabled(true);
                            }
                        }
                    }
                }
            }
        }
        // Covers every length under 6, empty included. The label text differs by case, but both
        // cases reset the same state.
        if(s.length() <= 0 || s.length() < 6){
            if(s.length() > 0 && s.length() < 6) {
                //输入少于6位，表示密码不符合规格
                if (null != this.activity.tvLabel) {
                    this.activity.tvLabel.setVisibility(View.VISIBLE);
                    this.activity.tvLabel.setText(this.activity.appContext.getString(R.string.user_register_password_not_match_spec));
                }
            }else if(s.length() <= 0){
                if (null != this.activity.tvLabel) {
                    this.activity.tvLabel.setVisibility(View.GONE);
                }
            }
            // Clears the confirm flag, the button and its click listener, so a click can never
            // submit after the input gets shorter.
            this.activity.confirmValid = false;
            this.activity.btnRegister.setEnabled(false);
            this.activity.btnRegister.setAlpha(0.5f);
            this.activity.btnRegister.setOnClickListener(null);
            this.activity.timerIdle = false;
            if(null != this.activity.countdownTimer) {
                this.activity.countdownTimer.setAlpha(0.5f);
                this.activity.countdownTimer.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
