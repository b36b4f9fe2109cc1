/*
 * Shows the details of one circuit in a single RecyclerView built from stacked vlayout adapters:
 * circuit info, a telemetry table, a three-column grid of data rows, and two telecontrol panels
 * keyed 201 and 202. initData reads the ElectricBean from the intent, builds the adapters in
 * display order and starts loadData. loadData, loadOperationData and loadTeleControlData each run
 * an RxJava request on the io scheduler and deliver the result to a task callback on the main
 * thread. Dialog answers come back through onItemChosen, onServerInputWithData and
 * onPasswordChange, which check the input and then start writeControlParam or submitInput;
 * queryControlState runs a delayed follow-up query. One shared progress dialog is shown when a
 * request starts and closed through dismissProgress, which also ends the pull-to-refresh; static
 * forwarders expose the activity's fields and methods to code outside the instance.
 */
package com.nortavo.eva.ui.operation.distribution.dictionary;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.adapter.card.DataRowAdapter;
import app.adapter.layout.TextRowAdapter;
import app.action.xa.CallbackRegistry;
import app.data.provider.DataRowBuilder;
import app.device.rx.DialogFactoryImpl;
import app.distribution.dictionary.task.AtsDeviceListCallback;
import app.distribution.dictionary.task.AtsErrorMapper;
import app.distribution.dictionary.task.AtsListCallback;
import app.distribution.dictionary.task.AtsQuerySubscriber;
import app.distribution.dictionary.task.AtsThrowableMapper;
import app.distribution.dictionary.task.DATSCommandListener;
import app.distribution.dictionary.task.DATSErrorMapper;
import app.distribution.dictionary.task.DATSStartListener;
import app.distribution.dictionary.task.DatsCommandSubscriber;
import app.distribution.dictionary.task.DatsControlRequest;
import app.distribution.dictionary.task.DatsDelayListener;
import app.distribution.dictionary.task.DatsErrorMapper;
import app.distribution.dictionary.task.DatsErrorMapper2;
import app.distribution.dictionary.task.DatsFinishSubscriber;
import app.distribution.dictionary.task.DatsRefreshHandler;
import app.distribution.dictionary.task.DatsRequestErrorMapper;
import app.distribution.dictionary.task.DatsRequestSubscriber;
import app.distribution.dictionary.task.DatsResultCallback;
import app.distribution.dictionary.task.DelayCompleteTask;
import app.distribution.dictionary.task.DictionaryDataSubscriber;
import app.distribution.dictionary.task.DictionaryErrorMapper22;
import app.distribution.dictionary.task.DictionaryFetcher;
import app.distribution.dictionary.task.Md5RequestSubscriber;
import app.distribution.dictionary.task.TeleControlResultCallback;
import app.distribution.dictionary.task.TeleControlSendCallback;
import app.energy.chart.DataTableAdapter;
import app.energy.chart.TeleControlAdapter;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.service.support.ServerInputWithDataCallback;
import app.util.ValueFormatter;
import app.adapter.TitleAdapter;
import app.adapter.card.ElectricInfoAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.AlertDialogScroll;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * Implements the three dialog callback interfaces so the DialogFactoryImpl dialogs created below
 * can take this activity as their listener. Each callback checks the context, the bean and the
 * entered text before it starts a network command.
 */
public class MDDATSActivity extends BaseActivity implements View.OnClickListener, ServerInputWithDataCallback<ModuleTeleControlBean>, ItemCallback2, PasswordChangeCallback {
    /**
     * Created in initData and null before that, so showProgress and dismissProgress check it
     * before use. The same instance serves every request on this screen.
     */
    public EProgressDialog progressDialog = null; // 加载动画类
    /**
     * Read from the intent extras in initData and may be null. The protocolType branch and
     * DataRowBuilder both receive it in that state.
     */
    public ElectricBean electricBean = null; // 回路信息
    public PtrFrameLayout refreshLayout = null; // 下拉刷新
    /**
     * Copied from electricBean once in initData. After that it is only read through
     * getProtocolType.
     */
    public int protocolType = 0; // 回路的协议类型

    // ==================== 已安装的电参量数据 ====================
    public DataRowAdapter dataGridAdapter = null; // 已安装的电参量数据
    public TextRowAdapter gridSpacerAdapter; // 已安装的电参量数据间隔

    // ==================== 数据表 ====================
    public DataTableAdapter dataTableAdapter = null; // 数据表
    public TextRowAdapter dataTableSpacerAdapter = null; // 数据表间隔

    // ==================== 标题 201 的控制面板 ====================
    public TitleAdapter operationTitleAdapter; // 标题
    public TeleControlAdapter controlAdapterB = null; // 控制面板
    public TextRowAdapter operationSpacerAdapter; // 间隔

