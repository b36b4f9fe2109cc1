/*
 * Drives the login screen. On each start it fills the shared UserInfo with fixed values and sends
 * a background login. On user action it checks the server settings and the password, hashes the
 * password and logs in through RxJava chains that work on the io scheduler and report back on the
 * main thread. It also checks for app updates, decodes the server's packed version number,
 * requests storage and unknown-source install permissions, and starts and binds
 * UpdateDownloadService to fetch the package. Helper listeners in app.ui.callback share state with
 * it through public fields and static accessors, and flags such as isCheckPermission, showDialog
 * and isDownloadApk carry state across trips to system settings and back through onResume.
 */
package com.nortavo.eva.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.command.HeartbeatManager;
import app.config.AppConstants;
import app.config.AppState;
import app.config.ServerConfig;
import app.config.StationManager;
import app.config.UserInfo;
import app.dialogs.ProgressDialog;
import app.service.support.CancelCallback;
import app.service.support.ClickCallback;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.service.support.ServerInputCallback;
import app.device.rx.DialogFactoryImpl;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.bus.EventBus;
import app.ui.callback.ConnectSubscriber;
import app.ui.callback.ConnectionResultCallback;
import app.ui.callback.LoginConnectErrorMapper;
import app.ui.callback.LoginDialogCallback;
import app.ui.callback.LoginErrorMapper;
import app.ui.callback.LoginInputWatcher;
import app.ui.callback.LoginLanguageReceiver;
import app.ui.callback.LoginPermissionListener;
import app.ui.callback.LoginPasswordWatcher;
import app.ui.callback.LoginRequestSubscriber;
import app.ui.callback.LoginResultCallback;
import app.ui.callback.LoginRetryDialogCallback;
import app.ui.callback.LoginServiceConnection;
import app.ui.callback.LoginEventListener;
import app.ui.callback.LoginVersionErrorMapper;
import app.ui.callback.LoginVersionObserver;
import app.ui.callback.LoginVersionQuery;
import app.ui.callback.LoginDialogListener;
import app.ui.callback.StoragePermissionClickListener;
import app.ui.callback.StoragePermissionListener;
import app.ui.callback.LoginDialogCallback2;
import app.ui.callback.VisitorLoginClickListener;
import app.util.LogUtil;
import app.util.PreferenceUtil;
import app.util.ScreenUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.json.VersionBean;
import com.nortavo.eva.service.UpdateDownloadService;
import com.nortavo.eva.ui.user.TermsActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.MoreDialog;
import mivania.libdialog.dialog.util.MD5Util;

