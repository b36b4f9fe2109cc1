/*
 * Runs the main screen, with five bottom tab buttons over a set of tab fragments. initData
 * measures the tab bar and registers for item events. If a saved station id exists and the stored
 * marker matches the current user, it saves that station and calls loadStationList; otherwise it
 * calls loadConfig. Both loads use RxJava with an IO-thread fetcher, an error-to-value mapper and
 * a main-thread callback; the callbacks hand back fragments and a FragmentSwitcher through the
 * static setters. onClick maps each button to a tab index that depends on how many fragments
 * exist. Pressing back twice within two seconds exits, and code 1006 events are forwarded to
 * itemSelectListener.
 */
package com.nortavo.eva.ui.main;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.action.xa.CallbackRegistry;
import app.adapter.ItemEventListener;
import app.alarm.realtime.BottomTabSelectionListener;
import app.alarm.realtime.MenuErrorMapper;
import app.alarm.realtime.MenuFetcher;
import app.alarm.realtime.MenuResponseCallback;
import app.alarm.realtime.StationDefaultCallback;
import app.alarm.realtime.StationErrorMapper;
import app.alarm.realtime.StationFetcher;
import app.config.AppConstants;
import app.config.StationManager;
import app.ui.main.home.MainFragment;
import app.ui.main.home.MainHomeFragment;
import app.base.core.ui.main.home.UserHeaderListener;
import app.ui.main.home.UserFragment;
import app.ui.tabs.FragmentSwitcher;
import app.util.LogUtil;
import app.util.PreferenceUtil;
import app.util.ValueFormatter;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 主页
 */