    // ==================== 标题 202 的控制面板 ====================
    public TitleAdapter teleControlTitleAdapter = null; // 标题
    public TeleControlAdapter controlAdapterA = null; // 控制面板
    public TextRowAdapter teleControlSpacerAdapter; // 间隔

    /**
     * Replaced as a whole through setDataRows. The setter takes a raw List, so element types are
     * not checked there.
     */
    public List<DataRowBean> dataRows = new ArrayList<>();
    public List<ModuleTeleControlBean> teleControlBeans = new ArrayList<>();
    /**
     * Written and read only through the static setCurrentControlBean and getCurrentControlBean
     * forwarders and their aliases.
     */
    public ModuleTeleControlBean currentControlBean = null; // 当前选中的控制参数
    /**
     * Passed as the action type when the confirm dialog with id 1001 leads to writeControlParam.
     * onPasswordChange overwrites it with 3, and that value then stays for later confirms until
     * setOperationType changes it.
     */
    public int operationType = 5; // 操作类型
    /**
     * Listener A is an DATSStartListener and serves the 201 panel. Listener B is a
     * DATSCommandListener and serves the 202 panel.
     */
    public ItemActionListener controlListenerA = new DATSStartListener(this); // controlAdapterB 的点击事件
    public ItemActionListener controlListenerB = new DATSCommandListener(this); // controlAdapterA 的点击事件

    /**
     * Static forwarders take the activity as their first argument and call the matching instance
     * member. In every pair the second, shorter method only delegates to the first, so both names
     * behave identically.
     */
    public static void loadData(MDDATSActivity activity) {
        activity.loadData();
    }

    public static void callLoadList(MDDATSActivity activity) { loadData(activity); }

    public static void dismissProgress(MDDATSActivity activity) {
        activity.dismissProgress();
    }
    public static void hideLoading(MDDATSActivity activity) { dismissProgress(activity); }
    public static void callDismissProgress(MDDATSActivity activity) { dismissProgress(activity); }

    public static void resetOperationSection(MDDATSActivity activity) {
        activity.resetOperationSection();
    }
    public static void showAtsEmpty(MDDATSActivity activity) { resetOperationSection(activity); }

    public static TitleAdapter getOperationTitleAdapter(MDDATSActivity activity) {
        return activity.operationTitleAdapter;
    }
    public static TitleAdapter getAtsTitleAdapter(MDDATSActivity activity) { return getOperationTitleAdapter(activity); }

    public static TeleControlAdapter getControlAdapterB(MDDATSActivity activity) {
        return activity.controlAdapterB;
    }
    public static TeleControlAdapter getAtsContentAdapter(MDDATSActivity activity) { return getControlAdapterB(activity); }

    public static TextRowAdapter getOperationSpacerAdapter(MDDATSActivity activity) {
        return activity.operationSpacerAdapter;
    }
    public static TextRowAdapter getAtsFooterAdapter(MDDATSActivity activity) { return getOperationSpacerAdapter(activity); }

    public static void loadOperationData(MDDATSActivity activity) {
        activity.loadOperationData();
    }
    public static void callLoadStatus(MDDATSActivity activity) { loadOperationData(activity); }

    public static void resetTeleControlSection(MDDATSActivity activity) {
        activity.resetTeleControlSection();
    }

    public static TitleAdapter getTeleControlTitleAdapter(MDDATSActivity activity) {
        return activity.teleControlTitleAdapter;
    }
    public static TitleAdapter getDeviceTitleAdapter(MDDATSActivity activity) { return getTeleControlTitleAdapter(activity); }

    public static TeleControlAdapter getControlAdapterA(MDDATSActivity activity) {
        return activity.controlAdapterA;
    }
    public static TeleControlAdapter getDeviceContentAdapter(MDDATSActivity activity) { return getControlAdapterA(activity); }

    public static TextRowAdapter getTeleControlSpacerAdapter(MDDATSActivity activity) {
        return activity.teleControlSpacerAdapter;
    }
    public static TextRowAdapter getDeviceFooterAdapter(MDDATSActivity activity) { return getTeleControlSpacerAdapter(activity); }

    public static int getOperationType(MDDATSActivity activity) {
        return activity.operationType;
    }
    public static int getActionType(MDDATSActivity activity) { return getOperationType(activity); }

    public static int getProtocolType(MDDATSActivity activity) {
        return activity.protocolType;
    }

    public static ModuleTeleControlBean getCurrentControlBean(MDDATSActivity activity) {
        return activity.currentControlBean;
    }
    public static ModuleTeleControlBean getSelectedBean(MDDATSActivity activity) { return getCurrentControlBean(activity); }

    public static void showProgress(MDDATSActivity activity) {
        activity.showProgress();
    }
    public static void callShowProgress(MDDATSActivity activity) { showProgress(activity); }

    /**
     * Returns the field itself and not a copy, so changes made through the returned list show up
     * in dataRows.
     */
    public static List getDataRows(MDDATSActivity activity) {
        return activity.dataRows;
    }

