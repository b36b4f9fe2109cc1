/*
 * Drives a four-step forgotten-password screen in which one step layout is shown at a time. Each
 * step's button stores its input in a field (userId, phoneNumber or encryptedPassword), sets
 * requestType and calls submitAccount, which first sends a request under a fixed account through
 * sendRequest. handleResultCode takes a result code and, when it is zero, picks the follow-up call
 * by requestType: requestSmsCode, verifyCode, resetPassword or verifyOldPassword; any other code
 * shows an error toast. Each network call is an RxJava Observable run on the io scheduler, with
 * errors turned into ordinary values by onErrorReturn and results delivered on the main thread to
 * observer objects built with this activity. One progress dialog, held in a field, is shown while
 * requests run.
 */
package com.nortavo.eva.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.command.HeartbeatManager;
import app.config.UserInfo;
import app.ui.callback.ErrorCodeMapper;
import app.ui.callback.LoginErrorMapper2;
import app.ui.callback.LoginObserver;
import app.ui.callback.LoginResultErrorMapper;
import app.ui.callback.LoginSubscriber;
import app.ui.callback.PasswordCheckObserver;
import app.ui.callback.PasswordErrorMapper;
import app.ui.callback.PasswordErrorToResult;
import app.ui.callback.PasswordLoginObserver;
import app.ui.callback.PasswordLoginSubscriber;
import app.ui.callback.PasswordRequestSubscriber;
import app.ui.callback.PasswordUserErrorMapper;
import app.ui.callback.PasswordUserInfoObserver;
import app.ui.callback.PasswordUserSubscriber;
import app.ui.callback.PasswordVerifySubscriber;
import app.ui.callback.UserInfoObserver;
import app.ui.callback.UserInfoResultCallback;
import app.ui.callback.VerifySubscriber;
import app.util.SystemTools;
import app.util.ValueFormatter;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.UserBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.util.MD5Util;
import com.nortavo.eva.widget.TimerTextView;

/**
 * Holds the screen's views as public fields and is itself the click listener for its buttons and
 * the back area, and the listener the timer button calls when its countdown ends.
 */
public class PasswordActivity extends BaseActivity implements View.OnClickListener, TimerTextView.TimeOverListener {

    /**
     * Application context assigned in initData; it stays null until initData has run.
     */
    public Context context = null;
    public EditText etOldPassword;
    public EditText etPhone;
    public EditText etNewPassword;
    public EditText etConfirmPassword = null;

    public TextView tvPhoneHint;
    public TextView tvStep1;
    public TextView tvStep1Action;
    public TextView tvStep2;
    public TextView tvStep2Action;
    public TextView tvStep3;
    public TextView tvStep3Action;
    public TextView tvStep4;
    public TextView tvStep4Action;

    public TextView btnStep1Next;
    public TextView btnStep2Next;
    public TextView btnStep3Next;
    public TextView btnCancel = null;
    public TimerTextView timerButton = null;

    public LinearLayout layoutStep1;
    public LinearLayout layoutStep2;
    public LinearLayout layoutStep3;
    public LinearLayout layoutStep4 = null;

    /**
     * Account id typed in step one, later replaced by the id in the returned UserBean;
     * submitAccount writes it trimmed, or empty, into UserInfo.
     */
    public String userId="";
    /**
     * Raw text of etPhone; verifyCode and resetPassword are only reached when it is non-empty and
     * numeric.
     */
    public String phoneNumber = "";
    /**
     * Number taken from the returned UserBean; step two opens only if it is an 11-character mobile
     * number.
     */
    public String telephone;
    /**
     * Hex MD5 digest of the new password, set only after both password entries match.
     */
    public String encryptedPassword = "";

    public EProgressDialog progressDialog = null;

