/*
 * Shows the current station's security and environment devices as a two-column card list, and
 * refreshes it from four triggers: pull-to-refresh, a periodic poll, page switches reported by
 * MainActivity, and item action 66 from the listener registered with ControlManager. The poll runs
 * on a single-thread scheduled executor whose task only posts message 100012 to a main-thread
 * handler that holds the fragment weakly; handleMessageCode turns that message into a silent
 * fetchData. fetchData loads on the io scheduler and delivers results on the main thread.
 * buildCards turns a loaded device list into cards ordered alarm, offline, normal and hands them
 * to the single adapter. Lifecycle callbacks stop the timer on pause, stop and view destruction,
 * and restart it on resume or when the fragment is shown again.
 */
package app.home.operation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.energy.chart.MainAdapter;
import app.config.StationManager;
import app.chart.ControlManager;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.acmenxd.recyclerview.decoration.GridLayoutDecoration;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugGridLayoutManager;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.SafetyContentJsonBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.MainActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * Acts as MainActivity's page-switch listener and as an ItemActionListener, so page changes drive
 * polling and control notifications drive refreshes.
 */
public class IntelligentSecurityFragment extends BaseFragment2 implements BaseActivity.PageSwitchListener, ItemActionListener {
    /**
     * Created in initViews and null before that, which is why showProgress and hideLoadingState
     * test it first.
     */
    public EProgressDialog progressDialog = null;
    /**
     * Set in initViews; stopRefresh and hideLoadingState end its refresh state.
     */
    public PtrFrameLayout refreshLayout = null;
    public FixedRecyclerView recyclerView = null;


    public boolean pending = false;
    /**
     * The only sub-adapter of the recycler view's DelegateAdapter; buildCards replaces its cards
     * through setBeans.
     */
    public MainAdapter cardAdapter = null;

    public boolean paused = false;
    /**
     * Passed to MainAdapter in initViews, so actions on the cards go to this listener and not to
     * the fragment's own onItemAction.
     */
    public ItemActionListener itemListener = new DefaultItemListener(this);

    /*
     * 循环执行器
     * */
    public ScheduledExecutorService executor;
    /**
     * Built when the fragment object is constructed, so the no-argument Handler binds to the
     * looper of the constructing thread. PollTask queues message 100012 here, and stopTimer
     * removes that message again.
     */
    public WeakHandler handler = new WeakHandler(this);

    /**
     * Holds the fragment only through a WeakReference, so queued poll messages do not keep a
     * discarded fragment reachable; a message that arrives after the fragment is collected or
     * detached is dropped.
     */
    private static class WeakHandler extends Handler {
        public WeakReference<IntelligentSecurityFragment> reference;

        public WeakHandler(IntelligentSecurityFragment activity) {
            this.reference = new WeakReference<>(activity);
        }

        /**
         * Forwards msg.what to handleMessageCode only while the fragment is still reachable and
         * attached. The detached check stops a late poll from fetching for a fragment that is no
         * longer in an activity.
         */
        @Override
        public void handleMessage(Message msg) {

            if (this.reference.get() != null) {
                IntelligentSecurityFragment fragment = this.reference.get();
                if (fragment == null || fragment.isDetached()) {
                    return;
                }
                fragment.handleMessageCode(msg.what);
            }
        }
    }

    /**
     * Runs on the executor's worker thread, where no view work may be done, so it only posts
     * message 100012; the fetch itself happens later on the handler's thread.
     */
    private class PollTask implements Runnable {

        @Override
        public void run() {
            // Handler.sendEmptyMessage may be called from any thread, which is what lets the
            // worker thread hand the tick over.
            if (handler != null) {
                handler.sendEmptyMessage(100012);
            } else {
                Handler cHandler = new Handler(Looper.getMainLooper());
                cHandler.sendEmptyMessage(100012);
            }
        }
    }

    /**
     * Shows the dialog only when the fragment is attached and its activity is not finishing,
     * because showing a dialog on a dying window can fail with a window token error. Before
     * initViews runs the dialog is null and nothing is shown.
     */
    public final void showProgress() {
        if(isDetached()){
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Inflates the layout and builds the views. Any exception from either step is only printed, so
     * a failed setup leaves refreshLayout, progressDialog and cardAdapter null; the helpers below
     * check them before use for that reason.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        try {
            this.setContentView(R.layout.fragment_monitor_normal);
            this.initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears any dialog or pull header first, then stops polling, so no queued tick can start a
     * fetch after the views are gone.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        this.hideLoadingState();
        // The number passed to stopTimer appears only in its log line, here 2, so each stopping
        // caller can be told apart.
        stopTimer(2);
        // initViews registered the fragment with the view; a new view registers it again.
        ControlManager.getInstance().removeListener(this);
    }

    /**
     * Stopping hides the loading UI and shuts the executor down without clearing the field.
     * onResumeLazy depends on that shut-down, non-null executor to know that it should restart
     * polling.
     */
    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        this.hideLoadingState();
        stopTimer(1);
    }

    /**
     * Becoming visible again restarts polling. startTimer shuts down any running executor first,
     * so repeated show events do not stack up pollers.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startTimer();
        }
    }

    /**
     * Pausing shuts the executor down and drops queued ticks, but leaves the field set so the
     * matching resume can restart polling.
     */
    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        stopTimer(5);
    }