    public static DataTableAdapter getDataTableAdapter(MDDATSActivity activity) {
        return activity.dataTableAdapter;
    }

    public static DataRowAdapter getDataGridAdapter(MDDATSActivity activity) {
        return activity.dataGridAdapter;
    }

    public static void updateView(MDDATSActivity activity) {
        activity.updateView();
    }
    public static void callDoNothing(MDDATSActivity activity) { updateView(activity); }

    public static void loadTeleControlData(MDDATSActivity activity) {
        activity.loadTeleControlData();
    }
    public static void onAtsListLoaded(MDDATSActivity activity) { loadTeleControlData(activity); }

    public static ElectricBean getElectricBean(MDDATSActivity activity) {
        return activity.electricBean;
    }

    public static List getTeleControlBeans(MDDATSActivity activity) {
        return activity.teleControlBeans;
    }
    public static List getTeleControlList(MDDATSActivity activity) { return getTeleControlBeans(activity); }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression. For
     * example, setOperationType(a, 3) sets the field and yields 3.
     */
    public static int setOperationType(MDDATSActivity activity, int operationType) {
        activity.operationType = operationType;
        return operationType;
    }
    public static int setActionType(MDDATSActivity activity, int operationType) { return setOperationType(activity, operationType); }

    public static void showConfirmDialog(MDDATSActivity activity, Context context, int actionType, ModuleTeleControlBean data) {
        activity.showConfirmDialog(context, actionType, data);
    }
    public static void callShowConfirmDialog(MDDATSActivity activity, Context context, int actionType, ModuleTeleControlBean data) { showConfirmDialog(activity, context, actionType, data); }

    public static ModuleTeleControlBean setCurrentControlBean(MDDATSActivity activity, ModuleTeleControlBean data) {
        activity.currentControlBean = data;
        return data;
    }
    public static ModuleTeleControlBean setSelectedBean(MDDATSActivity activity, ModuleTeleControlBean data) { return setCurrentControlBean(activity, data); }

    /**
     * Only swaps the list reference. controlAdapterA and controlAdapterB were built from their own
     * lists and are not changed by this call.
     */
    public static List setTeleControlBeans(MDDATSActivity activity, List list) {
        activity.teleControlBeans = list;
        return list;
    }
    public static List setTeleControlList(MDDATSActivity activity, List list) { return setTeleControlBeans(activity, list); }

    public static void showInputDialog(MDDATSActivity activity, Context context, int actionType, ModuleTeleControlBean data) {
        activity.showInputDialog(context, actionType, data);
    }
    public static void callShowPrompt(MDDATSActivity activity, Context context, int actionType, ModuleTeleControlBean data) { showInputDialog(activity, context, actionType, data); }

    public static void showEditDialog(MDDATSActivity activity, int actionType, ModuleTeleControlBean data, String inputValue,
            double num, String dialogTitle, TextView titleTextView) {
        activity.showEditDialog(actionType, data, inputValue, num, dialogTitle, titleTextView);
    }
    public static void callShowValueDialog(MDDATSActivity activity, int actionType, ModuleTeleControlBean data, String inputValue, double num, String dialogTitle, TextView titleTextView) { showEditDialog(activity, actionType, data, inputValue, num, dialogTitle, titleTextView); }

    public static void showMessage(MDDATSActivity activity, String title, String content) {
        activity.showMessage(title, content);
    }
    public static void callShowMessage(MDDATSActivity activity, String title, String content) { showMessage(activity, title, content); }

    public static void delayDismissDialog(MDDATSActivity activity, AlertDialogScroll dialog, long delay) {
        activity.delayDismissDialog(dialog, delay);
    }
    public static void callScheduleClose(MDDATSActivity activity, AlertDialogScroll dialog, long delay) { delayDismissDialog(activity, dialog, delay); }

    /**
     * Parameters keep the instance method's order: result, delayTime, position, data.
     */
    public static void queryControlState(MDDATSActivity activity, int result, int delayTime, int position, ModuleTeleControlBean data) {
        activity.queryControlState(result, delayTime, position, data);
    }
    public static void callSendCommand(MDDATSActivity activity, int result, int delayTime, int position, ModuleTeleControlBean data) { queryControlState(activity, result, delayTime, position, data); }

    public static List setDataRows(MDDATSActivity activity, List list) {
        activity.dataRows = list;
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mddats;
    }

