/*
 * Runs the station location screen. loadData wires the click handlers, attaches web clients to the
 * echart view and hides the summary and alarm widgets. It then either requests the phone-state,
 * location and storage permissions at once or first shows an explanation dialog, binds
 * LocalService and starts Service1. Station lists, alarm lists and alarm statistics are fetched by
 * RxJava chains that run on the io scheduler and hand their results to callback objects on the
 * main thread. mStationSimpleBeanList holds the fetched stations, and refreshChart turns it into
 * mStationBeanList and redraws the geo chart. A WeakHandler turns message 100011 into a station
 * reload, and onStop cancels that message and shuts down statisticsService.
 */
package com.nortavo.eva.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemEventListener;
import app.common.text.ListenerRegistry;
import app.config.AppConstants;
import app.config.StationManager;
import app.data.local.AlarmDataStore;
import app.util.ValueFormatter;
import app.service.support.CancelCallback;
import app.service.support.ClickCallback;
import app.device.rx.DialogFactoryImpl;
import app.ui.callback.DialogClickHandler;
import app.ui.callback.PermissionResultHandler;
import app.ui.callback.StationDialogCallback;
import app.ui.callback.StationErrorMapper2;
import app.ui.callback.StationInfoCallback;
import app.ui.callback.StationInfoSubscriber;
import app.ui.callback.StationLocationCallback;
import app.ui.callback.StationLocationErrorMapper;
import app.ui.callback.StationMainClickListener;
import app.ui.callback.StationMenuObserver;
import app.ui.callback.StationQueryTask;
import app.ui.callback.StationServiceConnection;
import app.ui.callback.StationSimpleErrorMapper;
import app.ui.callback.StationSimpleSubscriber;
import app.ui.callback.StationWebChromeClient;
import app.ui.callback.StationWebViewClient;
import app.util.LogUtil;
import app.util.PreferenceUtil;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.StationSimpleBean;
import com.nortavo.eva.service.LocalService;
import com.nortavo.eva.service.Service1;
import com.nortavo.eva.ui.echart.EchartOptionUtil;
import com.nortavo.eva.ui.echart.EchartView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;

/**
 * Implements the click, cancel, completion and item listener interfaces itself, so `this` is what
 * gets passed to the dialog factory and to ListenerRegistry.
 */
