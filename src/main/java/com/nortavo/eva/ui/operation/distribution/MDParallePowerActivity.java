/*
 * Shows one electrical device's detail screen as a single RecyclerView built from a fixed stack of
 * vlayout delegate adapters: device info, a three-column data grid, two control sections, a status
 * row, a data table and a time chart. initData reads the device and the time selection from the
 * intent extras, builds every section and then calls requestDictionary. Most requests show the
 * shared progress dialog, run an emitter object on the io scheduler, turn errors into values with
 * onErrorReturn and deliver the result to an observer on the main thread. Those helper objects
 * receive this activity and reach its fields and methods through the static accessors. Commands
 * start from dialogs: a confirmation answers through onItemChosen, a value input through
 * onPasswordChange and a security-code input through onServerInputWithData; the first two end in
 * sendCommand.
 */
package com.nortavo.eva.ui.operation.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import app.adapter.TitleAdapter;
import app.adapter.card.DataRowAdapter;
import app.adapter.card.DataRowAdapter2;
import app.adapter.card.ElectricInfoAdapter;
import app.workorder.adapter.EnergyChartAdapter;
import app.adapter.layout.BeanRowAdapter;
import app.adapter.layout.TextRowAdapter;
import app.energy.chart.DataTableAdapter2;
import app.energy.chart.TeleControlAdapter;
import app.data.provider.DataRowBuilder;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.service.support.ServerInputWithDataCallback;
import app.device.rx.DialogFactoryImpl;
import app.action.xa.CallbackRegistry;
import app.distribution.callback.DelayDismissCallback;
import app.distribution.callback.DelayFinishSubscriber;
import app.distribution.callback.DictionaryErrorMapper;
import app.distribution.callback.Md5SignedRequestEmitter;
import app.distribution.callback.ParallelControlResultCallback;
import app.distribution.callback.ParallelControlSubscriber;
import app.distribution.callback.ParallelCurveErrorMapper;
import app.distribution.callback.ParallelCurveObserver;
import app.distribution.callback.ParallelCurveTask;
import app.distribution.callback.ParallelErrorMapper;
import app.distribution.callback.ParallelErrorResultMapper;
import app.distribution.callback.ParallelPowerActionClickListener;
import app.distribution.callback.ParallelPowerCallback;
import app.distribution.callback.ParallelPowerClickListener;
import app.distribution.callback.ParallelPowerCommandCallback;
import app.distribution.callback.ParallelPowerCommandSubscriber;
import app.distribution.callback.ParallelPowerDataObserver;
import app.distribution.callback.ParallelPowerTimeListener;
import app.distribution.callback.ParallelPowerDictObserver;
import app.distribution.callback.ParallelPowerErrorMapper;
import app.distribution.callback.ParallelPowerErrorMapper2;
import app.distribution.callback.ParallelPowerErrorMapper3;
import app.distribution.callback.ParallelPowerInitErrorMapper;
import app.distribution.callback.ParallelPowerItemClickListener;
import app.distribution.callback.ParallelPowerItemListener;
import app.distribution.callback.ParallelPowerRefreshHandler;
import app.distribution.callback.ParallelPowerRequestSubscriber;
import app.distribution.callback.ParallelPowerResultObserver;
import app.distribution.callback.ParallelPowerStatusTask;
import app.distribution.callback.ParallelPowerTeleRequestSubscriber;
import app.util.DateUtils;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.operation.NuclearCapacityRecordActivity;
import com.nortavo.eva.widget.FixedRecyclerView;
import com.nortavo.eva.widget.TimePickerViewWeek;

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
 * The activity is itself the listener for all three dialog kinds it opens. The security-code
 * dialog reports to onServerInputWithData, the value dialog to onPasswordChange and the 1001
 * confirmation dialog to onItemChosen, because each factory call passes this as the callback.
 */
public class MDParallePowerActivity extends BaseActivity implements View.OnClickListener, ServerInputWithDataCallback<ModuleTeleControlBean>, PasswordChangeCallback, ItemCallback2 {

    /**
     * Read from the "ElectricBean" intent extra. Some readers, such as openCapacityRecord and the
     * protocol lookup in initData, fall back to 0 or "" when it is null.
     */
    public ElectricBean electricBean = null;
    /**
     * Created in initData before the first showLoading. showLoading and dismissLoading both check
     * it for null, so either may run before initData has finished.
     */
    public EProgressDialog progressDialog = null;
    public FixedRecyclerView recyclerView = null;
    public PtrFrameLayout refreshLayout = null;

    /**
     * Comes from the "TimePickerViewWeek" extra. When that extra is absent, initData builds a
     * default of type 1 with start, fixed and end time all set to the current time.
     */
    public TimePickerViewWeek.TimePickedEntity timePicked = null;
    public DataRowAdapter dataAdapter = null;
    public DataTableAdapter2 tableAdapter = null;
    public EnergyChartAdapter timeAdapter = null;
    /**
     * Starts at 123, and the chart adapter is constructed with the value held at that moment.
     * updateTableData later copies the first table bean's CombId into this field. Because an int
     * is passed by value, that later write changes only the field, not the argument the adapter
     * already received.
     */
    public int combId = 123;
    /**
     * Filled by the dictionary request's helpers through setTableBeans. Its size is captured by
     * requestStatusData, and its first element supplies combId in updateTableData.
     */
    public List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();
    /**
     * Read and replaced by the callback objects through getDataRows and setDataRows; nothing in
     * this class reads it directly.
     */
    public List<DataRowBean> dataRows = new ArrayList<>();

