/*
 * Downloads an app update on a background thread, shows its progress in a status-bar notification
 * and then launches the package installer. Clients bind and work through UpdateDownloadBinder.
 * startDownload resets the status, posts the progress notification and starts a
 * ServiceCallbackThread, but only when no download thread is alive. Cancel and progress events
 * arrive as Messages through UpdateDownloadHandler into handleDownloadMessage: what 0 means
 * finish, 1 means progress and 2 means cancel. On finish, the install permission is checked before
 * the APK is handed to the installer and the About and Login listeners are told the result. The
 * application's paused flag is set while progress arrives and cleared on finish, cancel and
 * destroy.
 */
package com.nortavo.eva.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import app.service.support.ApkDownloadTask;
import app.service.support.ServiceCallbackThread;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.ui.LoginActivity;
import com.nortavo.eva.ui.user.AboutActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import mivania.libdialog.R;

public class UpdateDownloadService extends Service {

    public NotificationManager notificationManager;
    public Notification notification;
    /**
     * Set to true only when a progress message reports 100 or more.
     */
    public boolean completed = false;
    public Context context = this;
    /**
     * The handler is built when the service object is created, on the main thread, so every
     * message is handled there and may touch the notification's views.
     */
    public UpdateDownloadHandler handler = new UpdateDownloadHandler(this);
    /**
     * Read and written only through the static accessors. handleDownloadMessage uses its own local
     * progress value instead.
     */
    public int progress = 0;
    /** 下载线程类 */
    public Runnable downloadTask = new ApkDownloadTask(this);
    /** 声明一下Apk下载线程对象 */
    public Thread downloadThread;
    /** Service绑定对象 */
    public UpdateDownloadBinder binder;
    /** 全局应用变量 */
    public EApplication application;

