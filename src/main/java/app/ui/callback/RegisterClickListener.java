package app.ui.callback;

import android.text.TextUtils;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.RegisterActivity;

import app.config.UserInfo;
import app.util.ValueFormatter;
import app.command.HeartbeatManager;

/**
 * Validates the registration form in a fixed order. The first failing check shows its toast and
 * returns, so only one message appears per click.
 */
public class RegisterClickListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    // 注册提交
    this.activity.hideInput(
            this.activity.appContext, this.activity.etPassword);
    String regUserName = this.activity.etAccount.getText().toString();
    //判断特殊字符
    if (TextUtils.isEmpty(regUserName) || regUserName.length() < 1) {
        this.activity.showToast(
                this.activity.appContext.getString(
                        R.string.user_register_account_not_allowed_empty),
                "");
        return;
    }
    // Only the first character is checked for special characters.
    char firstChar = regUserName.charAt(0);
    boolean isSpecialChar = ValueFormatter.getInstance(
            this.activity.appContext)
            .isSpecialChar(firstChar);
    if (isSpecialChar) {
        String specMsg = this.activity.appContext.getString(
                R.string.cfg_notice_text_not_allow_special_character);
        this.activity.showToast(specMsg, "");
        return;
    }
    // The busy check comes after the account checks, so an invalid account name is reported even
    // during a pending request.
    if (this.activity.busy) {
        this.activity.showToast(
                this.activity.appContext.getString(
                        R.string.notice_registration_is_busy_please_waiting), "");
        return;
    }
    if (TextUtils.isEmpty(this.activity.etPassword.getText().toString())) {
        this.activity.showToast(this.activity.appContext.getString(R.string.login_password_not_allowed_empty), "");
        return;
    }
    // The two compared values come from EtPasswordConfirm and EtNickname. EtPassword is only
    // checked for being non-empty.
    String passWord = this.activity.etPasswordConfirm.getText().toString();
    String passWordConfirm = this.activity.etNickname.getText().toString();
    if (TextUtils.isEmpty(passWord) ||
            TextUtils.isEmpty(passWordConfirm)) {
        this.activity.showToast(this.activity.appContext.getString(R.string.user_password_confirm_not_allowed_empty), "");
        return;
    }
    // Length is checked before trimming, so "abc   " (6 chars) passes here. It then compares as
    // "abc" below.
    if (passWord.length() < 6 || passWordConfirm.length() < 6) {
        this.activity.showToast(this.activity.appContext.getString(R.string.user_register_password_not_match_spec), "");
        return;
    }
    if (!passWord.trim().equals(passWordConfirm.trim())) {
        this.activity.showToast(this.activity.appContext.getString(R.string.user_password_has_error), "");
        return;
    }
    // The phone number is stored before it is validated, so an invalid number stays set after the
    // toast.
    this.activity.phoneNumber = this.activity.etPhone.getText().toString();
    if (TextUtils.isEmpty(this.activity.phoneNumber)
            || !ValueFormatter.getInstance(
            this.activity.appContext).isPhoneNumber(
            this.activity.phoneNumber)) { // 手机号非法
        this.activity.showToast(this.activity.appContext.getString(
                R.string.user_register_invalid_phone_number), "");
        return;
    }
    //身份证号选填，填写时才校验
    String idCard = this.activity.etIdCard.getText().toString();
    // The ID card is trimmed for validation only and is not stored by this method.
    if (!TextUtils.isEmpty(idCard)
            && !ValueFormatter.getInstance(
            this.activity.appContext).isValidIdCard(idCard.trim())) { // 身份证号非法
        this.activity.showToast(this.activity.appContext.getString(
                R.string.user_register_invalid_id_card), "");
        return;
    }
    // The area code is read from EtCaptcha and is required.
    this.activity.areaCode = this.activity.etCaptcha.getText().toString();
    if (TextUtils.isEmpty(this.activity.areaCode)) {
        this.activity.showToast(this.activity.appContext.getString(
                R.string.user_register_area_code_empty), "");
        return;
    }
    // The step is reset to 0 before the request starts.
    this.activity.step = 0;
    // 显示提示状态
    this.activity.showProgress();
    try {
        // This String constructor declares a checked UnsupportedEncodingException. On failure, the
        // raw password is used unchanged.
        String contentStr = new String(passWord.getBytes(),
                "UTF-8");
        this.activity.deviceId = contentStr;
    } catch (Exception e) {
        e.printStackTrace();
        this.activity.deviceId = passWord;
    }
    UserInfo userInfo = UserInfo.getInstance();
    // The account user name is the trimmed phone number.
    userInfo.setUserName(this.activity.phoneNumber.trim());
    userInfo.setPassword(this.activity.deviceId);
    // 注册流程使用状态 5
    HeartbeatManager.state = 5;
    this.activity.startRequest(userInfo, 5, false);
    }
}
