/*
 * Runs a user registration screen that collects account, password, confirmation, nickname, phone
 * and captcha input, and keeps the submit button enabled only when its rules pass. Requesting a
 * code starts a countdown and a background request on an RxJava io thread, and the result comes
 * back on the main thread. handleStepResult then uses the shared step field to pick the next
 * request: sending a verification, a phone query or the registration itself. Static accessors let
 * the callback classes in app.ui.callback read and change this activity's fields and call its
 * methods, so those fields are shared state between them.
 */
package com.nortavo.eva.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.callback.AccountTextWatcher;
import app.ui.callback.DismissClickListener;
import app.ui.callback.ErrorToUserBeanMapper;
import app.ui.callback.FirstModeClickListener;
import app.ui.callback.PasswordTextWatcher;
import app.ui.callback.PhoneTextWatcher;
import app.ui.callback.RegisterCheckTask;
import app.ui.callback.RegisterClickListener;
import app.ui.callback.RegisterConnectErrorMapper;
import app.ui.callback.RegisterConnectObserver;
import app.ui.callback.RegisterConnectTask;
import app.ui.callback.RegisterErrorMapper;
import app.ui.callback.RegisterInputWatcher;
import app.ui.callback.RegisterPasswordWatcher;
import app.ui.callback.RegisterPhoneQuery;
import app.ui.callback.RegisterPhoneWatcher;
import app.ui.callback.RegisterResponseCallback;
import app.ui.callback.RegisterResultCallback;
import app.ui.callback.RegisterResultErrorMapper;
import app.ui.callback.RegisterResultObserver;
import app.ui.callback.RegisterSubscriber;
import app.ui.callback.SecondModeClickListener;
import app.command.HeartbeatManager;
import app.config.UserInfo;
import app.service.support.CancelCallback;
import app.service.support.DateCallback;
import app.service.support.SelectionCallback;
import app.device.rx.DialogFactoryImpl;
import app.util.LogUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

import mivania.libdialog.dialog.EProgressDialog;
import com.nortavo.eva.widget.popupwindow.CheckableImageView;
import com.nortavo.eva.widget.TimerTextView;