    public TitleAdapter sectionAdapter1;
    public TeleControlAdapter controlAdapter1 = null;
    public TextRowAdapter topDividerAdapter;
    public TitleAdapter sectionAdapter2 = null;
    public TeleControlAdapter controlAdapter2 = null;
    public TextRowAdapter bottomDividerAdapter = null;
    /**
     * Read and replaced by the callback objects through getControlBeans and setControlBeans.
     */
    public List<ModuleTeleControlBean> controlBeans = new ArrayList<>();

    /**
     * The control item the helpers are currently working on, read and written only through
     * getSelectedControl and setTeleControlBean.
     */
    public ModuleTeleControlBean selectedControl = null;
    /**
     * Starts at 5 and becomes the first argument of sendCommand. onPasswordChange sets it to 3
     * before sending. onItemChosen sends whatever value it holds, and helpers may change it
     * through setActionType.
     */
    public int commandType = 5;
    /**
     * Attached to the first control adapter in initData. controlListener2 goes to the second, so
     * each control section reports item actions to a different handler.
     */
    public ItemActionListener controlListener1 = new ParallelPowerItemClickListener(this);
    public ItemActionListener controlListener2 = new ParallelPowerActionClickListener(this);

    /**
     * The static accessors let the separately defined callback classes, which only hold a
     * reference to this activity, read and write its fields and call its methods. Several are
     * aliases with the same effect. For example, getDevice returns getElectricBean, and
     * dismissProgressStatic and dismissLoading both go through invokeDismissLoading.
     */
    public static ElectricBean getElectricBean(MDParallePowerActivity a) { return a.electricBean; }
    public static ElectricBean getDevice(MDParallePowerActivity a) { return getElectricBean(a); }
    public static void invokeDismissLoading(MDParallePowerActivity a) { a.dismissLoading(); }
    public static void dismissProgressStatic(MDParallePowerActivity a) { invokeDismissLoading(a); }
    public static void dismissLoading(MDParallePowerActivity a) { invokeDismissLoading(a); }
    public static void showLoading(MDParallePowerActivity a) { a.showLoading(); }
    public static void invokeRequestDictionary(MDParallePowerActivity a) { a.requestDictionary(); }
    public static void invokeRefreshTableData(MDParallePowerActivity a) { a.updateTableData(); }
    public static void invokeLoadTeleControls(MDParallePowerActivity a) { a.requestTeleControlData(); }
    public static void invokeRequestStatusData(MDParallePowerActivity a) { a.requestStatusData(); }
    public static void invokeLoadPowerCurve(MDParallePowerActivity a, int position, int itemType) { a.requestCurveData(position, itemType); }
    /**
     * Forwards to queryControlResult. The helpers' argument called state becomes itemType there,
     * and delay becomes delayMillis.
     */
    public static void invokeQueryControlResult(MDParallePowerActivity a, int state, int delay, int index, ModuleTeleControlBean b) { a.queryControlResult(state, delay, index, b); }
    public static void invokeResetSecondControlSection(MDParallePowerActivity a) { a.resetSecondControlSection(); }
    public static void invokeResetFirstControlSection(MDParallePowerActivity a) { a.resetFirstControlSection(); }
    /**
     * Forwards to dismissDialogDelayed, which shows the progress dialog and passes the alert
     * dialog to DelayDismissCallback after the wait.
     */
    public static void invokeDelayDismiss(MDParallePowerActivity a, AlertDialogScroll d, long delay) { a.dismissDialogDelayed(d, delay); }
    public static void invokeHandleContextCallback(MDParallePowerActivity a, Context c) { a.handleContextCallback(c); }
    public static void invokeOpenRecord(MDParallePowerActivity a) { a.openCapacityRecord(); }
    public static void invokeShowMessageDialog(MDParallePowerActivity a, String title, String msg) { a.showMessageDialog(title, msg); }
    public static void setResultInfo(MDParallePowerActivity a, String title, String msg) { invokeShowMessageDialog(a, title, msg); }
    public static void invokeShowServerInputDialog(MDParallePowerActivity a, Context c, int mode, ModuleTeleControlBean b) { a.showServerInputDialog(c, mode, b); }
    public static void openControlDialog(MDParallePowerActivity a, Context c, int type, ModuleTeleControlBean b) { a.showSettingDialog(c, type, b); }
    public static void openInputView(MDParallePowerActivity a, int mode, ModuleTeleControlBean b, String title, double value, String unit, TextView tv) { a.showValueInputDialog(mode, b, title, value, unit, tv); }
    public static int getControlParam(MDParallePowerActivity a) { return a.commandType; }
    public static void setActionType(MDParallePowerActivity a, int t) { a.commandType = t; }
    public static ModuleTeleControlBean getSelectedControl(MDParallePowerActivity a) { return a.selectedControl; }
    public static void setTeleControlBean(MDParallePowerActivity a, ModuleTeleControlBean b) { a.selectedControl = b; }
    public static TimePickerViewWeek.TimePickedEntity getTimeSelection(MDParallePowerActivity a) { return a.timePicked; }
    public static TimePickerViewWeek.TimePickedEntity getTimePicked(MDParallePowerActivity a) { return getTimeSelection(a); }
    public static void setTimePicked(MDParallePowerActivity a, TimePickerViewWeek.TimePickedEntity t) { a.timePicked = t; }
    public static int getCombId(MDParallePowerActivity a) { return a.combId; }
    public static void setCombId(MDParallePowerActivity a, int id) { a.combId = id; }
    public static List<DictionaryBean.TableBean> getTableBeans(MDParallePowerActivity a) { return a.tableBeans; }
    public static void setTableBeans(MDParallePowerActivity a, List<DictionaryBean.TableBean> l) { a.tableBeans = l; }
    public static List<DataRowBean> getDataRows(MDParallePowerActivity a) { return a.dataRows; }
    public static void setDataRows(MDParallePowerActivity a, List<DataRowBean> l) { a.dataRows = l; }
    public static List<ModuleTeleControlBean> getControlBeans(MDParallePowerActivity a) { return a.controlBeans; }
    public static void setControlBeans(MDParallePowerActivity a, List<ModuleTeleControlBean> l) { a.controlBeans = l; }
    public static DataRowAdapter getDataAdapter(MDParallePowerActivity a) { return a.dataAdapter; }
    public static DataTableAdapter2 getTableAdapter(MDParallePowerActivity a) { return a.tableAdapter; }
    public static EnergyChartAdapter getTimeAdapter(MDParallePowerActivity a) { return a.timeAdapter; }
    public static EnergyChartAdapter getCurveAdapter(MDParallePowerActivity a) { return getTimeAdapter(a); }
    public static TitleAdapter getSectionAdapter1(MDParallePowerActivity a) { return a.sectionAdapter1; }
    public static TitleAdapter getSectionAdapter2(MDParallePowerActivity a) { return a.sectionAdapter2; }
    public static TeleControlAdapter getControlAdapter1(MDParallePowerActivity a) { return a.controlAdapter1; }
    public static TeleControlAdapter getControlAdapter2(MDParallePowerActivity a) { return a.controlAdapter2; }
    public static TextRowAdapter getTopDividerAdapter(MDParallePowerActivity a) { return a.topDividerAdapter; }
    public static TextRowAdapter getBottomDividerAdapter(MDParallePowerActivity a) { return a.bottomDividerAdapter; }