    //FLAGS
    public int status;
    /**
     * Cleared by restartDownload and set by the binder's resumeDownloading. The binder's
     * isDownloading reads it.
     */
    public boolean downloading;
    public AboutActivity.ResultListener aboutCallback;
    public LoginActivity.ResultListener loginCallback;
    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("是否执行了 onBind");
        // The binder is created in onCreate, which runs before any onBind, so a non-null binder is
        // returned.
        return binder;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        binder = new UpdateDownloadBinder();
        if(notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android O and later a notification needs an existing channel to be shown. This id
            // must match the one passed to setChannelId in showProgressNotification.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("installer.chat",
                        "installer.chat.message",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }
        application = (EApplication) getApplication();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("downloadservice ondestroy");
        // Clears the paused flag so the application is not left paused if the service ends in the
        // middle of a download.
        if(null != application) application.setPaused(false);
    }
    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        System.out.println("downloadservice onRebind");
    }
    @Override
    public boolean onUnbind(Intent intent) {
        System.out.println("downloadservice onUnbind");
        return super.onUnbind(intent);
    }
    public class UpdateDownloadBinder extends Binder {
        /**
         * Gives a bound client direct access to the outer service instance.
         */
        public final UpdateDownloadService service = UpdateDownloadService.this;
        //提供给外部activitiy调用的方法，以便更新activity中的进度
        /**
         * 取消下载
         */
        public void cancelDownload() {
            //退出下载,取消通知栏显示
            getHandler(UpdateDownloadService.this).sendEmptyMessage(2);
        }
        /**
         * 检查安装
         */
        public void checkInstall() {
            // Installs the APK only if the permission check passes; otherwise the listeners
            // receive a failure.
            runInstallCheck(UpdateDownloadService.this);
        }
        public void resumeDownloading() {
            setDownloading(UpdateDownloadService.this, true);
        }
        public boolean isDownloading() {
            return UpdateDownloadService.isDownloading(UpdateDownloadService.this);
        }
        /**
         * The alive check stops a second download from starting while one is already running.
         */
        public void startDownload() {
            //启动下载服务
            if (getDownloadThread(UpdateDownloadService.this) == null ||
                    !getDownloadThread(UpdateDownloadService.this).isAlive()) {
                setStatus(UpdateDownloadService.this, 0);
                triggerProgressNotification(UpdateDownloadService.this);
                new ServiceCallbackThread(this).start();
            }
        }
        public void setAboutCallback(AboutActivity.ResultListener aboutCallback) {
            UpdateDownloadService.setAboutCallback(UpdateDownloadService.this, aboutCallback);
        }
        public void setLoginCallback(LoginActivity.ResultListener loginCallback) {
            UpdateDownloadService.setLoginCallback(UpdateDownloadService.this, loginCallback);
        }
        // LoginServiceConnection hands the login screen's listener in by this name.
        public void setAboutCallback(LoginActivity.ResultListener loginCallback) { setLoginCallback(loginCallback); }
    }
    public final void startDownloadThread() {
        // Each call wraps the same downloadTask Runnable in a new Thread, so any state the task
        // keeps carries over between runs.
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }
    /**
     * 显示进度通知风格的笔记
     */
    public final void showProgressNotification() {
        //获取Notification
        long when = System.currentTimeMillis();
        // The notification's text is the current time in milliseconds, converted to a string.
        String description = context.getString(R.string.dialog_download_hint);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon1)
                .setContentTitle(description)
                .setContentText(String.valueOf(when));

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            builder.setChannelId("installer.chat");
        // Assigning flags replaces everything the builder set with the ongoing flag alone.
        notification = builder.build();
        //防止用户点击清理按钮，导致通知消失
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        //自定义通知栏
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_update_download_service);
        remoteViews.setTextViewText(R.id.hint, context.getString(R.string.emarket_app_loading));
        // The custom layout replaces the default view. Its tv_progress and pb_update views are
        // filled in later by progress messages.
        notification.contentView = remoteViews;

        if(null == context) context = this;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // The package's launch intent is used, so tapping the notification opens the app's
        // launcher activity.
        Intent demoIntent = packageManager.getLaunchIntentForPackage(packageName);

        PendingIntent contentIntent;
        contentIntent = PendingIntent.getActivity(
                this,
                0,
                demoIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        //避免报空指针错

        if(null != notificationManager && null != this.notification) {
            this.notification.contentIntent = contentIntent;
            // Id 0 is shared with handleDownloadMessage, so progress updates and cancel calls act
            // on this same notification entry.
            notificationManager.notify(0, notification);
        }
    }

    /**
     * 重新启动下载任务
     */
    public final void restartDownload() {
        // Clears the flag before starting a fresh thread over the same task.
        downloading = false;
        startDownloadThread();
    }

    /**
     * 安装app
     */
    public final void installApk() {
        // Looks for the APK at a fixed path under the external storage root. If the file is
        // missing, the method returns silently and no listener is called.
        File apkFile = new File(Environment.getExternalStorageDirectory(), "updateApkDemo/3GQQ_AppUpdate.apk");
        if(!apkFile.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(apkFile);
        // From Android N, passing a file URI to another app throws FileUriExposedException, so a
        // FileProvider content URI is used instead. The authority must match the provider declared
        // in the manifest.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N )
        {
            uri = FileProvider.getUriForFile(context, "com.nortavo.eva.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        // Listeners that are set receive code 0 with "finish" once the installer activity has been
        // started.
        if(null != aboutCallback) aboutCallback.onResult(0, "finish");
        if(null != loginCallback) loginCallback.onDialogAction(0, "finish");
    }

    /**
     * 检查app安装权限
     */
    public final void checkInstallPermission() {
        // canRequestPackageInstalls exists only from Android O, so older versions go straight to
        // installing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                //无权限
                if (null != aboutCallback) aboutCallback.onFailure(1, 1);
                if (null != loginCallback) loginCallback.onFailure(1, 1);
                return;
            }
        }
        installApk();
    }

    /**
     * 下载消息处理
     */
    public final void handleDownloadMessage(Message msg, int what) {
        // This local value shadows the progress field, which this method leaves unchanged.
        int progress;
        RemoteViews remoteViews;
        switch (what) {
            case 0: //=======取消通知并检查安装权限
                application.setPaused(false);
                notificationManager.cancel(0);
                checkInstallPermission();
                break;
            case 1: //==========装载进度的信号，准备接收刷新条
                // arg1 carries a percentage. For example, arg1 = 42 sets the text to "42%" and
                // fills the bar to 42 of 100.
                progress = msg.arg1;

                application.setPaused(true);

                if(progress < 100) {
                    // This reuses the view set by showProgressNotification, so that method must
                    // have run before any progress message arrives.
                    remoteViews = notification.contentView;
                    remoteViews.setTextViewText(R.id.tv_progress, "" + progress + "%");
                    remoteViews.setProgressBar(R.id.pb_update, 100, progress, false);
                } else {
                    System.out.println("下载完毕!!!!!!!!!!!");
                    // Replacing the ongoing flag with auto-cancel lets the finished notification
                    // be dismissed when tapped.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setAction("android.ontech.schemeurl.login.check.update.activity");
                    intent.setData(Uri.parse("ontech://angtai.uri.login.checkforupdate.activity?action=1"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    remoteViews = new RemoteViews(getPackageName(), R.layout.layout_update_download_service);
                    remoteViews.setTextViewText(R.id.hint, context.getString(R.string.emarket_app_load_completed));
                    notification.contentView = remoteViews;

                    // The extra, together with the custom action and data URI, lets LoginActivity
                    // recognise that it was opened from a completed download.
                    intent.putExtra("completed", "yes");
                    PendingIntent pendingIntent;
                    pendingIntent =
                            PendingIntent.getActivity(context, 0,
                                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.contentIntent = pendingIntent;
                    completed = true;
                    // stopSelf ends the started state, but the service stays alive while clients
                    // are still bound. The notify call below still runs because this code is
                    // synchronous.
                    stopSelf();
                }
                // This runs for both the progress branch and the completed branch, reposting
                // notification id 0.
                notificationManager.notify(0, notification);
                break;
            // Cancel only clears the flag and the notification. No install check runs.
            case 2: //=========取消下载并放弃更新
                application.setPaused(false);
                notificationManager.cancel(0);
                break;
            default:
                break;
        }
    }
    public static UpdateDownloadHandler getHandler(UpdateDownloadService service) {
        return service.handler;
    }

    public static boolean isDownloading(UpdateDownloadService service) {
        return service.downloading;
    }
    public static boolean setDownloading(UpdateDownloadService service, boolean downloading) {
        service.downloading = downloading;
        return service.downloading;
    }
    public static LoginActivity.ResultListener getLoginCallback(UpdateDownloadService service) {
        return service.loginCallback;
    }

    public static LoginActivity.ResultListener setLoginCallback(UpdateDownloadService service,
                                                                LoginActivity.ResultListener loginCallback) {
        service.loginCallback = loginCallback;
        return service.loginCallback;
    }

    public static AboutActivity.ResultListener getAboutCallback(UpdateDownloadService service) {
        return service.aboutCallback;
    }

    public static AboutActivity.ResultListener setAboutCallback(UpdateDownloadService service,
                                                                AboutActivity.ResultListener aboutCallback) {
        service.aboutCallback = aboutCallback;
        return service.aboutCallback;
    }
    public static int getStatus(UpdateDownloadService service) {
        return service.status;
    }
    public static int setStatus(UpdateDownloadService service, int status) {
        service.status = status;
        return service.status;
    }

    public static Thread getDownloadThread(UpdateDownloadService service) {
        return service.downloadThread;
    }
    /**
     * The weak reference keeps queued messages from holding a destroyed service in memory. Once
     * the service has been collected, messages are dropped.
     */
    public static class UpdateDownloadHandler extends Handler {
        public WeakReference<UpdateDownloadService> serviceRef;
        public UpdateDownloadHandler(UpdateDownloadService service) {
            serviceRef = new WeakReference<>(service);
        }
        @Override
        public void handleMessage(Message msg) {
            if(null != serviceRef.get()) {
                UpdateDownloadService.forwardMessage(serviceRef.get(), msg,
                        msg.what);
            }
        }
    }
    public static void triggerProgressNotification(UpdateDownloadService service) {
        service.showProgressNotification();
    }
    public static void triggerRestart(UpdateDownloadService service) {
        service.restartDownload();
    }
    public static void runInstallCheck(UpdateDownloadService service) {
        service.checkInstallPermission();
    }
    /**
     * The single path from the handler into handleDownloadMessage; what is passed separately from
     * the message.
     */
    public static void forwardMessage(UpdateDownloadService service, Message msg, int what) {
        service.handleDownloadMessage(msg, what);
    }
    public static int getProgress(UpdateDownloadService service) {
        return service.progress;
    }
    /**
     * Returns the stored value, as the other static setters in this class do.
     */
    public static int setProgress(UpdateDownloadService service, int progress) {
        service.progress = progress;
        return service.progress;
    }
}
