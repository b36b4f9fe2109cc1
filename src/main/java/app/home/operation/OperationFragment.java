/*
 * Shows the operation menu as a two-column grid and keeps its fault counts current. loadData
 * builds the menu from the MenuBean argument, wires up the refresh layout, the adapter and the
 * listeners, and starts the first statistics load. Later loads come from a repeating timer, from
 * page changes, from global success callbacks and from the static reloadData hook. The timer runs
 * on a scheduled executor but only posts a message, so each load starts on the handler's looper
 * thread. Pause, stop, leaving the page and destroy all stop the timer; it restarts when the
 * fragment is shown again or resumed after a shutdown.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.adapter.MainMenuAdapter;
import app.common.text.ListenerRegistry;
import app.data.parse.ProjectTreeParser;
import app.service.support.PopupCallback;
import app.device.rx.DialogFactoryImpl;
import app.ui.callback.BaseStationFragment;
import app.util.DateUtils;
import app.util.LogUtil;

import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.decoration.GridLayoutDecoration;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.wrapper.LoadMoreWrapper;
import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugGridLayoutManager;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.MainActivity;
import com.nortavo.eva.ui.user.ProjectPropertyActivity;
import com.nortavo.eva.ui.user.StationPropertyActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;

public class OperationFragment extends BaseStationFragment implements View.OnClickListener, PopupCallback, ListenerRegistry.SuccessListener, BaseActivity.PageChangeListener{

    private FixedRecyclerView recyclerView = null;
    /**
     * This stays the same list object for the fragment's lifetime: buildMenuItems clears and
     * refills it in place, and onSuccess edits its entries before refreshing.
     */
    private List<MainFragmentBean> menuItems = new ArrayList<>();
    private MainMenuAdapter adapter = null;
    /**
     * Set back to null after each badge reset in onSuccess.
     */
    private PushMessageBean pushMessage = null;
    private LoadMoreWrapper loadMoreWrapper = null;
    private TwinklingRefreshLayout refreshLayout = null;
    private MenuBean menuBean = null;
    /**
     * Null until startTimer first runs. After cancelTimer it stays non-null but shut down, and
     * onResumeLazy checks for that to decide whether to restart.
     */
    private ScheduledExecutorService timerExecutor;
    /**
     * Holds the fragment weakly. A Handler built with no arguments binds to the looper of the
     * thread that constructs the fragment.
     */
    private WeakHandler handler = new WeakHandler(this);
    /**
     * Message code posted on each timer tick and removed by cancelTimer.
     */
    private final static int CODE_HANDLER_TIMER_TASK = 100013;
    /**
     * Period between ticks; startTimer sets an 80-second delay before the first tick.
     */
    private static final int TIME_INTERVAL_SECONDS = 16;

    /**
     * These static accessors let other classes that receive the fragment reach its private state
     * and trigger a statistics reload.
     */
    public static List<MainFragmentBean> getMenuItems(OperationFragment f) { return f.menuItems; }
    public static MenuBean getMenuBean(OperationFragment f) { return f.menuBean; }
    public static PushMessageBean getPushMessage(OperationFragment f) { return f.pushMessage; }
    public static void reloadData(OperationFragment f) { f.loadFaultStatistics(); }
    public static boolean isActivityGone(OperationFragment f) { return f.isActivityGone(); }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operation;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlMainAdd) {
            RelativeLayout rlMainAdd = (RelativeLayout) findViewById(R.id.rlMainAdd);
            // Shows the add popup anchored at the tapped layout. The user's choice comes back
            // through onPopupAction because this fragment is passed as the callback.
            DialogFactoryImpl popuService = new DialogFactoryImpl();
            popuService.createPopupWindow(getActivity(), R.layout.popu_station_property, rlMainAdd, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAdapter();
        unregisterListeners();
        // The number passed to cancelTimer only appears in its log line.
        cancelTimer(2);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        releaseAdapter();
        unregisterListeners();
        cancelTimer(2);
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Stopping only shuts the executor down; onResumeLazy later sees the shut-down executor
        // and starts a new one.
        cancelTimer(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible restarts the timer. When hidden, the pause, stop or page-change
        // paths cancel it.
        if (!hidden) {
            startTimer();
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        cancelTimer(5);
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Restarts only a timer that was started and later shut down. If startTimer never ran,
        // timerExecutor is null and resuming starts nothing.
        if ((timerExecutor != null) && (timerExecutor.isShutdown())) {
            LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask-->onResume=任务重启!");
            timerExecutor = null;
            startTimer();
        }
    }

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments menuBean stays null and the menu is built empty.
            menuBean = (MenuBean) bundle.getSerializable("MenuBean");
        }
        recyclerView = (FixedRecyclerView) findViewById(R.id.recycleview);
        // Two spans per row, the same count given to the decoration and the adapter.
        RVAvoidBugGridLayoutManager gridLayoutManager = new RVAvoidBugGridLayoutManager(appContext, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The spacing is the x6 dimension cut to whole pixels.
        GridLayoutDecoration gridDividerDecoration = new GridLayoutDecoration(appContext, 2,
                (int) appContext.getResources().getDimension(R.dimen.x6), true);
        recyclerView.addItemDecoration(gridDividerDecoration);
        //创建下拉刷新
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh_Layout);
        ProgressWheelView headView = new ProgressWheelView(appContext);
        headView.setRootViewBackground(appContext.getResources().getColor(R.color.color_ffffff));
        headView.setLoadingType(1);
        headView.setTextViewTime(DateUtils.currentDateTime());
        refreshLayout.setHeaderView(headView);
        //底部加载更多
        FooterView bottomAnimationView = new FooterView(appContext);
        refreshLayout.setBottomView(bottomAnimationView);
        bottomAnimationView.setRootViewBackground(appContext.getResources().getColor(R.color.color_ffffff));
        bottomAnimationView.setRootViewInvisible(-1);
        //设置最大下拉值
        refreshLayout.setMaxHeadHeight(180);
        refreshLayout.setMaxBottomHeight(150);
        //手动关闭越界回弹
        refreshLayout.setEnableOverScroll(false);
        //设置上下拉监听
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Items are built before the adapter so that it is created with the filled list. A count
        // of 0 starts the message and report badges empty.
        buildMenuItems(0);
        adapter = new MainMenuAdapter(appContext, recyclerView, R.layout.item_rich_text,
                menuItems, 2);
        // The adapter is wrapped for load-more support, and the RecyclerView shows the wrapper
        // rather than the raw adapter.
        loadMoreWrapper = new LoadMoreWrapper(recyclerView, adapter, new LoadMoreListener(this));
        loadMoreWrapper.setRefreshBefore(1);
        recyclerView.setAdapter(loadMoreWrapper);
        new AddItemListener(recyclerView, new ItemClickCallback(this));
        findViewById(R.id.rlMainAdd).setOnClickListener(this);
        //页面切换时回调onPageChanged
        ((MainActivity) getActivity()).setPageChangeListener(this);
        // The registry holds a single global success listener, so this call replaces any listener
        // set earlier.
        ListenerRegistry.getInstance().setSuccessListener(this);
        // This is the first statistics load. The timer is not started here; page, visibility or
        // resume changes start it.
        loadFaultStatistics();
    }

    private void onTimerTick(int what) {
        // Any other message code is ignored.
        if (what == CODE_HANDLER_TIMER_TASK) {
            LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask--OperationFragment-->onHandleWeakHandler=任务执行!");
            loadFaultStatistics();
        }
    }

    private void cancelTimer(int index) {
        LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask--OperationFragment-->onShutdownExecutorService=任务关闭!-->index=" + index);
        // Shutdown stops further periodic runs, and removing queued messages drops a tick that was
        // already posted but not yet handled.
        if ((timerExecutor != null) && !(timerExecutor.isShutdown())) {
            timerExecutor.shutdown();
        }
        if (handler != null) {
            handler.removeMessages(CODE_HANDLER_TIMER_TASK);
        }
        else {
            new Handler(Looper.getMainLooper()).removeMessages(CODE_HANDLER_TIMER_TASK);
        }
    }

    private void releaseAdapter() {
        if (adapter != null) {
            adapter.release();
        }
    }

    private void unregisterListeners() {
        // The instanceof check is also false for a null activity during teardown.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setPageChangeListener(null);
        }
        // The registry is global: a listener that another fragment has set since stays.
        if (ListenerRegistry.getInstance().getSuccessListener() == this) {
            ListenerRegistry.getInstance().setSuccessListener(null);
        }
    }

    /**
     * Counts the fragment as gone when it is detached, or when it has no activity, or when that
     * activity is finishing.
     */
    private boolean isActivityGone() {
        if (isDetached()) {
            return true;
        }
        else {
            if (getActivity() == null || getActivity().isFinishing()) {
                return true;
            }
            else
                return false;
        }
    }

    private void loadFaultStatistics(){
        // The application context, not the activity, is handed to the request classes.
        final Context context = EApplication.getInstance().getApplicationContext();
        MainActivity mainActivity = (MainActivity) getActivity();
        // A true return ends the load before any request is built.
        if (mainActivity.showNetworkErrorIfOffline()) {
            return;
        }
        // The create source runs the request on an IO thread. FaultErrorMapper turns an upstream
        // error into a regular value, and FaultStatisticsObserver receives that value on the main
        // thread.
        Observable.create(new FaultStatisticsSubscriber(this, context)).onErrorReturn(new FaultErrorMapper(this, context))
                //在IO线程执行请求
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //在主线程中更新UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FaultStatisticsObserver(this, context));
    }

    public void refreshAdapter() {
        // Notifies through the load-more wrapper because that wrapper is the adapter attached to
        // the list.
        AdapterUtils.notifyDataSetChanged(recyclerView, loadMoreWrapper);
    }

    private void startTimer() {
        LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask--OperationFragment-->onResume=任务开启!");
        // Cancelling first shuts down any earlier executor, so repeated calls from page and
        // visibility changes do not stack timers.
        cancelTimer(3);
        timerExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes after 80 seconds and then one every 16, so ticks fall at 80, 96,
        // 112 seconds and so on. Each tick only posts a message.
        timerExecutor.scheduleAtFixedRate(new RefreshTimerTask(), 80, TIME_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void onPopupAction(Context context, PopupWindow popupWindow, int id) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        switch (id) {
            case R.id.rb_no_record:
            case R.id.rb_have_chai_records: {
                Intent intent = new Intent();
                intent.setClass(context, ProjectPropertyActivity.class);
                // NEW_TASK lets startActivity work even when the given context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // rb_have_chai_records opens the project screen with FunctionType 12 and
                // rb_no_record with 11; both pass an empty ProjectBean.
                int functionType = id == R.id.rb_have_chai_records ? 12 : 11;
                intent.putExtra("FunctionType", functionType);
                intent.putExtra("ProjectBean", new ProjectBean("", "", ""));
                intent.putExtra("isMainActivity", true);
                context.startActivity(intent);
            }
            break;
            case R.id.rb_have_not_chai_records: {
                ProjectTreeParser treeParser = ProjectTreeParser.getInstance();
                ProjectBean projectBean = treeParser.getCurrentProject();
                // A station can only be created under a current project with a non-empty ID;
                // otherwise a toast asks the user to create a project first.
                if ((projectBean != null) && !TextUtils.isEmpty(projectBean.getProjectID())) {
                    StationBean stationBean = new StationBean();
                    // The station screen gets FunctionType 7, the current project and a station
                    // with an empty ID.
                    stationBean.setStationID("");
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    int functionType = 7;
                    intent.putExtra("FunctionType", functionType);
                    intent.putExtra("ProjectBean", projectBean);
                    intent.putExtra("StationBean", stationBean);
                    intent.setClass(context, StationPropertyActivity.class);
                    context.startActivity(intent);
                } else {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.showToast("当前没有项目,请先创建项目,才可以创建站点!", "");
                }
            }
            break;
        }
    }

    @Override
    public <T> void onSuccess(int id, int sequenceNumber, int smsgIndex, T extra) {
        switch (id) {
            case 1:
            case 2:
            // Ids 1 to 3 clear one badge chosen by its position from the end of the list. With
            // seven items, sequence 2 clears index 4 and sequence 3 clears index 5. Any other
            // sequence clears nothing but still refreshes.
            case 3:{
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if ((menuItems != null) && (menuItems.size() > 0)) {
                        int size = menuItems.size();
                        MainFragmentBean menuItem = null;
                        if (sequenceNumber == 2) {
                            // The size checks keep the index from going negative on a short list.
                            if (size >= 3) {
                                menuItem = menuItems.get(size - 3);
                            }
                        }
                        else if (sequenceNumber == 3) {
                            if (size >= 2) {
                                menuItem = menuItems.get(size - 2);
                            }
                        }
                        //更新菜单条目的数量
                        if (menuItem != null) {
                            menuItem.setMessageCount(0);
                        }
                        //更新Adapter
                        refreshAdapter();
                        pushMessage = null;
                    }
                }
            }
            break;
            case 6: {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    int messageCount = 0;
                    // messageCount is 0 here, so a null list counts as empty and nothing happens.
                    if ((menuItems != null ? menuItems.size() : messageCount) > 0) {
                        for (MainFragmentBean menuItem : menuItems) {
                            if (menuItem != null) {
                                // Only the first entry with code 20020300 has its badge cleared.
                                if (menuItem.getCode() == 20020300L) {
                                    menuItem.setMessageCount(0);
                                    break;
                                }
                            }
                        }
                        //更新Adapter
                        refreshAdapter();
                        pushMessage = null;
                    }
                }
            }
            break;
            // This id starts a fresh statistics load instead of changing a badge locally.
            case 20020400: {
               if (getActivity() != null && !getActivity().isFinishing()) {
                   loadFaultStatistics();
               }
            }
            break;
        }
    }

    /**
     * Rebuilds menuItems from menuBean. It finds the root entry with code 20020000, taking the
     * last one if there are several. It then adds one item for each enabled child whose parent is
     * 20020000 and whose code is one of seven known codes, in the children's order. Each code gets
     * its own icon. Only codes 20020300 and 20020900 get count as their badge; all others start at
     * 0. Children with other codes, or with enable not equal to 1, are skipped.
     */
    private void buildMenuItems(int count) {
        if ((menuItems != null) && (menuItems.size() > 0)) {
            // Cleared in place, so the list object stays the one the adapter was given.
            menuItems.clear();
        }
        // Starts as an empty list; a matching root entry replaces it with that entry's children,
        // which may be null.
        List<MenuBean.Child> subMenuList = new ArrayList<>();
        List<MenuBean> mainList = menuBean == null ? null : menuBean.root;
        if ((mainList != null ? mainList.size() : 0) > 0) {
            for (MenuBean menu : mainList) {
                if (menu != null) {
                    if (menu.code == 20020000L) {
                        subMenuList = menu.second;
                    }
                }
            }
        }
        if ((subMenuList != null ? subMenuList.size() : 0) > 0) {
            for (MenuBean.Child menuItem : subMenuList) {
                if (menuItem != null) {
                    long code = menuItem.code;
                    long enable = menuItem.enable;
                    long parent = menuItem.parent;
                    String nickName = menuItem.nickName;
                    if ((code == 20020100L) && (parent == 20020000L) && (enable == 1)) {
                        MainFragmentBean xMenuItem = new MainFragmentBean(code, nickName,
                                R.mipmap.icon_operation_fault, R.mipmap.icon_operation_info, 0);
                        menuItems.add(xMenuItem);
                    } else if ((code == 20020200L) && (parent == 20020000L) && (enable == 1)) {
                        MainFragmentBean xMenuItem = new MainFragmentBean(code, nickName,
                                R.mipmap.icon_operation_warning, R.mipmap.icon_operation_info, 0);
                        menuItems.add(xMenuItem);
                    } else if ((code == 20020600L) &&
                            (parent == 20020000L) && (enable == 1)) {
                        MainFragmentBean xMenuItem = new MainFragmentBean(code, nickName,
                                R.mipmap.icon_operation_history, R.mipmap.icon_operation_info, 0);
                        menuItems.add(xMenuItem);
                    } else if ((code == 20020300L) &&
                            (parent == 20020000L) && (enable == 1)) {
                        MainFragmentBean xMenuItem = new MainFragmentBean(code, nickName,
                                R.mipmap.icon_operation_message, R.mipmap.icon_operation_info, count);
                        menuItems.add(xMenuItem);
                    } else if ((code == 20020900L) &&
                            (parent == 20020000L) && (enable == 1)) {
                        MainFragmentBean xMenuItem = new MainFragmentBean(code, nickName,
                                R.mipmap.icon_operation_report_form, R.mipmap.icon_operation_info, count);
                        menuItems.add(xMenuItem);
                    } else if ((code == 20020700L) &&
                            (parent == 20020000L) && (enable == 1)) {
                        MainFragmentBean xMenuItem = new MainFragmentBean(code, nickName,
                                R.mipmap.icon_operation_log, R.mipmap.icon_operation_info, 0);
                        menuItems.add(xMenuItem);
                    } else if ((code == 20020800L) &&
                                (parent == 20020000L) && (enable == 1)) {
                        MainFragmentBean xMenuItem = new MainFragmentBean(code, nickName,
                                R.mipmap.icon_operation_user, R.mipmap.icon_operation_info, 0);
                        menuItems.add(xMenuItem);
                    }
                }
            }
        }
    }

    @Override
    public void onPageChanged(int position) {
        LogUtil.logInfo(LogUtil.callerTag(), "OperationFragment--选中的位置-->position=" + position);
        // Only position -98 cancels the timer. Every other position loads statistics at once and
        // restarts the timer.
        if (position != -98) {
            loadFaultStatistics();
            startTimer();
        }
        else {
            cancelTimer(4);
        }
    }


    /**
     * Runs on the executor thread and only posts a message, so the actual load happens on the
     * handler's thread.
     */
    private class RefreshTimerTask implements Runnable {

        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(CODE_HANDLER_TIMER_TASK);
            }
            else {
                new Handler(Looper.getMainLooper()).sendEmptyMessage(CODE_HANDLER_TIMER_TASK);
            }
        }
    }

    /**
     * Forwards timer messages to the fragment only while it is still reachable and not detached.
     * Once the fragment has been collected, a message does nothing.
     */
    private static class WeakHandler extends Handler {

        private WeakReference<OperationFragment> activityRef;

        WeakHandler(OperationFragment OperationFragment) {
            activityRef = new WeakReference<>(OperationFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                OperationFragment operationFragment = activityRef.get();
                if (operationFragment != null && !operationFragment.isDetached()) {
                    operationFragment.onTimerTick(msg.what);
                }
            }
        }
    }
}
