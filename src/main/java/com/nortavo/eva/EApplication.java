/*
 * Holds the process-wide application object, whose static instance other code reaches through
 * currentInstance, getInstance or get, along with shared state such as the paused flag, last
 * message, last time, device info and the database helper. Startup runs in order:
 * attachBaseContext installs MultiDex and starts the daemon client, onCreate publishes the
 * instance and registers an init task, and initApp sets up crash reporting, notifications,
 * language, the database helper and activity lifecycle callbacks. Open activities are tracked in
 * two lists that callers fill and empty by hand, and trim or finish as a group. exitApp tears
 * everything down and kills the process.
 */
package com.nortavo.eva;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.AppInitTask;
import app.AppStateCallback;
import app.ErrorResultMapper;
import app.LogoutResultHandler;
import app.LogoutSubscriber;
import app.action.xa.CallbackRegistry;
import app.config.StationManager;
import app.util.CrashHandler;
import app.util.ImageLoaderKit;
import app.util.LogUtil;
import app.util.PreferenceUtil;
import app.util.SystemTools;

import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.jm.swipe_lib.R;
import com.marswin89.marsdaemon.DaemonClient;
import com.marswin89.marsdaemon.DaemonConfigurations;
import com.tencent.bugly.crashreport.CrashReport;
import com.nortavo.eva.entity.DaoMaster;
import com.nortavo.eva.service.LocalService;
import com.nortavo.eva.service.NetworkObserveService;
import com.nortavo.eva.service.Receiver1;
import com.nortavo.eva.service.Receiver2;
import com.nortavo.eva.service.Service1;
import com.nortavo.eva.service.Service2;
import com.nortavo.eva.ui.HomeNewsActivity;
import com.nortavo.eva.ui.MainActivity;
import com.nortavo.eva.ui.StationLocationOffLineActivity;
import com.nortavo.eva.ui.main.MainPageActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class EApplication extends Application {
    public static EApplication instance;
    /**
     * General list of tracked activities, used by getStationActivity, trimActivities and exitApp;
     * entries exist only where callers add them through addActivity.
     */
    public List<Activity> activities = new LinkedList<>();


    /**
     * Separate list used by getMainActivity and finishNonMainActivities; an activity may be in
     * either list or both, depending on which add method callers use.
     */
    public List<Activity> mainActivities = new LinkedList();
    public NotificationManager notificationManager;
    public boolean paused = false;
    public String lastMessage;
    public static boolean appExiting;
    public DaoMaster.DevOpenHelper dbHelper  = null;
    public NET_DEVICEINFO_Ex deviceInfo;
    public long lastTime = 0;

    /**
     * Returns its argument, so the flag can be set inside an expression or condition.
     */
    public static boolean setAppExiting(boolean bool) {
        appExiting = bool;
        return bool;
    }

    public static boolean isAppExiting() {
        return appExiting;
    }
    // SplashActivity starts statistics on this name: the flag BaseActivity gates them on, set at initialisation.
    public static boolean isStatEnabled() { return isAppExiting(); }

    public static EApplication currentInstance() {
        return instance;
    }

    public static EApplication getInstance() {
        return instance;
    }
    public static EApplication get() { return getInstance(); }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
    public void addMainActivity(Activity activity) {
        mainActivities.add(activity);
    }


    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
    public void removeMainActivity(Activity activity) {
        mainActivities.remove(activity);
    }
    public boolean isPaused(){
        return paused;
    }
    public String getLastMessage() {
        return lastMessage;
    }

    public DaoMaster.DevOpenHelper getDbHelper() {

        // Creates a helper only if initApp has not set one yet, on the same file name that
        // initApp opens.
        if (dbHelper == null)
        {
            dbHelper = new DaoMaster.DevOpenHelper(EApplication.instance, "eva3_greendao.db", null);
        }
        return dbHelper;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * Returns the first entry that is a MainActivity and not finishing, scanning in insertion
     * order; returns null when the list is empty or holds no such live activity.
     */
    public Activity getMainActivity() {
        for(int i =0; i<mainActivities.size(); i++) {
            Activity a = mainActivities.get(i);
            if (a instanceof MainActivity && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Same scan as getMainActivity, but over the general list and for the offline station page.
     */
    public Activity getStationActivity() {
        for(int i =0; i<activities.size(); i++) {
            Activity a = activities.get(i);
            if (a instanceof StationLocationOffLineActivity && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    /**
     * Reads EApplication.instance for the database helper and the language settings, so onCreate
     * must have run first. The crash handler and crash reporter are set up before anything else so
     * that failures later in this method are caught.
     */
    public final void initApp() {
        CrashHandler catchHandler = CrashHandler.getInstance();
        catchHandler.initDefault(getApplicationContext(),
                "eVA3.0-bundleName",
                getResources().getString(R.string.app_name));
        catchHandler.setCustomInfo(getResources().getString(R.string.app_current_version));
        catchHandler.setToastMessage(getResources().getString(R.string.catch_error));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        new ImageLoaderKit(this, null);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears any notifications left over from an earlier run of the process.
        notificationManager.cancelAll();
        initLanguage();
        dbHelper = new DaoMaster.DevOpenHelper(EApplication.instance,"eva3_greendao.db",null);
        // registerActivityLifecycleCallbacks exists only from API 14, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new AppStateCallback(this));
        }
        // Resets the last time to 0 and the device info to null so each initialisation starts
        // without a prior time or device.
        setLastTime(0);
        setDeviceInfo(null);
    }
    /**
     * Changes the resource locale only when the device language differs from the stored choice.
     * For example, a device language of "zh" with "en" stored switches resources to simplified
     * Chinese and stores "zh"; "zh" with "zh" stored changes nothing. A device language containing
     * neither "zh" nor "en" leaves the resources and the stored value untouched. SystemTools is
     * initialised in every case, after any locale change.
     */
    public final void initLanguage(){
        String local = Locale.getDefault().getLanguage();
        String language = (String) PreferenceUtil.getValue(EApplication.instance, "language_mode", "zh", "language");
        LogUtil.logInfo(LogUtil.callerTag(), "-->语言类型-->local="+local + "-->language="+language);

        if((local.contains("zh") && !TextUtils.isEmpty(language) && language!=null && !language.contains("zh")) ||
                (local.contains("zh") && TextUtils.isEmpty(language))){
            Resources resources = getResources();//获得res资源对象
            DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
            Configuration config = resources.getConfiguration();//获得设置对象
            config.locale = Locale.SIMPLIFIED_CHINESE; //简体中文
            resources.updateConfiguration(config, dm);

            PreferenceUtil.putValue(EApplication.instance, "language_mode", "zh", "language");

        }else if((local.contains("en") && !TextUtils.isEmpty(language) && language!=null && !language.contains("en")) ||
                (local.contains("en") && TextUtils.isEmpty(language)) ){
            Resources resources = getResources();//获得res资源对象
            DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
            Configuration config = resources.getConfiguration();//获得设置对象
            config.locale = Locale.ENGLISH; //英文
            resources.updateConfiguration(config, dm);

            PreferenceUtil.putValue(EApplication.instance, "language_mode", "en", "language");

        }
        SystemTools.getInstance(EApplication.instance).init();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before the init task or any other code calls initApp, getDbHelper or
        // initLanguage, since they read this static field.
        instance = this;
        CallbackRegistry.register(new AppInitTask(this));
    }

    public static void initialize(EApplication instance){
        instance.initApp();
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install has to run in attachBaseContext, before classes from secondary dex
        // files are loaded. The daemon client is started here too, with the base context, because
        // onCreate has not run yet.
        super.attachBaseContext(base);
        MultiDex.install(this);
        new DaemonClient(createDaemonConfig()).onAttachBaseContext(base);
    }

    /**
     * Finishes every live entry in the main list that is not a MainActivity, then clears the list
     * and adds back only the last live MainActivity found. Null or finishing entries are skipped
     * without being finished. An empty list returns at once.
     */
    public void finishNonMainActivities() {
        if (mainActivities.size() <=0) {
            return;
        }
        MainActivity mainActivity = null;
        for(int i=0; i<mainActivities.size(); i++) {
            Activity a = mainActivities.get(i);
            if (a == null || a.isFinishing()) {
                continue;

            }
            if (!(a instanceof MainActivity)) {
                a.finish();
            } else {
                mainActivity = (MainActivity)a;
            }
        }
        if (mainActivities.size() != 0) {
            mainActivities.clear();
        }
        mainActivities.add(mainActivity);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Order matters: the station data is cleared, the logout pipeline is started and the local and
     * network services are stopped before the activities are finished and the process is killed.
     * The logout pipeline runs on an io thread, so this method does not wait for its result.
     */
    public void exitApp() {
        StationManager.getInstance().clear();
        stopBackgroundServices(true);
        stopService(new Intent(this, LocalService.class));
        stopService(new Intent(this, NetworkObserveService.class));
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        // Each finish is wrapped so that one failing activity does not stop the rest from being
        // finished before the process is killed.
        for (Activity activity : activities) {
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

    /**
     * Eagerly created singleton that holds the activity only through a WeakReference, so keeping
     * the holder does not keep a finished activity in memory.
     */
    public static class ActivityHolder {
        public WeakReference<Activity> activityRef;
        public static ActivityHolder INSTANCE=new ActivityHolder();
        public static ActivityHolder getInstance() {
            return INSTANCE;
        }
        public void setActivity(Activity activity) {
            activityRef=new WeakReference<>(activity);
        }
    }

    /**
     * 只保留站点离线页、主页和新闻页，其余页面关闭
     */
    public void trimActivities(int pageIndex) {
        // Finishes every live activity that is not one of the three kept page types, then rebuilds
        // the list. The news page is always put back, the station offline page only when pageIndex
        // is 0, and the main page only when pageIndex is 1. For example, with pageIndex 1 and
        // [Station, Main, Other, News], Other is finished and the list becomes [Main, News]. The
        // station page is then no longer tracked, though it has not been finished.
        if (activities != null && activities.size() > 0) {
            int counts = activities.size();
            MainPageActivity mainPageActivity = null;
            StationLocationOffLineActivity stationLocationActivity = null;
            HomeNewsActivity homeNewsActivity = null;
            for (int i = 0; i < counts; i++) {
                Activity activity = activities.get(i);
                if (activity != null && !activity.isFinishing()) {
                    if ( !(activity instanceof StationLocationOffLineActivity) && !(activity instanceof HomeNewsActivity)
                            && !(activity instanceof MainPageActivity)) {
                        activity.finish();
                    } else if (activity instanceof StationLocationOffLineActivity) {
                        stationLocationActivity = (StationLocationOffLineActivity) activity;
                    } else if (activity instanceof MainPageActivity) {
                        mainPageActivity = (MainPageActivity) activity;
                    }else if (activity instanceof HomeNewsActivity) {
                        homeNewsActivity =(HomeNewsActivity) activity;
                    }
                }
            }
            if (activities.size() != 0) {
                activities.clear();
            }
            if (stationLocationActivity != null && pageIndex == 0) {
                activities.add(stationLocationActivity);
            }
            if (mainPageActivity != null && pageIndex == 1) {
                activities.add(mainPageActivity);
            }
            if (homeNewsActivity != null) {
                activities.add(homeNewsActivity);
            }
        }
    }

    /**
     * Builds the logout pipeline. LogoutSubscriber runs on an io thread, any error is turned into
     * an ordinary result by ErrorResultMapper, and LogoutResultHandler receives that result on the
     * main thread. The isUserOffline argument is not read here.
     */
    public void stopBackgroundServices(boolean isUserOffline) {
        Context mContext=EApplication.currentInstance().getApplicationContext();
        Observable.create(new LogoutSubscriber(this,mContext))//创建被观察者
                .onErrorReturn(new ErrorResultMapper(EApplication.this,mContext))//出错处理
                .subscribeOn(Schedulers.io())//事件发生在io
                .unsubscribeOn(Schedulers.io())//取消订阅,取消也在io里面做
                .observeOn(AndroidSchedulers.mainThread())//观察发生在主线程
                .subscribe(new LogoutResultHandler(this));//订阅者
    }

    public void setLastMessage(final String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setDeviceInfo(NET_DEVICEINFO_Ex pDeviceInfo) {
        this.deviceInfo = pDeviceInfo;
    }


    /**
     * Describes two cooperating processes, each paired with its own service and receiver class by
     * canonical name. The listener ignores every daemon callback. This is called from
     * attachBaseContext, before the static instance exists, so it must not use it.
     */
    public final DaemonConfigurations createDaemonConfig(){
        DaemonConfigurations.DaemonConfiguration configuration1 = new DaemonConfigurations.DaemonConfiguration(
                "com.marswin89.marsdaemon.demo:process1",
                Service1.class.getCanonicalName(),
                Receiver1.class.getCanonicalName());
        DaemonConfigurations.DaemonConfiguration configuration2 = new DaemonConfigurations.DaemonConfiguration(
                "com.marswin89.marsdaemon.demo:process2",
                Service2.class.getCanonicalName(),
                Receiver2.class.getCanonicalName());
        DaemonConfigurations.DaemonListener listener=new EmptyDaemonListener();
        return new DaemonConfigurations(configuration1,configuration2,listener);
    }

    private class EmptyDaemonListener implements DaemonConfigurations.DaemonListener {
        @Override
        public void onPersistentStart(Context context) {

        }

        @Override
        public void onDaemonAssistantStart(Context context) {

        }

        @Override
        public void onWatchDaemonDaed() {

        }
    }


}
