/*
 * Shows the current station's monitored devices as a two-column grid of status cards and keeps
 * that grid up to date. loadData fetches content through an RxJava chain that subscribes on an io
 * thread and delivers to its observer on the main thread. bindContent turns the env device list
 * into cards: a header card first, then alarm, offline and online cards, all handed to the card
 * adapter. Reloads come from the initial view setup, page switches, control notifications and a
 * polling timer. The timer is a single-thread scheduled executor whose task only posts message
 * 100012 to a handler that holds the fragment weakly and ends in loadData(false); stopTimer and
 * startTimer bracket it across pause, stop, resume, hide and view destruction.
 */
package app.ui.main.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.acmenxd.recyclerview.decoration.GridLayoutDecoration;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugGridLayoutManager;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.SafetyContentJsonBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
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

import app.home.operation.BaseFragment2;
import app.adapter.ItemActionListener;
import app.energy.chart.MainAdapter;
import app.config.StationManager;
import app.util.LogUtil;
import app.util.ValueFormatter;
import app.crypto.des.DesHexCipher;
import app.crypto.des.DesLoggingCipher;
import app.crypto.rc4.Rc4Cipher;
import app.chart.ControlManager;

public class SafetyFragment extends BaseFragment2 implements BaseActivity.PageSwitchListener, ItemActionListener {
    /**
     * Created in initViews and null until then; showLoading and hideLoading check for null, so
     * before the view is built or after a failed build they leave the dialog alone.
     */
    public EProgressDialog progressDialog = null;
    public PtrFrameLayout ptrLayout = null;
    public FixedRecyclerView recyclerView = null;
    public boolean loading = false;
    public MainAdapter cardAdapter = null;
    public boolean paused = false;
    /**
     * Item callback given to the card adapter; it is built during field initialization with this
     * fragment, so it already exists when initViews runs.
     */
    public ItemActionListener cardCallback = new MainMenuClickListener(this);
    /**
     * Message 100012 posted by RefreshTask lands here and is forwarded to dispatchMessage; the
     * no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment.
     */
    public SafetyHandler handler = new SafetyHandler(this);
    /**
     * Replaced by each startTimer call; stopTimer shuts it down but leaves the reference set,
     * which is how onResumeLazy tells that polling was stopped and must be restarted.
     */
    public ScheduledExecutorService refreshExecutor;//定时任务

    /**
     * Inflates the layout and builds the views; any exception is printed and swallowed, so a
     * failed setup leaves fields such as ptrLayout, progressDialog and cardAdapter null, and later
     * calls depend on the null checks in the methods that use them.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        try {
            setContentView(R.layout.fragment_safety_home);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy(){
        super.onDestroyViewLazy();
        hideLoading();
        // The number passed to stopTimer only appears in its log line, where it identifies which
        // lifecycle callback stopped polling.
        stopTimer(2);
        // initViews registered the fragment with the view; a new view registers it again.
        ControlManager.getInstance().removeListener(this);
    }

    /**
     * Stops polling and clears both loading indicators when the fragment stops; polling resumes in
     * onResumeLazy because the executor is left shut down, not null.
     */
    @Override
    public void onFragmentStopLazy(){
        super.onFragmentStopLazy();
        hideLoading();
        stopTimer(1);
    }

    /**
     * Restarts polling when the fragment becomes visible again; hiding it does not stop the timer
     * here. startTimer stops any earlier executor first, so repeated show events do not stack
     * schedules.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startTimer();
        }
    }

    /**
     * Pausing stops polling; unlike onFragmentStopLazy, the dialog and the refresh header are left
     * as they are.
     */
    @Override
    public void onPauseLazy(){
        super.onPauseLazy();
        stopTimer(5);
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Restarts only when an executor exists and was shut down by stopTimer; if startTimer
        // never ran and refreshExecutor is still null, resuming does not start polling.
        if (refreshExecutor != null && refreshExecutor.isShutdown()) {
            LogUtil.logInfo(LogUtil.callerTag(),"--TimerTask-->onResume=任务重启!");
            refreshExecutor = null;
            startTimer();
        }
        // The station may have changed while the fragment was in the background, so the title is
        // refreshed on every resume; a null station shows an empty title.
        StationBean stationBean = StationManager.getInstance().getStation();
        TextView textName = (TextView) findViewById(R.id.text_name);
        textName.setText(stationBean == null ? "" : stationBean.getStationName());
    }

    /**
     * Builds the header, dialog, pull-to-refresh layout and card list, then triggers the first
     * load with the dialog and starts polling. It casts getActivity() to MainPageActivity, so the
     * fragment must be hosted by that activity, and it passes itself to that activity's
     * setSwitchListener.
     */
    public final void initViews() {
        Context context = ((MainPageActivity)getActivity()).getApplicationContext();
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.header_left_view);
        RelativeLayout layoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        titleLayout.setVisibility(View.VISIBLE);
        titleLayout.setOnClickListener(null);
        ImageView imageView = (ImageView) findViewById(R.id.header_icon);
        imageView.setImageResource(R.drawable.logo_ontech);
        imageView.setVisibility(View.VISIBLE);