/**
 * Implements several dialog callback interfaces, so dialogs created here with this activity as
 * their target report back to it. The dialog id each one passes (100, 101, 155, 156, 200 and
 * others) picks the branch in onPasswordChange, onClick2 and onItemChosen.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, CancelCallback, ServerInputCallback, ClickCallback, PasswordChangeCallback, ItemCallback2 {

    public TextView serverLabel = null;
    public boolean loginInProgress = false;
    public boolean loginPending = false;
    public EditText userNameEdit = null;
    public EditText passwordEdit = null;
    public ImageView userIcon = null;
    public ImageView passwordIcon = null;

    /**
     * Created in initViews; showProgress and dismissProgress do nothing while it is still null.
     */
    public EProgressDialog progressDialog = null;   /** 自定义等待对话框 */
    /**
     * Download dialog built once in startDownload and reused; closed by dismissLoadingDialog,
     * which onDestroy also calls.
     */
    public ProgressDialog loadingDialog = null;

    /**
     * Starts true and is cleared in onStop.
     */
    public boolean isForeground = true;

    /**
     * Binder stored through setDownloadBinder; it stays null until the service connects, so every
     * use here checks for null first.
     */
    public UpdateDownloadService.UpdateDownloadBinder downloadService;

    /**
     * Stored through setServiceBound; onDestroy unbinds only when it is true, because unbinding a
     * connection that was never bound throws.
     */
    public boolean isServiceBound = false;       // 服务被绑定标志
    /**
     * Set by startDownload; while it is true, onResume and onNewIntent call startUpdateService
     * again.
     */
    public boolean isDownloadApk = false;        // 正在下载应用升级包标志
    /**
     * Guards handleVersion so the update prompt shows only once; only the 1001/1002 branch of
     * onClick2 resets it.
     */
    public boolean showDialog = false;
    /**
     * Flipped by the password toggle; other classes read it through isClickEyeFlag,
     * isPasswordShown and isAllPermissionsGranted.
     */
    public boolean passwordVisible = false;
    /**
     * Set before leaving for the app details screen and consumed once in onResume, which then
     * calls checkVersion.
     */
    public boolean isCheckPermission = false;    // 正在检查读写权限标志
    public int lastDialogId = 0;
    public int dialogIdDownload = 0;
    public boolean isNetworkAvailable = false;
    public boolean acctInputFlag = false;          // 账号已输入
    public boolean psdInputFlag = false;           // 密码已输入
    public TextView btnLogin = null;
    /**
     * This class reads and writes these retry counters and this flag only through the static
     * accessors below.
     */
    public int storageNoticeRetries = 0;
    public int settingsNoticeRetries = 0;
    public boolean storagePermissionFlag = false;

    /**
     * Static accessors used by the callbacks in app.ui.callback.
     */
    public static void setAcctInputFlag(LoginActivity a, boolean flag) { a.acctInputFlag = flag; }
    public static boolean isAcctInputFlag(LoginActivity a) { return a.acctInputFlag; }
    public static void setPsdInputFlag(LoginActivity a, boolean flag) { a.psdInputFlag = flag; }
    public static boolean isPsdInputFlag(LoginActivity a) { return a.psdInputFlag; }
    public static TextView getBtnLogin(LoginActivity a) { return a.btnLogin; }
    /**
     * Returns loginClickListener, the StoragePermissionClickListener created along with the
     * activity.
     */
    public static View.OnClickListener getClickListener(LoginActivity a) { return a.loginClickListener; }
    /**
     * getIvClearAcct and getIvClearPsd return the userIcon and passwordIcon views, which stay null
     * until initViews has run.
     */
    public static ImageView getIvClearAcct(LoginActivity a) { return a.userIcon; }
    public static ImageView getIvClearPsd(LoginActivity a) { return a.passwordIcon; }
    /**
     * getEtAccount and getUserNameEdit return the same EditText.
     */
    public static EditText getEtAccount(LoginActivity a) { return a.userNameEdit; }
    public static EditText getUserNameEdit(LoginActivity a) { return a.userNameEdit; }
    public static EditText getPasswordEdit(LoginActivity a) { return a.passwordEdit; }
    /**
     * isClickEyeFlag and isPasswordShown both read passwordVisible.
     */
    public static boolean isClickEyeFlag(LoginActivity a) { return a.passwordVisible; }
    public static boolean isPasswordShown(LoginActivity a) { return a.passwordVisible; }
    // The login button asks this; the flag is the agreement toggle (passwordVisible), else it shows the agree tip.
    public static boolean isAllPermissionsGranted(LoginActivity a) { return a.passwordVisible; }
    public static int getStorageNoticeRetries(LoginActivity a) { return a.storageNoticeRetries; }
    public static void setStorageNoticeRetries(LoginActivity a, int retries) { a.storageNoticeRetries = retries; }
    public static void setSettingsNoticeRetries(LoginActivity a, int retries) { a.settingsNoticeRetries = retries; }
    public static void callSetStoragePermissionFlag(LoginActivity a, boolean flag) { a.storagePermissionFlag = flag; }
    public static boolean isStoragePermissionFlag(LoginActivity a) { return a.storagePermissionFlag; }
    /**
     * Store the binder and the bound flag that onDestroy and onActivityResult read later.
     */
    public static void setDownloadBinder(LoginActivity a, UpdateDownloadService.UpdateDownloadBinder binder) { a.downloadService = binder; }
    public static UpdateDownloadService.UpdateDownloadBinder getDownloadService(LoginActivity a) { return a.downloadService; }
    public static void setServiceBound(LoginActivity a, boolean bound) { a.isServiceBound = bound; }
    /**
     * Exposes updateCallback, the LoginEventListener created along with the activity.
     */
    public static LoginActivity.ResultListener getUpdateCallback(LoginActivity a) { return a.updateCallback; }

    /**
     * 更新下载服务的回调接口
     */
    public interface ResultListener {
        /**
         * This is the only abstract method, so the interface can be written as a lambda. The
         * defaults below forward progress and failure reports to it, and onFailure boxes its int
         * result into an Integer.
         */
        void onDialogAction(int dialogId, Object result);
        default void onProgress(int dialogId, Object result) { onDialogAction(dialogId, result); }
        default void onFailure(int dialogId, int result) { onDialogAction(dialogId, result); }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void requestUnknownSourcesPermission() {
        // A package: URI limits the settings screen to this app, which is what
        // ACTION_MANAGE_UNKNOWN_APP_SOURCES expects.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        // onActivityResult matches request code 10086 and, when the user comes back with
        // RESULT_OK, asks the download binder to check the install.
        startActivityForResult(intent, 10086);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden when the focused view is an EditText and the touch
        // lands outside it. The press still reaches the views through super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                // Passes userNameEdit whichever field has focus.
                hideInput(EApplication.getInstance(), userNameEdit);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached only when no view in the window consumed the event, which matches the default
        // Activity dispatch.
        return onTouchEvent(ev);
    }

    /**
     * 用户点触事件，判断用户是否点在EditText之外
     * @param v：EditText
     * @param event：点触事件参数
     * @return true 表示点在EditText之外
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Only a focused EditText can be touched "outside"; for null or any other view this
        // returns false, so the keyboard stays up.
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            // Gets the window coordinates of the view's top-left corner; the event's x and y are
            // compared against them directly.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Edges are exclusive: with left 40 and width 200, right is 240, so a touch at x 240
            // counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /** ***********************************  系统回调方法  ********************************** */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one.
        setIntent(intent);
        // Reattaches the update service when a download is in progress; otherwise
        // startUpdateService does nothing.
        startUpdateService();
        System.out.println(" notification  onNewIntent");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logInfo(LogUtil.callerTag(), "--------->onActivityResult--->resultCode=" + resultCode);
        // Acts only on a successful return from the unknown-sources screen (request 10086); if no
        // binder is connected, the result is dropped.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            if( downloadService != null)
            {
                downloadService.checkInstall();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving. The dialog gets this activity as its callback, and onCancel below
        // exits the whole application.
        new DialogFactoryImpl().createConfirmDialog(this, true, true,
                getString(R.string.dialog_exit), "", true, getString(R.string.dialog_exit_application), "", this);
    }

    @Override
    public void onClick(View view) {
        Context context = getApplicationContext();
        switch (view.getId()) {
             case R.id.passwordToggle:
                 // XOR with true flips the flag.
                 passwordVisible ^= true;
                 ImageView pwdToggle = findViewById(R.id.passwordToggle);
                 pwdToggle.setOnClickListener(this);
                 // Only the toggle icon changes here.
                 if (passwordVisible) {
                     pwdToggle.setImageResource(R.drawable.icon_password_on);
                 } else {
                     pwdToggle.setImageResource(R.drawable.icon_password_off);
                 }
                 break;
             case R.id.moreLabel:
                 showMoreMenu();
                break;
             case R.id.termsLabel:
                 Intent termIntent = new Intent(context, TermsActivity.class);
                 // PagerType selects the page TermsActivity shows: 0 for the terms label, 1 for
                 // the privacy policy.
                 termIntent.putExtra("PagerType", 0);
                 startActivity(termIntent);
                 break;
             case R.id.privacyPolicy:
                 Intent intentPrivacy = new Intent(context, TermsActivity.class);
                 intentPrivacy.putExtra("PagerType", 1);
                 startActivity(intentPrivacy);
                 break;
             default:
                break;
        }
    }

   @Override
    public void onDestroy() {
        // The service is unbound first, then stopped only if the binder reports a running
        // download.
        if (isServiceBound) {
            System.out.println(" onDestroy   unbindservice");
            unbindService(serviceConnection);
        }
        if ((downloadService != null) && (downloadService.isDownloading())) {
            System.out.println(" onDestroy  stopservice");
            stopService(new Intent(LoginActivity.this, UpdateDownloadService.class));
        }
        super.onDestroy();
        // Undoes the registration made in initViews and closes both dialogs so they do not outlive
        // the window.
        unregisterLanguageListener(languageListener);
        dismissLoadingDialog();
        dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();

        //清除通知栏
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Each time the screen comes back, removes every notification this app has posted.
        if( manager != null)
        {
            manager.cancelAll();
        }
        LogUtil.logInfo(LogUtil.callerTag(), "-->isDownloadApk=" + isDownloadApk);
        // Reattaches a download that was started earlier.
        if (isDownloadApk) {
            startUpdateService();
        }
        LogUtil.logInfo(LogUtil.callerTag(), "-->版本号:Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT
                + "-->isCheckPermission=" +  isCheckPermission);
        // Set before jumping to settings; it is cleared first so the version check runs once per
        // return.
        if (isCheckPermission) {
            isCheckPermission = false;
            checkVersion();
        }
    }

    /**
     * 启动更新下载服务
     */
    public final void startUpdateService() {
        if (isDownloadApk) {   // 正在下载更新.apk
            LogUtil.logInfo(LogUtil.callerTag(), "-->onStartUpdateDownloadServer+getDownloadState="
                    + EApplication.getInstance().isPaused());
            // isPaused gates the start. startDownload sets it to true right before calling here,
            // so that call always starts and binds the service.
            if (EApplication.getInstance().isPaused()) {
                Intent intent = new Intent(EApplication.getInstance().getApplicationContext(), UpdateDownloadService.class);
                startService(intent);
                // startService keeps the service running after it is unbound; BIND_AUTO_CREATE
                // creates it for the binding if needed.
                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);  // 绑定服务
            }
        }
    }

        @Override
       public void onStart() {
            super.onStart();

            // Runs on every start, including a return from another screen. It puts fixed name and
            // password values into the shared UserInfo and sends a background login with state 5
            // and backAppLaunch true.
            UserInfo userInfo = UserInfo.getInstance();
            userInfo.setUserName("=*&^%#$@!)({};123456");
            userInfo.setPassword("123456");

            // Set to -1 here, while performLogin sets it to 1 before its own request.
            HeartbeatManager.state = -1;
            performServerLogin(userInfo, 5, true);
       }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared here.
        isForeground = false;
        System.out.println(" notification  onStop");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void initData() {
        initViews();
    }

    /**
     * 获取读写权限
     */
    public final void requestStoragePermission() {
        Context context = getApplicationContext();
        // Requests both storage permissions in one call; LoginPermissionListener handles the
        // outcome.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                new LoginPermissionListener(this, context));
    }

    /**
     * 检查版本（版本检测时使用）
     */
    public final void checkVersion(){
        Context context = getApplicationContext();
        // With no network it shows a toast and closes the progress dialog instead of querying.
        if( !ValueFormatter.isNetworkAvailable(context) ) {
            String dialogHint = EApplication.getInstance().getString(R.string.dialog_no_network);
            showToast(dialogHint, "");
            dismissProgress();
            return;
        }
        // LoginVersionQuery runs on the io scheduler. onErrorReturn turns an error into an
        // ordinary item through LoginVersionErrorMapper, so LoginVersionObserver on the main
        // thread receives a value rather than onError.
        Observable.create(new LoginVersionQuery(this, context))
                .onErrorReturn(new LoginVersionErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginVersionObserver(this, context));
    }

    /**
     * 登陆，将用户信息发送到服务器，得到服务器应答用于判断用户登陆是否有效
     */
    public final void performLogin() {
        // Runs before showProgress, so a missing address or port only shows a toast and the
        // progress dialog never appears.
        if( checkServerConfig() ) return;   // 输入服务器名，服务器端口
        showProgress();   // 显示等待对话框

        if( !ValueFormatter.isNetworkAvailable(getApplicationContext()) ) {   // 没有网络
            String dialogHint = EApplication.getInstance().getString(R.string.dialog_no_network);
            showToast(dialogHint, "");
            dismissProgress();
            return;
        }
        // Drops cached stations and marks the session as logged out before the new attempt.
        StationManager.getInstance().clear();
        AppState.loggedIn = false;        // 将登录状态置为false
        // The user name is not checked; only the password must be non-empty, and isInputNonEmpty
        // closes the progress dialog itself when it is empty.
        final String userName = userNameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        /*** 1 密码长度必须大于或等于1 ***/
        if( !isInputNonEmpty(password) ) return;

        /*** 2 登陆时清除图片缓存 ***/
        clearImageCache();
        UserInfo userInfo = UserInfo.getInstance();
        userInfo.setUserName(userName);
        // UserInfo keeps only the MD5 digest of the password's bytes; getBytes uses the platform
        // default charset.
        userInfo.setPassword(MD5Util.getMessageDigest(password.getBytes()));

        // State 1 is used for this login, compared with -1 and 5 in onStart.
        HeartbeatManager.state = 1;
        performServerLogin(userInfo, 1, false);

        LogUtil.logError(LogUtil.callerTag(), "---登录信息------->mt="+ValueFormatter.getInstance(EApplication.getInstance()).getMobileType()+"-->versionName="+
                SystemTools.getInstance(EApplication.getInstance()).getVersionName(EApplication.getInstance())+"-->sv="+
                ValueFormatter.getInstance(EApplication.getInstance()).getSystemVersion()+"-->name="+userName
                +"-->ip="+ServerConfig.getInstance().getServerIp()+"-->port="+ServerConfig.getInstance().getServerPort());
    }

    /**
     * 检测登陆信息服务器地址等
     * @return: true 表示有缺省项
     */
    public final boolean checkServerConfig() {
        Context context = getApplicationContext();
        // Checks the address first, so when both values are missing only the address hint is
        // shown.
        String serverIp = ServerConfig.getInstance().getServerIp();
        String serverPort = ServerConfig.getInstance().getServerPort();
        if( TextUtils.isEmpty(serverIp) ) {   // 服务器地址
            String dialogHint = context.getString(R.string.dialog_input_hint_hostaddress);
            showToast(dialogHint, "");
            // true means a value is missing and the caller must stop.
            return true;
        }

        if( TextUtils.isEmpty(serverPort) ) {  // 服务器端口
            String dialogHint = context.getString(R.string.dialog_input_hint_port);
            showToast(dialogHint, "");
            return true;
        }

        return false;
    }

    /**
     * 检查输入的密码是否为空
     * @param input
     *     : 输入的用户密码
     * @return
     *     true/false
     */
    public final boolean isInputNonEmpty(String input) {
        // Only the empty string fails, so a password made of spaces passes. On failure the
        // progress dialog is closed, so the caller can simply return.
        if (input.length() < 1) {
            showToast(EApplication.getInstance().getString(R.string.please_input_pwd), "");
            dismissProgress();
            return false;
        }
        return true;
    }

    /**
     * 检查检测服务器版本，作出对应的版本升级功能
     * @param versionBean
     *     : VersionBean，版本实体
     */
    public final void handleVersion(VersionBean versionBean) {
        Context context = getApplicationContext();

        // A null bean does nothing here.
        if (versionBean != null) {
            int version = versionBean.version;  // 版本号按位存储：major(bit12-15)、minor(bit8-11)、patch(bit0-7)
            // Example: version 4354 (0x1102) gives (4354 & 61440) >> 12 = 1, (4354 & 3840) >> 8 =
            // 1 and 4354 & 255 = 2, so "1.1.2". Bits above 15 are ignored.
            String softwareVersion = ((version & 61440) >> 12) + "." + ((version & 3840) >> 8) + "." + (version & 255);
            LogUtil.logInfo(LogUtil.callerTag(), "softwareVersion = " + softwareVersion + "-->version=" + version);
            String directory = versionBean.directory;
            // Without a directory no download URL can be built, so the check ends quietly.
            if (TextUtils.isEmpty(directory)) {
                LogUtil.logInfo(LogUtil.callerTag(), "--Update--grade---have--no--directory---->directory=" + directory);
                dismissProgress();
                return;
            }

            String currentVersion = SystemTools.getInstance(context).getVersionName(context);
            // A result of 0 or more means the installed version is equal or newer, so no prompt is
            // shown.
            if (SystemTools.compareVersionNames(currentVersion, softwareVersion) >= 0) {
                LogUtil.logInfo(LogUtil.callerTag(), "--Update--grade---have--no--new---->version=" + version);
            } else {
                // Keeps repeated checks from stacking prompts until showDialog is reset.
                if (!showDialog) {
                    showDialog = true;

                    String prompt = context.getString(R.string.dialog_hint_update);
                    String hint = "";
                    // An empty comment leaves the dialog body blank.
                    if (TextUtils.isEmpty(versionBean.comment)) {
                        hint = "";
                    } else {
                        hint = versionBean.comment;
                    }
                    // Id 155 and the bean come back to onItemChosen.
                    new DialogFactoryImpl().createAlertDialogWithData(LoginActivity.this, 155, true, true,
                            context.getString(R.string.screen_capture_confirm_yes), "", true, prompt,
                            0, hint, versionBean, this);
                }
            }
        }
    }

    /**
     * 设置服务器地址配置
     */
    public final void showConfirmDialog() {
        // This activity is passed as the ServerInputCallback, so the entered address and port
        // reach onServerInput.
        new DialogFactoryImpl().createSetServerDialog(this, true, true,
                "", "", this);
    }

    /**
     * 显示安装未知来源应用的提示框
     */
    public final void showInstallPermissionDialog() {
        Context context = getApplicationContext();
        String title = context.getString(R.string.unknown_application_source_authorization);
        String message = context.getString(R.string.install_need_authorization_to_setting);
        // Both onClick2 and onItemChosen handle id 200 by opening the unknown-sources settings, on
        // Android 8.0 and later only.
        new DialogFactoryImpl().createAlertDialogWithData(this, 200, true, true, "", "", true, title,
                0, message, null, this);
    }

    /**
     * 显示更多菜单（服务器配置、资源设置、忘记密码）
     */
    public final void showMoreMenu() {
        Context context = getApplicationContext();
        int style = R.style.dialog_more;

        // Three entries in this order; LoginDialogListener handles the one that is picked.
        Dialog dialog = new MoreDialog(this, style, 3, new LoginDialogListener(this, context),
                context.getString(R.string.dialog_server_config),
                context.getString(R.string.resource_set), context.getString(R.string.dialog_forget_pwd));

        dialog.setContentView(R.layout.view_dialog_more);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.actionsheet_animstyle);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        // A y offset equal to the display height, with full width, pushes the sheet to the bottom
        // of the screen.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the changed parameters to the dialog's window.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);   // 点击外边可消失
        dialog.show();
    }

    /**
     * 资源库设置对话框
     */
    public final void showResourceDialog() {
        Context context = getApplicationContext();
        String title = context.getString(R.string.resource_set);
        String message = context.getString(R.string.resource_url)
                + " : " + AppConstants.getServerHost();
        // The current host prefills the input; the edited value comes back to onPasswordChange
        // under id 100.
        String input = AppConstants.getServerHost();
        new DialogFactoryImpl().createChangePasswordDialog(this, 100,
                true, true, true, false,
                "", "", title, input, message, null, null, this);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so each listener
     * holds this activity from the start. The views they use are bound later, in initViews.
     */
    public View.OnClickListener loginClickListener = new StoragePermissionClickListener(LoginActivity.this);

    public View.OnClickListener layoutClickListener = new VisitorLoginClickListener(LoginActivity.this);

    /**
     * 用户名输入框内容变化监听
     */
    public TextWatcher userNameWatcher = new LoginInputWatcher(LoginActivity.this);

    /**
     * 密码输入框内容变化监听
     */
    public TextWatcher passwordWatcher = new LoginPasswordWatcher(LoginActivity.this);

    /**
     * Connection used by bindService in startUpdateService and by unbindService in onDestroy.
     */
    public ServiceConnection serviceConnection = new LoginServiceConnection(LoginActivity.this);

    public LoginActivity.ResultListener updateCallback = new LoginEventListener(LoginActivity.this);

    /**
     * 显示加载等待动画
     */
    public final void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * 取消加载等待动画
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 取消下载等待对话框
     */
    public void dismissLoadingDialog() {
        if( loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }
    
    /**
     * 初始化视图，绑定控件和设置监听事件
     */
    public final void initViews() {
        setupStatusBar();
        Context context = getApplicationContext();

        userIcon = findViewById(R.id.userIcon);
        passwordIcon = findViewById(R.id.passwordIcon);
        userIcon.setAlpha(0.5f);
        passwordIcon.setAlpha(0.5f);

        /*** 用户名编辑框，内容来自文件读取 ***/
        userNameEdit = findViewById(R.id.userNameEdit);
        // Last saved user name; the third argument is the default, so an unset key reads as empty.
        String lastInputName = (String) PreferenceUtil.get(context, "userName_eva_3",
                "", "");
        if (!TextUtils.isEmpty(lastInputName) && (lastInputName != null)) {
            String password = (String) PreferenceUtil.get(context, "nortavo_userPassword", "", "");
            // The second literal is the same user name that onStart puts into UserInfo.
            if("-1-1-android-&@#%*~()-tourist-1-1".equals(password) ||
                    "=*&^%#$@!)({};123456".equals(lastInputName) ||
                    "visitor_!!!_!".equals(lastInputName)) {  // 用户登出或游客
                userNameEdit.setText("");
            } else {
                userNameEdit.setText(lastInputName);
                // Moves the cursor to the end of the restored name.
                userNameEdit.setSelection(lastInputName.length());
            }
        }
        // Copies the name read above, even when it is empty, under another key in the user
        // preference store.
        PreferenceUtil.put(context, "userName_flag_isequal_eva_3", lastInputName, AppConstants.getUserSpKey());
        passwordEdit = findViewById(R.id.passwordEdit);
        btnLogin = findViewById(R.id.loginButton);

        serverLabel = findViewById(R.id.serverLabel);
        serverLabel.setAlpha(0.5f);
        TextView moreMenuView = findViewById(R.id.moreLabel);
        moreMenuView.setOnClickListener(this);

        /*** 设置输入事件监听 ***/
        userNameEdit.addTextChangedListener(userNameWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);


        /*** 设置点击事件监听 ***/
        LinearLayout layout = findViewById(R.id.userContainer);
        layout.setOnClickListener(layoutClickListener);

        ImageView passwordToggle = findViewById(R.id.passwordToggle);
        passwordToggle.setOnClickListener(this);
        if(passwordVisible) {
            passwordToggle.setImageResource(R.drawable.icon_password_on);
        } else {
            passwordToggle.setImageResource(R.drawable.icon_password_off);
        }

        TextView termsView = findViewById(R.id.termsLabel);
        TextView privacyView = findViewById(R.id.privacyPolicy);
        termsView.setOnClickListener(LoginActivity.this);
        privacyView.setOnClickListener(LoginActivity.this);

        // Created here, so showProgress and dismissProgress have an effect only after initViews.
        progressDialog = new EProgressDialog(this, "",false,false);

        // Paired with unregisterLanguageListener in onDestroy.
        registerLanguageListener(languageListener);
        loadServerIp();
    }

    /**
     * 读取资源服务器地址，未保存时写入默认地址
     */
    public final void loadServerIp() {
        Context context = getApplicationContext();

        // onPasswordChange writes this same key for dialog 100, so a saved resource host survives
        // restarts.
        String resourceIp = (String) PreferenceUtil.get(context, "lncc_nortavo_eva_server_ip_public_resource", "", AppConstants.getServerSpKey());
        if( TextUtils.isEmpty(resourceIp)) {
            // The default is saved too, so later launches take the else branch.
            PreferenceUtil.put(context, "lncc_nortavo_eva_server_ip_public_resource", "resource.example", AppConstants.getServerSpKey());
            AppConstants.serverHost = "resource.example";
        } else {
            AppConstants.serverHost = resourceIp;
        }
    }

    /**
     * 状态栏配置
     */
    public final void setupStatusBar() {
        setTranslucentStatusBar(true,this);
        // Translucent status and navigation flags let the layout draw behind both bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ScreenUtil screenUtil = new ScreenUtil(this);

        View v = LayoutInflater.from(EApplication.getInstance()).inflate(R.layout.activity_splash, null, false);
        // This block runs only on API 19 and up.
        if (Build.VERSION.SDK_INT >= 19) {
            screenUtil.setImmersive(true);
            screenUtil.setLightStatusBar(true);
            screenUtil.setStatusBarColor(R.color.color_ffffff);
            screenUtil.setNavigationBarColor(getResources().getColor(R.color.transparent));

            int statusBarHeight = screenUtil.getStatusBar().getHeight();
            int navHeight = screenUtil.getNavigationBarHeight();
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop() + statusBarHeight,
                    v.getPaddingRight(), v.getPaddingBottom() + navHeight);
        }
        // Runs last; setSystemUiVisibility replaces the whole flag set on the decor view.
        setStatusBarStyle(this, true);
    }
    
    public static void setStatusBarStyle(Activity activity, boolean isLightStyle) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR takes effect only from API 23.
        View decorView = activity.getWindow().getDecorView();
        if(isLightStyle){   // 全屏布局，状态栏字体变黑色
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {   // 全屏布局，状态栏字体保持白色
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 请求访问设备读写权限（版本升级下载）
     */
    public final void checkStoragePermissionAndUpdate(String apkUrl) {
        Context context = getApplicationContext();
        // Requests the same two permissions as requestStoragePermission, but
        // StoragePermissionListener also receives the package URL.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                new StoragePermissionListener(this, context, apkUrl));
    }

    /**
     * 启动更新下载应用主程序(.apk升级程序包)
     */
    public final void startDownload(String url) {
        // Built only once; later calls keep the existing dialog and do not call show again.
        if( loadingDialog == null ) {
            loadingDialog = new ProgressDialog(this, true,
                    true, true,
                    "", EApplication.getInstance().getString(R.string.dialog_download_hint));

            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }

        // The download flag and the application's paused state are set before startUpdateService,
        // which starts the service only when both are true.
        isDownloadApk = true;
        // The URL is stored on the application object through setLastMessage.
        EApplication.getInstance().setLastMessage(url);
        EApplication.getInstance().setPaused(true);
        startUpdateService();
    }

    /**
     * 向服务器发送登陆请求
     * @param userInfo : 用户信息
     * @param state : 请求状态
     * @param backAppLaunch : true：系统登陆
     */
    public final void performServerLogin(final UserInfo userInfo, final int state, final boolean backAppLaunch) {
        Context context = getApplicationContext();
        // ConnectSubscriber does the request on the io scheduler, and LoginConnectErrorMapper
        // turns failures into an ordinary item. ConnectionResultCallback handles the outcome on
        // the main thread with the same backAppLaunch and userInfo.
        Observable.create(new ConnectSubscriber(this, context, state, userInfo, backAppLaunch))
                .onErrorReturn(new LoginConnectErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConnectionResultCallback(this, backAppLaunch, userInfo, context));
    }

    /**
     * 用户信息为空时提示登录失败，否则发送登录请求
     */
    public final void setTabClickListener(final UserInfo userInfo) {
        Context context = getApplicationContext();
        // A null user ends the attempt with a failure toast and closes the progress dialog.
        if (userInfo == null) {
            String dialogHint = context.getString(R.string.login_failed);
            showToast(dialogHint, "");
            dismissProgress();
        } else {
            // Follows the same pattern as performServerLogin: the request runs on io,
            // LoginErrorMapper maps errors, and LoginResultCallback handles the result on the main
            // thread.
            Observable.create(new LoginRequestSubscriber(this, userInfo, context))
                    .onErrorReturn(new LoginErrorMapper(this, context))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginResultCallback(this, context));
        }
    }

    /**
     * 解注册语言变化消息
     */
    public void unregisterLanguageListener(BaseBroadcastReceiver receiver) {
        // Must use the same event key and receiver instance as registerLanguageListener.
        EventBus.getInstance().unregister("ontech.smart.cloud.system.language", receiver);
    }

    /**
     * 注册语言变化消息
     */
    public void registerLanguageListener(BaseBroadcastReceiver receiver) {
        EventBus.getInstance().register("ontech.smart.cloud.system.language", receiver);
    }

    public BaseBroadcastReceiver languageListener = new LoginLanguageReceiver(LoginActivity.this);

    @Override
    public void onCancel(Context context) {
        // Exits through the application object rather than only finishing this activity.
        EApplication.getInstance().exitApp();
    }

    @Override
    public void onServerInput(Context context, String serverAddress, String serverPort, EditText editText, boolean cancelled) {
        // Hides the keyboard on confirm; an empty address or port below also hides it and saves
        // nothing.
        if (!cancelled && editText != null) {
            // 隐藏软键盘
            hideInput(EApplication.getInstance(), editText);
        }

        if (TextUtils.isEmpty(serverAddress) || TextUtils.isEmpty(serverPort)) {
            if(editText != null) {
                hideInput(EApplication.getInstance(), editText);
            }
        } else {
            // The host address is checked with isValidUserName; on failure a toast shows and
            // nothing is saved.
            boolean correct = ValueFormatter.getInstance(EApplication.getInstance()).isValidUserName(serverAddress);
            if( !correct ) {
                showToast(EApplication.getInstance().getString(R.string.dialog_input_hint_hostaddress), "");
                return;
            }

            correct = ValueFormatter.getInstance(EApplication.getInstance()).isValidPort(serverPort);
            if( !correct ) {
                showToast(EApplication.getInstance().getString(R.string.dialog_input_hint_port), "");
                return;
            }

            // The reset runs only after both values have passed their checks.
            resetNetworkState();

            // 隐藏软键盘
            if (editText != null) {
                hideInput(context, editText);
            }
            // The new values go to the shared ServerConfig, which checkServerConfig reads.
            ServerConfig.getInstance().setServerIp(serverAddress);
            ServerConfig.getInstance().setServerPort(serverPort);
            showToast(EApplication.getInstance().getString(R.string.dialog_server_config_suceess), "");
        }
    }

    @Override
    public void onClick2(Context context, int selectedId) {
        LogUtil.logInfo(LogUtil.callerTag(), "--->dialogId=" + selectedId);

        Context applicationContext = getApplicationContext();
        switch (selectedId) {
            case 101:   /*** 引导用户赋予读写权限 ***/
                // The stored flag is read with false as the default; when it is true, the
                // explanation is skipped and the permissions are requested directly.
                Boolean check = (Boolean) PreferenceUtil.get(applicationContext, "com.nortavo.eva.permissions.storage", Boolean.valueOf(false),
                        AppConstants.getServerSpKey());
                if (check != null && check) {
                    requestStoragePermission();
                } else {
                    String title = applicationContext.getString(R.string.permissions_prompt_title);
                    String contentYes = applicationContext.getString(R.string.permissions_prompt_i_know);
                    String contentNo = applicationContext.getString(R.string.cancel);
                    // Shows an explanation dialog with id 5011; LoginDialogCallback handles its
                    // buttons.
                    new DialogFactoryImpl().createSimpleDialog(LoginActivity.this, 5011, true, false, title,
                            "", true, contentYes, contentNo, null, new LoginDialogCallback(LoginActivity.this));
                }
                break;

            // Id -99 is ignored.
            case -99:
                break;

            case 200:
                // Below Android 8.0 nothing happens.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    requestUnknownSourcesPermission();
                }
                break;

            case 1001:
            case 1002: {
                // Unlike case 102, this also clears showDialog, so the update prompt can appear
                // again when onResume calls checkVersion.
                isCheckPermission = true;  // 用户返回该界面时，继续检查是否有权限
                showDialog = false;
                // Uri.fromParts builds the package URI that the app details screen expects.
                Uri packageUri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(packageUri);
                startActivity(intent);
        }
                break;

            case 102:   /*** 跳转到应用详情设置界面 ***/
                 isCheckPermission = true;    // 用户返回该界面时，继续检查是否有权限
                 Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                 final String packageName = getApplicationContext().getPackageName();
                 intent.setData(Uri.fromParts("package", packageName, null));
                 startActivity(intent);
                 break;

            default:
                break;
        }
    }

    @Override
    public <T> void onPasswordChange(Context context, int dialogId, int action, T result, EditText editText, TextView textView) {
        Context applicationContext = getApplicationContext();
        switch (action) {
            // Action 0 only hides the keyboard. Action 1 also applies the input, and only dialog
            // 100 has anything to apply.
            case 0:
                hideInput(applicationContext, editText);
                break;

            case 1:
                hideInput(applicationContext, editText);
                switch (dialogId) {
                    case 100: {  // 资源设置
                        EditText resouceAddressText = (EditText) editText;
                        String resourceServer = resouceAddressText.getText().toString();
                        if (TextUtils.isEmpty(resourceServer)) {
                            // An empty host shows a fixed message and keeps the old value.
                            showToast("资源文件地址不能为空!", "");
                            return;
                        }
                        if (!ValueFormatter.getInstance(EApplication.getInstance()).isValidUserName(resourceServer)) {
                            showToast(EApplication.getInstance().getString(R.string.dialog_input_hint_hostaddress), "");
                            return;
                        }

                        // Updated in memory for immediate use and in preferences so that
                        // loadServerIp picks it up on the next start.
                        AppConstants.serverHost = resourceServer;
                        PreferenceUtil.put(applicationContext, "lncc_nortavo_eva_server_ip_public_resource", resourceServer, AppConstants.getServerSpKey());
                    }
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示提示对话框
     */
    public final void showAlertDialog(int dialogId, String title, String subTitle, String message) {
        Context context = getApplicationContext();
        // Replies reach this activity's callbacks under the given dialogId.
        new DialogFactoryImpl().createAlertDialog(this, dialogId, true, true, title, subTitle, true,
                context.getString(R.string.authorization), 3, message, this);
    }

    @Override
    public void onItemChosen(Context context, int dialogId, Object data) {
        Context applicationContext = getApplicationContext();
        switch (dialogId) {
            case 155: {   // 更新APP提示框
                // A missing payload, or one that is not a VersionBean, shows the network hint and
                // stops.
                if (data == null) {
                    showToast(applicationContext.getString(R.string.network_not_connect_to_update), "");
                    return;
                }

                if (!(data instanceof VersionBean)) {
                    showToast(applicationContext.getString(R.string.network_not_connect_to_update), "");
                    return;
                }

                VersionBean versionBean = (VersionBean) data;
                // Network type 1 goes straight to the download steps. Type 2 first asks again
                // through dialog 156, whose confirmation lands in the next case. Any other type
                // does nothing.
                if (SystemTools.getInstance(context).getNetworkType(context) == 1) {

                    String directory = versionBean.directory;
                    ServerConfig.getInstance().getServerIp();
                    // Example: base URL B, directory d and path p.apk give B/d/p.apk.
                    String url = AppConstants.getBaseUrl() + "/" + directory + "/" + versionBean.path;
                    LogUtil.logInfo(LogUtil.callerTag(), "--更新升级APK路径--->url=" + url);

                    Boolean storagePermission = (Boolean) PreferenceUtil.get(applicationContext, "com.nortavo.eva.permissions.storage",
                            Boolean.valueOf(false), AppConstants.getServerSpKey());
                    // When the stored storage flag is set, the permissions are requested.
                    // Otherwise an explanation comes first, and LoginDialogCallback2 keeps the
                    // URL.
                    if (storagePermission != null && storagePermission) {
                        /*** 获取读写权限 ***/
                        checkStoragePermissionAndUpdate(url);
                    } else {
                        /*** 提示用户需要开启读写权限 ***/
                        String title = applicationContext.getString(R.string.permissions_prompt_title);
                        String contentYes = applicationContext.getString(R.string.permissions_prompt_i_know);
                        String contentNo = applicationContext.getString(R.string.permissions_jump_cancel);
                        new DialogFactoryImpl().createSimpleDialog(LoginActivity.this, dialogId, true, false, title,
                                "", true, contentYes, contentNo, null, new LoginDialogCallback2(LoginActivity.this, url));
                    }

                } else if (SystemTools.getInstance(context).getNetworkType(context) == 2) {
                    // Passes the bean on so that case 156 can build the URL again.
                    new DialogFactoryImpl().createSimpleDialog(LoginActivity.this, 156, true, true, applicationContext.getString(R.string.screen_capture_confirm_yes),
                            "", true, context.getString(R.string.network_type),
                            context.getString(R.string.network_type_cost), versionBean, this);
                }

            }

                break;

            case 156: {
                // Same checks and URL as case 155, without the network type test; the explanation
                // dialog uses LoginRetryDialogCallback instead.
                if (data == null) {
                    showToast(applicationContext.getString(R.string.network_not_connect_to_update), "");
                    return;
                }

                if (!(data instanceof VersionBean)) {
                    showToast(applicationContext.getString(R.string.network_not_connect_to_update), "");
                    return;
                }

                VersionBean versionBean = (VersionBean) data;
                String directory = versionBean.directory;
                ServerConfig.getInstance().getServerIp();
                String url = AppConstants.getBaseUrl() + "/" + directory + "/" + versionBean.path;
                LogUtil.logInfo(LogUtil.callerTag(), "--更新升级APK路径--->url=" + url);

                Boolean storagePermission = (Boolean) PreferenceUtil.get(applicationContext, "com.nortavo.eva.permissions.storage",
                        Boolean.valueOf(false), AppConstants.getServerSpKey());
                if (storagePermission != null && storagePermission) {
                    /*** 获取读写权限 ***/
                    checkStoragePermissionAndUpdate(url);
                } else {
                    /*** 提示用户需要开启读写权限 ***/
                    String title = applicationContext.getString(R.string.permissions_prompt_title);
                    String contentYes = applicationContext.getString(R.string.permissions_prompt_i_know);
                    String contentNo = applicationContext.getString(R.string.permissions_jump_cancel);
                    // Reuses dialogId, here 156, as the id of the explanation dialog.
                    new DialogFactoryImpl().createSimpleDialog(LoginActivity.this, dialogId, true, false, title,
                            "", true, contentYes, contentNo, null, new LoginRetryDialogCallback(LoginActivity.this, url));
                }
            }

                break;

            case 200:
                // Same handling as case 200 in onClick2.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    requestUnknownSourcesPermission();
                }
                break;

            default:
                break;
        }
    }

}