    /**
     * Restarts polling only if it had been started and later shut down. Example: onSwitch starts
     * the timer, onPause shuts it down, and onResume finds isShutdown true and starts a new
     * executor. If the executor is still null, for example before the first onSwitch, resume
     * leaves polling off.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if (executor != null && executor.isShutdown()) {
            LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask-->onResume=任务重启!");
            executor = null;
            startTimer();
        }
    }

    /**
     * Casts the host to MainActivity, so the fragment must live inside that activity. Wires the
     * title bar, the pull-to-refresh frame, the recycler view with its adapter, and both listener
     * registrations; the later fetch and refresh paths rely on all of these.
     */
    @SuppressWarnings("unchecked")
    public final void initViews() {
        MainActivity activity = (MainActivity) this.getActivity();
        // Resources, layout managers, the decoration, the pull header and the adapter are all
        // built from the application context, not from the activity.
        Context context = activity.getApplicationContext();

        RelativeLayout rlLeft = (RelativeLayout) this.findViewById(R.id.layout_left);
        RelativeLayout rlRight = (RelativeLayout) this.findViewById(R.id.layout_right);

        rlLeft.setVisibility(View.VISIBLE);
        // The left slot shows a back arrow, but its click listener is set to null, so tapping it
        // does nothing here.
        rlLeft.setOnClickListener(null);
        ImageView ivLeft = (ImageView) this.findViewById(R.id.iv_back);
        ivLeft.setImageResource(R.drawable.ic_action_back);
        ivLeft.setVisibility(View.VISIBLE);
        // The icon size and left margin come from the x28 and x8 dimension resources and are
        // truncated to whole pixels; for example, 27.6 px becomes 27.
        int iconSize = (int) (context.getResources().getDimension(R.dimen.x28));
        int mMargin = (int) (context.getResources().getDimension(R.dimen.x8));
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        mLayoutParams.setMargins(mMargin, 0, 0, 0);
        ivLeft.setLayoutParams(mLayoutParams);

        StationBean station = StationManager.getInstance().getStation();

        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
        // The title shows the current station's name, or stays empty when StationManager has no
        // station.
        tvTitle.setText(station == null ? "" : station.getStationName());
        // The dialog is bound to the activity, as Android dialogs need an activity window;
        // showProgress and hideLoadingState are its only users here.
        this.progressDialog = new EProgressDialog(this.getActivity(), "", false, false);

        // This registration is what lets onSwitch start and stop polling as MainActivity changes
        // pages.
        activity.setSwitchListener(this);   // 位置变化监听承接者
        this.recyclerView = (FixedRecyclerView) this.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new RVAvoidBugGridLayoutManager(context, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Adds gaps between the cells of a two-column layout, sized by the x6 dimension, to match
        // the two-column GridLayoutHelper below.
        GridLayoutDecoration decoration = new GridLayoutDecoration(context, 2,
                (int) (context.getResources().getDimension(R.dimen.x6)), true);
        recyclerView.addItemDecoration(decoration);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptr_normal_fragment);
        // Resistance 2.7 moves the header about 1/2.7 of the finger distance. A refresh needs the
        // header pulled to 1.2 times its own height: a 60 px header needs 72 px of header travel,
        // about 194 px of finger drag.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        // Closing animations take 200 ms to return to the refreshing position and 500 ms to
        // collapse the header after refreshComplete.
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh fires on release rather than as soon as the
        // threshold is crossed. The header stays visible during loading until stopRefresh calls
        // refreshComplete.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // The header gets 15 dp of top padding, converted to pixels by PtrLocalDisplay. It also
        // gets a fixed key for the library's last-update time, so every instance of this fragment
        // shares that time.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        header.setLastUpdateTimeRelateObject(IntelligentSecurityFragment.class);
        header.setLastUpdateTimeKey("IntelligentSecurityFragment");
        // onUIReset puts the header in its initial state before it is attached; addPtrUIHandler
        // then lets the frame update its text and arrow during a pull.
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // Horizontal drags are not treated as pulls, so sideways swipes inside the page are not
        // taken over by the refresh frame.
        refreshLayout.disableWhenHorizontalMove(true);
        // A pull calls fetchData(false). No progress dialog is shown because the header already
        // shows loading, and hideLoadingState later closes the header through stopRefresh.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //触发下拉刷新
                fetchData(false);
            }
        });

        // This virtual layout manager is the one left on the recycler view, and DelegateAdapter
        // lays out its helpers through it.
        FixedVirtualLayoutManager layoutManager2 = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager2);
        // A private view pool keeps at most three recycled views of view type 0 for reuse.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 3);

        // Two columns; with auto-expand off, an odd last card keeps single-column width instead of
        // stretching across the row.
        GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(2);
        gridLayoutHelper1.setAutoExpand(false);

        // The adapter starts with an empty list, so cards appear only once buildCards calls
        // setBeans.
        List<MainFragmentBean> values = new ArrayList<>();
        cardAdapter = new MainAdapter(context, gridLayoutHelper1, 1, values, itemListener);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(cardAdapter);
        // cardAdapter is the only sub-adapter, so item positions in the DelegateAdapter match card
        // positions.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager2);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // Balanced by removeListener in onDestroyViewLazy; on the fragment side, onItemAction
        // reacts to id 66 by refetching.
        ControlManager.getInstance().addListener(this);
    }

    /**
     * Called by hideLoadingState whether or not a pull is running; before initViews the frame is
     * null and nothing happens.
     */
    public final void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /*
     * 启动定时器
     * */

    public final void startTimer() {
        LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask-->onResume=任务开启!");
        // Stopping first keeps polling to a single executor; without it, each onSwitch or show
        // event would leave the previous executor still firing.
        stopTimer(3);
        // A new executor is created each time because an ExecutorService cannot be restarted once
        // shut down.
        executor = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes 80 seconds after start and then one every 16 seconds; started at
        // t=0, it fires at 80 s, 96 s and 112 s. At a fixed rate, a slow run delays later runs
        // rather than overlapping them on the single thread.
        executor.scheduleAtFixedRate(new PollTask(), 80, 16, TimeUnit.SECONDS);
    }

    /*
     * 关闭定时器
     * */

    public final void stopTimer(int index) {
        LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask-->onShutdownExecutorService=任务关闭!-->index=" + index);
        // shutdown cancels the periodic task, since a scheduled pool drops periodic tasks on
        // shutdown by default. The null and isShutdown checks make a second call do nothing.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        // A tick may already have posted 100012 before shutdown; removing it from the queue
        // prevents one last fetch after polling has stopped.
        if (handler != null) {
            handler.removeMessages(100012);
        } else {
            Handler cHandler = new Handler(Looper.getMainLooper());
            cHandler.removeMessages(100012);
        }
    }

    /**
     * flag true shows the progress dialog, as on a page switch; the timer, a pull and control
     * notifications pass false and refresh silently. Requires the host MainActivity.
     */
    public final void fetchData(boolean flag) {
        if (flag) {
            showProgress();
        }
        MainActivity activity = (MainActivity) IntelligentSecurityFragment.this.getActivity();
        // A true result aborts the load. Hiding the loading state here closes a dialog just opened
        // by flag true, and also the pull header.
        if (activity.showNetworkErrorIfOffline()) {
            this.hideLoadingState();
            return;
        }
        // The loader, error handler and subscriber each get the application context and run past
        // the end of this call.
        final Context mContext = activity.getApplicationContext();
        // LoadSafetyTask runs on the io scheduler. LoadErrorHandler turns any error into a normal
        // emission, so LoadSubscriber receives a value on the main thread instead of an error
        // signal. Unsubscribing also runs on io.
        Observable.create(new LoadSafetyTask(this, mContext))
                .onErrorReturn(new LoadErrorHandler(this, mContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSubscriber(this, mContext));
    }

    /**
     * Ends both kinds of loading indicator at once, the dialog from showProgress and the pull
     * header; each is skipped when not yet created.
     */
    public final void hideLoadingState() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        stopRefresh();
    }

    /**
     * Turns the env device list of a loaded SafetyContentJsonBean into cards. A non-null device
     * yields one card only if its devType has a case below and its ccStatus is 0 or 1. Offline
     * means ccStatus 0, alarm means ccStatus 1 with a non-zero alarmStatus, and normal means
     * ccStatus 1 with alarmStatus 0. The final list is a fixed placeholder card, then the alarm,
     * offline and normal groups, each in server order. Must run on the main thread because it
     * updates the adapter and the loading UI.
     */
    public final void buildCards(SafetyContentJsonBean object) {
        List<MainFragmentBean> mainFragmentBeans = new ArrayList<>();
        List<MainFragmentBean> alarmMainFragmentBeans = new ArrayList<>();
        List<MainFragmentBean> offlineMainFragmentBeans = new ArrayList<>();
        List<MainFragmentBean> normalMainFragmentBeans = new ArrayList<>();

        MainActivity activity = ((MainActivity) this.getActivity());
        Context mContext = activity.getApplicationContext();

        // A null env list counts as empty: length is 0, the loop is skipped, and only the
        // placeholder card is shown.
        List<SafetyContentJsonBean.SafetyContent> objects = object.env;
        int length = objects == null ? 0 : objects.size();
        // mSize is read from the fresh list before the placeholder is added, so it is 0 and the
        // placeholder stays at the head of the final list.
        int mSize = mainFragmentBeans.size();
        // Placeholder card: named from entry 8 of the smart_security string array, with -99999 in
        // the seventh position where device cards repeat their devType. It also has ccStatus 1,
        // alarmStatus 0, an empty device list, empty texts and -1 as address.
        MainFragmentBean values = new MainFragmentBean(mContext.getResources().getStringArray(R.array.smart_security)[8],
                R.drawable.offline_card_env,
                R.drawable.card_img_tembr,
                0, 0, new ArrayList<SafetyContentJsonBean.SafetyContent>(),
                -99999, 1, 0,
                "", "", "", "", -1);
        mainFragmentBeans.add(values);

        if (length > 0) {
            // One list instance is shared by every card built in this call, so each card's list
            // ends up holding all non-null devices in server order, not only its own.
            List<SafetyContentJsonBean.SafetyContent> list = new ArrayList<>();
            for (SafetyContentJsonBean.SafetyContent contentObject : objects) {
                // Null entries are skipped and produce no card.
                if (contentObject != null) {
                    int devType = contentObject.devType;
                    String devName = contentObject.name;
                    int ccStatus = contentObject.ccStatus;
                    int alarmStatus = contentObject.alarmStatus;
                    String uuId = contentObject.devId;
                    int devAddr = contentObject.addr;

                    // All three display texts start empty, so any slot not filled from a data
                    // entry stays an empty string.
                    String item1 = "";
                    String item2 = "";
                    String item3 = "";
                    // The device joins the shared list before its type is checked, so even a type
                    // that builds no card still appears in the other cards' lists.
                    list.add(contentObject);
                    List<SafetyContentJsonBean.SafetyContent.DataBean> dataObjects = contentObject.data;
                    // Dispatch on devType; a type with no case here, such as 102, produces no
                    // card.
                    switch (devType) {
                        // Two readings: data entry 0 fills item1 and labelT0, and entry 1 fills
                        // item2 and labelT1. Each text is ValueFormatter's output for the Double's
                        // string form plus the unit; value 60 with unit % is formatted from "60.0"
                        // and then gets % appended.
                        case 101: {
                            int dataLen = dataObjects == null ? 0 : dataObjects.size();
                            double labelT0 = 0, labelT1 = 0;
                            for (int i = 0; i < dataLen; i++) {
                                SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataObjects.get(i);
                                // A null entry is skipped but still uses up its index. For data
                                // [null, 22.5], item1 stays empty and labelT0 stays 0, while 22.5
                                // lands in item2 and labelT1.
                                if (dataBean == null) {
                                    continue;
                                }
                                double dValue = dataBean.value;
                                String sUnit = dataBean.unit;
                                String sValue = ValueFormatter.getInstance(mContext).format(dValue + "");
                                sValue += sUnit;
                                if (i == 0) {
                                    labelT0 = dValue;
                                    item1 = sValue;
                                } else if (i == 1) {
                                    labelT1 = dValue;
                                    item2 = sValue;
                                } else {
                                    // Readings past the second are ignored; the loop ends on index
                                    // 2.
                                    break;
                                }
                            }
                            // Online with an alarm picks the red icon, online without an alarm the
                            // green one, and anything else the gray one.
                            int bgHumi;
                            if (ccStatus == 1) {
                                if (alarmStatus != 0) {
                                    bgHumi = R.drawable.ensafy_indoor_temp_small_red;
                                } else {
                                    bgHumi = R.drawable.ensafy_indoor_temp_small_green;
                                }
                            } else {
                                bgHumi = R.drawable.ensafy_indoor_temp_small_gray;
                            }
                            // The raw readings reach the card as a list of two doubles, with
                            // missing readings left at 0; a single entry of 21.0 gives [21.0,
                            // 0.0].
                            List<Double> listHum = new ArrayList<>();
                            listHum.add(labelT0);
                            listHum.add(labelT1);

                            // The third text is always "0.0" for this type, and a ccStatus other
                            // than 0 or 1 builds no card.
                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, bgHumi,
                                            R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                            alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                            String.valueOf(0.0), uuId, devAddr, listHum);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus == 0) {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, bgHumi,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(0.0), uuId, devAddr, listHum);
                                        normalMainFragmentBeans.add(normalValue);
                                    } else {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, bgHumi,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(0.0), uuId, devAddr, listHum);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // Three readings from data entries 0 to 2, with later entries ignored and
                        // the same null-entry rule as type 101. The gas icon set has no green
                        // variant, so the plain icon is used when the device is online without an
                        // alarm.
                        case 103: {
                            double reading1 = 0, reading2 = 0, reading3 = 0;
                            int iDataLen = dataObjects == null ? 0 : dataObjects.size();
                            for (int i = 0; i < iDataLen; i++) {
                                SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataObjects.get(i);
                                if (dataBean == null) {
                                    continue;
                                }

                                double dValue = dataBean.value;
                                String sUnit = dataBean.unit;
                                String sValue = ValueFormatter.getInstance(mContext).format(dValue + "");
                                sValue += sUnit;
                                if (i == 0) {
                                    reading1 = dValue;
                                    item1 = sValue;
                                } else if (i == 1) {
                                    reading2 = dValue;
                                    item2 = sValue;
                                } else if (i == 2) {
                                    reading3 = dValue;
                                    item3 = sValue;
                                } else {
                                    break;
                                }
                            }
                            int cardHumid;
                            if (ccStatus == 1) {
                                if (alarmStatus != 0) {
                                    cardHumid = R.drawable.ensafy_gas_small_red;
                                } else {
                                    cardHumid = R.drawable.ensafy_gas_small;
                                }
                            } else {
                                cardHumid = R.drawable.ensafy_gas_small_gray;
                            }
                            List<Double> allDataList = new ArrayList<>();
                            allDataList.add(reading1);
                            allDataList.add(reading2);
                            allDataList.add(reading3);
                            // The reading list always has four elements, the fourth being -99.0;
                            // readings 1, 2 and 3 give [1.0, 2.0, 3.0, -99.0].
                            allDataList.add(-99.00);
                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, cardHumid,
                                            R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                            alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                            String.valueOf(item3), uuId, devAddr, allDataList);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus != 0) {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, cardHumid,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(item3), uuId, devAddr, allDataList);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    } else {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, cardHumid,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(item3), uuId, devAddr, allDataList);
                                        normalMainFragmentBeans.add(normalValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // Status-only devices: no readings are parsed, item1 and item2 are the
                        // text "-1.0", and the third text is a status word. Offline cards show the
                        // offline string. Online 104 shows security_open or security_close_2, and
                        // online 106 and 114 show alarm or normal, chosen by whether alarmStatus
                        // is non-zero.
                        case 104:
                        case 106:
                        case 114: {
                            String value = mContext.getString(ccStatus == 1 ? R.string.online : R.string.offline);
                            // The inner switch replaces the status word only for online devices;
                            // otherwise the offline word chosen above stays.
                            if (ccStatus == 1) {
                                switch (devType) {
                                    case 104:
                                    case 119:
                                        value = mContext.getString(alarmStatus != 0 ? R.string.security_open : R.string.security_close_2);
                                        break;
                                    case 105:
                                        value = String.valueOf(-1.0);
                                        break;
                                    case 106:
                                    case 114:
                                    case 116:
                                    case 117:
                                    case 118:
                                        value = mContext.getString(alarmStatus != 0 ? R.string.alarm : R.string.normal);
                                        break;
                                    default:
                                        value = mContext.getString(alarmStatus != 0 ? R.string.security_open : R.string.security_close);
                                        break;
                                }
                            }

                            // The entrance-guard icons are the default and are what 104 uses. 106
                            // switches to the fan icons and 114 to the water-pump icons, each
                            // still red, green or plain, or gray by the same status rule.
                            int resIntegerId = ccStatus == 1 ? (alarmStatus != 0 ? R.drawable.ensafy_entrance_guard_small_red : R.drawable.ensafy_entrance_guard_small_green)
                                    : R.drawable.ensafy_entrance_guard_small_gray;
                            switch (devType) {
                                case 105:
                                    resIntegerId = ccStatus == 1 ? (alarmStatus != 0 ? R.drawable.ensafy_aircontition_small_red : R.drawable.ensafy_aircontition_small_green)
                                            : R.drawable.ensafy_aircontition_small_gray;
                                    break;
                                case 106:
                                    resIntegerId = ccStatus == 1 ? (alarmStatus != 0 ? R.drawable.ensafy_fan_small_red : R.drawable.ensafy_fan_small_green)
                                            : R.drawable.ensafy_fan_small_gray;
                                    break;
                                case 114:
                                    resIntegerId = ccStatus == 1 ? (alarmStatus != 0 ? R.drawable.ensafy_water_pump_small_red : R.drawable.ensafy_water_pump_small)
                                            : R.drawable.ensafy_water_pump_small_gray;
                                    break;
                            }
                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, resIntegerId,
                                            R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                            alarmStatus, String.valueOf(-1.0), String.valueOf(-1.0),
                                            String.valueOf(value), uuId, devAddr);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus != 0) {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, resIntegerId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(-1.0), String.valueOf(-1.0),
                                                String.valueOf(value), uuId, devAddr);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    } else {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, resIntegerId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(-1.0), String.valueOf(-1.0),
                                                String.valueOf(value), uuId, devAddr);
                                        normalMainFragmentBeans.add(normalValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // Three readings from data entries 0, 1 and 2, kept as eleI, eleV and
                        // elePower and formatted into item1 to item3. Entry 3 and later are
                        // ignored.
                        case 105: {
                            int dataLen = dataObjects == null ? 0 : dataObjects.size();
                            double eleI = 0, eleV = 0, elePower = 0;
                            for (int i = 0; i < dataLen; i++) {
                                SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataObjects.get(i);
                                if (dataBean == null) {
                                    continue;
                                }
                                double dValue = dataBean.value;
                                String sUnit = dataBean.unit;
                                String sValue = ValueFormatter.getInstance(mContext).format(dValue + "");
                                sValue += sUnit;
                                if (i == 0) {
                                    eleI = dValue;
                                    item1 = sValue;
                                } else if (i == 1) {
                                    eleV = dValue;
                                    item2 = sValue;
                                } else if (i == 2) {
                                    elePower = dValue;
                                    item3 = sValue;
                                } else {
                                    break;
                                }
                            }

                            int resBgId;
                            if (ccStatus == 1) {
                                if (alarmStatus != 0) {
                                    resBgId = R.drawable.ensafy_aircontition_small_red;
                                } else {
                                    resBgId = R.drawable.ensafy_aircontition_small_green;
                                }
                            } else {
                                resBgId = R.drawable.ensafy_aircontition_small_gray;
                            }
                            List<Double> tempList = new ArrayList<>();
                            tempList.add(eleI);
                            tempList.add(eleV);
                            tempList.add(elePower);
                            // Like type 103, the reading list is padded to four elements with
                            // -99.0 last.
                            tempList.add(-99.00);
                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, resBgId,
                                            R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                            alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                            String.valueOf(item3), uuId, devAddr, tempList);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus == 0) {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, resBgId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(item3), uuId, devAddr, tempList);
                                        normalMainFragmentBeans.add(normalValue);
                                    } else {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, resBgId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(item3), uuId, devAddr, tempList);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // Three texts from data entries 0 to 2, with no raw numbers kept, so the
                        // card uses the constructor that takes no reading list.
                        case 107: {
                            int dataLen = dataObjects == null ? 0 : dataObjects.size();
                            for (int i = 0; i < dataLen; i++) {
                                SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataObjects.get(i);
                                if (dataBean == null) {
                                    continue;
                                }
                                double dValue = dataBean.value;
                                String sUnit = dataBean.unit;
                                String sValue = ValueFormatter.getInstance(mContext).format(dValue + "");
                                sValue += sUnit;
                                if (i == 0) {
                                    item1 = sValue;
                                } else if (i == 1) {
                                    item2 = sValue;
                                } else if (i == 2) {
                                    item3 = sValue;
                                } else {
                                    break;
                                }
                            }
                            int resId;
                            if (ccStatus == 1) {
                                if (alarmStatus != 0) {
                                    resId = R.drawable.ensafy_temp_record_small_red;
                                } else {
                                    resId = R.drawable.ensafy_temp_record_small;
                                }
                            } else {
                                resId = R.drawable.ensafy_temp_record_small_gray;
                            }
                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, resId,
                                            R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                            alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                            String.valueOf(item3), uuId, devAddr);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus != 0) {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(item3), uuId, devAddr);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    } else {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(item3), uuId, devAddr);
                                        normalMainFragmentBeans.add(normalValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // Only data entry 0 is used, and it goes to the third text; the first two
                        // texts are "-1.0".
                        case 108: {
                            int dataLen = dataObjects == null ? 0 : dataObjects.size();
                            for (int i = 0; i < dataLen; i++) {
                                SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataObjects.get(i);
                                if (dataBean == null) {
                                    continue;
                                }
                                double dValue = dataBean.value;
                                String sUnit = dataBean.unit;
                                String sValue = ValueFormatter.getInstance(mContext).format(dValue + "");
                                sValue += sUnit;
                                // The break comes before the assignment, so a null entry 0
                                // followed by any entry 1 leaves item3 empty: index 0 is skipped
                                // by continue and index 1 ends the loop.
                                if (i != 0) {
                                    break;
                                }
                                item3 = sValue;
                            }
                            int resId;
                            if (ccStatus == 1) {
                                if (alarmStatus != 0) {
                                    resId = R.drawable.ensafy_tmp_small_red;
                                } else {
                                    resId = R.drawable.ensafy_tmp_small;
                                }
                            } else {
                                resId = R.drawable.ensafy_tmp_small_gray;
                            }
                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, resId,
                                            R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                            alarmStatus, String.valueOf(-1.0), String.valueOf(-1.0),
                                            String.valueOf(item3), uuId, devAddr);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus != 0) {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(-1.0), String.valueOf(-1.0),
                                                String.valueOf(item3), uuId, devAddr);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    } else {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(-1.0), String.valueOf(-1.0),
                                                String.valueOf(item3), uuId, devAddr);
                                        normalMainFragmentBeans.add(normalValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // Same single-reading rule as 108, but the first two texts are empty
                        // strings rather than "-1.0".
                        case 109: {
                            int dataLen = dataObjects == null ? 0 : dataObjects.size();
                            for (int i = 0; i < dataLen; i++) {
                                SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataObjects.get(i);
                                if (dataBean == null) {
                                    continue;
                                }
                                double dValue = dataBean.value;
                                String sUnit = dataBean.unit;
                                String sValue = ValueFormatter.getInstance(mContext).format(dValue + "");
                                sValue += sUnit;
                                if (i != 0) {
                                    break;
                                }
                                item3 = sValue;
                            }
                            int resId;
                            if (ccStatus == 1) {
                                if (alarmStatus != 0) {
                                    resId = R.drawable.ensafy_noise_small_red;
                                } else {
                                    resId = R.drawable.ensafy_noise_small;
                                }
                            } else {
                                resId = R.drawable.ensafy_noise_small_gray;
                            }
                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, resId,
                                            R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                            alarmStatus, "", "", String.valueOf(item3), uuId, devAddr);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus != 0) {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, "", "", String.valueOf(item3), uuId, devAddr);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    } else {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, "", "", String.valueOf(item3), uuId, devAddr);
                                        normalMainFragmentBeans.add(normalValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // Three texts from data entries 0 to 2 and no raw reading list, with its
                        // own icon set.
                        case 110: {
                            int dataLen = dataObjects == null ? 0 : dataObjects.size();
                            for (int i = 0; i < dataLen; i++) {
                                SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataObjects.get(i);
                                if (dataBean == null) {
                                    continue;
                                }
                                double dValue = dataBean.value;
                                String sUnit = dataBean.unit;
                                String sValue = ValueFormatter.getInstance(mContext).format(dValue + "");
                                sValue += sUnit;
                                if (i == 0) {
                                    item1 = sValue;
                                } else if (i == 1) {
                                    item2 = sValue;
                                } else if (i == 2) {
                                    item3 = sValue;
                                } else {
                                    break;
                                }
                            }
                            int resId;
                            if (ccStatus == 1) {
                                if (alarmStatus != 0) {
                                    resId = R.drawable.ensafy_change_tmp_small_red;
                                } else {
                                    resId = R.drawable.ensafy_change_tmp_small;
                                }
                            } else {
                                resId = R.drawable.ensafy_change_tmp_small_gray;
                            }
                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, resId,
                                            R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                            alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                            String.valueOf(item3), uuId, devAddr);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus != 0) {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(item3), uuId, devAddr);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    } else {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(item3), uuId, devAddr);
                                        normalMainFragmentBeans.add(normalValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // A single reading goes into the third text and the first two texts are
                        // empty, as for 109.
                        case 111: {
                            int dataLen = dataObjects == null ? 0 : dataObjects.size();
                            for (int i = 0; i < dataLen; i++) {
                                SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataObjects.get(i);
                                if (dataBean == null) {
                                    continue;
                                }
                                double dValue = dataBean.value;
                                String sUnit = dataBean.unit;
                                String sValue = ValueFormatter.getInstance(mContext).format(dValue + "");
                                sValue += sUnit;
                                if (i != 0) {
                                    break;
                                }
                                item3 = sValue;
                            }
                            int resId;
                            if (ccStatus == 1) {
                                if (alarmStatus != 0) {
                                    resId = R.drawable.ensafy_water_small_red;
                                } else {
                                    resId = R.drawable.ensafy_water_small;
                                }
                            } else {
                                resId = R.drawable.ensafy_water_small_gray;
                            }
                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, resId,
                                            R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                            alarmStatus, "", "", String.valueOf(item3), uuId, devAddr);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus != 0) {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, "", "", String.valueOf(item3), uuId, devAddr);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    } else {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, "", "", String.valueOf(item3), uuId, devAddr);
                                        normalMainFragmentBeans.add(normalValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // Three texts from data entries 0 to 2, as for 110, with no raw reading
                        // list.
                        case 112: {
                            int dataLen = dataObjects == null ? 0 : dataObjects.size();
                            for (int i = 0; i < dataLen; i++) {
                                SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataObjects.get(i);
                                if (dataBean == null) {
                                    continue;
                                }
                                double dValue = dataBean.value;
                                String sUnit = dataBean.unit;
                                String sValue = ValueFormatter.getInstance(mContext).format(dValue + "");
                                sValue += sUnit;
                                if (i == 0) {
                                    item1 = sValue;
                                } else if (i == 1) {
                                    item2 = sValue;
                                } else if (i == 2) {
                                    item3 = sValue;
                                } else {
                                    break;
                                }
                            }
                            int resId;
                            if (ccStatus == 1) {
                                if (alarmStatus != 0) {
                                    resId = R.drawable.ensafy_condensation_dehumidy_small_red;
                                } else {
                                    resId = R.drawable.ensafy_condensation_dehumidy_small;
                                }
                            } else {
                                resId = R.drawable.ensafy_condensation_dehumidy_small_gray;
                            }
                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, resId,
                                            R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                            alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                            String.valueOf(item3), uuId, devAddr);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus != 0) {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(item3), uuId, devAddr);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    } else {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2),
                                                String.valueOf(item3), uuId, devAddr);
                                        normalMainFragmentBeans.add(normalValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // Two texts from data entries 0 and 1; the third text is empty, and
                        // entries from index 2 on are ignored.
                        case 113: {
                            int dataLen = dataObjects == null ? 0 : dataObjects.size();
                            for (int i = 0; i < dataLen; i++) {
                                SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataObjects.get(i);
                                if (dataBean == null) {
                                    continue;
                                }
                                double dValue = dataBean.value;
                                String sUnit = dataBean.unit;
                                String sValue = ValueFormatter.getInstance(mContext).format(dValue + "");
                                sValue += sUnit;
                                if (i == 0) {
                                    item1 = sValue;
                                } else if (i == 1) {
                                    item2 = sValue;
                                } else {
                                    break;
                                }
                            }
                            int resId;
                            if (ccStatus == 1) {
                                if (alarmStatus != 0) {
                                    resId = R.drawable.ensafy_smartlightrod_small_red;
                                } else {
                                    resId = R.drawable.ensafy_smartlightrod_small;
                                }
                            } else {
                                resId = R.drawable.ensafy_smartlightrod_small_gray;
                            }
                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, resId,
                                            R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                            alarmStatus, String.valueOf(item1), String.valueOf(item2), "", uuId,
                                            devAddr);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus != 0) {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2), "", uuId,
                                                devAddr);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    } else {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, resId,
                                                R.drawable.card_img_tembr, devType, devType, list, devType, ccStatus,
                                                alarmStatus, String.valueOf(item1), String.valueOf(item2), "", uuId,
                                                devAddr);
                                        normalMainFragmentBeans.add(normalValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // Status-only sensors, like 104, 106 and 114: the first two texts are
                        // empty and the third is the status word. Online 119 shows security_open
                        // or security_close_2, online 116, 117 and 118 show alarm or normal, and
                        // offline shows the offline string.
                        case 116:
                        case 117:
                        case 118:
                        case 119: {
                            String value = mContext.getString(ccStatus == 1 ? R.string.online : R.string.offline);
                            if (ccStatus == 1) {
                                switch (devType) {
                                    case 104:
                                    case 119:
                                        value = mContext.getString(alarmStatus != 0 ? R.string.security_open : R.string.security_close_2);
                                        break;
                                    case 106:
                                    case 114:
                                    case 116:
                                    case 117:
                                    case 118:
                                        value = mContext.getString(alarmStatus != 0 ? R.string.alarm : R.string.normal);
                                        break;
                                    default:
                                        value = mContext.getString(alarmStatus != 0 ? R.string.security_open : R.string.security_close);
                                        break;
                                }
                            }

                            // The smoke icon set is the default and is the one 116 keeps; 117, 118
                            // and 119 each swap in their own red, green or plain, and gray sets.
                            int bg = ccStatus == 1 ? (alarmStatus != 0 ? R.drawable.ensafy_smoke_small_red : R.drawable.ensafy_smoke_small_green) : R.drawable.ensafy_smoke_small_gray;
                            // cardType copies devType for each of the four types in this block and
                            // fills all three type positions of the card.
                            int cardType;
                            switch (devType) {
                                case 116:
                                    cardType = 116;
                                    break;
                                case 117:
                                    bg = ccStatus == 1 ? (alarmStatus != 0 ? R.drawable.ensafy_water_proof_wp1_small_red : R.drawable.ensafy_water_proof_wp1_small_green) : R.drawable.ensafy_water_proof_wp1_small_gray;
                                    cardType = 117;
                                    break;
                                case 118:
                                    bg = ccStatus == 1 ? (alarmStatus != 0 ? R.drawable.ensafy_infrared_small_red : R.drawable.ensafy_infrared_small_green) : R.drawable.ensafy_infrared_small_gray;
                                    cardType = 118;
                                    break;
                                case 119:
                                    bg = ccStatus == 1 ? (alarmStatus != 0 ? R.drawable.ensafy_doorsensor_small_red : R.drawable.ensafy_doorsensor_small) : R.drawable.ensafy_doorsensor_small_gray;
                                    cardType = 119;
                                    break;
                                default:
                                    cardType = 0;
                                    break;
                            }

                            switch (ccStatus) {
                                case 0:
                                    MainFragmentBean offlineValue = new MainFragmentBean(devName, bg,
                                            R.drawable.card_img_tembr, cardType, cardType, list, cardType, ccStatus,
                                            alarmStatus, "", "", String.valueOf(value), uuId, devAddr);
                                    offlineMainFragmentBeans.add(offlineValue);
                                    break;
                                case 1:
                                    if (alarmStatus != 0) {
                                        MainFragmentBean alarmValue = new MainFragmentBean(devName, bg,
                                                R.drawable.card_img_tembr, cardType, cardType, list, cardType,
                                                ccStatus, alarmStatus, "", "", String.valueOf(value), uuId, devAddr);
                                        alarmMainFragmentBeans.add(alarmValue);
                                    } else {
                                        MainFragmentBean normalValue = new MainFragmentBean(devName, bg,
                                                R.drawable.card_img_tembr, cardType, cardType, list, cardType,
                                                ccStatus, alarmStatus, "", "", String.valueOf(value), uuId, devAddr);
                                        normalMainFragmentBeans.add(normalValue);
                                    }
                                    break;
                            }
                            break;
                        }
                        // A device of type -99999 becomes an environment card named like the
                        // placeholder. Its Hm value fills all three texts through addCard; Hm 45
                        // gives "45.0" three times.
                        case -99999: {
                            double hm = contentObject.Hm;
                            String envName = mContext.getResources().getStringArray(R.array.smart_security)[8];
                            int envResId;
                            // The red icon is used only when the device is online with an alarm;
                            // every other case, including a normal online device, gets the
                            // offline_card_env image.
                            if (ccStatus == 1 && alarmStatus != 0) {
                                envResId = R.drawable.ensafy_video_monitor_red;
                            } else {
                                envResId = R.drawable.offline_card_env;
                            }
                            // The group is chosen by the same ccStatus and alarmStatus rule as for
                            // the other types, but the card is built through addCard.
                            switch (ccStatus) {
                                case 0:
                                    addCard(offlineMainFragmentBeans, list, devType, envName, ccStatus, alarmStatus,
                                            hm, hm, hm, envResId, uuId, devAddr);
                                    break;
                                case 1:
                                    if (alarmStatus != 0) {
                                        addCard(alarmMainFragmentBeans, list, devType, envName, ccStatus,
                                                alarmStatus, hm, hm, hm, envResId, uuId, devAddr);
                                    } else {
                                        addCard(normalMainFragmentBeans, list, devType, envName, ccStatus,
                                                alarmStatus, hm, hm, hm, envResId, uuId, devAddr);
                                    }
                                    break;
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (mSize > 0) {
            mainFragmentBeans.clear();
        }
        // 告警、离线、正常的顺序排列卡片
        mainFragmentBeans.addAll(alarmMainFragmentBeans);
        mainFragmentBeans.addAll(offlineMainFragmentBeans);
        mainFragmentBeans.addAll(normalMainFragmentBeans);
        // The list holds at least the placeholder card here, so the adapter receives it even when
        // no device produced a card; with no adapter, as after a failed initViews, the list is
        // discarded.
        if (mainFragmentBeans.size() > 0) {
            if (cardAdapter != null) {
                cardAdapter.setBeans(mainFragmentBeans);
            }
        }
        // Loading indicators are cleared only after the adapter has the new cards, so the dialog
        // or pull header stays up until the list is replaced.
        this.hideLoadingState();
    }

    /**
     * Dispatches handler messages: 100012 is the poll tick and triggers a silent fetch, while any
     * other code only clears the loading UI.
     */
    public final void handleMessageCode(int msgType) {
        switch (msgType) {
            case 100012:
                LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask-->onHandleWeakHandler=任务执行!");
                fetchData(false);
                break;

            default:
                this.hideLoadingState();
                break;
        }
    }


    /**
     * 添加动环卡片
     */
    public final void addCard(List<MainFragmentBean> alarmMainFragmentBeans,
                         List<SafetyContentJsonBean.SafetyContent> dataObjects,
                         int devType, String devName,
                         int ccStatus, int alarmStatus,
                         double dataOne, double dataTwo, double dataThree,
                         int resId, String uuId, int devAddr) {
        // A null target list makes addCard do nothing.
        if (alarmMainFragmentBeans == null) {
            return;
        }
        // The three doubles become text through String.valueOf, so 12.5 gives "12.5" and 12 gives
        // "12.0"; devType fills all three type positions.
        MainFragmentBean bean = new MainFragmentBean(devName, resId, R.drawable.card_img_tembr,
                devType, devType, dataObjects,
                devType, ccStatus, alarmStatus,
                String.valueOf(dataOne),
                String.valueOf(dataTwo),
                String.valueOf(dataThree),
                uuId, devAddr);
        alarmMainFragmentBeans.add(bean);
    }

    /**
     * Position -99 means this page is not in view, so polling stops and nothing is loaded. Any
     * other position loads with the progress dialog and restarts polling, so the next silent
     * refresh comes 80 seconds later. mIndex is used only in the log.
     */
    @Override
    public void onSwitch(int position, int mIndex) {
        LogUtil.logInfo(LogUtil.callerTag(), "--IntelligentSecurityFragment--选中的位置-->position=" + position + "-->mIndex=" + mIndex);
        if (position != -99) {
            fetchData(true);
            startTimer();
        } else {                    //  位置不展现在列表的时候   不需要去获取该站点的数据

            stopTimer(4);
        }
    }

    /**
     * Only action id 66, logged as a successful remote-control notification, is handled, by a
     * silent refetch; every other id is ignored.
     */
    @Override
    public <T> void onItemAction(int id, final View parent, final int pos, final T object) {
        if (id == 66) {
            LogUtil.logInfo(LogUtil.callerTag(), "---接收到遥控操作命令成功的通知了-----");
            fetchData(false);
        }
    }
}