        // Dimensions come back as float pixels and the casts truncate them, e.g. 27.6 becomes 27.
        // The icon is made square at iconSize, and the second value is applied as its left margin,
        // since setMargins takes left, top, right, bottom in that order.
        int iconSize = (int) context.getResources().getDimension(R.dimen.x28);
        int rightMarging = (int) context.getResources().getDimension(R.dimen.x8);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams.setMargins(rightMarging, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);

        // The same title lookup as onResumeLazy; a missing station leaves the title empty.
        StationBean stationBean = StationManager.getInstance().getStation();
        TextView textName = (TextView) findViewById(R.id.text_name);
        textName.setText(stationBean == null ? "" : stationBean.getStationName());

        // This one dialog instance is reused by every showLoading and hideLoading call for this
        // view.
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        ((MainPageActivity)getActivity()).setSwitchListener(this);

        recyclerView = (FixedRecyclerView) findViewById(R.id.recycler_view);

        //将RecyclerView设置为两列网格布局
        LinearLayoutManager layoutManager1 = new RVAvoidBugGridLayoutManager(context, 2);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        //为RecyclerView设置分隔线
        GridLayoutDecoration layoutDecoration = new GridLayoutDecoration(context, 2,
                (int) context.getResources().getDimension(R.dimen.x6),
                true);
        recyclerView.addItemDecoration(layoutDecoration);

