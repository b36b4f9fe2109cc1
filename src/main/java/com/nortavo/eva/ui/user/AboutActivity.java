/*
 * Runs the About screen: it shows the installed version name, asks the server whether a newer
 * build exists, and leads the user from an update prompt through network and storage-permission
 * checks to a download run by UpdateDownloadService. Background work runs in RxJava chains on
 * Schedulers.io(), and results are observed on the main thread. Each source, error mapper and
 * observer in those chains is a separate callback object that receives this activity. The static
 * accessors at the bottom let those callbacks read and write fields such as checkRequested,
 * downloadService and serviceBound, so these fields are state shared with them. checkRequested
 * decides whether a version result only changes the update badge or also opens a dialog.
 */
package com.nortavo.eva.ui.user;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConstants;
import app.config.ServerConfig;
import app.dialogs.ProgressDialog;
import app.service.support.ClickCallback;
import app.service.support.ItemCallback2;
import app.device.rx.DialogFactoryImpl;
import app.ui.callbacks.AboutDialogCallback;
import app.ui.callbacks.AboutDialogConfirmListener;
import app.ui.callbacks.AboutDialogListener;
import app.ui.callbacks.AboutServiceConnection;
import app.ui.callbacks.ErrorToNullFunction;
import app.ui.callbacks.QrBitmapObserver;
import app.ui.callbacks.QrCodeEncoderSource;
import app.ui.callbacks.StoragePermissionListener;
import app.ui.callbacks.VersionCheckObserver;
import app.ui.callbacks.VersionErrorMapper;
import app.ui.callbacks.VersionRequester;
import app.util.LogUtil;
import app.util.PreferenceUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.json.VersionBean;
import com.nortavo.eva.service.UpdateDownloadService;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class AboutActivity extends BaseActivity implements View.OnClickListener, ClickCallback, ItemCallback2 {
    public TextView versionText = null;
    public TextView menuItem1 = null;
    public TextView menuItem2 = null;
    public TextView menuItem3 = null;
    public TextView menuItem4 = null;
    /**
     * Starts true and is cleared in onStop; nothing shown here sets it back to true.
     */
    public boolean foreground = true;
    /**
     * Created lazily by startDownload, so a repeated download request reuses the dialog that is
     * already shown instead of stacking a second one.
     */
    public ProgressDialog downloadDialog = null;
    public TextView updateBadge = null;
    /**
     * False for the automatic check run by initData, so that check only shows or hides
     * updateBadge; set true when the user taps the update row, after which applyVersionInfo also
     * opens a result dialog.
     */
    public boolean checkRequested = false;
    /**
     * Created in initViews; both showProgressDialog and dismissProgressDialog do nothing while it
     * is still null.
     */
    public EProgressDialog progressDialog = null;
    public RelativeLayout hintLayout = null;
    public TextView toggleButton = null;
    public ImageView iconView = null;
    /**
     * Mirrors the label set in onClick and is passed to loadVersionInfo; false matches the initial
     * loadVersionInfo(false) call in initViews.
     */
    public boolean toggleState = false;
    public TextView toggleLabel;
    /**
     * Null until the callbacks store a binder through setDownloadService; the back button,
     * onDestroy and onActivityResult all check it before use.
     */
    public UpdateDownloadService.UpdateDownloadBinder downloadService;
    public String upgradePath = "assistant/upgrade/electric";
    public String apkName = "eVA-3.2.1-0912_pro.apk";
    public String apkNameWithTime = "eVA-3.2.1-0912-14:01_pro.apk";
    /**
     * Holds the uptime of the last five taps on the version row, oldest first; see the
     * R.id.layout_system_about_version case in onClick.
     */
    public long[] clickTimes = new long[5];
    /**
     * Set through setServiceBound by the callbacks; onDestroy only unbinds when it is true,
     * because unbinding a connection that is not bound throws.
     */
    public boolean serviceBound;
    /**
     * AboutDialogCallback is built around this activity, and the callbacks obtain it through
     * getServiceListener.
     */
    public ResultListener serviceListener = new AboutDialogCallback(this);
    public int downloadProgress = 0;
    public int progressValue = 0;
    public boolean downloading = false;
    /**
     * Passed to bindService in bindUpdateService and to unbindService in onDestroy; both calls
     * must use this same instance.
     */
    public ServiceConnection serviceConnection = new AboutServiceConnection(this);

    /**
     * Runs the setup in order: initViews creates and shows the progress dialog that the silent
     * checkVersion call then reuses.
     */
    @Override
    public void initData() {
        initViews();
        checkVersion();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setfrg_about;
    }


    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化所有View
     */
    public final void initViews() {
        // Wires the title bar, the about rows and the net toggle to this activity's onClick, shows
        // the loading dialog, writes the installed version name, and starts the first icon load
        // with toggle false.
        Context context = getApplicationContext();
        RelativeLayout backBtn = findViewById(R.id.btn_common_back);
        RelativeLayout editBtn = findViewById(R.id.btn_common_edit);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        editBtn.setVisibility(View.INVISIBLE);
        TextView titleLabel = findViewById(R.id.label_common_title);
        titleLabel.setText(context.getResources().getString(R.string.system_sw_about));

        // The dialog must exist before showProgressDialog below and before checkVersion in
        // initData, since both only act on a non-null dialog.
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgressDialog();
        versionText = findViewById(R.id.label_system_about_version);
        int versionCode = SystemTools.getInstance(context).getVersionCode(context);
        // The result of formatVersion is not kept; the visible text comes from getVersionName
        // below.
        SystemTools.getInstance(context).formatVersion(versionCode);
        String versionName = SystemTools.getInstance(context).getVersionName(context);
        versionText.setText(versionName);
        menuItem1 = findViewById(R.id.label_frg_system_menu_rating);
        menuItem2 = findViewById(R.id.label_frg_system_menu_statement);
        menuItem3 = findViewById(R.id.label_frg_system_menu_clause);
        menuItem4 = findViewById(R.id.label_frg_system_menu_feedback);
        updateBadge = findViewById(R.id.label_frg_system_menu_update_badge);
        iconView = findViewById(R.id.img_system_logo);
        RelativeLayout updateBtn = findViewById(R.id.layout_system_about_update);
        RelativeLayout versionBtn = findViewById(R.id.layout_system_about_version);
        hintLayout = findViewById(R.id.layout_contentLoading);
        toggleLabel = findViewById(R.id.label_system_about_toggle);
        toggleButton = findViewById(R.id.btn_system_about_toggle);
        menuItem1.setOnClickListener(this);
        menuItem2.setOnClickListener(this);
        menuItem3.setOnClickListener(this);
        menuItem4.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        versionBtn.setOnClickListener(this);
        toggleButton.setOnClickListener(this);

        TextView label_experience_register = findViewById(R.id.label_experience_register);
        TextView label_experience_service = findViewById(R.id.label_experience_service);
        label_experience_register.setOnClickListener(this);
        label_experience_service.setOnClickListener(this);
        // Starts the asynchronous load; applyIconLayout and animateView each dismiss the progress
        // dialog when they are reached.
        loadVersionInfo(false);
    }

    /**
     * Dispatches every click registered in initViews by view id; ids with no case do nothing.
     */
    @Override
    public void onClick(View view) {
        Context context = getApplicationContext();
        switch (view.getId()) {
            case R.id.btn_common_back:
                // When a download binder is held, it is told to resume and then to cancel, in that
                // order, before the screen finishes.
                if (downloadService != null) {
                    downloadService.resumeDownloading();
                    downloadService.cancelDownload();
                }
                finish();
                break;
            case R.id.label_frg_system_menu_rating:
                showToast("未开发", "");
                break;
            case R.id.label_frg_system_menu_statement:
                showToast("未开发", "");
                break;
            case R.id.label_frg_system_menu_clause:
                showToast("未开发", "");
                break;
            case R.id.label_frg_system_menu_feedback:
                showToast("未开发", "");
                break;
            case R.id.layout_system_about_update:
                // Sets the flag before the check so that the result handled in applyVersionInfo
                // opens a dialog even when no update exists.
                checkRequested = true;
                checkVersion();
                break;
            case R.id.layout_system_about_version:
                // 数组整体左移一位
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                // 最后一个重置为当前系统启动后的毫秒值（不含深度睡眠时间）
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                // 如果点击数组的起始位置的值大于或等于最后位置值-500的话
                if (clickTimes[0] >= (clickTimes[clickTimes.length - 1] - 500)) {
                    // Fires only when five taps fall within 500 ms: taps at 1000, 1100, 1200, 1300
                    // and 1400 leave clickTimes[0] = 1000 >= 1400 - 500 = 900. The zero-filled
                    // start means the first four taps almost never pass, because 0 >= uptime - 500
                    // holds only within the first 500 ms of uptime.
                    showToast("" + apkNameWithTime, "");
                }
                break;
            case R.id.btn_system_about_toggle:
                // Flips the state and the label, then reloads with the new state so the content
                // matches the label.
                if (toggleState) {
                    toggleState = false;
                    toggleLabel.setText(context.getString(R.string.system_sw_intranet_info));
                } else {
                    toggleState = true;
                    toggleLabel.setText(context.getString(R.string.system_sw_external_net));
                }
                loadVersionInfo(toggleState);
                break;
            case R.id.label_experience_register:
                Intent registerIntent = new Intent(context, TermsActivity.class);
                // TermsActivity reads the "PagerType" extra; this row sends 0, and the service row
                // below sends 1.
                registerIntent.putExtra("PagerType", 0);
                startActivity(registerIntent);
                break;
            case R.id.label_experience_service:
                Intent serviceIntent = new Intent(context, TermsActivity.class);
                serviceIntent.putExtra("PagerType", 1);
                startActivity(serviceIntent);
                break;
            default:
                break;
        }
    }

    /**
     * The isShowing check keeps repeated calls from initViews and checkVersion from showing the
     * dialog twice.
     */
    public final void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Opens a notice dialog whose confirm button uses the btn_determine text, with this activity
     * passed as the final callback argument.
     */
    public final void showMessageDialog(int type, String title, String content1, String content2) {
        Context context = getApplicationContext();
        new DialogFactoryImpl().showNoticeDialog(this, type, true, true, title, content1, true, context.getString(R.string.btn_determine), 3, content2, this);
    }

    /**
     * Decides what to show for a server version result. A null bean, a type other than 301, or an
     * empty directory each hide or skip the badge, show a tip only when checkRequested is set, and
     * dismiss the loading dialog. Otherwise the encoded version is compared with the installed
     * version name.
     */
    public final void applyVersionInfo(VersionBean vb) {
        Context context = getApplicationContext();
        if (vb == null) {
            if (checkRequested) {
                new DialogFactoryImpl().showTipDialog(this, true, false, true, false,
                        context.getString(R.string.network_tip_update), context.getString(R.string.dialog_title_system_update),
                        "", context.getString(R.string.version_latest), false);
            }
            dismissProgressDialog();
            return;
        }

        // Only type 301 continues to the comparison; any other value is treated like "no update".
        if (vb.type != 301) {
            updateBadge.setVisibility(View.GONE);
            if (checkRequested) {
                new DialogFactoryImpl().showTipDialog(this, true, false, true, false,
                        context.getString(R.string.network_tip_update), context.getString(R.string.dialog_title_system_update),
                        "", context.getString(R.string.version_no_update), false);
            }
            dismissProgressDialog();
            return;
        }
        // The directory is later joined into the download URL in onItemChosen, so a bean without
        // one cannot start a download.
        if (TextUtils.isEmpty(vb.directory)) {
            updateBadge.setVisibility(View.GONE);
            if (checkRequested) {
                new DialogFactoryImpl().showTipDialog(this, true, false, true, false,
                        context.getString(R.string.network_tip_update), context.getString(R.string.dialog_title_system_update),
                        "", context.getString(R.string.version_no_update), false);
            }
            dismissProgressDialog();
            return;
        }

        int version = vb.version;

        // The version number is read as three fields: bits 12 to 15, bits 8 to 11, and the low
        // byte. For example, 0x3201 gives (0x3000 >> 12) = 3, (0x0200 >> 8) = 2 and 0x01 = 1,
        // which yields "3.2.1". Bits 4 to 7 belong to the last field, and anything above bit 15 is
        // dropped.
        String softwareVersion = ((version & 0x0000F000) >> 12) + "." + ((version & 0x00000F00) >> 8) + "." + (version & 0x000000FF);
        LogUtil.logInfo(LogUtil.callerTag(), "softwareVersion = " + softwareVersion + "-->version=" + version);

        String currentSoftwareVersion = SystemTools.getInstance(context).getVersionName(context);
        // A negative result means the installed name is older than the server version, so the
        // badge slides in from 1000 px to the left.
        if (SystemTools.compareVersionNames(currentSoftwareVersion, softwareVersion) < 0) {
            updateBadge.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(-1000, 0, 0, 0);
            // 设置动画结束后保留结束状态
            animation.setFillAfter(true);
            // 设置动画执行的时间
            animation.setDuration(2000);
            updateBadge.startAnimation(animation);
            if (checkRequested) {
                String comment = TextUtils.isEmpty(vb.comment) ? "" : vb.comment;
                // Result code 155 and the bean are passed to the dialog, which returns them to
                // onItemChosen when the user confirms.
                new DialogFactoryImpl().showContentDialog(this, 155, true, true, context.getString(R.string.dialog_title_system_update), "",
                        true, context.getString(R.string.dialog_hint_update), 0, comment, vb, this);
            }
        } else {
            updateBadge.setVisibility(View.GONE);
            if (checkRequested) {
                new DialogFactoryImpl().showTipDialog(this, true, false, true, false,
                        context.getString(R.string.network_tip_update), context.getString(R.string.dialog_title_system_update),
                        "",
                        context.getString(R.string.version_latest), false);
            }
        }
    }

    public final void loadVersionInfo(boolean toggle) {
        Context context = getApplicationContext();
        // ErrorToNullFunction turns a failure into a normal item, so QrBitmapObserver receives
        // failures on its normal path rather than through onError. subscribeOn runs the source on
        // the io pool, and observeOn delivers to the observer on the main thread, where views may
        // be changed.
        Observable.create(new QrCodeEncoderSource(this, context, toggle)).onErrorReturn(new ErrorToNullFunction(this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QrBitmapObserver(this, context));
    }

    /**
     * Places the icon with a top margin of the x20 dimension in wrap_content LinearLayout params
     * and sets the about_up image. It then hides the loading hint and the progress dialog. The new
     * params assume the icon's parent is a LinearLayout.
     */
    public final void applyIconLayout(Context context, ImageView aboutIcon) {
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        para.setMargins(0, (int) context.getResources().getDimension(R.dimen.x20), 0, 0);
        aboutIcon.setLayoutParams(para);
        aboutIcon.setImageResource(R.drawable.about_up);
        if (hintLayout != null) {
            hintLayout.setVisibility(View.GONE);
        }
        dismissProgressDialog();
    }

    /**
     * Plays a 2000 ms pulse: alpha goes 1 to 0 to 1 while both scales drop to 0.10, overshoot to
     * 1.05, then settle at 1.0. The progress dialog is dismissed even when target is null.
     */
    public final void animateView(ImageView target, int position) {
        if (target != null) {
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("Alpha", 1.0f, 0.0f, 1.0f);
            PropertyValuesHolder pHolderY = PropertyValuesHolder.ofFloat("ScaleY", 1.0f, 0.95f, 0.80f, 0.10f, 0.80f, 1.05f, 0.95f,
                    1.0f);
            PropertyValuesHolder pHolderX = PropertyValuesHolder.ofFloat("ScaleX", 1.0f, 0.95f, 0.80f, 0.10f, 0.80f, 1.05f, 0.95f,
                    1.0f);

            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pHolderY, pHolderX, alpha);
            animator.setDuration(2000);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();
        }
        dismissProgressDialog();
    }

    /**
     * Handles dialog results by code. 155 comes from the update dialog, 156 from the network-cost
     * confirmation, and 200 from the unknown-sources dialog. For 155 and 156 the value must be a
     * non-null VersionBean; anything else shows a system-error toast.
     */
    @Override
    public void onItemChosen(Context context, int resultCode, Object value) {
        Context appcontext = getApplicationContext();
        switch (resultCode) {
            case 155:
                if (value == null) {
                    showToast(appcontext.getString(R.string.network_error_system), "");
                    return;
                }
                if (!(value instanceof VersionBean)) {
                    showToast(appcontext.getString(R.string.network_error_system), "");
                    return;
                }
                VersionBean bean = (VersionBean) value;
                // Network type 1 moves straight to the permission step. Type 2 first asks for
                // confirmation and comes back here as code 156. Any other type does nothing.
                if (SystemTools.getInstance(context).getNetworkType(context) == 1) {
                    String path = bean.directory;
                    ServerConfig.getInstance().getServerIp();
                    // Builds the URL as base + "/" + directory + "/" + path. For example,
                    // directory "d" and path "a.apk" give "<base>/d/a.apk".
                    String apkPath = AppConstants.getBaseUrl() + "/" + path + "/" + bean.path;

                    // The stored flag defaults to false, and the null check covers a null return.
                    // Only a stored true skips the explanation dialog and requests the permissions
                    // directly.
                    Boolean permission = (Boolean) PreferenceUtil.getValue(appcontext, "com.nortavo.eva.permissions.storage", false, AppConstants.getServerSpKey());
                    if (permission != null && permission) {
                        checkStoragePermission(apkPath);
                    } else {
                        new DialogFactoryImpl().showConfirmDialog(this, resultCode, true, false, appcontext.getString(R.string.dialog_title_storage_permissions), "", true, appcontext.getString(R.string.dialog_storage_confirm), appcontext.getString(R.string.btn_cancel), null, new AboutDialogConfirmListener(this, apkPath));
                    }
                } else if (SystemTools.getInstance(context).getNetworkType(context) == 2) {
                    new DialogFactoryImpl().showConfirmDialog(this, 156, true, true, appcontext.getString(R.string.dialog_title_system_update),
                            "", true, context.getString(R.string.network_type), context.getString(R.string.network_type_cost), bean, this);
                }
                break;
            case 156:
                if (value == null) {
                    showToast(appcontext.getString(R.string.network_error_system), "");
                    return;
                }
                if (!(value instanceof VersionBean)) {
                    showToast(appcontext.getString(R.string.network_error_system), "");
                    return;
                }
                VersionBean pb = (VersionBean) value;
                String ip2 = pb.directory;
                ServerConfig.getInstance().getServerIp();
                // Same URL and permission steps as case 155, except that the explanation dialog is
                // handled by AboutDialogListener.
                String apkPath2 = AppConstants.getBaseUrl() + "/" + ip2 + "/" + pb.path;
                Boolean permission2 = (Boolean) PreferenceUtil.getValue(appcontext, "com.nortavo.eva.permissions.storage", false, AppConstants.getServerSpKey());
                if (permission2 != null && permission2) {
                    checkStoragePermission(apkPath2);
                } else {
                    new DialogFactoryImpl().showConfirmDialog(this, resultCode, true, false, appcontext.getString(R.string.dialog_title_storage_permissions), "", true, appcontext.getString(R.string.dialog_storage_confirm), appcontext.getString(R.string.btn_cancel), null, new AboutDialogListener(this, apkPath2));
                }
                break;
            case 200:
                // Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES exists only from API 26, so older
                // versions skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    openUnknownSourcesSettings();
                }
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, then either stops early with a network-error toast or starts the
     * version request. VersionErrorMapper turns request failures into a normal item for
     * VersionCheckObserver, which runs on the main thread.
     */
    public final void checkVersion() {
        showProgressDialog();
        Context context = getApplicationContext();
        // The dialog shown just above must be dismissed on this early return, or it would stay on
        // screen.
        if (!ValueFormatter.isNetworkConnected(context)) {
            showToast(EApplication.getInstance().getString(R.string.network_error), "");
            dismissProgressDialog();
            return;
        }
        Observable.create(new VersionRequester(this, context))
                .onErrorReturn(new VersionErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionCheckObserver(this, context));
    }

    public final void checkStoragePermission(String apkPath) {
        Context context = getApplicationContext();
        // Requests both storage permissions through SoulPermission, and StoragePermissionListener
        // receives the outcome together with the APK path.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                new StoragePermissionListener(this, context, apkPath));
    }

    /**
     * Re-binds the download service each time the screen returns while EApplication is flagged as
     * paused, so progress can be reattached after leaving and coming back.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindUpdateService();
        System.out.println(" notification  onresume");
    }

    /**
     * Does nothing unless EApplication.isPaused() is true. startService runs before bindService so
     * the service stays started after the activity unbinds, until stopService is called.
     */
    public final void bindUpdateService() {
        if (EApplication.getInstance().isPaused()) {
            // 下载交给service完成
            Intent intent = new Intent(this, UpdateDownloadService.class);
            startService(intent);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent before the service is re-bound.
        setIntent(intent);
        bindUpdateService();
        System.out.println(" notification  onNewIntent");
    }

    @Override
    public void onStop() {
        super.onStop();
        foreground = false;
        System.out.println(" notification  onStop");
    }


    /**
     * Stores the APK path in EApplication and sets the paused flag before binding;
     * bindUpdateService checks that flag, and the service is started with no extras here.
     */
    public final void startDownload(String apkPath) {
        if (downloadDialog == null) {
            downloadDialog = new ProgressDialog(this, true, true, true, "",
                    EApplication.getInstance().getString(R.string.dialog_download_hint));
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(true);
            downloadDialog.show();
        }
        EApplication.getInstance().setLastMessage(apkPath);
        EApplication.getInstance().setPaused(true);
        bindUpdateService();
    }

    public void dismissDownloadDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Unbinds first, and stops the service only while the binder reports an active download. The
     * dialogs are dismissed after super.onDestroy(), and each dismiss method checks for null
     * first.
     */
    @Override
    public void onDestroy() {
        if (serviceBound) {
            System.out.println(" onDestroy   unbindservice");
            unbindService(serviceConnection);
        }
        if (downloadService != null) {
            if (downloadService.isDownloading()) {
                System.out.println(" onDestroy  stopservice");
                Intent intent = new Intent(this, UpdateDownloadService.class);
                stopService(intent);
            }
        }
        super.onDestroy();
        dismissDownloadDialog();
        dismissProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10086 is the one started by openUnknownSourcesSettings. When it returns
        // RESULT_OK, the binder is asked to check the install again, if a binder is held.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10086) {
                if (downloadService != null)
                    downloadService.checkInstall();
            }
        }
    }

    /**
     * Opens this app's "install unknown apps" settings page. The result returns to
     * onActivityResult with request code 10086.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void openUnknownSourcesSettings() {
        String packageName = getPackageName();
        // 注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

    public final void showUnknownSourcesDialog() {
        Context appcontext = getApplicationContext();
        String title = appcontext.getString(R.string.dialog_unknownsources_permissions);
        String cancel = appcontext.getString(R.string.btn_setting);
        // Shown with code 200, so confirming reaches case 200 in onItemChosen, which opens the
        // settings on API 26 and above.
        new DialogFactoryImpl().showContentDialog(this, 200, true, true, appcontext.getString(R.string.dialog_title_system_update), "", true, title, 0, cancel, null, this);
    }

    /**
     * Tags 102 and 1001 both open this app's system details page; other tags are ignored.
     */
    @Override
    public void onClick2(Context context, int tag) {
        switch (tag) {
            case 102:
                Intent homeIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri_home = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                homeIntent.setData(uri_home);
                startActivity(homeIntent);
                break;
            case 1001:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    /**
     * Implementers only need to provide onResult: onProgress and onFailure both forward to it by
     * default, and onFailure boxes its int into an Integer.
     */
    public interface ResultListener {
        void onResult(int requestCode, Object value);
        default void onProgress(int requestCode, Object value) { onResult(requestCode, value); }
        default void onFailure(int requestCode, int value) { onResult(requestCode, value); }
    }

    /**
     * Static accessors used by the callbacks in app.ui.callbacks.
     */
    public static void animateView(AboutActivity a, ImageView target, int position) { a.animateView(target, position); }
    public static void applyIconLayout(AboutActivity a, Context context, ImageView icon) { a.applyIconLayout(context, icon); }
    public static void applyVersionInfo(AboutActivity a, VersionBean vb) { a.applyVersionInfo(vb); }
    public static void checkStoragePermission(AboutActivity a, String apkPath) { a.checkStoragePermission(apkPath); }
    public static void dismissProgressDialog(AboutActivity a) { a.dismissProgressDialog(); }
    public static void loadVersionInfo(AboutActivity a, boolean toggle) { a.loadVersionInfo(toggle); }
    public static void showMessageDialog(AboutActivity a, int type, String title, String content1, String content2) { a.showMessageDialog(type, title, content1, content2); }
    public static void showUnknownSourcesDialog(AboutActivity a) { a.showUnknownSourcesDialog(); }
    public static void startDownload(AboutActivity a, String apkPath) { a.startDownload(apkPath); }
    public static String getApkName(AboutActivity a) { return a.apkName; }
    public static void setApkName(AboutActivity a, String name) { a.apkName = name; }
    public static String getUpgradePath(AboutActivity a) { return a.upgradePath; }
    public static void setUpgradePath(AboutActivity a, String path) { a.upgradePath = path; }
    public static int getDownloadProgress(AboutActivity a) { return a.downloadProgress; }
    public static void setDownloadProgress(AboutActivity a, int progress) { a.downloadProgress = progress; }
    public static void setProgressValue(AboutActivity a, int value) { a.progressValue = value; }
    public static UpdateDownloadService.UpdateDownloadBinder getDownloadService(AboutActivity a) { return a.downloadService; }
    /**
     * Fills the binder that the back button, onDestroy and onActivityResult check for null;
     * setting null makes those paths skip the service.
     */
    public static void setDownloadService(AboutActivity a, UpdateDownloadService.UpdateDownloadBinder binder) { a.downloadService = binder; }
    public static void setServiceBound(AboutActivity a, boolean bound) { a.serviceBound = bound; }
    public static ResultListener getServiceListener(AboutActivity a) { return a.serviceListener; }
    public static ImageView getIconView(AboutActivity a) { return a.iconView; }
    public static boolean isCheckRequested(AboutActivity a) { return a.checkRequested; }
    public static void setCheckRequested(AboutActivity a, boolean requested) { a.checkRequested = requested; }
    public static boolean isDownloading(AboutActivity a) { return a.downloading; }
    public static void setDownloading(AboutActivity a, boolean downloading) { a.downloading = downloading; }
}