public class StationLocationOffLineActivity extends INotifyActivity
        implements View.OnClickListener, CancelCallback, ClickCallback,
        ListenerRegistry.CompleteListener, ItemEventListener {

    public TextView titleView2 = null;
    public TextView mReloadButton = null;
    public TextView mReloadButton2 = null;
    /**
     * Set back to 0 when the summary is opened or when a completion with service type 4 arrives.
     */
    public int clickState = 0;
    public TextView mAlarmAllTotalTextView;
    public TextView mAlarmMajorTotalTextView;
    public RelativeLayout mViewChart;
    public RelativeLayout mViewStation = null;
    /**
     * Replaced by refreshChart only when the simple list has at least one entry; otherwise it
     * keeps its previous contents.
     */
    public List<StationBean> mStationBeanList = new ArrayList<StationBean>();
    /**
     * Raw station list; reloadIfEmpty treats null the same as empty, and the static setter can
     * replace the whole list.
     */
    public List<StationSimpleBean> mStationSimpleBeanList = new ArrayList<>();
    public EchartView mEchartView = null;
    /**
     * Bound in loadData with BIND_AUTO_CREATE and unbound in onDestroy and in onCancel.
     */
    public ServiceConnection conn = new StationServiceConnection(this);
    /**
     * Delivers timer messages to onHandelAppTimerMessage through runTimerMessage; closeTimer
     * removes pending message 100011 from it.
     */
    public WeakHandler mHandler = new WeakHandler(this);
    /**
     * Only shut down in this class, by closeTimer, and only when it exists and is not already shut
     * down.
     */
    public ScheduledExecutorService statisticsService;

    /**
     * Each static helper below takes the activity as a parameter and forwards to an instance
     * method or field; the second name in each pair simply calls the first.
     */
    public static void runCheckPermissions(StationLocationOffLineActivity stationLocationOffLineActivity) {
        stationLocationOffLineActivity.checkPermissions();
    }

    public static void checkPermissionsAndLoad(StationLocationOffLineActivity stationLocationOffLineActivity) { runCheckPermissions(stationLocationOffLineActivity); }

    /**
     * 刷新图表
     */
    public static void runRefreshChart(StationLocationOffLineActivity activity) {
        activity.refreshChart();
    }

    public static void refreshChart(StationLocationOffLineActivity activity) { runRefreshChart(activity); }

    /**
     * 刷新站点名字
     */
    public static void runUpdateStationName(StationLocationOffLineActivity activity) {
        activity.updateStationName();
    }

    public static void updateStationName(StationLocationOffLineActivity activity) { runUpdateStationName(activity); }

    public static List<StationBean> getStationBeanList(StationLocationOffLineActivity stationLocationOffLineActivity) {
        return stationLocationOffLineActivity.mStationBeanList;
    }
    public static List<StationBean> getStationBeans(StationLocationOffLineActivity stationLocationOffLineActivity) { return getStationBeanList(stationLocationOffLineActivity); }

    public static List getStationSimpleBeanList(StationLocationOffLineActivity stationLocationOffLineActivity) {
        return stationLocationOffLineActivity.mStationSimpleBeanList;
    }
    public static List getStationSimpleBeans(StationLocationOffLineActivity stationLocationOffLineActivity) { return getStationSimpleBeanList(stationLocationOffLineActivity); }

    public static TextView getReloadButton(StationLocationOffLineActivity stationLocationOffLineActivity) {
        return stationLocationOffLineActivity.mReloadButton;
    }
    public static TextView getPrimaryLoadingText(StationLocationOffLineActivity stationLocationOffLineActivity) { return getReloadButton(stationLocationOffLineActivity); }

    public static void runLoadStationList(StationLocationOffLineActivity stationLocationOffLineActivity) {
        stationLocationOffLineActivity.loadStationList();
    }
    public static void loadStationsFromServer(StationLocationOffLineActivity stationLocationOffLineActivity) { runLoadStationList(stationLocationOffLineActivity); }

    public static void runLoadAlarmStatisticsData(StationLocationOffLineActivity stationLocationOffLineActivity, String str) {
        stationLocationOffLineActivity.loadAlarmStatisticsData(str);
    }
    public static void loadDetail(StationLocationOffLineActivity stationLocationOffLineActivity, String str) { runLoadAlarmStatisticsData(stationLocationOffLineActivity, str); }

    public static void runTimerMessage(StationLocationOffLineActivity stationLocationOffLineActivity, int i) {
        stationLocationOffLineActivity.onHandelAppTimerMessage(i);
    }

    /**
     * Returns the same list it stores, so a caller can assign it and keep using the value in one
     * expression.
     */
    public static List setStationSimpleBeanList(StationLocationOffLineActivity stationLocationOffLineActivity, List list) {
        stationLocationOffLineActivity.mStationSimpleBeanList = list;
        return list;
    }

    public static List setStationSimpleList(StationLocationOffLineActivity stationLocationOffLineActivity, List list) { return setStationSimpleBeanList(stationLocationOffLineActivity, list); }

    public static void runShowExitDialog(StationLocationOffLineActivity stationLocationOffLineActivity, int dialogId, String title, String content, String exitButtonText) {
        stationLocationOffLineActivity.showExitDialog(dialogId, title, content, exitButtonText);
    }
    public static void showConfirmDialog(StationLocationOffLineActivity stationLocationOffLineActivity, int dialogId, String title, String content, String exitButtonText) { runShowExitDialog(stationLocationOffLineActivity, dialogId, title, content, exitButtonText); }

    /**
     * Public name for the inherited dismissProgress.
     */
    public void dismissLoading() { dismissProgress(); }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_station_location_off_line;
    }

    @Override
    public void loadData() {
        Context applicationContext = this.getApplicationContext();

        //获取布局对象
        titleView2 = this.findViewById(R.id.title_view2);
        //title
        titleView2.setVisibility(View.GONE);
        mReloadButton = this.findViewById(R.id.reload_button);
        mReloadButton.setOnClickListener(this);
        mReloadButton2 = this.findViewById(R.id.reload_button2);
        mReloadButton2.setOnClickListener(this);
        mViewChart = this.findViewById(R.id.view_chart);
        mViewChart.setOnClickListener(this);

        mViewStation = this.findViewById(R.id.view_station);
        mViewStation.setOnClickListener(this);
        //注册服务完成监听
        ListenerRegistry.getInstance().setCompleteListener(this);
        //init chart view
        mEchartView = this.findViewById(R.id.echart_view);
        //echart web页面加载
        setupChart(mEchartView);
        //init layout views
        bindLayoutViews();

        // Each flag is read from preferences under the server key and defaults to false, so a
        // missing entry counts as not granted.
        Boolean readPremission = (Boolean) PreferenceUtil.get(applicationContext, "com.nortavo.eva.permissions.storage", Boolean.valueOf(false), AppConstants.getServerSpKey());
        Boolean coarLoctionPremission = (Boolean) PreferenceUtil.get(applicationContext, "com.nortavo.eva.permissions.location", Boolean.valueOf(false), AppConstants.getServerSpKey());
        Boolean phoneState = (Boolean) PreferenceUtil.get(applicationContext, "com.nortavo.eva.permissions.phonestate", Boolean.valueOf(false), AppConstants.getServerSpKey());
        // Permissions are requested straight away only when all three flags are true. Otherwise
        // dialog 5005 explains the storage, location and phone-state needs first, and
        // StationDialogCallback handles the reply.
        if (readPremission != null && readPremission.booleanValue() && coarLoctionPremission != null && coarLoctionPremission.booleanValue() && phoneState != null && phoneState.booleanValue()) {
            checkPermissions();
        } else {
            new DialogFactoryImpl().createSimpleDialog(this, 5005, true, false, applicationContext.getString(R.string.i_see), "", true, applicationContext.getString(R.string.stg_loc_phs_permission_will), applicationContext.getString(R.string.stg_loc_phs_permission_desc1), null, new StationDialogCallback(this));
        }
        //bind local service
        bindService(new Intent(applicationContext, LocalService.class), conn, Context.BIND_AUTO_CREATE);

        //then start Service1
        Intent intent2 = new Intent(applicationContext, Service1.class);
        // Service1 is started as well as LocalService being bound, so it runs independently of
        // this binding.
        startService(intent2);
        //关闭进度动画
        dismissProgress();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the reload timer while the screen is not visible, so a pending 100011 message
        // cannot trigger loadStationList in the background.
        closeTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceConnection serviceConnection = this.conn;
        if (serviceConnection != null) {
            this.unbindService(serviceConnection);
        }
        dismissProgress();
    }

    /**
     * bind layout views
     */
    public final void bindLayoutViews() {
        // Hides the summary, both alarm totals, the alarm reload view and the button bar, but
        // leaves their click listeners attached, so the matching onClick cases stay wired. It also
        // shows the header back icon and sets the title.
        Context applicationContext = this.getApplicationContext();
        RelativeLayout summaryLayout = this.findViewById(R.id.summary_layout);
        summaryLayout.setOnClickListener(this);
        summaryLayout.setVisibility(View.VISIBLE);

        this.mAlarmAllTotalTextView = this.findViewById(R.id.alarm_all_total_text_view);
        this.mAlarmAllTotalTextView.setVisibility(View.GONE);

        ((RelativeLayout) this.findViewById(R.id.major_alarm_layout)).setOnClickListener(this);

        this.mAlarmMajorTotalTextView = this.findViewById(R.id.alarm_major_total_text_view);
        this.mAlarmMajorTotalTextView.setVisibility(View.GONE);

        ((RelativeLayout) this.findViewById(R.id.station_list_button)).setOnClickListener(this);
        ((RelativeLayout) this.findViewById(R.id.station_reload_button)).setOnClickListener(this);

        TextView alarmReloadView = this.findViewById(R.id.alarm_reload_view);
        alarmReloadView.setText(applicationContext.getString(R.string.enter_station));
        alarmReloadView.setOnClickListener(this);
        alarmReloadView.setVisibility(View.GONE);

        summaryLayout.setVisibility(View.GONE);

        ((LinearLayout) this.findViewById(R.id.station_button_bar)).setVisibility(View.GONE);

        //下半部分内容
        RelativeLayout relation2 = this.findViewById(R.id.header_left_view);
        relation2.setVisibility(View.VISIBLE);
        // The header's left view uses its own listener rather than this activity's onClick.
        relation2.setOnClickListener(new StationMainClickListener(this));
        ImageView img2 = this.findViewById(R.id.header_icon);
        img2.setImageResource(R.drawable.back_icon);
        img2.setVisibility(View.VISIBLE);
        this.updateStationName();
    }

    /**
     * The title comes from the station in StationManager. If there is no station, or its name is
     * null or empty, the ontech_energy_cloud string is used. When titleView is null nothing is
     * set.
     */
    public final void updateStationName() {
        StationBean station = StationManager.getInstance().getStation();
        if (this.titleView != null) {
            Context applicationContext = this.getApplicationContext();
            String defaultName = applicationContext.getString(R.string.ontech_energy_cloud);
            String stationName = station == null ? defaultName : station.getStationName();
            if (TextUtils.isEmpty(stationName)) {
                stationName = defaultName;
            }
            this.titleView.setText(stationName);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest one.
        this.setIntent(intent);
        System.out.println(" notification  onNewIntent");
    }

    /**
     * check and request the phone state, location and storage permissions
     */
    public final void checkPermissions() {
        Context applicationContext = this.getApplicationContext();
        // Requests five permissions in one call; SoulPermission reports the outcome to
        // PermissionResultHandler.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new PermissionResultHandler(this, applicationContext));
    }

    @Override
    public void onClick(View view) {
        Context applicationContext = this.getApplicationContext();
        switch (view.getId()) {
            case R.id.station_list_button: {
                startTargetActivity(StationListSelectedActivity.class);
                overridePendingTransition(R.attr.reverseLayout, R.anim.dialog_exit);
                break;
            }
            case R.id.station_reload_button: { //重新加载站点列表
                // When the list is empty, reloadIfEmpty has already started loadStationList, so
                // returning here prevents a second request. When the list has entries, the label
                // switches to loading and the list is fetched again.
                if (this.reloadIfEmpty()) {
                    return;
                }

                if (this.mReloadButton != null) {
                    applicationContext = this.getApplicationContext();
                    this.mReloadButton.setText(applicationContext.getString(com.handmark.pulltorefresh.library.R.string.loading));
                    this.mReloadButton.setVisibility(View.VISIBLE);
                }
                loadStationList();
                break;
            }
            case R.id.summary_layout: {
                this.clickState = 0;
                if (this.mAlarmAllTotalTextView != null) {
                    this.mAlarmAllTotalTextView.setVisibility(View.GONE);
                }
                startTargetActivity(HomeNewsActivity.class);
                overridePendingTransition(R.attr.reverseLayout, R.anim.dialog_exit);
                break;
            }
            case R.id.view_station: {  //站点信息
                //显示站点菜单列表
                StationBean mCashStation = StationManager.getInstance().getStation();
                // A station counts as selected only if it has a non-empty ID; otherwise a dialog
                // asks the user to pick one from the map or the list.
                if (mCashStation != null && !TextUtils.isEmpty(mCashStation.getStationID())) {
                    this.showStationMenu(applicationContext, this, mCashStation);
                } else {
                    new DialogFactoryImpl().createScrollDialog(this, true, false, true, false, applicationContext.getString(R.string.select_the_station),
                            applicationContext.getString(R.string.dialog_confirm), "", applicationContext.getString(R.string.select_station_map_or_list), false);
                    return;
                }
                break;
            }
            case R.id.view_chart: { //图表
                this.refreshChart();
                break;
            }
            case R.id.reload_button2: { //重新加载站点列表
                if (this.mReloadButton2 != null) {
                    applicationContext = this.getApplicationContext();
                    this.mReloadButton2.setText(applicationContext.getString(com.handmark.pulltorefresh.library.R.string.loading));
                    this.mReloadButton2.setVisibility(View.VISIBLE);
                }
                loadStationList();
                break;
            }
            case R.id.alarm_reload_view: {
                this.reloadAlarmList();
                break;
            }
            case R.id.reload_button: {
                if (this.mReloadButton != null) {
                    applicationContext = this.getApplicationContext();
                    this.mReloadButton.setText(applicationContext.getString(com.handmark.pulltorefresh.library.R.string.loading));
                    this.mReloadButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A null list gives size 0. For example, an empty list starts loadStationList and returns
     * true, while a list of 3 returns false without loading.
     */
    public final boolean reloadIfEmpty() {
        List<StationSimpleBean> list = this.mStationSimpleBeanList;
        int size = list == null ? 0 : list.size();
        if (size < 1) {
            this.loadStationList();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开始加载站点列表数据
     */
    public final void loadStationList() {
        // The progress indicator appears before the network check and is dismissed again when
        // there is no network, with no message shown. onErrorReturn maps a failure to a normal
        // value, so StationLocationCallback gets an item instead of an error. Work runs on io and
        // results arrive on the main thread.
        showProgress();
        Context applicationContext = this.getApplicationContext();
        if (!ValueFormatter.isNetworkAvailable(applicationContext)) {
            dismissProgress();
            return;
        }
        Observable.create(new StationSimpleSubscriber(this, applicationContext)).onErrorReturn(new StationSimpleErrorMapper(this, applicationContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StationLocationCallback(this, applicationContext));
    }

    /**
     * 开始加载告警列表数据
     */
    public final void loadAlarmListData() {
        // Unlike the station load, a missing network shows a toast here before the progress
        // indicator is dismissed.
        showProgress();

        Context applicationContext = this.getApplicationContext();
        if (!ValueFormatter.isNetworkAvailable(applicationContext)) {
            this.showToast(applicationContext.getString(R.string.network_invailable), "");
            this.dismissProgress();
            return;
        } else {
            Observable.create(new StationInfoSubscriber(this, applicationContext)).onErrorReturn(new StationLocationErrorMapper(this, applicationContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StationMenuObserver(this, applicationContext));
        }

    }

    /**
     * Clears AlarmDataStore before fetching alarms for the selected station; with no valid station
     * ID it shows the select-station dialog instead.
     */
    public final void reloadAlarmList() {
        Context applicationContext = this.getApplicationContext();
        StationBean station = StationManager.getInstance().getStation();
        if (station != null && !TextUtils.isEmpty(station.getStationID())) {
            AlarmDataStore.getInstance(applicationContext).reset();
            this.loadAlarmListData();
            return;
        }
        new DialogFactoryImpl().createScrollDialog(this, true, false, true, false, applicationContext.getString(R.string.select_the_station),
                applicationContext.getString(R.string.dialog_confirm), "", applicationContext.getString(R.string.select_station_map_or_list), false);
    }

    /**
     * 加载告警全局统计数据
     */
    public final void loadAlarmStatisticsData(String stationId) {
        // No network check is made here. delay sits after onErrorReturn, so both real results and
        // mapped errors reach StationInfoCallback 1000 ms later.
        showProgress();
        Context applicationContext = this.getApplicationContext();
        Observable.create(new StationQueryTask(this, stationId, applicationContext)).onErrorReturn(new StationErrorMapper2(this, applicationContext)).delay(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StationInfoCallback(this, applicationContext));
    }

    @Override
    public void onBackPressed() {
        //弹出退出应用提示框
        new DialogFactoryImpl().createConfirmDialog(this, true, true, this.getString(R.string.dialog_exit), "", true, this.getString(R.string.dialog_exit_application), "", this);

    }

    /**
     * Unbinds LocalService and then asks the application to exit.
     */
    @Override
    public void onCancel(Context context) {
        if (this.conn != null) {
            ServiceConnection serviceConnection = this.conn;
            this.unbindService(serviceConnection);
        }
        EApplication.getInstance().exitApp();

    }

    @Override
    public <T> void onComplete(int serviceType, int functionType, int resultCode, T args) {
        // Only service type 4 resets the alarm total view, and nothing happens once the activity
        // is finishing.
        if (serviceType == 4 && !this.isFinishing()) {
            if (this.mAlarmAllTotalTextView != null) {
                this.clickState = 0;
                this.mAlarmAllTotalTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public <T> void onItemEvent(int serviceType, int functionType, T args) {
        this.getApplicationContext();
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a finished activity in memory.
     */
    private static class WeakHandler extends Handler {

        public WeakReference<StationLocationOffLineActivity> activityRef;

        public WeakHandler(StationLocationOffLineActivity activity) {
            this.activityRef = new WeakReference<StationLocationOffLineActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The second null check covers the reference being cleared between the two get calls;
            // finishing activities are skipped as well.
            if (activityRef.get() != null) {
                final StationLocationOffLineActivity activity = activityRef.get();
                if (activity != null && !activity.isFinishing()) {
                    StationLocationOffLineActivity.runTimerMessage(activity, msg.what);
                }
            }

        }
    }

    /**
     * shutdown stops new scheduled runs but lets a task that is already running complete; message
     * 100011 is then dropped from the handler queue.
     */
    public final void closeTimer() {
        LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask-->onShutdownExecutorService=任务关闭!");
        if (this.statisticsService != null && !this.statisticsService.isShutdown()) {
            this.statisticsService.shutdown();
        }

        if (this.mHandler != null) {
            this.mHandler.removeMessages(100011);
        } else {
            new Handler(Looper.getMainLooper()).removeMessages(100011);
        }
    }

    /**
     * Only 100011 does anything, and it reloads the station list; other values are ignored.
     */
    public final void onHandelAppTimerMessage(int intervalFlag) {
        switch (intervalFlag) {
            case 100011:
                LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask-->onHandleWeakHandler=任务执行!");
                this.loadStationList();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新图表
     */
    public final void refreshChart() {
        //刷新图表
        List<StationSimpleBean> beanList = this.mStationSimpleBeanList;
        // Each non-null StationSimpleBean is copied into a new StationBean with its ID, state,
        // alarm, coordinates, address and project. For example, entries [A, null, B] give two
        // stations.
        List<StationBean> mStations = new ArrayList<>();
        int listSize = beanList == null ? 0 : beanList.size();

        // With an empty or null list, mStationBeanList keeps its old value, but the chart is still
        // redrawn from the empty local list.
        if (listSize > 0) {
            for (StationSimpleBean simpleBean : beanList) {
                if (simpleBean == null) {
                    continue;
                }
                // 电站对象
                StationBean sBean = new StationBean();
                sBean.setStationName(simpleBean.getStationName());
                sBean.setStationID(simpleBean.getStationId());
                sBean.setStationState(simpleBean.getStationState());
                sBean.setStationName(simpleBean.getStationName());
                sBean.setAlarm(simpleBean.getAlarm());
                //添加经纬度
                sBean.setLongitude(simpleBean.getLongitude());
                sBean.setLatitude(simpleBean.getLatitude());
                sBean.setStationAddress(simpleBean.getAddress());
                sBean.setProjectID(simpleBean.getProjectId());
                mStations.add(sBean);
            }

            //重新赋值
            this.mStationBeanList = mStations;
        }

        //更新echart显示
        if (this.mEchartView == null) {
            // Looks the view up again if it was never assigned, so the refresh call below has a
            // target.
            this.mEchartView = this.findViewById(R.id.echart_view);
        }

        // The chart option is built from the freshly copied list, not from mStationBeanList.
        this.mEchartView.refreshEchartsWithOption(EchartOptionUtil.getGeoChartOptions(mStations));
    }

    /**
     * init chart,setup webview client
     * 初始化chart页面
     */
    public final void setupChart(EchartView mView) {
        // A null view is logged and skipped, so loadData continues without web clients on the
        // chart.
        if (mView == null) {
            LogUtil.logError(LogUtil.callerTag(), "-->mEchartView=" + "mEchartView is null");
            return;
        }
        mView.setWebViewClient(new StationWebViewClient(this));
        mView.setWebChromeClient(new StationWebChromeClient(this));
    }

    public final void showExitDialog(int dialogId, String title, String content, String exitButtonText) {

        Context applicationContext = this.getApplicationContext();

        // The positive button uses the authorization string, the caller supplies the exit button
        // text, and this activity is passed as the callback.
        new DialogFactoryImpl().createAlertDialog(this, dialogId, true, true, title, content, true, applicationContext.getString(R.string.authorization), 3, exitButtonText, this);

    }

    @Override
    public void onClick2(Context context, int btnId) {
        Intent mIntent;
        Context applicationContext = this.getApplicationContext();
        switch (btnId) {
            case -99: //加载数据
                loadStationList();
                return;
            case 101:
                Boolean readPremission = (Boolean) PreferenceUtil.get(applicationContext, "com.nortavo.eva.permissions.storage", Boolean.valueOf(false), AppConstants.getServerSpKey());
                Boolean coarLoctionPremission = (Boolean) PreferenceUtil.get(applicationContext, "com.nortavo.eva.permissions.location", Boolean.valueOf(false), AppConstants.getServerSpKey());
                Boolean phoneState = (Boolean) PreferenceUtil.get(applicationContext, "com.nortavo.eva.permissions.phonestate", Boolean.valueOf(false), AppConstants.getServerSpKey());
                if (readPremission != null && readPremission.booleanValue() && coarLoctionPremission != null && coarLoctionPremission.booleanValue() && phoneState != null && phoneState.booleanValue()) {
                    checkPermissions();
                } else {
                    new DialogFactoryImpl().createSimpleDialog(this, 5005, true, false, applicationContext.getString(R.string.i_see), "", true, applicationContext.getString(R.string.stg_loc_phs_permission_will), applicationContext.getString(R.string.stg_loc_phs_permission_desc1), null, new DialogClickHandler(this));
                }
                return;
            case 102:
            case 103:
                //打开应用设置界面
                mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The settings action expects a package: URI naming this app, built here from the
                // package name.
                Uri uri = Uri.fromParts("package", this.getApplicationContext().getPackageName(), null);
                mIntent.setData(uri);
                this.startActivity(mIntent);
                break;
            default:
                break;
        }

    }

}