    /**
     * The layout id comes from the R class imported from the dialog library, not from this app's
     * own package.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_mdparalle_power;
    }

    /**
     * The left header view closes the screen. The right one, which initData also makes visible,
     * opens the capacity record screen for the same device.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.header_left_view:
                finish();
                break;
            case R.id.layout_back:
                openCapacityRecord();
                break;
        }
    }

    /**
     * The launching intent must carry extras, because the bundle is read without a null check.
     * After setting up the header, dialog and refresh layout, this builds each section adapter,
     * registers them in display order and starts loading by requesting the dictionary.
     */
    @Override
    public void initData() {
        Context context = getApplicationContext();
        Bundle bundle = getIntent().getExtras();
        electricBean = (ElectricBean) bundle.getSerializable("ElectricBean");
        timePicked = (TimePickerViewWeek.TimePickedEntity) bundle.getSerializable("TimePickerViewWeek");

        RelativeLayout backLayout = findViewById(R.id.header_left_view);
        RelativeLayout rightLayout = findViewById(R.id.layout_back);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(this);

        TextView titleView = findViewById(R.id.text_name);
        titleView.setText(context.getString(R.string.line_details));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        titleView.setTextColor(context.getResources().getColor(R.color.color_ffffff));

        // The dialog has to exist before showLoading; otherwise that call and the one inside
        // requestDictionary would show nothing.
        progressDialog = new EProgressDialog(this, "", false, false);
        showLoading();

        recyclerView = findViewById(R.id.recycler_view);
        // The cast assumes the RecyclerView still uses a DefaultItemAnimator. Turning off change
        // animations stops rebound rows from cross-fading each time an adapter replaces its items.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh tuning: the pull moves at 1/2.7 of the finger distance, and a refresh
        // triggers at 1.6 times the header height. Because pullToRefresh is false, the refresh
        // fires on release rather than as soon as the threshold is passed, and the header stays
        // visible until refreshComplete is called.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // Keying the header's last-update time by this class's simple name keeps the "last
        // updated" text for this screen separate from other screens that use the same header.
        header.setLastUpdateTimeRelateObject(MDParallePowerActivity.class);
        header.setLastUpdateTimeKey(MDParallePowerActivity.class.getSimpleName());
        // Puts the header into its initial state before it is attached and registered as a UI
        // handler of the refresh layout.
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // The pull gesture's refresh callback is delegated to ParallelPowerRefreshHandler.
        // Whatever it starts ends in dismissLoading, which calls completeRefresh to hide the
        // header.
        refreshLayout.setPtrHandler(new ParallelPowerRefreshHandler(this));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // A pool private to this list. Up to 10 views of view type 0 are kept for reuse before
        // extra ones are discarded.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        //top
        LinearLayoutHelper electricLinear = new LinearLayoutHelper();
        // Top section, which shows the device passed in through the intent, even when that bean is
        // null.
        ElectricInfoAdapter electricAdapter = new ElectricInfoAdapter(context, electricLinear, 1, electricBean);

        LinearLayoutHelper beanRowLinear = new LinearLayoutHelper();
        List<MainFragmentBean> beanRows = new ArrayList<>();
        beanRows.add(new MainFragmentBean(20, context.getString(R.string.telecommunication)));
        BeanRowAdapter beanRowAdapter = new BeanRowAdapter(context, beanRowLinear, 1, beanRows);

        // Three columns. With autoExpand off, a last row holding one or two cells keeps normal
        // cell widths instead of stretching. The adapter starts with an empty list and is filled
        // later through getDataAdapter.
        GridLayoutHelper topGridLayoutHelper = new GridLayoutHelper(3);
        topGridLayoutHelper.setPadding(1, 1, 1, 1);
        topGridLayoutHelper.setMargin(12, 0, 12, 24);
        topGridLayoutHelper.setAutoExpand(false);
        List<DataRowBean> dataRowBeans = new ArrayList<>();
        dataAdapter = new DataRowAdapter(context, topGridLayoutHelper, 1, dataRowBeans);

        // A one-row separator whose item is the colour string "f4f4f4".
        MarginLayoutHelper titleMarginLayoutHelper = new LinearLayoutHelper();
        titleMarginLayoutHelper.setMarginTop(12);
        titleMarginLayoutHelper.setMarginBottom(12);
        List<String> lineColors = new ArrayList<>();
        lineColors.add("f4f4f4");
        TextRowAdapter textRowAdapter1 = new TextRowAdapter(context, titleMarginLayoutHelper, 1, lineColors);

        MarginLayoutHelper controlMarginLayoutHelper1 = new LinearLayoutHelper();
        controlMarginLayoutHelper1.setMargin(0, 12, 0, 12);
        List<MainFragmentBean> titleRows1 = new ArrayList<>();
        titleRows1.add(new MainFragmentBean(201, context.getString(R.string.telecontrol)));
        // Title of the first control section. The control list below it starts empty and is later
        // given items either by the helpers or by resetFirstControlSection.
        sectionAdapter1 = new TitleAdapter(context, controlMarginLayoutHelper1, 1, titleRows1);

        MarginLayoutHelper controlLayoutHelper1 = new LinearLayoutHelper();
        controlLayoutHelper1.setPadding(1, 1, 1, 1);
        controlLayoutHelper1.setMargin(2, 0, 2, 36);
        List<ModuleTeleControlBean> controlRows1 = new ArrayList<>();
        controlAdapter1 = new TeleControlAdapter(context, controlLayoutHelper1, 1, controlRows1);
        // Item actions in the first control section go to ParallelPowerItemClickListener.
        controlAdapter1.setCallback(controlListener1);

        //middle
        MarginLayoutHelper controlMarginLayoutHelper2 = new LinearLayoutHelper();
        controlMarginLayoutHelper2.setMargin(0, 12, 0, 12);
        List<MainFragmentBean> titleRows2 = new ArrayList<>();
        // Title of the second control section, created with id 202. resetSecondControlSection
        // later replaces it with an item whose id is 201.
        titleRows2.add(new MainFragmentBean(202, context.getString(R.string.teleregulation)));
        sectionAdapter2 = new TitleAdapter(context, controlMarginLayoutHelper2, 1, titleRows2);

        MarginLayoutHelper controlLayoutHelper2 = new LinearLayoutHelper();
        controlLayoutHelper2.setPadding(1, 1, 1, 1);
        controlLayoutHelper2.setMargin(12, 0, 12, 36);
        List<ModuleTeleControlBean> controlRows2 = new ArrayList<>();
        controlAdapter2 = new TeleControlAdapter(context, controlLayoutHelper2, 1, controlRows2);
        // Item actions in the second control section go to ParallelPowerActionClickListener.
        controlAdapter2.setCallback(controlListener2);

        List<String> lineColors2 = new ArrayList<>();
        lineColors2.add("f4f4f4");
        // Both dividers start from the same one-colour list, each with its own layout helper. The
        // reset methods later give each divider its own new list.
        MarginLayoutHelper topDividerLayoutHelper = new LinearLayoutHelper();
        topDividerLayoutHelper.setMargin(0, 12, 0, 12);
        topDividerAdapter = new TextRowAdapter(context, topDividerLayoutHelper, 1, lineColors2);
        MarginLayoutHelper bottomDividerLayoutHelper = new LinearLayoutHelper();
        bottomDividerLayoutHelper.setMargin(0, 12, 0, 12);
        // The bottom divider is built on the same lineColors2 list object as the top divider.
        bottomDividerAdapter = new TextRowAdapter(context, bottomDividerLayoutHelper, 1, lineColors2);

        //bottom
        MarginLayoutHelper marginLayoutHelper8 = new LinearLayoutHelper();
        marginLayoutHelper8.setMargin(0, 12, 0, 0);
        List<MainFragmentBean> titleBeans8 = new ArrayList<>();
        titleBeans8.add(new MainFragmentBean(103, context.getString(R.string.telemetry)));
        // Heading above the status row and the data table.
        TitleAdapter titleAdapter8 = new TitleAdapter(context, marginLayoutHelper8, 1, titleBeans8);

        GridLayoutHelper gridLayoutHelper9 = new GridLayoutHelper(1);
        gridLayoutHelper9.setPadding(1, 1, 2, 1);
        gridLayoutHelper9.setMargin(24, 0, 24, 0);
        gridLayoutHelper9.setAutoExpand(true);
        List<DataRowBean> dataRowBeans9 = new ArrayList<>();
        DataRowBean dataRowBean9 = new DataRowBean(context.getString(R.string.status), 22);
        dataRowBeans9.add(dataRowBean9);
        // A single-column grid holding one status row. Taps on it are handled by
        // ParallelPowerClickListener.
        DataRowAdapter2 dataAdapter9 = new DataRowAdapter2(context, gridLayoutHelper9, 3, dataRowBeans9);
        dataAdapter9.setCallback(new ParallelPowerClickListener(this));

        GridLayoutHelper gridLayoutHelper10 = new GridLayoutHelper(1);
        gridLayoutHelper10.setPadding(1, 1, 1, 1);
        gridLayoutHelper10.setMargin(24, 6, 24, 24);
        gridLayoutHelper10.setVGap(2);
        gridLayoutHelper10.setHGap(2);
        // The grid's background colour shows through the 2-pixel vertical and horizontal gaps,
        // which makes the gaps look like table lines between cells.
        gridLayoutHelper10.setBgColor(context.getResources().getColor(R.color.yx_data_table_line));
        gridLayoutHelper10.setAutoExpand(false);
        // The table rows are built once from the intent's device bean; later requests reach the
        // adapter through getTableAdapter.
        List<DataRowBean> dataRowBeans10 = DataRowBuilder.electricRows(context, this.electricBean);
        tableAdapter = new DataTableAdapter2(context, gridLayoutHelper10, 2, dataRowBeans10);

        MarginLayoutHelper titleMarginLayoutHelper2 = new LinearLayoutHelper();
        titleMarginLayoutHelper2.setMarginTop(12);
        titleMarginLayoutHelper2.setMarginBottom(12);
        List<String> lineColors18 = new ArrayList<>();
        lineColors18.add("f4f4f4");
        TextRowAdapter textRowAdapter18 = new TextRowAdapter(context, titleMarginLayoutHelper2, 1, lineColors18);

        LinearLayoutHelper linearLayoutHelper11 = new LinearLayoutHelper();
        // Default selection when no time came through the intent: type 1 with start, fixed and end
        // all equal to the same current timestamp string.
        if (this.timePicked == null) {
            this.timePicked = new TimePickerViewWeek.TimePickedEntity();
            this.timePicked.timeType = 1;
            String nowTime = DateUtils.nowDateTime();
            this.timePicked.timeStart = nowTime;
            this.timePicked.timeFixed = nowTime;
            this.timePicked.timeEnd = nowTime;
        }
        List<StationEnergyBean> stationEnergyBeans = new ArrayList<>();
        // Protocol type 0 stands in when there is no device bean, and openCapacityRecord uses the
        // same fallback.
        int protocolType = this.electricBean == null ? 0 : this.electricBean.getElectricProtocolType();
        String title = context.getString(R.string.unit) + "(A)";
        // The chart starts with an empty energy list and combId 123. Its title is the localized
        // unit string followed by "(A)".
        timeAdapter = new EnergyChartAdapter(context, linearLayoutHelper11, 1, this.timePicked, stationEnergyBeans, this.combId, protocolType, title);
        // ParallelPowerItemListener and this activity are given to the chart adapter as its dialog
        // host.
        timeAdapter.setDialogHost(new ParallelPowerItemListener(this), this);
        timeAdapter.setSmallEntity(this.timePicked);

        // The list order is the on-screen order from top to bottom. DelegateAdapter maps global
        // positions across these sub-adapters, so inserting or removing one shifts the position of
        // every section below it. The DelegateAdapter must be built with the same layout manager
        // that was set on the RecyclerView.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(electricAdapter);
        adapters.add(beanRowAdapter);
        adapters.add(dataAdapter);
        adapters.add(textRowAdapter1);
        adapters.add(sectionAdapter1);
        adapters.add(controlAdapter1);
        adapters.add(topDividerAdapter);
        adapters.add(sectionAdapter2);
        adapters.add(controlAdapter2);
        adapters.add(bottomDividerAdapter);
        adapters.add(titleAdapter8);
        adapters.add(dataAdapter9);
        adapters.add(tableAdapter);
        adapters.add(textRowAdapter18);
        adapters.add(timeAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        //加载数据
        requestDictionary();
    }

    /**
     * Besides closing the progress dialog, this ends any running pull-to-refresh. That is why
     * every error and blocked-request path calls it rather than only dismissing the dialog.
     */
    public final void dismissLoading() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        completeRefresh();
    }