    /**
     * Chooses the follow-up in handleResultCode: 0 asks for an SMS code, 1 runs verifyCode, 2 runs
     * resetPassword and 4 runs verifyOldPassword; each button sets it just before calling
     * submitAccount.
     */
    public int requestType = 0;
    /**
     * Handed to the timer button in initData and again each time a countdown starts.
     */
    public long[] countdownTimes = {0, 0, 0, 61};
    /**
     * Becomes false when a countdown starts and true again only when onTimeOver stops a running
     * countdown, so a second countdown cannot start meanwhile.
     */
    public boolean canSendCode = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    /**
     * Hides the soft keyboard when a press lands outside the focused EditText, then lets the press
     * through as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideInput(context, etOldPassword);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions take the default order: the window's view tree first, and onTouchEvent
        // only if nothing there consumed the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event position with the view's rectangle in window coordinates; a null or
     * non-EditText view gives false, so the keyboard is left alone.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);

            int left = location[0] + 0;
            int top = location[1] + 0;
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // Bounds are exclusive: for a field at (40, 200) sized 300 by 50, a touch at (40, 220)
            // lies on the left edge and counts as outside.
            boolean isInEt = ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom;
            return !isInEt;
        }
        return false;
    }

    /**
     * Last network step: shows progress, stops with a toast if offline, otherwise runs the reset
     * request and hands its result, or the mapped error, to PasswordLoginObserver on the main
     * thread.
     */
    public final void resetPassword() {
        showProgress();
        final Context applicationContext = getApplicationContext();
        // The dialog was already shown above, so this exit path must dismiss it again.
        if (showNetworkErrorIfOffline()) {
            showToast(applicationContext.getString(R.string.network_invailable), "");
            hideProgress();
            return;
        }
        Observable.create(new PasswordVerifySubscriber(this, applicationContext)).onErrorReturn(new LoginErrorMapper2(this, applicationContext))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PasswordLoginObserver(this, applicationContext));
    }

    /**
     * Static forwarders and field getters that take the activity as an argument, for code that
     * holds a reference to it.
     */
    public static void callDismissProgress(PasswordActivity passwordActivity) {
        passwordActivity.hideProgress();
    }

    public static void callHandleResultCode(PasswordActivity passwordActivity, Integer resultCode) {
        passwordActivity.handleResultCode(resultCode);
    }

    public static void callHandleUserInfo(PasswordActivity passwordActivity, UserBean userBean) {
        passwordActivity.handleUserInfo(userBean);
    }

    public static Context getContext(PasswordActivity passwordActivity) {
        return passwordActivity.context;
    }

    public static String getEncryptedPassword(PasswordActivity passwordActivity) {
        return passwordActivity.encryptedPassword;
    }

    public static LinearLayout getLayoutStep1(PasswordActivity passwordActivity) {
        return passwordActivity.layoutStep1;
    }

    public static LinearLayout getLayoutStep2(PasswordActivity passwordActivity) {
        return passwordActivity.layoutStep2;
    }

    public static LinearLayout getLayoutStep3(PasswordActivity passwordActivity) {
        return passwordActivity.layoutStep3;
    }

    public static LinearLayout getLayoutStep4(PasswordActivity passwordActivity) {
        return passwordActivity.layoutStep4;
    }

    public static String getPhoneNumber(PasswordActivity passwordActivity) {
        return passwordActivity.phoneNumber;
    }

    public static String getTelephone(PasswordActivity passwordActivity) {
        return passwordActivity.telephone;
    }

    public static TextView getTvStep3(PasswordActivity passwordActivity) {
        return passwordActivity.tvStep3;
    }

    public static TextView getTvStep3Action(PasswordActivity passwordActivity) {
        return passwordActivity.tvStep3Action;
    }

    public static TextView getTvStep4(PasswordActivity passwordActivity) {
        return passwordActivity.tvStep4;
    }

    public static TextView getTvStep4Action(PasswordActivity passwordActivity) {
        return passwordActivity.tvStep4Action;
    }

    public static String getUserId(PasswordActivity passwordActivity) {
        return passwordActivity.userId;
    }

    public static void callLogin(PasswordActivity passwordActivity, UserInfo userInfo) {
        passwordActivity.loginUser(userInfo);
    }

    /**
     * resultCode must be non-null, since comparing it with 0 unboxes it.
     */
    public final void handleResultCode(Integer resultCode) {
        if (resultCode == 0) {
            // Any requestType other than 0, 1, 2 or 4 falls through the switch with no further
            // call.
            switch (requestType) {
                case 0:
                    requestSmsCode();
                    break;
                case 1:
                    // Phone step: "0138" passes isNumeric and goes on to verifyCode; an empty or
                    // non-numeric entry shows a toast and dismisses the dialog.
                    if (!TextUtils.isEmpty(phoneNumber) && ValueFormatter.getInstance(context).isNumeric(phoneNumber)) {
                        verifyCode();
                        break;
                    } else {
                        showToast(context.getString(R.string.error_code_23), "");
                        hideProgress();
                        return;
                    }
                case 2:
                    // The reset needs a password digest and a numeric phone number; if any check
                    // fails nothing is sent.
                    if (TextUtils.isEmpty(encryptedPassword) || TextUtils.isEmpty(phoneNumber) || !ValueFormatter.getInstance(context).isNumeric(phoneNumber)) {
                        showToast(context.getString(R.string.error_code_23), "");
                        hideProgress();
                        return;
                    } else {
                        resetPassword();
                        break;
                    }
                case 4:
                    verifyOldPassword();
                    break;
            }
        } else {
            // Failure text is the generic connection message followed by the text SystemTools
            // gives for this code.
            showToast(context.getString(R.string.connect_error) + " " + SystemTools.getInstance(this.context).getErrorMessage(context, resultCode), "");
            hideProgress();
        }
    }

    /**
     * Applies the UserBean of the account found in step one: checks its phone number, shows it
     * masked, stores the id in UserInfo and moves the screen to step two.
     */
    public final void handleUserInfo(UserBean userBean) {
        // The success toast is shown before the bean is checked, so a null bean shows it and then
        // the error toast.
        showToast(this.context.getString(R.string.toast_operation_show_success), "");

        if (userBean == null) {
            showToast(this.context.getString(R.string.incorrect_phone_number), "");
            hideProgress();
            return;
        }

        telephone = userBean.getTelephone();
        userId = userBean.getUserID();
        // Any of these failing keeps the screen on step one and shows the no-phone hint.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(telephone) || !ValueFormatter.getInstance(context).isMobileNumber(telephone) || telephone.length() != 11) {
            tvPhoneHint.setText(context.getString(R.string.no_current_phone_number));
            showToast(context.getString(R.string.incorrect_phone_number), "");
            return;
        }

        // Keeps the first three and last four digits: "13812345678" becomes "[ 138****5678 ]";
        // substring(7, 11) is safe only because length 11 was checked above.
        String mobilePhone = "[ " + telephone.substring(0, 3) + "****" + telephone.substring(7, 11) + " ]";
        tvPhoneHint.setText(String.valueOf(this.context.getString(R.string.user_encrypted_phone_number) + mobilePhone + this.context.getString(R.string.get_code)));
        UserInfo.getInstance().setUserName(userId);

        // Only step two stays visible, and its indicator is painted in the active colors step one
        // received in initData.
        layoutStep1.setVisibility(View.GONE);
        layoutStep2.setVisibility(View.VISIBLE);
        layoutStep3.setVisibility(View.GONE);
        layoutStep4.setVisibility(View.GONE);

        tvStep2.setBackgroundColor(context.getResources().getColor(R.color.actionbar_bg2));
        tvStep2Action.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));
        tvStep2Action.setBackgroundResource(R.drawable.corner_oval_rank_color009b42);
    }

    @Override
    public void initData() {

        // Assigned first because every lookup below reads strings and colors through it.
        context = EApplication.getInstance().getApplicationContext();
        RelativeLayout layoutBack = findViewById(R.id.layout_back);
        RelativeLayout layoutRight = findViewById(R.id.layout_right);
        layoutBack.setVisibility(View.VISIBLE);
        layoutBack.setOnClickListener(this);
        layoutRight.setVisibility(View.INVISIBLE);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(context.getString(mivania.libdialog.R.string.dialog_forget_pwd));

        tvStep1 = findViewById(R.id.tv_02_digit);
        tvStep1Action = findViewById(R.id.tv_02_confirm);

        tvStep2 = findViewById(R.id.tv_03_digit);
        tvStep2Action = findViewById(R.id.tv_03_confirm);

        tvStep3 = findViewById(R.id.tv_04_digit);
        tvStep3Action = findViewById(R.id.tv_04_confirm);

        tvStep4 = findViewById(R.id.tv_05_digit);
        tvStep4Action = findViewById(R.id.tv_05_confirm);

        tvStep1Action.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));
        tvStep1Action.setBackgroundResource(R.drawable.corner_oval_rank_color009b42);

        layoutStep1 = findViewById(R.id.layout_step_01);
        layoutStep2 = findViewById(R.id.layout_step_02);
        layoutStep3 = findViewById(R.id.layout_step_03);
        layoutStep4 = findViewById(R.id.layout_step_04);

        // The screen always opens on step one with the other three layouts collapsed.
        layoutStep1.setVisibility(View.VISIBLE);
        layoutStep2.setVisibility(View.GONE);
        layoutStep3.setVisibility(View.GONE);
        layoutStep4.setVisibility(View.GONE);

        etOldPassword = findViewById(R.id.et_tuya_old_pwd);
        btnStep1Next = findViewById(R.id.btn_old_pwd_sure);


        etPhone = findViewById(R.id.et_tuya_phone);
        tvPhoneHint = findViewById(R.id.tv_phone_number);
        timerButton = findViewById(R.id.btn_time_count);
        // The activity receives the timer's onTimeOver callback, which restores the button when
        // the countdown ends.
        timerButton.setTimes(countdownTimes);
        timerButton.setRunTimeOverLister(this);

        btnStep2Next = findViewById(R.id.btn_tuya_phone_sure);


        etNewPassword = findViewById(R.id.et_tuya_new_pwd);
        etConfirmPassword = findViewById(R.id.et_tuya_confirm_pwd);
        btnStep3Next = findViewById(R.id.btn_tuya_pwd_sure);


        btnCancel = findViewById(R.id.btn_cancel);

        timerButton.setOnClickListener(this);
        btnStep1Next.setOnClickListener(this);
        btnStep2Next.setOnClickListener(this);
        btnStep3Next.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        progressDialog = new EProgressDialog(this, "", false, true);

        showProgress();
        hideProgress();
    }

    /**
     * Sends a login with the given UserInfo; null shows a toast and dismisses the dialog,
     * otherwise the result goes to LoginObserver on the main thread.
     */
    public final void loginUser(UserInfo userInfo) {
        Context applicationContext = getApplicationContext();
        if (userInfo == null) {
            showToast(applicationContext.getString(R.string.user_info_empty), "");
            hideProgress();
            return;
        }
        // Unlike the other requests, this one starts without the offline check or showProgress.
        Observable.create(new LoginSubscriber(this, userInfo, applicationContext)).onErrorReturn(new LoginResultErrorMapper(this, applicationContext))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginObserver(this, applicationContext));
    }

    @Override
    public void onClick(View v) {
        // Back and cancel close the screen; each step button validates its input, records
        // requestType and calls submitAccount, so the real follow-up happens in handleResultCode.
        switch (v.getId()) {
            case R.id.layout_back:
            case R.id.btn_cancel:
                hideInput(context, etOldPassword);
                finish();
                return;
            case R.id.btn_old_pwd_sure:
                hideInput(context, etOldPassword);
                // The text of etOldPassword is the account id, not a password.
                userId = etOldPassword.getText().toString();
                if (TextUtils.isEmpty(userId)) {
                    showToast(context.getString(R.string.input_nothing), "");
                    return;
                }
                requestType = 4;
                submitAccount();
                return;
            case R.id.btn_tuya_phone_sure:
                hideInput(context, etOldPassword);
                phoneNumber = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(context.getString(R.string.input_nothing), "");
                    return;
                }
                requestType = 1;
                submitAccount();
                return;
            case R.id.btn_tuya_pwd_sure:
                hideInput(context, etOldPassword);
                String newPassword = etNewPassword.getText().toString();
                String confirmedPassword = etConfirmPassword.getText().toString();
                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmedPassword)) {
                    showToast(context.getString(R.string.input_nothing), "");
                    return;
                }
                // The comparison is exact, so case and trailing spaces count.
                if (!newPassword.equals(confirmedPassword)) {
                    showToast(context.getString(R.string.different_gesture_password_enter_again), "");
                    return;
                }
                // String.getBytes uses the platform default charset, so the digest is taken over
                // those bytes.
                encryptedPassword = MD5Util.getMessageDigest(newPassword.getBytes());
                requestType = 2;
                submitAccount();
                return;
            case R.id.btn_time_count:
                requestType = 0;
                hideInput(context, etOldPassword);
                // A countdown starts only if none is running and the last one was stopped; the
                // button is then dimmed and disabled until onTimeOver.
                if (canSendCode && timerButton != null && !timerButton.isRun()) {
                    timerButton.setTimes(countdownTimes);
                    timerButton.beginRun();
                    canSendCode = false;
                    timerButton.setAlpha(0.5f);
                    timerButton.setEnabled(false);
                }
                // submitAccount runs even when no countdown was started.
                submitAccount();
                return;
        }
    }

    /**
     * Null check allows calls before initData has created the dialog.
     */
    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still shown when the activity is destroyed.
        hideProgress();
    }

    @Override
    public void onTimeOver(boolean isGetValidateCode) {
        if (isGetValidateCode && timerButton != null) {
            if (timerButton.isRun()) {
                timerButton.stopRun();
                canSendCode = true;
            }
            if (canSendCode) {
                timerButton.setAlpha(1f);
                timerButton.setEnabled(true);
            }
            timerButton.setText(context.getString(R.string.get_code));
        }
    }

    /**
     * Reached for requestType 0; shows progress, stops if offline, otherwise sends the request
     * with its result to UserInfoObserver.
     */
    public final void requestSmsCode() {
        showProgress();
        final Context applicationContext = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            showToast(applicationContext.getString(R.string.network_invailable), "");
            hideProgress();
            return;
        }
        Observable.create(new VerifySubscriber(this, applicationContext)).onErrorReturn(new PasswordErrorMapper(this, applicationContext))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoObserver(this, applicationContext));
    }

    /**
     * Reached for requestType 1 once the phone number passed its checks; the result goes to
     * UserInfoResultCallback.
     */
    public final void verifyCode() {
        showProgress();
        final Context applicationContext = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            showToast(applicationContext.getString(R.string.network_invailable), "");
            hideProgress();
            return;
        }
        Observable.create(new PasswordRequestSubscriber(this, applicationContext)).onErrorReturn(new PasswordErrorToResult(this, applicationContext))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoResultCallback(this, applicationContext));
    }

    /**
     * Reached for requestType 4 after step one; the result goes to PasswordUserInfoObserver.
     */
    public final void verifyOldPassword() {
        showProgress();
        final Context applicationContext = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            showToast(applicationContext.getString(R.string.network_invailable), "");
            hideProgress();
            return;
        }
        Observable.create(new PasswordUserSubscriber(this, applicationContext)).onErrorReturn(new PasswordUserErrorMapper(this, applicationContext))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PasswordUserInfoObserver(this, applicationContext));
    }

    /**
     * The isShowing check makes it safe to call several times, as submitAccount and then each
     * follow-up request do.
     */
    public final void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Common first request for every step: fills the shared UserInfo singleton and sends it,
     * leaving the requestType field for handleResultCode.
     */
    public final void submitAccount() {
        showProgress();
        UserInfo userInfo = UserInfo.getInstance();
        // These two values are overwritten just below, so only the fixed account is what gets
        // sent.
        userInfo.setUserName(TextUtils.isEmpty(userId) ? "" : userId.trim());
        userInfo.setPassword("");
        // The request itself is sent under the fixed visitor account
        userInfo.setUserName("visitor_!!!_!");
        userInfo.setPassword(MD5Util.getMessageDigest("VISITOR_PASSWORD".getBytes()));
        HeartbeatManager.state = 1;
        // The 5 here is sendRequest's own parameter; the requestType field set by the click is not
        // changed.
        sendRequest(userInfo, 5, false);
    }

    /**
     * The requestType parameter shadows the field and only reaches PasswordLoginSubscriber; errors
     * become values through ErrorCodeMapper, and PasswordCheckObserver receives the same UserInfo
     * on the main thread.
     */
    public final void sendRequest(UserInfo userInfo, int requestType, boolean getMethod) {
        final Context applicationContext = getApplicationContext();
        Observable.create(new PasswordLoginSubscriber(this, requestType, userInfo, getMethod))
                .onErrorReturn(new ErrorCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordCheckObserver(this, userInfo, applicationContext));
    }

}
