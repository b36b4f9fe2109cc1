/*
 * Validates the registration form on a submit click. If every check passes, it fills the UserInfo
 * instance and starts the register request through the activity. The checks run in a fixed order,
 * and each failure shows one toast and returns, so only the first problem is reported. The user
 * name sent is the trimmed phone number, not the account field.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.RegisterActivity;

import app.config.UserInfo;
import app.util.ValueFormatter;
import app.command.HeartbeatManager;

public class RegisterClickListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    // 注册提交
    this.activity.hideInput(
            RegisterActivity.getAppContext(
                    this.activity), RegisterActivity.getEtPassword(
                    this.activity));
    String regUserName = RegisterActivity.getEtAccount(this.activity).getText().toString();
    //判断特殊字符
    if (TextUtils.isEmpty(regUserName) || regUserName.length() < 1) {
        this.activity.showToast(
                RegisterActivity.getAppContext(this.activity).getString(
                        R.string.user_register_account_not_allowed_empty),
                "");
        return;
    }
    // Only the first character is tested, so a special character later in the name passes.
    char firstChar = regUserName.charAt(0);
    boolean isSpecialChar = ValueFormatter.getInstance(
            RegisterActivity.getAppContext(this.activity))
            .isSpecialChar(firstChar);
    if (isSpecialChar) {
        String specMsg = RegisterActivity.getAppContext(this.activity).getString(
                R.string.cfg_notice_text_not_allow_special_character);
        this.activity.showToast(specMsg, "");
        return;
    }
    // The busy check comes after the account checks, so an empty account still gets its own
    // message while the activity reports busy.
    if (RegisterActivity.isBusy(this.activity)) {
        this.activity.showToast(
                RegisterActivity.getAppContext(this.activity).getString(
                        R.string.notice_registration_is_busy_please_waiting), "");
        return;
    }
    if (TextUtils.isEmpty(RegisterActivity.getEtPassword(this.activity).getText().toString())) {
        this.activity.showToast(RegisterActivity.getAppContext(
                this.activity).getString(R.string.login_password_not_allowed_empty), "");
        return;
    }
    // passWord comes from getEtPasswordConfirm and passWordConfirm from getEtNickname; both must
    // be non-empty, at least six long and equal. For example, "abcdef" and "abcdeg" pass the
    // length check and then fail on equality.
    String passWord = RegisterActivity.getEtPasswordConfirm(this.activity).getText().toString();
    String passWordConfirm = RegisterActivity.getEtNickname(this.activity).getText().toString();
    if (TextUtils.isEmpty(passWord) ||
            TextUtils.isEmpty(passWordConfirm)) {
        this.activity.showToast(RegisterActivity.getAppContext(
                this.activity).getString(R.string.user_password_confirm_not_allowed_empty), "");
        return;
    }
    // Length counts spaces, so "abc   " (6 chars) passes here.
    if (passWord.length() < 6 || passWordConfirm.length() < 6) {
        this.activity.showToast(RegisterActivity.getAppContext(
                this.activity).getString(R.string.user_register_password_not_match_spec), "");
        return;
    }
    if (!passWord.equals(passWordConfirm)) {
        this.activity.showToast(RegisterActivity.getAppContext(
                this.activity).getString(R.string.user_password_has_error), "");
        return;
    }
    // The phone number is stored on the activity before it is validated, so an invalid number
    // remains stored after the toast.
    RegisterActivity.setPhoneNumber(this.activity, RegisterActivity.getEtPhone(this.activity).getText().toString());
    if (TextUtils.isEmpty(RegisterActivity.getPhoneNumber(this.activity))
            || !ValueFormatter.getInstance(
            RegisterActivity.getAppContext(this.activity)).isValidPhone(
            RegisterActivity.getPhoneNumber(this.activity))) { // 手机号非法
        this.activity.showToast(RegisterActivity.getAppContext(
                this.activity).getString(
                R.string.user_register_invalid_phone_number), "");
        return;
    }
    //身份证号选填，填写时才校验
    String idCard = RegisterActivity.getEtIdCard(this.activity).getText().toString();
    // The field is validated only when it is not empty, and only its trimmed text is checked; this
    // method does not pass the value on.
    if (!TextUtils.isEmpty(idCard)
            && !ValueFormatter.getInstance(
            RegisterActivity.getAppContext(this.activity)).isValidIdCard(idCard.trim())) { // 身份证号非法
        this.activity.showToast(RegisterActivity.getAppContext(
                this.activity).getString(
                R.string.user_register_invalid_id_card), "");
        return;
    }
    RegisterActivity.setAreaCode(this.activity, RegisterActivity.getEtCaptcha(this.activity).getText().toString());
    if (TextUtils.isEmpty(RegisterActivity.getAreaCode(this.activity))) {
        this.activity.showToast(RegisterActivity.getAppContext(
                this.activity).getString(
                R.string.user_register_area_code_empty), "");
        return;
    }
    // The step reset and progress view come only after all checks, so a rejected form never shows
    // progress.
    RegisterActivity.setStep(this.activity, 0);
    // 显示提示状态
    RegisterActivity.callShowProgress(this.activity);
    try {
        // Re-decodes the password bytes as UTF-8 and stores the result as the device id. If that
        // throws, the raw text is stored instead, and either way it becomes the UserInfo password.
        String contentStr = new String(passWord.getBytes(),
                "UTF-8");
        RegisterActivity.setDeviceId(this.activity, contentStr);
    } catch (Exception e) {
        e.printStackTrace();
        RegisterActivity.setDeviceId(this.activity, passWord);
    }
    UserInfo userInfo = UserInfo.getInstance();
    userInfo.setUserName(RegisterActivity.getPhoneNumber(this.activity).trim());
    userInfo.setPassword(RegisterActivity.getDeviceId(this.activity));
    // 注册流程使用状态 5
    HeartbeatManager.state = 5;
    RegisterActivity.callStartRequest(this.activity, userInfo, 5, false);
    }
}