    /**
     * Loads the control lists. The loading dialog is shown first. If isRequestBlocked returns
     * true, the dialog is closed again and nothing is sent. Errors are turned into a value by
     * ParallelPowerErrorMapper3, so ParallelPowerDataObserver receives a value either way on the
     * main thread.
     */
    public final void requestTeleControlData() {
        showLoading();
        Context context = getApplicationContext();
        if (isRequestBlocked()) {
            dismissLoading();
            return;
        }
        Observable.create(new ParallelPowerTeleRequestSubscriber(this, context))
                .onErrorReturn(new ParallelPowerErrorMapper3(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ParallelPowerDataObserver(this, context));
    }

    /**
     * Replaces all three parts of the second control section with one placeholder item each: a
     * title with id 201 and name "-99", a control named "-99@" with itemType -1, and divider
     * colour "-1". Each adapter is touched only when it is non-null. The divider gets its own new
     * list, so the top divider keeps the list it was built with.
     */
    public final void resetSecondControlSection() {
        if (this.sectionAdapter2 != null) {
            List<MainFragmentBean> titleList = new ArrayList<>();
            MainFragmentBean fragmentBean = new MainFragmentBean(201, "-99");
            titleList.add(fragmentBean);
            this.sectionAdapter2.setItems(titleList);
        }

        if (this.controlAdapter2 != null) {
            List<ModuleTeleControlBean> controlBeans = new ArrayList<>();
            ModuleTeleControlBean controlBean = new ModuleTeleControlBean();
            controlBean.setTeleControlName("-99@");
            controlBean.setItemType(-1);
            controlBeans.add(controlBean);
            this.controlAdapter2.setItems(controlBeans);
        }

        if (this.bottomDividerAdapter != null) {
            List<String> lineColors = new ArrayList<>();
            lineColors.add("-1");
            this.bottomDividerAdapter.setData(lineColors);
        }
    }

    /**
     * The size of tableBeans, or 0 when the list is null, is captured here before the request
     * starts. The callback therefore gets the count as it was at request time; for example, 4
     * beans now gives 4 even if the list is replaced while the request runs.
     */
    public final void requestStatusData() {
        showLoading();

        Context context = getApplicationContext();
        if (isRequestBlocked()) {
            dismissLoading();
            return;
        }

        int size = 0;
        if (this.tableBeans != null) {
            size = this.tableBeans.size();
        }
        final int listSize = size;
        Observable.create(new ParallelPowerStatusTask(this, context))
                .onErrorReturn(new ParallelPowerErrorMapper(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ParallelPowerCallback(this, context, listSize));
    }

    /**
     * First request of the screen, called at the end of initData. It follows the same pattern as
     * the other loads: loading dialog, check with isRequestBlocked, emitter on io, errors mapped
     * by DictionaryErrorMapper, and the result delivered to ParallelPowerDictObserver on the main
     * thread.
     */
    public final void requestDictionary() {
        showLoading();

        Context context = getApplicationContext();
        if (isRequestBlocked()) {
            dismissLoading();
            return;
        }

        Observable.create(new ParallelPowerRequestSubscriber(this, context)).onErrorReturn(new DictionaryErrorMapper(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ParallelPowerDictObserver(this, context));
    }

    /**
     * Placeholder reset of the first control section, mirroring resetSecondControlSection. The
     * difference is that the control bean's itemType is left unset here, while the second section
     * sets it to -1.
     */
    public final void resetFirstControlSection() {
        if (this.sectionAdapter1 != null) {
            List<MainFragmentBean> titleList = new ArrayList<>();
            MainFragmentBean fragmentBean = new MainFragmentBean(201, "-99");
            titleList.add(fragmentBean);
            this.sectionAdapter1.setItems(titleList);
        }

        if (this.controlAdapter1 != null) {
            List<ModuleTeleControlBean> controlBeans = new ArrayList<>();
            ModuleTeleControlBean controlBean = new ModuleTeleControlBean();
            controlBean.setTeleControlName("-99@");
            controlBeans.add(controlBean);
            this.controlAdapter1.setItems(controlBeans);
        }

        if (this.topDividerAdapter != null) {
            List<String> lineColors = new ArrayList<>();
            lineColors.add("-1");
            this.topDividerAdapter.setData(lineColors);
        }
    }

    /**
     * Pushes the dictionary table list into the chart. With three beans, combId takes the first
     * bean's CombId and the chart receives the whole list. With an empty or null list, combId is
     * left unchanged and the chart receives null.
     */
    public final void updateTableData() {

        int listSize = 0;
        if (this.tableBeans != null) {
            listSize = this.tableBeans.size();
        }
        DictionaryBean.TableBean tableBean = listSize > 0 ? this.tableBeans.get(0) : null;
        if (tableBean != null) {
            int id = tableBean.pointId;
            this.combId = tableBean.CombId;
        }

        if (listSize > 0 && this.timeAdapter != null) {
            this.timeAdapter.setTableData(this.tableBeans);
        } else if (this.timeAdapter != null) {
            this.timeAdapter.setTableData((List<DictionaryBean.TableBean>) null);
        }
    }

    /**
     * Opens the capacity record screen for this device, passing the device bean, note type 38 and
     * a MainFragmentBean whose serial number and address each appear twice. The values fall back
     * to 0, "" and 0 when there is no bean. Starting an activity from the application context
     * requires FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP removes any activities above an existing record
     * screen in that task.
     */
    public final void openCapacityRecord() {
        Context context = getApplicationContext();

        int protocolType = this.electricBean == null ? 0 : this.electricBean.getElectricProtocolType();
        String serialNum = this.electricBean == null ? "" : this.electricBean.getElectricSerialNum();
        int subAddress = this.electricBean == null ? 0 : this.electricBean.getElectricAddress();
        MainFragmentBean fragmentBean = new MainFragmentBean(protocolType, serialNum, subAddress, serialNum, subAddress);
        Intent intent = new Intent();
        intent.setClass(context, NuclearCapacityRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ElectricBean", electricBean);
        intent.putExtra("NoteType", 38);
        intent.putExtra("MainFragmentBean", fragmentBean);
        context.startActivity(intent);
    }

    public final void completeRefresh() {
        if (this.refreshLayout != null) {
            this.refreshLayout.refreshComplete();
        }
    }

    /**
     * Does nothing while the activity is finishing, so a late request cannot open the dialog
     * window on a closing activity.
     */
    public final void showLoading() {
        if (isFinishing()) {
            return;
        } else if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Loads the curve for the chart. It uses the same loading and blocking steps as the other
     * requests, with ParallelCurveTask on io and ParallelCurveObserver receiving the value on the
     * main thread.
     */
    public final void requestCurveData(int position, int itemType) {
        showLoading();
        final Context context = getApplicationContext();
        if (isRequestBlocked()) {
            dismissLoading();
            return;
        }
        Observable.create(new ParallelCurveTask(this, context))
                .onErrorReturn(new ParallelCurveErrorMapper(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ParallelCurveObserver(this, context));
    }

    /**
     * Loading is shown only when the bean's refresh value, cast to int, is 2. Type 1 opens the
     * waiting dialog and reports event -99; every other type reports -98. The control request below
     * is sent in both cases, only after delayMillis, so a fallback result also comes after that
     * wait.
     */
    public final void queryControlResult(int itemType, int delayMillis, int position, ModuleTeleControlBean itemBean) {
        Context context = getApplicationContext();
        if ((int) itemBean.getRefresh() == 2) {
            showLoading();
        }
        if (itemType == 1) {
            showWaitDialog(position, itemBean);
            // The registry's listener may be absent, in which case no event is reported. The
            // request below runs either way.
            ItemEventListener eventListener = CallbackRegistry.getEventListener();
            if (eventListener != null) {
                eventListener.onItemEvent(position, -99, null);
            }
        } else {
            ItemEventListener eventListener = CallbackRegistry.getEventListener();
            if (eventListener != null) {
                eventListener.onItemEvent(position, -98, null);
            }
        }

        // delaySubscription postpones the subscription itself, so ParallelControlSubscriber starts
        // its work only after delayMillis. The result callback is given the item, position and
        // itemType, so it can tell which row and mode the answer belongs to.
        Observable.create(new ParallelControlSubscriber(this, itemBean, context))
                .onErrorReturn(new ParallelErrorResultMapper(this, context))
                .delaySubscription(delayMillis, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ParallelControlResultCallback(this, context, itemBean, position, itemType));
    }

    /**
     * An empty or null title is replaced by the dialog_hint string. The dialog is built on the
     * activity, because a window needs an activity context; the application context is used only
     * for strings.
     */
    public final void showMessageDialog(String title, String data) {
        Context context = getApplicationContext();
        DialogFactoryImpl factory = new DialogFactoryImpl();
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.dialog_hint);
        }
        factory.createScrollDialog(MDParallePowerActivity.this, true, false, true, false,
                title, context.getString(R.string.dialog_confirm), "", data, false);
    }

    /**
     * The hint and the title use the same security-code string. The entered text comes back
     * through onServerInputWithData, because this activity is passed as the callback.
     */
    public final void showServerInputDialog(Context remoteContext, int position, ModuleTeleControlBean itemBean) {
        String hint = remoteContext.getString(R.string.please_enter_security_code);
        String title2 = remoteContext.getString(R.string.please_enter_security_code);
        DialogFactoryImpl factory = new DialogFactoryImpl();
        factory.createSetServerDialogWithData(MDParallePowerActivity.this, true, true, true, hint, title2, "", "", position, itemBean, this);
    }


    @Override
    public void onServerInputWithData(Context localContext, String remoteAddress, String remotePort, EditText editText, int dialogType, ModuleTeleControlBean itemBean, boolean keepAlive) {
        Context context = getApplicationContext();
        if (editText != null) {
            hideInput(EApplication.getInstance(), editText);
        }

        if (localContext == null || itemBean == null) {
            showToast(context.getString(R.string.read_data_fail), "");
            dismissLoading();
            return;
        }

        if (!keepAlive) {
            dismissLoading();
            return;
        }

        if (TextUtils.isEmpty(remoteAddress)) {
            dismissLoading();
            showToast(context.getString(R.string.input_login_password), "");
            return;
        }

        switch (dialogType) {
            case 101:
            case 102:
            case 103:
                submitServerInput(remoteAddress, dialogType, itemBean);
                break;
            default:
                dismissLoading();
                showToast(context.getString(R.string.read_data_fail), "");
                break;
        }
    }

    /**
     * Opens a yes/no dialog of type 1001 for the given item. The position argument is not passed
     * to the dialog, so confirming reaches onItemChosen case 1001 with only the bean.
     */
    public final void showSettingDialog(Context context, int position, ModuleTeleControlBean itemBean) {
        new DialogFactoryImpl().createBooleanDialog(MDParallePowerActivity.this, 1001, true, true, context.getString(R.string.dialog_confirm), "", false, "", context.getString(R.string.are_you_sure_to_execute_the_command), true, itemBean, this);
    }

    /**
     * The loading dialog reports through ParallelPowerTimeListener; position and itemBean are not
     * passed to it.
     */
    public final void showWaitDialog(int position, ModuleTeleControlBean itemBean) {
        Context context = getApplicationContext();
        String message = context.getString(R.string.getting_execution_result);
        DialogFactoryImpl factory = new DialogFactoryImpl();
        factory.createLoadingDialog(MDParallePowerActivity.this, message, "", new ParallelPowerTimeListener(this));
    }

    /**
     * Returns the dialog so the caller can hand it on and close it later. keepAlive and hasTouch
     * are passed into the factory's option flags, and an empty title falls back to dialog_hint, as
     * in showMessageDialog.
     */
    public final AlertDialogScroll getProgressDialog(boolean keepAlive, String title, String message, boolean hasTouch) {
        Context context = getApplicationContext();
        DialogFactoryImpl factory = new DialogFactoryImpl();
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.dialog_hint);
        }
        return factory.createScrollDialogWithOption(MDParallePowerActivity.this, true, false, keepAlive, false,
                title, context.getString(R.string.dialog_confirm), "", message, hasTouch, false);
    }

    /**
     * The emitter gets mills, and the .delay operator then holds back its emissions for another
     * mills. Errors are already turned into values by ParallelErrorMapper before the delay, so an
     * error result is delayed too. DelayDismissCallback then receives the alert dialog on the main
     * thread.
     */
    public final void dismissDialogDelayed(AlertDialogScroll alertDialog, long mills) {
        showLoading();
        Observable.create(new DelayFinishSubscriber(this, mills))
                .onErrorReturn(new ParallelErrorMapper(this))
                .delay(mills, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DelayDismissCallback(this, alertDialog));
    }

    /**
     * The range value is turned into text before it reaches the dialog; 50.0, for example, becomes
     * "50.0". The edited value comes back through onPasswordChange, because this activity is the
     * callback.
     */
    public final void showValueInputDialog(int dialogType, ModuleTeleControlBean itemBean, String title, double rangeValue, String old, TextView textView) {
        getApplicationContext();

        DialogFactoryImpl factory = new DialogFactoryImpl();
        factory.createChangePasswordDialog(MDParallePowerActivity.this, dialogType, true, true, true, false, "", "", title, String.valueOf(rangeValue), old, itemBean, textView, this);
    }

    @Override
    public <T> void onPasswordChange(Context localContext, int dialogType, int itemValue, T itemBean, EditText editText, TextView textView) {
        Context context = getApplicationContext();
        if (localContext == null || editText == null || itemBean == null) {
            showToast(context.getString(R.string.read_data_fail), "");
            return;
        }

        switch (itemValue) {
            case 0:
                hideInput(localContext, editText);
                dismissLoading();
                break;
            case 1:
                hideInput(localContext, editText);
                ModuleTeleControlBean selectedBean = null;
                if (itemBean instanceof ModuleTeleControlBean) {
                    selectedBean = (ModuleTeleControlBean) itemBean;
                } else {
                    showToast(context.getString(R.string.read_data_fail), "");
                    dismissLoading();
                    return;
                }
                String value = editText.getText().toString();
                if (!TextUtils.isEmpty(value)) {
                    ValueFormatter.getInstance(context).isValidNumber(value);
                }
                if (TextUtils.isEmpty(value) || !ValueFormatter.getInstance(context).isValidNumber(value)) {
                    showMessageDialog("", context.getString(R.string.input_format_error));
                    dismissLoading();
                    return;
                }

                // The parsed number is passed through roundValue with argument 1, and the result
                // is stored as both the command value and the valid value. commandType is then set
                // to 3, so sendCommand receives 3 as its first argument.
                double before, after;
                before = Double.parseDouble(value);
                after = ValueFormatter.getInstance(context).roundValue(before, 1);
                selectedBean.setCommandValue(after);
                selectedBean.setValidValues(after);
                this.commandType = 3;
                sendCommand(this.commandType, selectedBean);
                break;
        }
    }

    /**
     * The network is checked before any request is built, and the loading dialog is closed again
     * if there is no connection. The entered text goes into Md5SignedRequestEmitter, and
     * ParallelPowerResultObserver receives the dialog type and item with the result.
     */
    public final void submitServerInput(String title, int dialogType, ModuleTeleControlBean itemBean) {
        Context context = getApplicationContext();
        showLoading();
        if (!ValueFormatter.isNetworkConnected(context)) {
            dismissLoading();
            showToast(context.getString(R.string.network_invailable), "");
            return;
        }

        Observable.create(new Md5SignedRequestEmitter(this, title, context))
                .onErrorReturn(new ParallelPowerInitErrorMapper(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ParallelPowerResultObserver(this, dialogType, itemBean, context));
    }

    /**
     * The first parameter receives the command type from both callers here: 3 from the value
     * dialog, or the current commandType from the confirmation dialog. The network check comes
     * before the progress dialog is created, so no dialog is left open when the device is offline.
     * The created dialog is passed to ParallelPowerCommandCallback together with the item and
     * type.
     */
    public final void sendCommand(int position, ModuleTeleControlBean itemBean) {
        showLoading();
        Context context = getApplicationContext();
        if (!ValueFormatter.isNetworkConnected(context)) {
            dismissLoading();
            showToast(EApplication.getInstance().getString(R.string.network_invailable), "");
            return;
        }

        String title = context.getString(R.string.command_in_progress);
        AlertDialogScroll alertDialog = getProgressDialog(false, "", title, true);

        Observable.create(new ParallelPowerCommandSubscriber(this, itemBean, position, context))
                .onErrorReturn(new ParallelPowerErrorMapper2(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ParallelPowerCommandCallback(this, context, alertDialog, itemBean, position));
    }

    @Override
    public void onItemChosen(Context context, int dialogType, Object itemBean) {
        Context remoteContext = getApplicationContext();
        switch (dialogType) {
            case 1001:
                if (itemBean == null) {
                    showToast(remoteContext.getString(R.string.read_data_fail), "");
                    return;
                } else if (!(itemBean instanceof ModuleTeleControlBean)) {
                    showToast(remoteContext.getString(R.string.read_data_fail), "");
                    return;
                }
                ModuleTeleControlBean selectedBean = (ModuleTeleControlBean) itemBean;
                sendCommand(this.commandType, selectedBean);
                break;
            default:
                dismissLoading();
                break;
        }
    }

    /**
     * Has no body, so invokeHandleContextCallback has no effect.
     */
    public final void handleContextCallback(Context context) {
    }
}