public class MainPageActivity extends BaseActivity implements View.OnClickListener, UserFragment.OnUserNameListener
        , UserHeaderListener, MainHomeFragment.OnMainFragmentListener, MainFragment.MainPageCallback
        , ItemEventListener {

    /**
     * Null until setTabAdapter is called; onClick and updateTabs return early while it is null.
     */
    public FragmentSwitcher tabAdapter;
    /**
     * Tab fragments in display order; its size decides which index each bottom button opens.
     */
    public ArrayList<Fragment> fragments2;
    public EProgressDialog progressDialog = null;
    /**
     * Starting at 2000 ms past the epoch makes the gap on the first back press far larger than two
     * seconds, so that press only shows the toast.
     */
    public long lastBackPressTime = 2000;
    /**
     * The default of 52 is replaced by the measured tab-bar height in initData and read through
     * getBottomBarHeight.
     */
    public int bottomBarHeight = 52;
    public ActivityHandler mHandler = new ActivityHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_page;
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog is not shown while the activity is finishing.
     */
    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * The annotation declares API 26 as the minimum level for this method, which lint enforces on
     * callers.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        // Runs first so progressDialog exists before loadStationList or loadConfig call
        // showProgress.
        initViewStyle();

        final Context context = getApplicationContext();
        LinearLayout tabLayout = findViewById(R.id.tabLayout);
        // measure(0, 0) passes UNSPECIFIED specs, so the bar reports its natural height before any
        // layout pass.
        tabLayout.measure(0, 0);
        bottomBarHeight = tabLayout.getMeasuredHeight();

        // Heartbeat results (1006) arrive through onItemEvent.
        CallbackRegistry.register(this);

        // Both reads fall back to an empty string when nothing is stored.
        String mStationId = (String) PreferenceUtil.get(context, AppConstants.getStationIdKey(), "", AppConstants.getServerSpKey());
        String currentUserName = (String) PreferenceUtil.get(context, "userName_eva_3", "", ""); // 返回当前登录用户名
        String val = (String) PreferenceUtil.get(context, "userName_flag_isequal_eva_3", "", AppConstants.getServerAccountKey()); // 返回当前登录用户名对应的标记
        boolean isEqual = ValueFormatter.getInstance(context).isEqual(val, currentUserName);
        LogUtil.logInfo(LogUtil.callerTag(), "---\u767b\u5f55\u4fe1\u606f--\u767b\u5f55\u4e4b\u540e\u83b7\u53d6\u7684\u6807\u8bb0\u6253\u5370--->isEqual=" + isEqual + "-->mStationId=" + mStationId);
        // The saved station is reused only when its id is non-empty and the stored marker matches
        // the current user; otherwise loadConfig fetches the station data instead.
        if (!TextUtils.isEmpty(mStationId) && isEqual) {
            StationBean stationBean = new StationBean();
            stationBean.setStationID(mStationId);
            String mStationName = (String) PreferenceUtil.get(context, AppConstants.getStationNameKey(), "", AppConstants.getServerSpKey());
            stationBean.setStationName(mStationName);

            StationManager stationManager = StationManager.getInstance();
            stationManager.saveStation(stationBean);
            LogUtil.logInfo(LogUtil.callerTag(), "---\u767b\u5f55\u4fe1\u606f--\u767b\u5f55\u4e4b\u540e\u83b7\u53d6\u7684\u6807\u8bb0\u6253\u5370--->isEqual=" + isEqual + "-->mStationId=" + mStationId
                    + "-->mStationName=" + mStationName);

            loadStationList();
        } else {
            loadConfig();
        }
    }

    /**
     * Sets up the bottom bar in its starting state: every label grey, the home icon on and the
     * other four off, and all five buttons routed to onClick.
     */
    public final void initViewStyle() {
        progressDialog = new EProgressDialog(this, "", false, true);
        ImageView imageViewHome = findViewById(R.id.image_view_home);
        ImageView imageViewAlarm = findViewById(R.id.image_view_alarm);
        ImageView imageViewStatistics = findViewById(R.id.image_view_statistics);
        ImageView imageViewReporting = findViewById(R.id.image_view_reporting);
        ImageView imageViewUser = findViewById(R.id.image_view_user);
        TextView labelHome = findViewById(R.id.label_home);
        TextView labelAlarm = findViewById(R.id.label_alarm);
        TextView labelStatistics = findViewById(R.id.label_statistics);
        TextView labelReporting = findViewById(R.id.label_reporting);
        TextView labelUser = findViewById(R.id.label_user);

        labelHome.setTextColor(getResources().getColor(R.color.color_666666));
        labelAlarm.setTextColor(getResources().getColor(R.color.color_666666));
        labelStatistics.setTextColor(getResources().getColor(R.color.color_666666));
        labelReporting.setTextColor(getResources().getColor(R.color.color_666666));
        labelUser.setTextColor(getResources().getColor(R.color.color_666666));

        imageViewHome.setImageResource(R.drawable.logo_eva_online_home_on);
        imageViewAlarm.setImageResource(R.drawable.logo_eva_online_alarm_off);
        imageViewStatistics.setImageResource(R.drawable.logo_eva_statistics_off);
        imageViewReporting.setImageResource(R.drawable.logo_eva_realtimeanalysis_off);
        imageViewUser.setImageResource(R.drawable.logo_eva_online_mine_off);

        LinearLayout linearLayoutHome = findViewById(R.id.linear_layout_home);
        LinearLayout linearLayoutAlarm = findViewById(R.id.linear_layout_alarm);
        LinearLayout linearLayoutStatistics = findViewById(R.id.linear_layout_statistics);
        LinearLayout linearLayoutReporting = findViewById(R.id.linear_layout_reporting);
        LinearLayout linearLayoutUser = findViewById(R.id.linear_layout_user);

        linearLayoutHome.setOnClickListener(this);
        linearLayoutAlarm.setOnClickListener(this);
        linearLayoutStatistics.setOnClickListener(this);
        linearLayoutUser.setOnClickListener(this);
        linearLayoutReporting.setOnClickListener(this);
    }

    /**
     * When offline it only hides the dialog, whereas loadStationList also shows a no-connection
     * toast.
     */
    public final void loadConfig() {
        showProgress();
        final Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        ObservableOnSubscribe<StationSimpleBeanJson> loader = new StationFetcher(this, context);
        Function<Throwable, StationSimpleBeanJson> errorReturn = new StationErrorMapper(this, context);
        Observer<StationSimpleBeanJson> callback = new StationDefaultCallback(this, context);

        Observable
                .create(loader)
                .onErrorReturn(errorReturn)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches the menu; the result reaches MenuResponseCallback on the main thread, and failures
     * arrive as a MenuBean from MenuErrorMapper.
     */
    public final void loadStationList() {
        showProgress();
        final Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            showToast(context.getString(R.string.net_work_no_connected), "");
            dismissProgress();
            return;
        }
        ObservableOnSubscribe<MenuBean> loader = new MenuFetcher(this, context);
        Function<Throwable, MenuBean> errorReturn = new MenuErrorMapper(this, context);
        Observer<MenuBean> callback = new MenuResponseCallback(this, context);

        Observable
                .create(loader)
                .onErrorReturn(errorReturn)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void onUserNameChanged(String name) {

    }

    /**
     * Only key 1 is acted on, reloading the menu; other keys, codes and data are ignored.
     */
    @Override
    public void onResult(int key, int code, Object data) {
        if (key == 1) {
            loadStationList();
        }
    }

    /**
     * tabSize is read before the adapter check so each case can pick an index by fragment count.
     * Traced results: with 3 tabs, user opens 2 and statistics, alarm and reporting open 1; with
     * 4, user opens 3, statistics 2, alarm 1, and reporting 2 or 1; with 5, user opens 4,
     * statistics 3, alarm 1 and reporting 2.
     */
    @Override
    public void onClick(View v) {
        int tabSize = 0;
        if (fragments2 != null) { // 计算底部tab数量
            tabSize = fragments2.size();
        }
        if (tabAdapter == null) { // tab尚未初始化
            return;
        }
        switch (v.getId()) {
            case R.id.linear_layout_home:
                tabAdapter.showTab(0);
                break;
            case R.id.linear_layout_user:
                if (tabSize == 2) {
                    tabAdapter.showTab(1);
                } else if (tabSize == 3) {
                    tabAdapter.showTab(2);
                } else if (tabSize == 4) {
                    tabAdapter.showTab(3);
                } else {
                    tabAdapter.showTab(4);
                }
                break;
            case R.id.linear_layout_statistics:
                if (tabSize == 3) {
                    tabAdapter.showTab(1);
                } else if (tabSize == 4) {
                    tabAdapter.showTab(2);
                } else {
                    tabAdapter.showTab(3);
                }
                break;
            // Any count other than 3, 4 or 5 leaves the current tab unchanged.
            case R.id.linear_layout_alarm:
                if (tabSize == 3) {
                    tabAdapter.showTab(1);
                } else if (tabSize == 4) {
                    tabAdapter.showTab(1);
                } else if (tabSize == 5) {
                    tabAdapter.showTab(1);
                }
                break;
            case R.id.linear_layout_reporting:
                if (tabSize == 3) {
                    tabAdapter.showTab(1);
                } else if (tabSize == 4) {
                    // With four tabs, reporting opens index 2 only when that fragment is a
                    // MainFragment; otherwise it opens index 1.
                    Fragment fragment = fragments2.get(2);
                    if (fragment instanceof MainFragment) {
                        tabAdapter.showTab(2);
                    } else {
                        tabAdapter.showTab(1);
                    }
                } else if (tabSize == 5) {
                    tabAdapter.showTab(2);
                }
                break;
        }
    }

    /**
     * Example: a press at time t shows the toast and records t. A second press at t+1500 ms exits
     * the app; one at t+2500 ms shows the toast again and records the new time.
     */
    public final void handleBackPress() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            showToast(EApplication.getInstance().getString(R.string.tip_exit_app), "");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            EApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onBackPressed() { // 点击返回按钮
        handleBackPress();
    }

    /**
     * Returns true on the first non-null bean whose code matches and whose enable is 1, so
     * duplicates do not matter. An empty list gives false, and a null list throws
     * NullPointerException in the loop.
     */
    public final boolean hasEnabledMenu(List<MenuBean> beanList, long code) {
        for (MenuBean bean : beanList) {
            if (bean == null) {
                continue;
            }
            long menuCode = bean.code;
            long enable = bean.enable;
            if (menuCode == code && enable == 1) { // 该菜单存在且已启用
                return true;
            }
        }
        return false;
    }

    /**
     * Has effect only after both setFragments and setTabAdapter have run, since it needs a
     * non-null adapter and at least one fragment. The listener receives the tab count at the time
     * of the call.
     */
    public void updateTabs() {
        int tabCount = 0;
        if (fragments2 != null) { // 计算底部tab数量
            tabCount = fragments2.size();
        }
        LogUtil.logInfo(LogUtil.callerTag(), "-->tabAdapter=" + tabAdapter + "-->count=" + tabCount);
        if (tabAdapter == null) {
            return;
        }
        if (tabCount < 1) {
            return;
        }
        tabAdapter.setOnTabSelectedListener(new BottomTabSelectionListener(this, tabCount));
    }

    /**
     * Only code 1006 carrying a ResultJsonBean is forwarded, and position is not used.
     */
    @Override
    public <T> void onItemEvent(final int code, final int position, final T value) {
        if (code == 1006) {
            if (value == null) {
                return;
            }
            if (!(value instanceof ResultJsonBean)) {
                return;
            }
            LogUtil.logInfo(LogUtil.callerTag(), "-->\u63a5\u6536\u5230\u63a8\u9001" + "1006-----");
            ResultJsonBean resultJsonBean = (ResultJsonBean) value;
            // setFragments clears this listener, so events arriving before a new fragment sets it
            // are dropped.
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(code, resultJsonBean);
            }
        }
    }

    /**
     * Hides the dialog so it does not outlive the activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    /**
     * Static accessors used by the menu and tab callbacks.
     */
    public static ArrayList<Fragment> getFragments(MainPageActivity activity) { return activity.fragments2; }
    /**
     * getFragments lists every fragment attached to the manager, so all of them are removed, not
     * only tabs. commitAllowingStateLoss lets the commit run even after the state has been saved,
     * though the change can then be lost on restore.
     */
    public static void setFragments(MainPageActivity activity, ArrayList<Fragment> fragments) {
        // The tabs of an earlier menu response leave the container before the new list replaces them.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment old : activity.getSupportFragmentManager().getFragments()) {
            transaction.remove(old);
        }
        transaction.commitAllowingStateLoss();
        // The removed user and safety tabs no longer take the tab callbacks; the new ones set themselves when they show.
        activity.itemSelectListener = null;
        activity.switchListener = null;
        activity.fragments2 = fragments;
    }
    public static void setTabAdapter(MainPageActivity activity, FragmentSwitcher adapter) { activity.tabAdapter = adapter; }
    public static boolean checkMenuEnabled(MainPageActivity activity, List<MenuBean> list, long code) { return activity.hasEnabledMenu(list, code); }
    public static void triggerLoadStationList(MainPageActivity activity) { activity.loadStationList(); }
    public static int getBottomBarHeight(MainPageActivity activity) { return activity.bottomBarHeight; }
    public static ItemSelectListener getEventListener(MainPageActivity activity) { return activity.itemSelectListener; }
    /**
     * This and the other Alt and Third getters return the same field as their base getter.
     */
    public static ItemSelectListener getEventListenerAlt(MainPageActivity activity) { return getEventListener(activity); }
    public static PageSwitchListener getMessageListener(MainPageActivity activity) { return activity.switchListener; }
    public static PageSwitchListener getMessageListenerThird(MainPageActivity activity) { return getMessageListener(activity); }
    public static PageSwitchListener getMessageListenerAlt(MainPageActivity activity) { return getMessageListener(activity); }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a destroyed
     * activity in memory; messages are ignored once the activity is gone or finishing.
     */
    private static class ActivityHandler extends Handler {
        public WeakReference<MainPageActivity> activityRef;

        public ActivityHandler(MainPageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                MainPageActivity activity = activityRef.get();
                if (activity != null && activity.isFinishing()) {
                    return;
                }
            }

        }
    }
}