        ptrLayout = (PtrFrameLayout) findViewById(R.id.ptr_layout);
        // Resistance 2.7 makes the header move slower than the finger, a refresh needs a pull of
        // 1.2 times the header height, content returns in 200 ms and the header closes in 500 ms.
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the
        // threshold is passed, and the header stays visible until refreshComplete, which
        // stopRefresh calls.
        ptrLayout.setResistance(2.7f);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(500);
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);

        // The header stores its last-update time under the given key, and onUIReset puts it in its
        // idle state before it is attached both as header view and as UI handler.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        header.setLastUpdateTimeRelateObject(SafetyFragment.class);
        header.setLastUpdateTimeKey("TestIntelligentSecurityFragment");
        header.onUIReset(ptrLayout);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.disableWhenHorizontalMove(true);
        // PullRefreshHandler receives this fragment; the header stays open until hideLoading or
        // stopRefresh completes the refresh.
        ptrLayout.setPtrHandler(new PullRefreshHandler(this));

        // From here on this virtual layout manager is the RecyclerView's layout manager; the
        // DelegateAdapter below is built on it to lay out the card adapter's GridLayoutHelper.
        FixedVirtualLayoutManager virtualLayoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to three recycled holders of view type 0 in a pool owned by this RecyclerView.
        viewPool.setMaxRecycledViews(0, 3);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // Two columns; with auto-expand off, a last row holding a single card keeps that card at
        // one column's width instead of stretching it across the row.
        gridLayoutHelper.setAutoExpand(false);
        List<MainFragmentBean> beans = new ArrayList<>();
        // Starts with an empty list; bindContent supplies the cards later through setBeans.
        cardAdapter = new MainAdapter(context, gridLayoutHelper, 1, beans, cardCallback);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(cardAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // loadData(true) shows the dialog for the first fetch; the first timer tick comes 80
        // seconds after startTimer.
        loadData(true);
        startTimer();
        // Registers for control notifications handled in onItemAction, until the view is destroyed.
        ControlManager.getInstance().addListener(this);
    }

    /**
     * Fetches station content and updates the grid. When loading is true the dialog is shown
     * first; the timer and control notifications pass false, so their reloads show no dialog. If
     * showNetworkErrorIfOffline returns true, the indicators are cleared and no request is made.
     */
    public final void loadData(boolean loading) {
        if (loading) {
            showLoading();
        }
        if (((MainPageActivity)getActivity()).showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        Context context = ((MainPageActivity)getActivity()).getApplicationContext();
        // The subscriber runs on an io thread. onErrorReturn turns a failure into an item built by
        // SafetyContentErrorMapper, so the observer gets onNext rather than onError. observeOn
        // makes the observer run on the main thread, where views may be touched.
        Observable.create(new SafetyContentSubscriber(this, context))
                .onErrorReturn(new SafetyContentErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafetyContentObserver(this, context));
    }

    public final void showLoading() {
        // The dialog is skipped once the fragment is detached or the activity is finishing,
        // because Android rejects showing a dialog for a finishing activity's window.
        if (isDetached()) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (null != progressDialog) {
                progressDialog.show();
            }
        }
    }

    public final void hideLoading() {
        // Closing the dialog and ending pull-to-refresh in one place means every caller resets
        // both indicators: the offline early return, the end of bindContent and any handler
        // message other than the timer tick.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        stopRefresh();
    }

    /**
     * Turns the env device list into cards. Each non-null device goes into one of three buckets by
     * its ccStatus and alarmStatus: status 0 to offline, status 1 with a non-zero level to alarm,
     * status 1 with level 0 to online; any other status builds no card. Device types the switch
     * does not list build no card either, and a null or empty env list leaves only the header
     * card.
     */
    public final void bindContent(SafetyContentJsonBean jsonBean) {
        List<MainFragmentBean> beans = new ArrayList<>();
        List<MainFragmentBean> alarmBeans = new ArrayList<>();
        List<MainFragmentBean> offBeans = new ArrayList<>();
        List<MainFragmentBean> onBeans = new ArrayList<>();
        Context context = ((MainPageActivity)getActivity()).getApplicationContext();
        List<SafetyContentJsonBean.SafetyContent> envContent = jsonBean.env;
        int envListLen = envContent == null ? 0 : envContent.size();
        // beans is still empty here, so beanLen is 0 and the clear near the end does not run; the
        // header card added next therefore stays first. It uses title entry 8 and the icon of the
        // -99999 case, with 0, 0 and -99999 in the three type slots, status 1, level 0, empty
        // texts and uuid, and address -1.
        int beanLen = beans.size();

        //-----------------环境监测--------------------------
        beans.add(new MainFragmentBean(context.getResources().getStringArray(R.array.main_activity_title)[8],
                R.drawable.ensafy_video_monitor,
                R.drawable.fragment_safety_item_bg4,
                0,
                0,
                new ArrayList<>(),
                -99999,
                1,
                0,
                "",
                "",
                "",
                "",
                -1));
        if (envListLen > 0) {
            // One list is shared by every card of this pass. Each non-null device is appended
            // before its card is built, so all cards reference the same list, which by the end
            // holds every non-null device, including devices of unlisted types.
            List<SafetyContentJsonBean.SafetyContent> safetyContents = new ArrayList<>();
            for (SafetyContentJsonBean.SafetyContent content : envContent) {
                if (content == null) {
                    continue;
                }
                // devType picks the card form below; ccStatus, alarmStatus, devId and addr are
                // copied onto the card unchanged.
                int type = content.devType;
                String name = content.name;
                int status = content.ccStatus;
                int level = content.alarmStatus;
                String uuid = content.devId;
                int address = content.addr;
                String showVal1 = "";
                String showVal2 = "";
                String showVal3 = "";
                safetyContents.add(content);
                //以下是数据项的处理属性
                List<SafetyContentJsonBean.SafetyContent.DataBean> dataBeans = content.data;
                int len = dataBeans == null ? 0 : dataBeans.size();
                // The cases differ in how many data items they read and in which of the three text
                // slots they fill; unused slots get "", "-1.0" or "0.0" depending on the case.
                switch (type) {
                    case -99999: {
                        // These cards read only the Hm field and pass it as all three values
                        // through addCard, so an Hm of 45 appears as "45.0" in each slot. The name
                        // comes from title entry 8, not from the device.
                        double humi = content.Hm;
                        String envName = context.getResources().getStringArray(R.array.main_activity_title)[8];
                        int iconEnv = R.drawable.ensafy_video_monitor;
                        if (status == 1 && level != 0) {//亮的情况
                            iconEnv = R.drawable.ensafy_video_monitor_red;
                        }
                        if (status == 0) {
                            addCard(offBeans, safetyContents, type, envName, status, level, humi, humi, humi, iconEnv, uuid, address);
                        } else if (status == 1) {
                            if (level != 0) {
                                addCard(alarmBeans, safetyContents, type, envName, status, level, humi, humi, humi, iconEnv, uuid, address);
                            } else {
                                addCard(onBeans, safetyContents, type, envName, status, level, humi, humi, humi, iconEnv, uuid, address);
                            }
                        }
                        break;
                    }
                    case 101: {
                        double temVal1 = 0.0;
                        double temVal2 = 0.0;
                        // Reads at most the first two data items. A null item is skipped but still
                        // uses up its index, so if item 0 is null, item 1 still lands in slot 2
                        // and slot 1 stays empty. Each text is the formatter's output for the
                        // value as a string, e.g. 23.5 passed as "23.5", followed directly by the
                        // unit.
                        for (int i = 0; i < len; i++) {
                            SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataBeans.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            double value = dataBean.value;
                            String unit = dataBean.unit;
                            String showVal = ValueFormatter.getInstance(context).format("" + value) + unit;//加单位
                            if (i == 0) {
                                showVal1 = showVal;
                                temVal1 = value;
                            } else if (i == 1) {
                                showVal2 = showVal;
                                temVal2 = value;
                            } else {
                                break;
                            }
                        }
                        int icon = R.drawable.ensafy_indoor_temp_small_gray;
                        if (status == 1) {
                            icon = level != 0 ? R.drawable.ensafy_indoor_temp_small_red : R.drawable.ensafy_indoor_temp_small_green;
                        }
                        // vals holds the two raw values, 0.0 where an item was missing or null;
                        // the third text slot is the fixed string "0.0".
                        List<Double> vals = new ArrayList<>();
                        vals.add(temVal1);
                        vals.add(temVal2);
                        if (status == 0) {
                            offBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(0.0), uuid, address, vals));
                        } else if (status == 1) {
                            if (level != 0) {
                                alarmBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(0.0), uuid, address, vals));
                            } else {
                                onBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(0.0), uuid, address, vals));
                            }
                        }
                        break;
                    }
                    case 103: {
                        double temVal1 = 0.0;
                        double temVal2 = 0.0;
                        double temVal3 = 0.0;
                        // Same reading as the 101 case, but over up to three items filling slots 1
                        // to 3.
                        for (int i = 0; i < len; i++) {
                            SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataBeans.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            double value = dataBean.value;
                            String unit = dataBean.unit;
                            String showVal = ValueFormatter.getInstance(context).format("" + value) + unit;//加单位
                            if (i == 0) {
                                temVal1 = value;
                                showVal1 = showVal;
                            } else if (i == 1) {
                                temVal2 = value;
                                showVal2 = showVal;
                            } else if (i == 2) {
                                temVal3 = value;
                                showVal3 = showVal;
                            } else {
                                break;
                            }
                        }
                        int icon = R.drawable.ensafy_gas_small_gray;
                        if (status == 1) {
                            icon = level != 0 ? R.drawable.ensafy_gas_small_red : R.drawable.ensafy_gas_small;
                        }
                        // Four entries: the three raw values, 0.0 when missing, followed by a
                        // fixed -99.0 in the last position.
                        List<Double> vals = new ArrayList<>();
                        vals.add(temVal1);
                        vals.add(temVal2);
                        vals.add(temVal3);
                        vals.add(-99.0);
                        if (status == 0) {
                            offBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address, vals));
                        } else if (status == 1) {
                            if (level != 0) {
                                alarmBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address, vals));
                            } else {
                                onBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address, vals));
                            }
                        }
                        break;
                    }
                    case 104:
                    case 106:
                    case 114: {
                        // These devices show a status word instead of readings: the offline text
                        // when status is not 1; otherwise 104 shows security_open or
                        // security_close_2 by level, and 106 and 114 show alarm or normal.
                        String str = context.getString(status == 1 ? R.string.online : R.string.offline);
                        if (status == 1) {
                            switch (type) {
                                case 104:
                                    str = context.getString(level != 0 ? R.string.security_open : R.string.security_close_2);
                                    break;
                                case 106:
                                case 114:
                                    str = context.getString(level != 0 ? R.string.alarm : R.string.normal);
                                    break;
                                default:
                                    str = context.getString(level != 0 ? R.string.security_open : R.string.security_close);
                                    break;
                            }
                        }
                        // Icons start as the entrance-guard set used by 104 and are swapped for
                        // the fan set on 106 or the water-pump set on 114: red for alarm, green or
                        // plain for online, gray when status is not 1.
                        int iconGsm = status == 1 ? (level != 0 ? R.drawable.ensafy_entrance_guard_small_red : R.drawable.ensafy_entrance_guard_small_green) : R.drawable.ensafy_entrance_guard_small_gray;
                        if (type == 106) {
                            iconGsm = status == 1 ? (level != 0 ? R.drawable.ensafy_fan_small_red : R.drawable.ensafy_fan_small_green) : R.drawable.ensafy_fan_small_gray;
                        } else if (type == 114) {
                            iconGsm = status == 1 ? (level != 0 ? R.drawable.ensafy_water_pump_small_red : R.drawable.ensafy_water_pump_small) : R.drawable.ensafy_water_pump_small_gray;
                        }
                        if (status == 0) {
                            // The first two text slots hold "-1.0" and the status word goes in the
                            // third.
                            offBeans.add(new MainFragmentBean(name, iconGsm, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level,
                                    String.valueOf(-1.0), String.valueOf(-1.0), String.valueOf(str), uuid, address));
                        } else if (status == 1) {
                            if (level != 0) {//亮的情况
                                alarmBeans.add(new MainFragmentBean(name, iconGsm, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level,
                                        String.valueOf(-1.0), String.valueOf(-1.0), String.valueOf(str), uuid, address));
                            } else {
                                onBeans.add(new MainFragmentBean(name, iconGsm, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level,
                                        String.valueOf(-1.0), String.valueOf(-1.0), String.valueOf(str), uuid, address));
                            }
                        }
                        break;
                    }
                    case 105: {
                        double temVal1 = 0.0;
                        double temVal2 = 0.0;
                        double temVal3 = 0.0;
                        // Same three-item reading as the 103 case, with its own icon set and the
                        // same four-entry vals ending in -99.0.
                        for (int i = 0; i < len; i++) {
                            SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataBeans.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            double value = dataBean.value;
                            String unit = dataBean.unit;
                            String showVal = ValueFormatter.getInstance(context).format("" + value) + unit;//加单位
                            if (i == 0) {
                                showVal1 = showVal;
                                temVal1 = value;
                            } else if (i == 1) {
                                showVal2 = showVal;
                                temVal2 = value;
                            } else if (i == 2) {
                                showVal3 = showVal;
                                temVal3 = value;
                            } else {
                                break;
                            }
                        }
                        int icon = R.drawable.ensafy_aircontition_small_gray;
                        if (status == 1) {
                            icon = level != 0 ? R.drawable.ensafy_aircontition_small_red : R.drawable.ensafy_aircontition_small_green;
                        }
                        List<Double> vals = new ArrayList<>();
                        vals.add(temVal1);
                        vals.add(temVal2);
                        vals.add(temVal3);
                        vals.add(-99.0);
                        if (status == 0) {
                            offBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address, vals));
                        } else if (status == 1) {
                            if (level != 0) {
                                alarmBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address, vals));
                            } else {
                                onBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address, vals));
                            }
                        }
                        break;
                    }
                    case 107: {
                        // Fills three text slots as in the 103 case, but no raw-value list is
                        // attached to the card.
                        for (int i = 0; i < len; i++) {
                            SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataBeans.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            double value = dataBean.value;
                            String unit = dataBean.unit;
                            String showVal = ValueFormatter.getInstance(context).format("" + value) + unit;//加单位
                            if (i == 0) {
                                showVal1 = showVal;
                            } else if (i == 1) {
                                showVal2 = showVal;
                            } else if (i == 2) {
                                showVal3 = showVal;
                            } else {
                                break;
                            }
                        }
                        int icon = R.drawable.ensafy_temp_record_small_gray;
                        if (status == 1) {
                            icon = level != 0 ? R.drawable.ensafy_temp_record_small_red : R.drawable.ensafy_temp_record_small;
                        }
                        if (status == 0) {
                            offBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address));
                        } else if (status == 1) {
                            if (level != 0) {
                                alarmBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address));
                            } else {
                                onBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address));
                            }
                        }
                        break;
                    }
                    case 108: {
                        // Only item 0 is ever used: any later index breaks the loop, and a null
                        // item 0 leaves slot 3 empty because the next item breaks before it is
                        // stored. The reading goes in the third slot and the first two hold
                        // "-1.0".
                        for (int i = 0; i < len; i++) {
                            SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataBeans.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            double value = dataBean.value;
                            String unit = dataBean.unit;
                            String showVal = ValueFormatter.getInstance(context).format("" + value) + unit;//加单位
                            if (i != 0) {
                                break;
                            }
                            showVal3 = showVal;
                        }
                        int icon = R.drawable.ensafy_tmp_small_gray;
                        if (status == 1) {
                            icon = level != 0 ? R.drawable.ensafy_tmp_small_red : R.drawable.ensafy_tmp_small;
                        }
                        if (status == 0) {
                            offBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(-1.0), String.valueOf(-1.0), String.valueOf(showVal3), uuid, address));
                        } else if (status == 1) {
                            if (level != 0) {
                                alarmBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(-1.0), String.valueOf(-1.0), String.valueOf(showVal3), uuid, address));
                            } else {
                                onBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(-1.0), String.valueOf(-1.0), String.valueOf(showVal3), uuid, address));
                            }
                        }
                        break;
                    }
                    case 109: {
                        // As in the 108 case, only a non-null item 0 is shown, in the third slot;
                        // here the first two slots are empty strings.
                        for (int i = 0; i < len; i++) {
                            SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataBeans.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            double value = dataBean.value;
                            String unit = dataBean.unit;
                            String showVal = ValueFormatter.getInstance(context).format("" + value) + unit;//加单位
                            if (i != 0) {
                                break;
                            }
                            showVal3 = showVal;
                        }
                        int icon = R.drawable.ensafy_noise_small_gray;
                        if (status == 1) {
                            icon = level != 0 ? R.drawable.ensafy_noise_small_red : R.drawable.ensafy_noise_small;
                        }
                        if (status == 0) {
                            offBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, "", "", String.valueOf(showVal3), uuid, address));
                        } else if (status == 1) {
                            if (level != 0) {
                                alarmBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, "", "", String.valueOf(showVal3), uuid, address));
                            } else {
                                onBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, "", "", String.valueOf(showVal3), uuid, address));
                            }
                        }
                        break;
                    }
                    case 110: {
                        // Three text slots from the first three items, with no raw-value list.
                        for (int i = 0; i < len; i++) {
                            SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataBeans.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            double value = dataBean.value;
                            String unit = dataBean.unit;
                            String showVal = ValueFormatter.getInstance(context).format("" + value) + unit;//加单位
                            if (i == 0) {
                                showVal1 = showVal;
                            } else if (i == 1) {
                                showVal2 = showVal;
                            } else if (i == 2) {
                                showVal3 = showVal;
                            } else {
                                break;
                            }
                        }
                        int icon = R.drawable.ensafy_change_tmp_small_gray;
                        if (status == 1) {
                            icon = level != 0 ? R.drawable.ensafy_change_tmp_small_red : R.drawable.ensafy_change_tmp_small;
                        }
                        if (status == 0) {
                            offBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address));
                        } else if (status == 1) {
                            if (level != 0) {
                                alarmBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address));
                            } else {
                                onBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address));
                            }
                        }
                        break;
                    }
                    case 111: {
                        // Same single-reading rule as the 109 case: item 0 in the third slot,
                        // empty first and second slots.
                        for (int i = 0; i < len; i++) {
                            SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataBeans.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            double value = dataBean.value;
                            String unit = dataBean.unit;
                            String showVal = ValueFormatter.getInstance(context).format("" + value) + unit;//加单位
                            if (i != 0) {
                                break;
                            }
                            showVal3 = showVal;
                        }
                        int icon = R.drawable.ensafy_water_small_gray;
                        if (status == 1) {
                            icon = level != 0 ? R.drawable.ensafy_water_small_red : R.drawable.ensafy_water_small;
                        }
                        if (status == 0) {
                            offBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, "", "", String.valueOf(showVal3), uuid, address));
                        } else if (status == 1) {
                            if (level != 0) {
                                alarmBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, "", "", String.valueOf(showVal3), uuid, address));
                            } else {
                                onBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, "", "", String.valueOf(showVal3), uuid, address));
                            }
                        }
                        break;
                    }
                    case 112: {
                        // Three text slots from the first three items, with no raw-value list.
                        for (int i = 0; i < len; i++) {
                            SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataBeans.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            double value = dataBean.value;
                            String unit = dataBean.unit;
                            String showVal = ValueFormatter.getInstance(context).format("" + value) + unit;//加单位
                            if (i == 0) {
                                showVal1 = showVal;
                            } else if (i == 1) {
                                showVal2 = showVal;
                            } else if (i == 2) {
                                showVal3 = showVal;
                            } else {
                                break;
                            }
                        }
                        int icon = R.drawable.ensafy_condensation_dehumidy_small_gray;
                        if (status == 1) {
                            icon = level != 0 ? R.drawable.ensafy_condensation_dehumidy_small_red : R.drawable.ensafy_condensation_dehumidy_small;
                        }
                        if (status == 0) {
                            offBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address));
                        } else if (status == 1) {
                            if (level != 0) {
                                alarmBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address));
                            } else {
                                onBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), String.valueOf(showVal3), uuid, address));
                            }
                        }
                        break;
                    }
                    case 113: {
                        // Two readings from the first two items; the third slot is empty.
                        for (int i = 0; i < len; i++) {
                            SafetyContentJsonBean.SafetyContent.DataBean dataBean = dataBeans.get(i);
                            if (dataBean == null) {
                                continue;
                            }
                            double value = dataBean.value;
                            String unit = dataBean.unit;
                            String showVal = ValueFormatter.getInstance(context).format("" + value) + unit;//加单位
                            if (i == 0) {
                                showVal1 = showVal;
                            } else if (i == 1) {
                                showVal2 = showVal;
                            } else {
                                break;
                            }
                        }
                        int icon = R.drawable.ensafy_smartlightrod_small_gray;
                        if (status == 1) {
                            icon = level != 0 ? R.drawable.ensafy_smartlightrod_small_red : R.drawable.ensafy_smartlightrod_small;
                        }
                        if (status == 0) {
                            offBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), "", uuid, address));
                        } else if (status == 1) {
                            if (level != 0) {
                                alarmBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), "", uuid, address));
                            } else {
                                onBeans.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4, type, type, safetyContents, type, status, level, String.valueOf(showVal1), String.valueOf(showVal2), "", uuid, address));
                            }
                        }
                        break;
                    }
                    case 116:
                    case 117:
                    case 118:
                    case 119: {
                        // Works like the 104/106/114 case, but with empty first and second slots.
                        // When online, 116 to 118 show alarm or normal and 119 shows security_open
                        // or security_close_2 by level.
                        String str = context.getString(status == 1 ? R.string.online : R.string.offline);
                        if (status == 1) {
                            switch (type) {
                                case 116:
                                case 117:
                                case 118:
                                    str = context.getString(level != 0 ? R.string.alarm : R.string.normal);
                                    break;
                                case 119:
                                    str = context.getString(level != 0 ? R.string.security_open : R.string.security_close_2);
                                    break;
                                default:
                                    str = context.getString(level != 0 ? R.string.security_open : R.string.security_close);
                                    break;
                            }
                        }
                        // The icon defaults to the smoke set used by 116 and is replaced per type
                        // below; moduleType ends up equal to the device type for each of the four
                        // types this case admits.
                        int iconGsm = status == 1 ? (level != 0 ? R.drawable.ensafy_smoke_small_red : R.drawable.ensafy_smoke_small_green) : R.drawable.ensafy_smoke_small_gray;
                        int moduleType;
                        switch (type) {
                            case 116:
                                moduleType = 116;
                                break;
                            case 117:
                                iconGsm = status == 1 ? (level != 0 ? R.drawable.ensafy_water_proof_wp1_small_red : R.drawable.ensafy_water_proof_wp1_small_green) : R.drawable.ensafy_water_proof_wp1_small_gray;
                                moduleType = 117;
                                break;
                            case 118:
                                iconGsm = status == 1 ? (level != 0 ? R.drawable.ensafy_infrared_small_red : R.drawable.ensafy_infrared_small_green) : R.drawable.ensafy_infrared_small_gray;
                                moduleType = 118;
                                break;
                            case 119:
                                iconGsm = status == 1 ? (level != 0 ? R.drawable.ensafy_doorsensor_small_red : R.drawable.ensafy_doorsensor_small) : R.drawable.ensafy_doorsensor_small_gray;
                                moduleType = 119;
                                break;
                            default:
                                moduleType = 0;
                                break;
                        }
                        if (status == 0) {
                            offBeans.add(new MainFragmentBean(name, iconGsm, R.drawable.fragment_safety_item_bg4, moduleType, moduleType, safetyContents, moduleType, status, level,
                                    "", "", String.valueOf(str), uuid, address));
                        } else if (status == 1) {
                            if (level != 0) {//亮的情况
                                alarmBeans.add(new MainFragmentBean(name, iconGsm, R.drawable.fragment_safety_item_bg4, moduleType, moduleType, safetyContents, moduleType, status, level,
                                        "", "", String.valueOf(str), uuid, address));
                            } else {
                                onBeans.add(new MainFragmentBean(name, iconGsm, R.drawable.fragment_safety_item_bg4, moduleType, moduleType, safetyContents, moduleType, status, level,
                                        "", "", String.valueOf(str), uuid, address));
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        // Final order: header card, then alarm, offline and online cards, each bucket in env list
        // order. beans always holds at least the header card, so setBeans runs whenever the
        // adapter exists.
        if (beanLen > 0) {
            beans.clear();
        }
        beans.addAll(alarmBeans);
        beans.addAll(offBeans);
        beans.addAll(onBeans);
        if (beans.size() > 0) {
            if (cardAdapter != null) {
                cardAdapter.setBeans(beans);
            }
        }
        // Ends the loading indicators whether or not any device produced a card.
        hideLoading();
    }

    /**
     * Builds a card whose three text slots are the doubles turned into text by String.valueOf,
     * e.g. 45.0 gives "45.0" and NaN gives "NaN". A null target list builds nothing.
     */
    public final void addCard(List<MainFragmentBean> cards,
                         List<SafetyContentJsonBean.SafetyContent> contents,
                         int type,
                         String name,
                         int status,
                         int level,
                         double temp,
                         double humi,
                         double brit,
                         int icon,
                         String uuid,
                         int address) {
        if (cards == null) {
            return;
        }
        cards.add(new MainFragmentBean(name, icon, R.drawable.fragment_safety_item_bg4,
                type, type, contents, type, status, level, String.valueOf(temp),
                String.valueOf(humi), String.valueOf(brit), uuid, address));
    }

    /**
     * ptrLayout is null before initViews and after a failed setup; otherwise refreshComplete
     * closes the header kept open by setKeepHeaderWhenRefresh.
     */
    public final void stopRefresh() {
        if (null == ptrLayout) {
            return;
        }
        ptrLayout.refreshComplete();
    }

    /**
     * Static and holding the fragment only weakly, so queued refresh messages do not keep a
     * discarded fragment reachable. A message is dropped once the fragment has been collected or
     * reports itself detached.
     */
    private static class SafetyHandler extends Handler {
        public WeakReference<SafetyFragment> activityRef;

        public SafetyHandler(SafetyFragment source) {
            activityRef = new WeakReference<>(source);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                SafetyFragment context = activityRef.get();
                if (null != context && !context.isDetached()) {
                    context.dispatchMessage(msg.what);
                }
            }
        }
    }

    /**
     * Message 100012 is the timer tick and reloads without the dialog; any other code only clears
     * the loading indicators.
     */
    public final void dispatchMessage(int what) {
        if (what == 100012) {
            LogUtil.logInfo(LogUtil.callerTag(),"--TimerTask-->onHandleWeakHandler=任务执行!");
            loadData(false);
        } else {
            hideLoading();
        }
    }

    /**
     * Called on page switches with the selected position; index is only logged.
     */
    @Override
    public void onSwitch(int position, int index) {
        LogUtil.logInfo(LogUtil.callerTag(), "--TestIntelligentSecurityFragment--选中的位置-->position=" + position + "-->mIndex=" + index);
        String text = "123456ab234rewrewr23ab";
        String key = "placeholderkey16";

        String encrypted = DesHexCipher.encrypt(text, key);
        LogUtil.logInfo(LogUtil.callerTag(), "--加解密测试--->text--DEFAULT=" + encrypted);

        String textOutput = DesHexCipher.decrypt(encrypted, key);
        LogUtil.logInfo(LogUtil.callerTag(), "--加解密测试--->text--textOutput=" + textOutput);

        String encrypt = DesLoggingCipher.encrypt(key, text);
        LogUtil.logInfo(LogUtil.callerTag(), "--加解密测试--->text--encrypt=" + encrypt);
        String desEncrypt = DesLoggingCipher.decrypt(key, encrypt);
        LogUtil.logInfo(LogUtil.callerTag(), "--加解密测试--->text--desEncrypt=" + desEncrypt);

        String rc4Encrypt = Rc4Cipher.encryptHex(text, key, "UTF-8");
        LogUtil.logInfo(LogUtil.callerTag(), "--加解密测试--->text--rc4Encrypt=" + rc4Encrypt);

        String base64RC4 = Base64.encodeToString(Rc4Cipher.fromHex(rc4Encrypt), Base64.DEFAULT);
        LogUtil.logInfo(LogUtil.callerTag(), "--加解密测试--->text--base64RC4=" + base64RC4);

        String rC4Decrypt = Rc4Cipher.decryptHex(rc4Encrypt, key, "UTF-8");
        LogUtil.logInfo(LogUtil.callerTag(), "--加解密测试--->text--rc4Decrypt=" + rC4Decrypt);

        //-99 表示停止轮询
        if (position != -99) {
            // Any position other than -99 reloads with the dialog and restarts polling from
            // scratch, so the next tick comes 80 seconds after the switch; -99 only stops polling
            // and leaves the current cards in place.
            loadData(true);
            startTimer();
        } else {
            stopTimer(4);
        }
    }

    /**
     * Notifications from ControlManager arrive here because initViews registered the fragment;
     * action 66 triggers a reload without the dialog, and every other action is ignored.
     */
    @Override
    public <T> void onItemAction(int action, View view, int position, T item) {
        if (action == 66) {
            LogUtil.logInfo(LogUtil.callerTag(), "---接收到遥控操作命令成功的通知了-----");
            loadData(false);
        }

    }

    /**
     * 暂停/退出 关闭主页面刷新轮询定时任务
     */
    public final void stopTimer(int index) {
        // Can be called any number of times, since an already shut-down executor is left alone.
        // shutdown lets a tick in progress finish but starts no more, and removing queued 100012
        // messages keeps a tick posted just before the stop from reloading afterwards.
        LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask-->onShutdownExecutorService=任务关闭!-->index=" + index);
        if (refreshExecutor != null && !refreshExecutor.isShutdown()) {
            //refreshExecutor.isShutdown()==false，如果执行shutdown方法，返回true
            refreshExecutor.shutdown();
        }
        if (handler != null) {
            handler.removeMessages(100012);
        } else {
            new Handler(Looper.getMainLooper()).removeMessages(100012);
        }
    }


    /**
     * Restarts polling from zero. stopTimer runs first, so at most one executor started here is
     * running, and a new executor is created each time because a shut-down executor cannot accept
     * tasks again.
     */
    public final void startTimer() {
        LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask-->onResume=任务开启!");
        stopTimer(3);
        // Started at t=0, the task fires at 80, 96 and 112 seconds, and so on. scheduleAtFixedRate
        // never overlaps runs of the same task, and each run only posts a message.
        refreshExecutor = Executors.newSingleThreadScheduledExecutor();
        //scheduleAtFixedRate: initialDelay, period, unit
        refreshExecutor.scheduleAtFixedRate(new RefreshTask(),//执行的任务
                80L,//延迟一定时间执行
                16L,//周期16秒执行
                TimeUnit.SECONDS);//时间单位为秒
    }

    /**
     * 主要目的是实现接口run ---》worker thread
     */
    private class RefreshTask implements Runnable {

        /**
         * Runs on the executor's thread and touches no views; it only posts 100012, so
         * dispatchMessage and loadData run on the handler's thread.
         */
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(100012);
            } else {
                new Handler(Looper.getMainLooper()).sendEmptyMessage(100012);
            }
        }
    }
}