    @Override
    public void initData() {
        // The application context supplies strings, resources and adapter contexts. Dialogs and
        // the progress dialog are still created with this activity.
        final Context applicationContext = getApplicationContext();
        // getExtras() is used without a null check, so the intent must carry extras. A missing
        // ElectricBean entry leaves electricBean null, which the protocolType branch below
        // handles.
        electricBean = (ElectricBean) this.getIntent().getExtras().getSerializable("ElectricBean");

        // 标题
        RelativeLayout leftTitle = findViewById(R.id.header_left_view);
        RelativeLayout rightTitle = findViewById(R.id.layout_back);
        // Both header views are shown and routed to onClick, but onClick acts only on
        // header_left_view.
        leftTitle.setVisibility(View.VISIBLE);
        leftTitle.setOnClickListener(this);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(this);

        // 标题栏
        TextView tv_title = findViewById(R.id.text_name);
        tv_title.setText(applicationContext.getString(R.string.line_details));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_title.setTextColor(applicationContext.getResources().getColor(R.color.color_ffffff));

        // Must be built before showProgress on the next line; otherwise the null check inside
        // showProgress would skip the first show.
        progressDialog = new EProgressDialog(this, "", false, false);
        showProgress();

        FixedRecyclerView listView = findViewById(R.id.recycler_view);
        ((DefaultItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false); // 刷新时不需要闪烁
        refreshLayout = findViewById(R.id.refresh_layout);
        // Resistance 2.7 makes the header move slower than the finger. With ratio 1.6, the pull
        // must reach 1.6 times the header height before letting go starts a refresh.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh starts on release and not as soon as the threshold
        // is crossed. The header stays visible while refreshing and closes only when
        // completeRefresh calls refreshComplete.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(applicationContext);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The header's last-update time is stored against this class and the given key.
        header.setLastUpdateTimeRelateObject(MDDATSActivity.class);
        header.setLastUpdateTimeKey("MDDictionaryActivity");
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // A pull that starts a refresh is handed to DatsRefreshHandler, which receives this
        // activity.
        refreshLayout.setPtrHandler(new DatsRefreshHandler(this));

        FixedVirtualLayoutManager virtualLayoutManager = new FixedVirtualLayoutManager(applicationContext);
        listView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        listView.setRecycledViewPool(viewPool);
        // Caps view type 0 at 10 recycled views in the pool this list owns.
        viewPool.setMaxRecycledViews(0, 10);
        // 回路信息
        int capacity = 1;
        LinearLayoutHelper titleHelper = new LinearLayoutHelper();
        ElectricInfoAdapter titleAdapter = new ElectricInfoAdapter(applicationContext, titleHelper, capacity, electricBean);

        // 已安装的电参量数据标题
        LinearLayoutHelper dataGridTitleHelper = new LinearLayoutHelper();
        // Each title adapter gets a one-element list that pairs a numeric key with a caption. Here
        // key 143 goes with the telecommunication caption.
        List<MainFragmentBean> dataGridTitleList = new ArrayList<MainFragmentBean>();
        dataGridTitleList.add(new MainFragmentBean(143, applicationContext.getString(R.string.telecommunication)));
        TitleAdapter dataGridTitleAdapter = new TitleAdapter(applicationContext, dataGridTitleHelper, capacity, dataGridTitleList);

        // 已安装的电参量数据
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPadding(1, 1, 1, 1);
        gridLayoutHelper.setMargin(12, 0, 12, 24);
        gridLayoutHelper.setAutoExpand(false);
        List<DataRowBean> gridRows = new ArrayList<>();
        // Starts empty and is reachable from outside through getDataGridAdapter.
        dataGridAdapter = new DataRowAdapter(applicationContext, gridLayoutHelper, capacity, gridRows);

        // 标题 201 及其控制面板
        LinearLayoutHelper remoteControlHelper = new LinearLayoutHelper();
        remoteControlHelper.setMargin(0, 12, 0, 12);
        List<MainFragmentBean> remoteControlList = new ArrayList<MainFragmentBean>();
        remoteControlList.add(new MainFragmentBean(201, applicationContext.getString(R.string.telecontrol)));
        // Title with key 201. It heads controlAdapterB, whose clicks go to controlListenerA;
        // resetOperationSection later replaces this title's data.
        operationTitleAdapter = new TitleAdapter(applicationContext, remoteControlHelper, capacity, remoteControlList);
        LinearLayoutHelper controlPanelHelper = new LinearLayoutHelper();
        controlPanelHelper.setPadding(1, 1, 1, 1);
        controlPanelHelper.setMargin(2, 0, 2, 36);
        List<ModuleTeleControlBean> remoteControlParams = new ArrayList<ModuleTeleControlBean>();
        controlAdapterB = new TeleControlAdapter(applicationContext, controlPanelHelper, capacity, remoteControlParams);
        controlAdapterB.setOnControlClickListener(controlListenerA);

        // 标题 202 及其控制面板
        LinearLayoutHelper spacerTopHelper = new LinearLayoutHelper();
        spacerTopHelper.setMargin(0, 12, 0, 12);
        List<MainFragmentBean> spacerTopTitleList = new ArrayList<MainFragmentBean>();
        spacerTopTitleList.add(new MainFragmentBean(202, applicationContext.getString(R.string.teleregulation)));
        teleControlTitleAdapter = new TitleAdapter(applicationContext, spacerTopHelper, capacity, spacerTopTitleList);
        LinearLayoutHelper controlPanelHelperA = new LinearLayoutHelper();
        controlPanelHelperA.setPadding(1, 1, 1, 1);
        // The 202 panel uses side margins of 12, while the 201 panel uses 2.
        controlPanelHelperA.setMargin(12, 0, 12, 36);
        List<ModuleTeleControlBean> remoteControlParamsA = new ArrayList<ModuleTeleControlBean>();
        // Panel under title 202; its clicks go to controlListenerB.
        controlAdapterA = new TeleControlAdapter(applicationContext, controlPanelHelperA, capacity, remoteControlParamsA);
        controlAdapterA.setOnControlClickListener(controlListenerB);

        // 数据表标题及数据表
        LinearLayoutHelper yxSpacerHelper = new LinearLayoutHelper();
        yxSpacerHelper.setMargin(0, 12, 0, 12);
        List<MainFragmentBean> yxSpacerList = new ArrayList<MainFragmentBean>();
        yxSpacerList.add(new MainFragmentBean(103, applicationContext.getString(R.string.telemetry)));
        TitleAdapter dataTableTitleAdapter = new TitleAdapter(applicationContext, yxSpacerHelper, capacity, yxSpacerList);
        // One column with itemCount 2 and a 1-pixel vertical gap. Together with the 1-pixel
        // padding, the background color shows through the gap and the border as row lines.
        GridLayoutHelper dataLayoutHelper = new GridLayoutHelper(1);
        dataLayoutHelper.setItemCount(2);
        dataLayoutHelper.setVGap(1);
        dataLayoutHelper.setPadding(1, 1, 1, 1);
        dataLayoutHelper.setMargin(24, 2, 24, 24);
        dataLayoutHelper.setAutoExpand(false);
        dataLayoutHelper.setBgColor(applicationContext.getResources().getColor(R.color.yx_data_table_line));
        // The initial table rows come from DataRowBuilder, which receives electricBean even when
        // it is null.
        List<DataRowBean> dataRowsA = DataRowBuilder.createRows(applicationContext, electricBean);
        dataTableAdapter = new DataTableAdapter(applicationContext, dataLayoutHelper, 2, dataRowsA);

        // getDimension returns a float in pixels, and the cast drops the fraction, so 18.9 would
        // become 18.
        int spacerHeight = (int) applicationContext.getResources().getDimension(R.dimen.x12);

        // 间隔
        LinearLayoutHelper spacerHelperA = new LinearLayoutHelper();
        spacerHelperA.setMarginTop(spacerHeight);
        spacerHelperA.setMarginBottom(spacerHeight);
        List<String> viewsA = new ArrayList<>();
        // The same one-element list object is handed to all four spacer adapters below.
        viewsA.add("f4f4f4");
        LinearLayoutHelper gridSpacerHelper = new LinearLayoutHelper();
        gridSpacerHelper.setMargin(0, spacerHeight, 0, spacerHeight);
        gridSpacerAdapter = new TextRowAdapter(applicationContext, gridSpacerHelper, 1, viewsA);
        LinearLayoutHelper operationSpacerHelper = new LinearLayoutHelper();
        operationSpacerHelper.setMargin(0, spacerHeight, 0, spacerHeight);
        operationSpacerAdapter = new TextRowAdapter(applicationContext, operationSpacerHelper, 1, viewsA);
        // spacerHelperA got its top and bottom margins from separate calls, which gives the same
        // values the other spacer helpers set with setMargin.
        teleControlSpacerAdapter = new TextRowAdapter(applicationContext, spacerHelperA, 1, viewsA);
        LinearLayoutHelper spacerHelperC = new LinearLayoutHelper();
        spacerHelperC.setMargin(0, spacerHeight, 0, spacerHeight);
        dataTableSpacerAdapter = new TextRowAdapter(applicationContext, spacerHelperC, 1, viewsA);

        // Falls back to protocol 0 when no ElectricBean came with the intent.
        if (null != electricBean) {
            protocolType = electricBean.getElectricProtocolType();
        } else {
            protocolType = 0;
        }

        // List order is display order: circuit info, telemetry title 103 and table, spacer, title
        // 143 and grid, spacer, title 201 and its panel, spacer, then title 202 and its panel.
        // Moving an entry moves its section on screen.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<DelegateAdapter.Adapter>();
        adapters.add(titleAdapter);
        adapters.add(dataTableTitleAdapter);
        adapters.add(dataTableAdapter);
        adapters.add(dataTableSpacerAdapter);

        adapters.add(dataGridTitleAdapter);
        adapters.add(dataGridAdapter);
        adapters.add(gridSpacerAdapter);

        adapters.add(operationTitleAdapter);
        adapters.add(controlAdapterB);
        adapters.add(operationSpacerAdapter);

        adapters.add(teleControlTitleAdapter);
        adapters.add(controlAdapterA);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        listView.setAdapter(delegateAdapter);

        // Starts the first load. The progress dialog shown above stays open until dismissProgress
        // runs.
        loadData();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.header_left_view) {
            finish();
        }
    }