/**
 *	用戶註冊
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener,
        TimerTextView.TimeOverListener, SelectionCallback, DateCallback,
		CancelCallback
{
    /**
     * Set from the application singleton in initData and used for strings, colours and hiding the
     * keyboard; it stays null until initData runs.
     */
    public Context appContext=null;

    public TextView tvMessage;
    public TextView tvAmount;
    public EditText etCaptcha=null;
    public TextView tvLabel=null;

	public EditText etAccount;
    public EditText etPassword;
    public EditText etPasswordConfirm;
    public EditText etNickname;
    public EditText etPhone;
    public EditText etRealName;
    public EditText etIdCard;
    public EditText etInviteCode;

    /**
     * Receives countdownTimes and this activity as its time-over listener in initData, so
     * onTimeOver gets its events.
     */
    public TimerTextView countdownTimer=null;
    public TextView tvNotice;
    public TextView tvTip;
    public TextView tvLinkOther;
    public TextView tvHelp;

    public CheckableImageView checkAgree = null;
    public TextView tvProvision;

    public TextView btnRegister;
    /**
     * True while a new countdown may be started; cleared when the countdown begins and set again
     * in onTimeOver when a running timer is stopped.
     */
    public boolean timerIdle=true;
    /**
     * Changed only by the agreement checkbox in onClick; checkFormFilled will not enable the
     * button unless it is true.
     */
    public boolean agreed=false;
    /**
     * Handed to the timer in initData and again each time a countdown is restarted from the code
     * button.
     */
    public long[] countdownTimes=new long[]{0, 0, 0, 61};

    public String deviceId;
    public String phoneNumber;
    /**
     * Read by showHelpDialog: "1" or empty shows the first flag image, "0" shows the second, and
     * any other value leaves both images as the layout sets them.
     */
    public String visibilityFlag="1";
    /**
     * Parsed with Integer.parseInt in sendVerification, so it must hold a decimal integer before
     * that runs or a NumberFormatException is thrown.
     */
    public String areaCode="";
    public boolean codeSending=false;

    public EProgressDialog progressDialog=null;

    /**
     * When true, pressing the code button shows a retry-later toast and sends nothing; it is
     * written here only through setBusy.
     */
    public boolean busy=false;
    public boolean pending;
    /**
     * The name, password, confirm and agree flags are written through the static setters; the
     * checkbox branch of onClick needs all four before it enables submit.
     */
    public boolean nameValid;
    public boolean passwordValid;
    public boolean confirmValid;
    public boolean agreeValid;
    public boolean phoneValid;
    /**
     * Chooses what handleStepResult sends after a result of 0: 0 sends the verification, 1 the
     * phone query, 2 and 3 the registration. The code button sets 1, an 11-character phone sets 2,
     * and a nickname change sets 3.
     */
    public int step=0;

    /**
     * Static accessors used by the callbacks in app.ui.callback.
     */
    public static Context getAppContext(RegisterActivity a) { return a.appContext; }
    /**
     * Each accessor reads or writes the field with no check, so the view getters return null
     * before initData has run.
     */
    public static TextView getTvMessage(RegisterActivity a) { return a.tvMessage; }
    public static EditText getEtCaptcha(RegisterActivity a) { return a.etCaptcha; }
    public static TextView getTvLabel(RegisterActivity a) { return a.tvLabel; }
    public static EditText getEtAccount(RegisterActivity a) { return a.etAccount; }
    public static EditText getEtPassword(RegisterActivity a) { return a.etPassword; }
    public static EditText getEtPasswordConfirm(RegisterActivity a) { return a.etPasswordConfirm; }
    public static EditText getEtNickname(RegisterActivity a) { return a.etNickname; }
    public static EditText getEtPhone(RegisterActivity a) { return a.etPhone; }
    public static EditText getEtIdCard(RegisterActivity a) { return a.etIdCard; }
    public static EditText getEtInviteCode(RegisterActivity a) { return a.etInviteCode; }
    public static TimerTextView getCountdownTimer(RegisterActivity a) { return a.countdownTimer; }
    public static TextView getTvNotice(RegisterActivity a) { return a.tvNotice; }
    public static TextView getTvTip(RegisterActivity a) { return a.tvTip; }
    public static TextView getTvHelp(RegisterActivity a) { return a.tvHelp; }
    public static TextView getBtnRegister(RegisterActivity a) { return a.btnRegister; }
    public static View.OnClickListener getSubmitListener(RegisterActivity a) { return a.submitListener; }
    public static void setTimerIdle(RegisterActivity a, boolean idle) { a.timerIdle = idle; }
    public static boolean isAgreed(RegisterActivity a) { return a.agreed; }
    public static String getDeviceId(RegisterActivity a) { return a.deviceId; }
    public static void setDeviceId(RegisterActivity a, String id) { a.deviceId = id; }
    public static String getPhoneNumber(RegisterActivity a) { return a.phoneNumber; }
    public static void setPhoneNumber(RegisterActivity a, String phone) { a.phoneNumber = phone; }
    public static String getVisibilityFlag(RegisterActivity a) { return a.visibilityFlag; }
    public static void setVisibilityFlag(RegisterActivity a, String flag) { a.visibilityFlag = flag; }
    public static String getAreaCode(RegisterActivity a) { return a.areaCode; }
    public static void setAreaCode(RegisterActivity a, String code) { a.areaCode = code; }
    public static boolean isCodeSending(RegisterActivity a) { return a.codeSending; }
    public static void setCodeSending(RegisterActivity a, boolean sending) { a.codeSending = sending; }
    public static boolean isBusy(RegisterActivity a) { return a.busy; }
    public static void setBusy(RegisterActivity a, boolean busy) { a.busy = busy; }
    public static boolean isPending(RegisterActivity a) { return a.pending; }
    public static void setPending(RegisterActivity a, boolean pending) { a.pending = pending; }
    public static boolean isNameValid(RegisterActivity a) { return a.nameValid; }
    public static void setNameValid(RegisterActivity a, boolean valid) { a.nameValid = valid; }
    public static boolean isPasswordValid(RegisterActivity a) { return a.passwordValid; }
    public static void setPasswordValid(RegisterActivity a, boolean valid) { a.passwordValid = valid; }
    public static boolean isConfirmValid(RegisterActivity a) { return a.confirmValid; }
    public static void setConfirmValid(RegisterActivity a, boolean valid) { a.confirmValid = valid; }
    public static boolean isAgreeValid(RegisterActivity a) { return a.agreeValid; }
    public static void setAgreeValid(RegisterActivity a, boolean valid) { a.agreeValid = valid; }
    public static boolean isPhoneValid(RegisterActivity a) { return a.phoneValid; }
    public static void setPhoneValid(RegisterActivity a, boolean valid) { a.phoneValid = valid; }
    public static int getStep(RegisterActivity a) { return a.step; }
    public static void setStep(RegisterActivity a, int step) { a.step = step; }
    public static void callShowProgress(RegisterActivity a) { a.showProgress(); }
    public static void callDismissProgress(RegisterActivity a) { a.dismissProgress(); }
    public static void callCheckFormFilled(RegisterActivity a) { a.checkFormFilled(); }
    public static void callStartRequest(RegisterActivity a, UserInfo info, int mode, boolean state) { a.startRequest(info, mode, state); }
    public static void callOnPhoneChanged(RegisterActivity a, Editable s) { a.onPhoneChanged(s); }
    public static void callOnNicknameChanged(RegisterActivity a, Editable s) { a.onNicknameChanged(s); }
    // RegisterConnectObserver reports the connect result, whose step handling sends the next
    // request; RegisterResultCallback reports the registration (1007) result, which is shown.
    public static void callHandleStepResult(RegisterActivity a, Integer result) { a.handleStepResult(result); }
    public static void callShowRegisterResult(RegisterActivity a, Integer result) { a.showRegisterResult(result); }
    
    /**
     * Built while the activity object is constructed, so each watcher gets an activity whose views
     * are still null. initData attaches phoneWatcher to the account field, idCardWatcher to the
     * phone field and captchaWatcher to the captcha field.
     */
    public TextWatcher phoneWatcher=new RegisterPhoneWatcher(this);
    public TextWatcher passwordWatcher=new RegisterInputWatcher(this);
    public TextWatcher confirmWatcher=new RegisterPasswordWatcher(this);
    public TextWatcher nicknameWatcher=new PasswordTextWatcher(this);
    public TextWatcher idCardWatcher=new PhoneTextWatcher(this);
    public TextWatcher captchaWatcher=new AccountTextWatcher(this);
    /**
     * Attached to the register button whenever the button is enabled and removed when it is
     * disabled, so a disabled button has no click listener at all.
     */
    public View.OnClickListener submitListener=new RegisterClickListener(this);


    /**
     * Does nothing before initData creates the dialog, and skips show() if the dialog is already
     * visible, so repeated calls open only one dialog.
     */
    public final void showProgress()
    {
        if (progressDialog != null)
        {
            if (!progressDialog.isShowing())
                progressDialog.show();
        }
    }

    /**
     * Dismisses without checking isShowing; onDestroy also calls it so the dialog does not outlive
     * the screen.
     */
    public final void dismissProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_register;
    }

    /**
     * Binds every view, wires the click and text listeners, and creates the progress dialog; the
     * other methods read these fields, so they rely on this having run first.
     */
    @Override
    public void initData()
    {
        appContext=EApplication.getInstance().getApplicationContext();
        RelativeLayout returnLayout=(RelativeLayout) findViewById(R.id.return_layout);
        RelativeLayout moreLayout=(RelativeLayout) findViewById(R.id.more_layout);
        returnLayout.setVisibility(View.VISIBLE);
        returnLayout.setOnClickListener(this);
        moreLayout.setVisibility(View.INVISIBLE);
        TextView title=((TextView) findViewById(R.id.title_text));
        title.setText(appContext.getString(R.string.register_title));

        etAccount=(EditText) findViewById(
            R.id.activity_register_account);
        etPassword=(EditText) findViewById(
            R.id.activity_register_password);
        etPasswordConfirm=(EditText) findViewById(
            R.id.activity_register_confirm);
        etNickname=(EditText) findViewById(
            R.id.activity_register_nickname);
        etPhone=(EditText) findViewById(
            R.id.activity_register_phone);
        etRealName=(EditText) findViewById(
            R.id.activity_register_name);
        etIdCard=(EditText) findViewById(
            R.id.activity_register_idcard);
        etInviteCode=(EditText) findViewById(
            R.id.activity_register_inviteCode);
        etCaptcha=(EditText) findViewById(
            R.id.activity_register_captcha);

        tvNotice=(TextView) findViewById(
            R.id.activity_register_notice);
        tvTip=(TextView) findViewById(
            R.id.activity_register_tip);
        tvHelp=(TextView) findViewById(
            R.id.activity_register_help);
        tvAmount=(TextView) findViewById(
            R.id.activity_register_amount);
        tvMessage=(TextView) findViewById(
            R.id.activity_register_message);
        tvLabel=(TextView) findViewById(
            R.id.activity_register_label);
        countdownTimer=(TimerTextView) findViewById(
            R.id.activity_register_time);
        // The timer is given its start times and this activity as listener before any click can
        // start it.
        countdownTimer.setTimes(countdownTimes);
        countdownTimer.setRunTimeOverLister(this);
        tvLinkOther=(TextView) findViewById(
            R.id.activity_register_linkotherway);
        checkAgree=(CheckableImageView) findViewById(
            R.id.activity_register_checkagree);
        tvProvision=(TextView) findViewById(
            R.id.activity_register_protocol);
        btnRegister=(TextView) findViewById(
            R.id.activity_register_register);

        // Submit starts disabled and half transparent; only checkFormFilled or ticking the
        // agreement box turns it on.
        btnRegister.setAlpha(0.5f);
        btnRegister.setEnabled(false);
        tvHelp.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        tvAmount.setOnClickListener(this);
        countdownTimer.setOnClickListener(this);
        checkAgree.setOnClickListener(this);
        tvProvision.setOnClickListener(this);
        btnRegister.setOnClickListener(submitListener);

        // Each watcher is attached once here, so any text change from now on runs that watcher's
        // logic.
        etAccount.addTextChangedListener(phoneWatcher);
        etPassword.addTextChangedListener(passwordWatcher);
        etPasswordConfirm.addTextChangedListener(confirmWatcher);
        etNickname.addTextChangedListener(nicknameWatcher);
        etPhone.addTextChangedListener(idCardWatcher);
        etCaptcha.addTextChangedListener(captchaWatcher);

        // The dialog is created with an empty message, then shown and dismissed at once, so the
        // screen opens with no dialog visible.
        progressDialog = new EProgressDialog(RegisterActivity.this, "", false, true);
		showProgress();
		dismissProgress();
    }

    /**
     * Sends the registration request. When the offline check returns true it shows a toast, hides
     * progress and stops. Otherwise the work runs on an io thread. onErrorReturn turns any error
     * into a normal value from ErrorToUserBeanMapper, so RegisterResponseCallback gets an item on
     * the main thread instead of onError.
     */
    public final void submitRegister()
    {
        showProgress();
        Context context = getApplicationContext();
        if (showNetworkErrorIfOffline())
        {
            showToast(context.getString(R.string.not_connected),"");
            dismissProgress();
            return;
        }

        Observable.create(new RegisterSubscriber(this, context))
                .onErrorReturn(new ErrorToUserBeanMapper(
                        this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterResponseCallback(this, context));
    }

    /**
     * Looks the six fields up again by id instead of using the stored fields. A bad first account
     * character disables and detaches the button and shows a toast. If the first character is
     * allowed, the button is enabled only when all six fields are non-empty and agreed is true;
     * otherwise the button is left as it is.
     */
    public final void checkFormFilled()
    {
        EditText etAccount = findViewById(
                R.id.activity_register_account);
        EditText etPassword = findViewById(
                R.id.activity_register_password);
        EditText etConfirm = findViewById(
                R.id.activity_register_confirm);
        EditText etNickname = findViewById(
                R.id.activity_register_nickname);
        EditText etPhone = findViewById(
                R.id.activity_register_phone);
        EditText etCaptcha = findViewById(
                R.id.activity_register_captcha);
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        String confirm = etConfirm.getText().toString();
        String nname = etNickname.getText().toString();
        String phone = etPhone.getText().toString();
        String captcha = etCaptcha.getText().toString();

        if (!TextUtils.isEmpty(account))
        {
            // This cannot throw, because the account was just checked to be non-empty; for "9abc"
            // the start is "9", which fails the letter or underscore test, while "_abc" passes.
            String start = account.substring(0, 1);
            if (!TextUtils.isEmpty(start))
            {
                if (!isLettersOrUnderscore(start))
                {
                    btnRegister.setEnabled(false);
                    btnRegister.setAlpha(.5f);
                    btnRegister.setOnClickListener(null);
                    showToast(appContext.getString(R.string.not_begin_number_alphabet),"");
                    return;
                }
            }
        }
        boolean fillAll = (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(confirm) && !TextUtils.isEmpty(nname)
                && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(captcha)
                && agreed);
        if (fillAll)
        {
            // Looks the button up again if the field is null, so enabling it does not throw.
            if (btnRegister == null)
            {
            	btnRegister = findViewById(
                        R.id.activity_register_register);
            }
            btnRegister.setEnabled(true);
            btnRegister.setAlpha(1f);
            btnRegister.setOnClickListener(submitListener);
        }
    }

    /**
     * Works like submitRegister but uses the phone query and its own error mapper and observer,
     * and shows no toast when offline, only hiding the progress dialog.
     */
    public final void submitPhoneLogin()
    {
        showProgress();
        Context context = getApplicationContext();
        if (showNetworkErrorIfOffline())
        {
            dismissProgress();
            return;
        }
        Observable.create(new RegisterPhoneQuery(this, context))
                .onErrorReturn(new RegisterResultErrorMapper(this,
                        context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterResultObserver(this,
                        context));
    }

    /**
     * Builds the help dialog from a fresh layout and shows one of its two flag images based on
     * visibilityFlag. Each link gets a listener that holds both images and the dialog, so the
     * listener can switch the flags or close the dialog.
     */
    public final void showHelpDialog()
    {
        final View dialogView = View
                .inflate(appContext, R.layout.dialog_register_help, null);

        final TextView tvLinkEva = (TextView) dialogView
                .findViewById(R.id.dialog_help_eva);
        final TextView tvLinkTg = (TextView) dialogView
                .findViewById(R.id.dialog_help_tg);
        final TextView tvLinkBack = (TextView) dialogView
                .findViewById(R.id.dialog_help_back);
        final ImageView ivFlag1 = (ImageView) dialogView
                .findViewById(R.id.dialog_help_flag1);
        final ImageView ivFlag2 = (ImageView) dialogView
                .findViewById(R.id.dialog_help_flag2);

        // An empty flag counts the same as "1"; a value other than "0" or "1" leaves both images
        // untouched.
        if (!TextUtils.isEmpty(visibilityFlag))
        {
            if ("1".equals(visibilityFlag))
            {
                ivFlag1.setVisibility(View.VISIBLE);
                ivFlag2.setVisibility(View.GONE);
            }
            else if ("0".equals(visibilityFlag))
            {
                ivFlag1.setVisibility(View.GONE);
                ivFlag2.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            ivFlag1.setVisibility(View.VISIBLE);
            ivFlag2.setVisibility(View.GONE);
        }

        AlertDialog feedbackDialog = new AlertDialog.Builder(RegisterActivity.this,R.style.MyDialog)
                .create();

        WindowManager manager = (WindowManager) appContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = manager.getDefaultDisplay();
        // The content view is set after show(), and the outside-touch setting follows it.
        feedbackDialog.show();
        feedbackDialog.setContentView(dialogView);
        feedbackDialog.setCanceledOnTouchOutside(true);

        LinearLayout ll = (LinearLayout) dialogView
                .findViewById(R.id.dialog_help_content_layout);
        // The content width is 85 percent of the display width, cut to an int: on a display 1080
        // pixels wide that is 918, with the height wrapping the content.
        ll.setLayoutParams(new LinearLayout.LayoutParams((int) (d.getWidth() * 0.85),
                LinearLayout.LayoutParams.WRAP_CONTENT));

        tvLinkEva.setOnClickListener(new FirstModeClickListener(this,
                ivFlag1, ivFlag2, feedbackDialog));

        tvLinkTg.setOnClickListener(new SecondModeClickListener(this,
                ivFlag1, ivFlag2, feedbackDialog));

        tvLinkBack.setOnClickListener(new DismissClickListener(this,
                feedbackDialog));
    }

    /**
     * Handles clicks by view id, and every branch first hides the keyboard using the password
     * field.
     */
    @Override
	public void onClick(View v)
    {
    	int id=v.getId();
    	boolean flag=false;
        // Turns the provision text a highlight colour and opens ProvisionActivity with the
        // new-task and clear-top flags.
        if (id == R.id.activity_register_protocol)
        {
            hideInput(appContext, etPassword);
            tvProvision.setTextColor(appContext.getResources().getColor(mivania.libdialog.R.color.color_ff8800));
            Intent gotoReg = new Intent();
            gotoReg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            gotoReg.setClass(appContext, ProvisionActivity.class);
            startActivity(gotoReg);
        }
        else if (id == R.id.activity_register_checkagree)
        {
            hideInput(appContext, etPassword);
            if (agreed)
            {
            	flag=false;
                agreed = flag;
                if (checkAgree != null)
                {
                    checkAgree.setBackgroundResource(
                            mivania.libdialog.R.drawable.choice_tick_normal);
                }
                btnRegister.setEnabled(false);
                btnRegister.setAlpha(.5f);
                btnRegister.setOnClickListener(null);
            }
            else
            {
            	flag=true;
                agreed = flag;
                if (checkAgree != null)
                {
                    checkAgree.setBackgroundResource(
                            mivania.libdialog.R.drawable.choice_tick_selector);
                }
                if(nameValid
                &&passwordValid
                &&confirmValid
                &&agreeValid
                &&agreed)
                {
                    btnRegister.setEnabled(true);
                    btnRegister.setAlpha(1f);
                    btnRegister.setOnClickListener(submitListener);
                }
            }
        }
        else if (id == R.id.return_layout)
        {
            hideInput(appContext, etPassword);
            finish();
        }
        else if (id == R.id.activity_register_amount)
        {
            hideInput(appContext, etPassword);
            new DialogFactoryImpl().showSelectionDialog(
                RegisterActivity.this, true, true, "", "", "", (SelectionCallback) RegisterActivity.this);
        }
        else if (id == R.id.activity_register_help)
        {
            hideInput(appContext, etPassword);
            showHelpDialog();
        }
        else if (id == R.id.activity_register_message)
        {
            hideInput(appContext, etPassword);
            new DialogFactoryImpl().showDateDialog(
                RegisterActivity.this, true, true, "", "", "", (DateCallback) RegisterActivity.this);
        }
        else if (id == R.id.activity_register_time)
        {
            hideInput(appContext, etPassword);
            if(TextUtils.isEmpty(etAccount.getText().toString()))
            {
            	showToast(appContext.getString(R.string.register_account_not_empty),"");
            	return;
            }
            if(busy)
            {
            	showToast(appContext.getString(R.string.register_retry_later),"");
            	return;
            }
            phoneNumber=etPhone.getText().toString();
            if ((TextUtils.isEmpty(phoneNumber)
            	||!ValueFormatter.getInstance(appContext).isValidPhoneNumber(phoneNumber)))
            {
                showToast(appContext.getString(R.string.register_phone_not_valid),"");
                return;
            }
            // The countdown starts only if it is idle and not already running; it is then faded
            // and disabled until onTimeOver enables it again.
            if (timerIdle)
            {
                if(countdownTimer!=null
                 &&!countdownTimer.isRun())
                {
                    countdownTimer.setTimes(countdownTimes);
                    countdownTimer.beginRun();
                    timerIdle=false;
                    countdownTimer.setAlpha(.5f);
                    countdownTimer.setEnabled(false);
                }
            }
            // Progress is shown and the request sent even when the timer was not restarted.
            showProgress();
            // Step 1 makes a result of 0 from this request continue with submitPhoneLogin.
            step=1;
            UserInfo info=UserInfo.getInstance();
            // The shared UserInfo singleton carries the trimmed phone as user name and deviceId as
            // password into RegisterCheckTask.
            info.setUserName(phoneNumber.trim());
            info.setPassword(deviceId);
            flag=false;
            // Writes the static heartbeat state with the same value as the request mode passed
            // below, so other code that reads it sees the change.
            HeartbeatManager.state= 5;
            startRequest(info,
                5,flag);
        }
	}
    

    /**
     * On a finger-down it hides the keyboard when the focused field is an EditText and the touch
     * is outside it, then dispatches as usual. Other events go to the window first and fall back
     * to onTouchEvent, which is the path Activity's own dispatch takes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev))
            	hideInput(appContext, etPassword);
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev))
        {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event position with the view's bounds in window coordinates. The comparisons
     * are strict, so edges count as outside: a view at (40,200) sized 300x60 holds only 40<x<340
     * and 200<y<260. A null view or a view that is not an EditText returns false.
     */
    public boolean isTouchOutside(View view, MotionEvent ev)
    {
        if ((view != null) && (view instanceof EditText))
        {
            int[] leftTop =
            { 0, 0 };
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !((ev.getX() > left)
                    && (ev.getX() < right)
                    && (ev.getY() > top)
                    && (ev.getY() < bottom));
        }
        return false;
    }

	/**
	 * A non-empty date replaces the message text; an empty one shows a format toast and leaves the
	 * text as it was.
	 */
	@Override
	public void onDateSelected(Context context, String date)
	{
		if(!TextUtils.isEmpty(date))
		{
			tvMessage.setText(date);
		}
		else
		{
			showToast(context.getString(R.string.register_default_format),"");
		}
	}

	/**
	 * Removes commas, a second comma character given as a Unicode escape, and plus signs before
	 * showing the value, so "1,000+" becomes "1000". An empty value shows a format toast and
	 * clears the field.
	 */
	@Override
	public void onSelect(Context context, String top10)
	{
		if(!TextUtils.isEmpty(top10))
		{
			String selectedNumber=top10.replaceAll(
				",", "").replaceAll("\uff0c", "").replaceAll("\\+", "");
			tvAmount.setText(selectedNumber);
		}
		else
		{
			showToast(context.getString(R.string.register_default_format),"");
			tvAmount.setText("");
		}
	}

	/**
	 * A cancel from a dialog callback closes the whole screen.
	 */
	@Override
	public void onCancel(Context context)
	{
		finish();
	}

	/**
	 * Acts only when state is true. It stops a running timer, marks it idle, makes it clickable
	 * again at full opacity and resets its text. If the timer was not running and timerIdle is
	 * false, the text resets but the button stays disabled.
	 */
	@Override
	public void onTimeOver(boolean state)
	{
		TimerTextView tvtime=countdownTimer;
		Context context=appContext;
		if(state)
	    {
	        if(tvtime!=null)
	        {
	        	if(tvtime.isRun())
	        	{
	        		tvtime.stopRun();
	                timerIdle=true;
	        	}
                if(timerIdle)
                {
                	tvtime.setAlpha(1f);
                	tvtime.setEnabled(true);
                }
                tvtime.setText(context.getString(
                	R.string.setting_meta_get_check_code));
	        }
	    }
	}
	
	/**
	 * Runs after the superclass teardown so a visible progress dialog is closed with the screen.
	 */
	@Override
    public void onDestroy()
    {
        super.onDestroy();
        dismissProgress();
    }

    /**
     * The result must not be null, since comparing the Integer with 0 unboxes it. For 0 it shows a
     * toast and a message dialog that puts the phone in brackets between two strings, so
     * 13800000000 appears as "[ 13800000000 ]". Any other code is turned into text by SystemTools
     * and shown after a not-connected string.
     */
    public final void showRegisterResult(Integer result)
    {
    	if(result==0)
        {
            showToast(appContext.getString(
            	R.string.register_success_sended),"");
            String phoneInfo="[ "+phoneNumber+" ]";
            String message=appContext.getString(R.string.activity_default_1)
                            +phoneInfo
                            +appContext.getString(R.string.activity_default_2);
            new DialogFactoryImpl().showMessageDialog(
                this, true, false, true, false, false, false,
                appContext.getString(R.string.register_notification),
                appContext.getString(R.string.dialog_default_ok),
				"", message, false, RegisterActivity.this);
        }
        else
        {
        	SystemTools tools=SystemTools.getInstance(appContext);
        	String response=tools.getErrorMessage(appContext, result);
            showToast(
                appContext.getString(R.string.register_not_connect)
                    +" "+response,"");
        }
    }

	/**
	 * The parameters hide the fields of the same names; handleStepResult passes the fields in. The
	 * amount is the selection text with the real name appended, so "7" and "abc" give "7abc".
	 * Errors become values through RegisterConnectErrorMapper, so the callback always gets a
	 * result on the main thread.
	 */
	public final void sendVerification(String deviceId, String phoneNumber, String areaCode)
	{
		String day=tvAmount.getText().toString();
        String name=etRealName.getText().toString();
        String amount=""+day+name;
		int method = Integer.parseInt(areaCode.trim());
		Observable.create(new RegisterConnectTask(this, method, deviceId, phoneNumber, amount))
                .onErrorReturn(new RegisterConnectErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterResultCallback(this));
	}

	/**
	 * Runs RegisterCheckTask on an io thread. RegisterErrorMapper turns any failure into a value,
	 * so RegisterConnectObserver gets an item on the main thread even when the task throws.
	 */
	public final void startRequest(UserInfo info,
			int mode, boolean state)
	{
		Observable.create(new RegisterCheckTask(this, mode, info, state))
                .onErrorReturn(new RegisterErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterConnectObserver(this));
	}
	
	/**
	 * The result must not be null because it is unboxed. With 0, the current step picks the next
	 * request, and a step outside 0 to 3 does nothing and leaves progress showing. Any other value
	 * hides progress: -9001 is only logged, while -1 shows a toast with the mapped error text.
	 */
	public final void handleStepResult(Integer result)
	{
		boolean check=(result==0)?true:false;
		if(check)
		{
			switch(step)
			{
			case 0:
				sendVerification(deviceId, phoneNumber, areaCode);
				break;
			case 1:
				submitPhoneLogin();
				break;
			case 2:
				submitRegister();
				break;
			case 3:
				submitRegister();
				break;
			}
		}
		else
		{
			if(result<=-9000)
            {
                String sError="--\u8fde\u63a5\u8fd4\u56de\u7ed3\u679c--conn-->result="+result;
                LogUtil.logInfo(LogUtil.callerTag(), sError);
            }
            else
            {
            	SystemTools tools=SystemTools.getInstance(appContext);
            	String response=tools.getErrorMessage(appContext, result);
                String info=appContext.getString(R.string.user_not_exist)+" "+response;
                showToast(info,"");
            }
			dismissProgress();
		}
	}
	
	/**
	 * Fires only when the text is exactly 11 characters long. Typing a twelfth character sends
	 * nothing, but deleting back to 11 sends again. The request reads the phone field's text
	 * rather than s and sets step 2, so success leads to submitRegister.
	 */
	public final void onPhoneChanged(Editable s)
	{
		if (!TextUtils.isEmpty(s)
                &&s.length()>0)
        {
            int phoneLenth=11;
            if (s.length() == phoneLenth)
            {
            	step=2;
                UserInfo info=UserInfo.getInstance();
                info.setUserName(etPhone.getText().toString());
                info.setPassword(deviceId);
                boolean check=false;
                HeartbeatManager.state= 5;
                startRequest(info,
                    5,check);
            }
        }
	}
	
	/**
	 * Any non-empty nickname sets step 3 and feeds a result of 0 straight to handleStepResult, so
	 * each edit calls submitRegister at once with no background check first.
	 */
	public final void onNicknameChanged(Editable s)
	{
		if( !TextUtils.isEmpty(s)
        &&s.length()>0)
        {
            step=3;
            int check=0;
            handleStepResult(check);
        }
	}

	/**
	 * Returns true when the whole string is one or more ASCII letters, or is exactly "_": "a" and
	 * "_" pass, while "9", "a1" and "é" fail. The pattern is compiled again on every call.
	 */
	public static boolean isLettersOrUnderscore(String param)
{
    boolean check=false;
    String regex="[a-zA-Z]+";
    Pattern numberOrLetter=Pattern.compile(regex);
    String underscore="_";
    boolean isLetter=numberOrLetter.matcher(param).matches();
    boolean isUnderscore=param.equals(underscore);
    if(isLetter||isUnderscore)
    {
    	check=true;
    }
    return check;
}


}