    /**
     * Does nothing once the activity is finishing. It also ends any running pull-to-refresh, so
     * one call closes both indicators on every path that ends a request.
     */
    public final void dismissProgress() {
        if (isFinishing()) {
            return;
        }
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        completeRefresh();
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Same pattern as loadData and loadOperationData: show progress first, then either dismiss at
     * once when isRequestBlocked() is true, or build a chain that runs on io and delivers to
     * AtsDeviceListCallback on the main thread.
     */
    public final void loadTeleControlData() {
        showProgress();
        final Context applicationContext = getApplicationContext();
        if (isRequestBlocked()) {
            dismissProgress();
            return;
        }

        // onErrorReturn swaps an error for the value AtsThrowableMapper returns, so the subscriber
        // receives a normal item instead of an error signal.
        Observable.create(new DatsRequestSubscriber(this, applicationContext))
                .onErrorReturn(new AtsThrowableMapper(this, applicationContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AtsDeviceListCallback(this, applicationContext));
    }

    /**
     * Replaces the title with one entry keyed 201 with text -99, and the spacer with one entry
     * "-1". Each adapter is skipped if initData has not built it yet.
     */
    public final void resetTeleControlSection() {
        if (null != teleControlTitleAdapter) {
            List<MainFragmentBean> title = new ArrayList<>();
            title.add(new MainFragmentBean(201, "-99"));
            teleControlTitleAdapter.setData(title);
        }

        if (null != teleControlSpacerAdapter) {
            List<String> viewsA = new ArrayList<>();
            viewsA.add("-1");
            teleControlSpacerAdapter.setData(viewsA);
        }
    }

    /**
     * Request for the 201 panel: AtsQuerySubscriber runs on io, AtsErrorMapper turns a failure
     * into an item, and AtsListCallback receives the result on the main thread.
     */
    public final void loadOperationData() {
        showProgress();
        final Context applicationContext = getApplicationContext();
        if (isRequestBlocked()) {
            dismissProgress();
            return;
        }

        Observable.create(new AtsQuerySubscriber(this, applicationContext))
                .onErrorReturn(new AtsErrorMapper(this, applicationContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AtsListCallback(this, applicationContext));
    }

    /**
     * First request, started from initData. DictionaryFetcher runs on io and
     * DictionaryDataSubscriber handles the result on the main thread.
     */
    public final void loadData() {
        showProgress();
        final Context applicationContext = getApplicationContext();
        if (isRequestBlocked()) {
            dismissProgress();
            return;
        }

        Observable.create(new DictionaryFetcher(this, applicationContext))
                .onErrorReturn(new DictionaryErrorMapper22(this, applicationContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionaryDataSubscriber(this, applicationContext));
    }

    /**
     * Counterpart of resetTeleControlSection for the 201 title and its spacer, using the same
     * replacement values.
     */
    public final void resetOperationSection() {
        if (null != operationTitleAdapter) {
            List<MainFragmentBean> title = new ArrayList<>();
            title.add(new MainFragmentBean(201, "-99"));
            operationTitleAdapter.setData(title);
        }

        if (null != operationSpacerAdapter) {
            List<String> viewsA = new ArrayList<>();
            viewsA.add("-1");
            operationSpacerAdapter.setData(viewsA);
        }
    }

    /**
     * Null-safe, so it can run before initData has found refreshLayout.
     */
    public final void completeRefresh() {
        if (null != refreshLayout) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Does nothing while the activity is finishing or before progressDialog exists.
     */
    public final void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    /**
     * Dialog id 1001 is the commandId that onItemChosen handles. The bean is handed to the dialog
     * with this activity as listener, and onItemChosen expects it back as a ModuleTeleControlBean.
     * actionType is not passed on, so the command later uses the operationType field.
     */
    public final void showConfirmDialog(final Context context, final int actionType, final ModuleTeleControlBean data) {
        new DialogFactoryImpl().createBooleanDialog(this, 1001, true, true, context.getString(R.string.dialog_confirm), "", false, "",
                context.getString(R.string.are_you_sure_to_execute_the_command), true, data, this);
    }

    /**
     * A null or empty title falls back to the dialog_hint string; the button text is
     * dialog_confirm.
     */
    public final void showMessage(String title, String content) {
        final Context applicationContext = getApplicationContext();
        new DialogFactoryImpl().createScrollDialog(this, true, false, true, false,
                TextUtils.isEmpty(title) ? applicationContext.getString(R.string.dialog_hint) : title,
                applicationContext.getString(R.string.dialog_confirm), "", content, false);
    }

    /**
     * Asks for a security code with this activity as listener. That matches onServerInputWithData,
     * which takes the entered text, a button id and the bean.
     */
    public final void showInputDialog(final Context context, final int actionType, final ModuleTeleControlBean data) {
        DialogFactoryImpl controlHelp = new DialogFactoryImpl();
        controlHelp.showInputDialog(this, true, true, true, context.getString(R.string.please_enter_security_code),
                context.getString(R.string.please_enter_security_code), "", "", actionType, data, this);
    }

    /**
     * Opens a loading dialog with the getting_execution_result message and a DatsDelayListener
     * bound to this activity. position and data are not used here.
     */
    public final void showResultDialog(int position, ModuleTeleControlBean data) {
        String message = getApplicationContext().getString(R.string.getting_execution_result);
        new DialogFactoryImpl().createLoadingDialog(this, message, "", new DatsDelayListener(this));
    }

    @Override
    public void onServerInputWithData(final Context context, final String inputText, final String dialogContent, final EditText editText, final int buttonId, final ModuleTeleControlBean data, final boolean result) {
        final Context applicationContext = getApplicationContext();
        // 隐藏输入软键盘
        if (editText != null) {
            hideInput(EApplication.getInstance(), editText);
        }

        if (null == context || null == data) {
            showToast(applicationContext.getString(R.string.read_data_fail), "");
            dismissProgress();
            return;
        }

        if (!result) {
            dismissProgress();
            return;
        }

        if (TextUtils.isEmpty(inputText)) {
            dismissProgress();
            showToast(applicationContext.getString(R.string.input_login_password), "");
            return;
        }

        switch (buttonId) {
            case 101:
            case 102:
            case 103:
                submitInput(inputText, buttonId, data);
                break;

            default:
                dismissProgress();
                showToast(applicationContext.getString(R.string.read_data_fail), "");
                break;
        }
    }

    /**
     * Only TeleControlResultCallback receives actionType and the bean. The request itself gets just the
     * input text.
     */
    public final void submitInput(String inputText, int actionType, ModuleTeleControlBean data) {
        final Context applicationContext = getApplicationContext();
        showProgress();
        // Offline, it closes progress and shows network_invailable without starting
        // Md5RequestSubscriber.
        if (!ValueFormatter.isNetworkAvailable(applicationContext)) {
            dismissProgress();
            showToast(applicationContext.getString(R.string.network_invailable), "");
            return;
        }

        // Md5RequestSubscriber gets only the text. DATSErrorMapper turns failures into items
        // before TeleControlResultCallback sees them.
        Observable.create(new Md5RequestSubscriber(this, inputText, applicationContext))
                .onErrorReturn(new DATSErrorMapper(this, applicationContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TeleControlResultCallback(this, actionType, data, applicationContext));
    }

    @Override
    public void onItemChosen(Context context, int commandId, Object data) {
        final Context applicationContext = getApplicationContext();
        switch (commandId) {
            case 1001:
                if (null == data) {
                    showToast(applicationContext.getString(R.string.read_data_fail), "");
                    return;
                }
                if (!(data instanceof ModuleTeleControlBean)) {
                    showToast(applicationContext.getString(R.string.read_data_fail), "");
                } else {
                    ModuleTeleControlBean controlBean = (ModuleTeleControlBean) data;
                    writeControlParam(operationType, controlBean);
                }
                break;

            default:
                dismissProgress();
                break;
        }
    }

    /**
     * num is shown as text through String.valueOf, so 5.0 becomes "5.0". This activity is the
     * listener, matching onPasswordChange.
     */
    public final void showEditDialog(final int actionType, final ModuleTeleControlBean data, String inputValue, double num, String dialogTitle, final TextView titleTextView) {
        getApplicationContext();
        new DialogFactoryImpl().createChangePasswordDialog(this, actionType, true, true, true, false, "", "", inputValue, String.valueOf(num), dialogTitle, data, titleTextView, this);
    }

    @Override
    public <T> void onPasswordChange(final Context context, int requestCode, int dialogButtonId, T data, EditText editText, TextView messageTextView) {
        Context applicationContext = getApplicationContext();
        if (null == context || null == editText || null == data) {
            showToast(applicationContext.getString(R.string.read_data_fail), "");
            return;
        }

        switch (dialogButtonId) {
            case 0:
                // 隐藏输入软键盘
                hideInput(context, editText);
                dismissProgress();
                break;

            case 1:
                // 隐藏输入软键盘
                hideInput(context, editText);

                if (!(data instanceof ModuleTeleControlBean)) {
                    showToast(applicationContext.getString(R.string.read_data_fail), "");
                    dismissProgress();
                    break;
                }

                String num = editText.getText().toString();
                ModuleTeleControlBean controlBean = (ModuleTeleControlBean) data;
                if (!TextUtils.isEmpty(num)) {
                    ValueFormatter.getInstance(applicationContext).isNumeric(num);
                }

                // Short-circuit order means isNumeric is not asked about empty text here. An empty
                // string or one that isNumeric rejects both end with the same message.
                if (TextUtils.isEmpty(num) || !ValueFormatter.getInstance(applicationContext).isNumeric(num)) {
                    showMessage("", applicationContext.getString(R.string.input_format_error));
                    dismissProgress();
                    break;
                }
                // Relies on isNumeric having accepted only text that parseDouble can read;
                // parseDouble throws NumberFormatException for anything else.
                double inputNumA = Double.parseDouble(num);
                // The value from ValueFormatter.round with 1 is written both as the command value
                // and as the valid value before sending.
                double result = ValueFormatter.getInstance(applicationContext).round(inputNumA, 1);
                controlBean.setCommandValue(result);
                controlBean.setValidValues(result);
                // Stored in the field and not only passed on, so later commands from the confirm
                // dialog also use 3.
                operationType = 3;
                writeControlParam(operationType, controlBean);
                break;

            default:
                break;
        }
    }

    /**
     * Uses the same title fallback as showMessage, but returns the dialog so the caller can close
     * it later. writeControlParam uses it for the in-progress notice.
     */
    public final AlertDialogScroll createScrollDialog(boolean cancel, String title, String content, boolean unableShow) {
        final Context applicationContext = getApplicationContext();
        DialogFactoryImpl alertDialogHelp = new DialogFactoryImpl();
        AlertDialogScroll dialog = alertDialogHelp.showScrollDialog(this, true, false, cancel, false,
                TextUtils.isEmpty(title) ? applicationContext.getString(R.string.dialog_hint) : title,
                applicationContext.getString(R.string.dialog_confirm), "", content, unableShow, false);
        return dialog;
    }

    /**
     * 写入操作参数
     */
    public final void writeControlParam(final int actionType, final ModuleTeleControlBean data) {
        showProgress();
        final Context applicationContext = getApplicationContext();

        // Offline, it stops before creating the dialog or the request and shows
        // network_invailable.
        boolean netAvailable = ValueFormatter.isNetworkAvailable(applicationContext);
        if (!netAvailable) {
            dismissProgress();
            showToast(EApplication.getInstance().getString(R.string.network_invailable), "");
            return;
        }

        // The dialog is created before the request starts and is handed to TeleControlSendCallback
        // together with the bean and the action type.
        final AlertDialogScroll dialog = createScrollDialog(false, "", applicationContext.getString(R.string.command_in_progress), true);

        // DatsCommandSubscriber receives the bean and actionType. DatsRequestErrorMapper turns
        // failures into items.
        Observable.create(new DatsCommandSubscriber(this, data, actionType, applicationContext))
                .onErrorReturn(new DatsRequestErrorMapper(this, applicationContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TeleControlSendCallback(this, applicationContext, dialog, data, actionType));
    }

    /**
     * Reports the row's state right away through the listener from CallbackRegistry, then queries
     * after delayTime. result 1 opens the result dialog and reports -99 for the row; any other
     * result reports -98. A null listener skips the report, but the query still runs.
     */
    public final void queryControlState(final int result, final int delayTime, final int position, final ModuleTeleControlBean data) {
        final Context applicationContext = getApplicationContext();
        // Progress is shown only when the bean's refresh value, cast to int, equals 2.
        if ((int) data.getRefresh() == 2) {
            showProgress();
        }

        if (1 == result) {
            showResultDialog(position, data);
            ItemEventListener stateListener = CallbackRegistry.getStateListener();
            if (null != stateListener) {
                stateListener.onStateChanged(position, -99, null);
            }
        } else {
            ItemEventListener stateListener = CallbackRegistry.getStateListener();
            if (null != stateListener) {
                stateListener.onStateChanged(position, -98, null);
            }
        }

        // The query is sent only after delayTime milliseconds, and onErrorReturn turns a failed
        // query into a normal value. observeOn brings DatsResultCallback back to the main thread.
        Observable.create(new DatsControlRequest(this, data, applicationContext))
                .onErrorReturn(new DatsErrorMapper(this, applicationContext))
                .delaySubscription(delayTime, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DatsResultCallback(this, applicationContext, data, position, result));
    }

    /**
     * delay shifts each emitted item by timeout milliseconds, so 3000 makes DatsFinishSubscriber
     * receive it about three seconds after DelayCompleteTask emits. Progress is shown in the
     * meantime, and the dialog is handed to DatsFinishSubscriber.
     */
    public final void delayDismissDialog(AlertDialogScroll dialog, long timeout) {
        showProgress();
        Observable.create(new DelayCompleteTask(this, timeout))
                .onErrorReturn(new DatsErrorMapper2(this))
                .delay(timeout, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DatsFinishSubscriber(this, dialog));
    }

    /**
     * Reached through the updateView and callDoNothing forwarders; calling it has no effect.
     */
    public final void updateView() {
        // 暂无需处理
    }
}
