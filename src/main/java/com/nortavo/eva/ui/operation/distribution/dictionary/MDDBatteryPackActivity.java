package com.nortavo.eva.ui.operation.distribution.dictionary;

import android.content.Context;
import android.graphics.Color;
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
import app.adapter.card.ElectricInfoAdapter;
import app.workorder.adapter.EnergyChartAdapter;
import app.adapter.layout.GridAdapter;
import app.adapter.layout.TextRowAdapter;
import app.energy.chart.DataTableAdapter2;
import app.energy.chart.TeleControlAdapter;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.service.support.ServerInputWithDataCallback;
import app.device.rx.DialogFactoryImpl;
import app.chart.format2.ElectricGridBuilder;
import app.data.provider.DataRowBuilder;
import app.action.xa.CallbackRegistry;
import app.distribution.dictionary.task.BatteryDelayDismissObserver;
import app.distribution.dictionary.task.BatteryDelayEmitter;
import app.distribution.dictionary.task.BatteryErrorCodeMapper;
import app.distribution.dictionary.task.BatteryPackCapacityErrorMapper;
import app.distribution.dictionary.task.BatteryPackCapacitySource;
import app.distribution.dictionary.task.BatteryPackClickListener;
import app.distribution.dictionary.task.BatteryPackCommandSubscriber;
import app.distribution.dictionary.task.BatteryPackCurveErrorMapper;
import app.distribution.dictionary.task.BatteryPackCurveErrorMapper2;
import app.distribution.dictionary.task.BatteryPackCurveObserver;
import app.distribution.dictionary.task.BatteryPackCurveSource;
import app.distribution.dictionary.task.BatteryPackCurveSubscriber;
import app.distribution.dictionary.task.BatteryPackDetailObserver;
import app.distribution.dictionary.task.BatteryPackDictionaryCallback;
import app.distribution.dictionary.task.BatteryPackDictionarySubscriber;
import app.distribution.dictionary.task.BatteryPackEnergyObserver;
import app.distribution.dictionary.task.BatteryPackErrorMapper;
import app.distribution.dictionary.task.BatteryPackErrorMapper2;
import app.distribution.dictionary.task.BatteryPackErrorMapper3;
import app.distribution.dictionary.task.BatteryPackErrorMapper4;
import app.distribution.dictionary.task.BatteryPackFallbackMapper;
import app.distribution.dictionary.task.BatteryPackItemClickListener;
import app.distribution.dictionary.task.BatteryPackItemClickListener2;
import app.distribution.dictionary.task.BatteryPackItemListener;
import app.distribution.dictionary.task.BatteryPackListCallback;
import app.distribution.dictionary.task.BatteryPackModuleCallback;
import app.distribution.dictionary.task.BatteryPackModuleErrorMapper;
import app.distribution.dictionary.task.BatteryPackModuleSubscriber;
import app.distribution.dictionary.task.BatteryPackRefreshHandler;
import app.distribution.dictionary.task.BatteryPackRequestSubscriber;
import app.distribution.dictionary.task.BatteryPackResultCallback;
import app.distribution.dictionary.task.BatteryPackResultCallback2;
import app.distribution.dictionary.task.BatteryPackSendCallback;
import app.distribution.dictionary.task.BatteryPackSendSubscriber;
import app.distribution.dictionary.task.BatteryPackTimeOverListener;
import app.distribution.dictionary.task.Md5Subscriber;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.ips.GridItemBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.BaseActivity;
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

import mivania.libdialog.dialog.AlertDialogScroll;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 数据字典 电池包
 */
public class MDDBatteryPackActivity extends BaseActivity implements View.OnClickListener
        ,ServerInputWithDataCallback<ModuleTeleControlBean> ,PasswordChangeCallback,ItemCallback2
        ,ItemActionListener{

    /**
     * secondSpacer and thirdSpacer are the spacers that clearFirstSection and clearSecondSection
     * later reset, and fifthSpacer is handed out by getValueAdapter; all five spacers are created
     * in initData.
     */
    public TextRowAdapter secondSpacer;
    public TextRowAdapter thirdSpacer;
    public TextRowAdapter fourthSpacer;
    /**
     * Title above the first control list, built with item id 201 and the tele_control string, and
     * rewritten by clearFirstSection.
     */
    public TitleAdapter sectionTitleA;
    public TextRowAdapter firstSpacer;

    /**
     * One progress dialog, created in initData and shared by every load and send method;
     * showProgress and hideProgress do nothing while it is still null.
     */
    public EProgressDialog progressDialog = null;
    /**
     * Device taken from the "ElectricBean" extra; it may be null, in which case protocolType
     * becomes 0 in initData while onItemAction falls back to 20.
     */
    public ElectricBean electricBean = null;
    /**
     * Time range for the first chart, from the "timePick" extra or, when that is absent, a default
     * built in initData.
     */
    public TimePickerViewWeek.TimePickedEntity timePicked = null;

    /**
     * 下拉刷新控件
     */
    public PtrFrameLayout refreshLayout = null;

    /**
     * Copied from electricBean in initData and passed to both chart adapters and to the grid
     * builder; it is 0 when no device was supplied.
     */
    public int protocolType = 0;
    /**
     * Three-column grid of data rows, created with an empty list and exposed through
     * getDeviceAdapter.
     */
    public DataRowAdapter deviceAdapter = null;
    /**
     * First control list; its item callbacks go to firstAdapterListener.
     */
    public TeleControlAdapter controlAdapter = null;
    /**
     * Two-item table whose rows are built once from the device bean in initData.
     */
    public DataTableAdapter2 gridAdapter = null;

    /**
     * Comb id of the first chart, copied from the first entry of tableBeans by refreshChart; it is
     * still 0 when the first chart adapter is constructed.
     */
    public int combId = 0;
    /**
     * First current chart; refreshChart pushes tableBeans into it.
     */
    public EnergyChartAdapter timeChartAdapter = null;

    /**
     * Table data for the first chart. refreshChart reads only its first entry for combId and
     * passes the whole list on, or passes null when the list is empty.
     */
    public List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();
    public TextRowAdapter fifthSpacer = null;
    public TitleAdapter sectionTitleB = null;
    /**
     * Second control list, whose item callbacks go to secondAdapterListener.
     */
    public TeleControlAdapter controlAdapterB = null;
    /**
     * setDataRows replaces this list object rather than its contents, so holders of the old
     * reference keep the old list.
     */
    public List<DataRowBean> dataRows = new ArrayList<>();
    /**
     * Replaced as a whole through setControlBeans, in the same way as dataRows.
     */
    public List<ModuleTeleControlBean> controlBeans = new ArrayList<>();

    /**
     * Read and written only through getSelectedControl and setSelectedControl in this class.
     */
    public ModuleTeleControlBean selectedControl = null;
    /**
     * Operation code that onItemChosen passes as viewType to sendControlCommand. It starts at 5,
     * and onPasswordChange sets it to 3 before sending, so later confirm dialogs also send 3
     * unless setPendingOperation changes it.
     */
    public int pendingOperation = 5;

    /**
     * Three-column selectable grid. This activity is its listener; onItemAction recolours its
     * items and hands them back through setTabTypeAndItems.
     */
    public GridAdapter gridLegendAdapter = null;

    /**
     * Counterpart of combId for the second chart, copied from the first entry of secondTableBeans
     * by refreshSecondChart.
     */
    public int secondCombId = 0;
    public TimePickerViewWeek.TimePickedEntity secondTimePicked = null;
    /**
     * getPointList returns this same list object, and no setter replaces it, so refreshSecondChart
     * sees whatever was added to it.
     */
    public List<DictionaryBean.TableBean> secondTableBeans = new ArrayList<>();
    public EnergyChartAdapter secondTimeChartAdapter = null;

    /**
     * Number parsed from the getNameRight text of the first item in the clicked grid row, or 0
     * when that text is empty or not a valid number; onItemAction passes it as the seq argument of
     * requestCurveData.
     */
    public int rightValue = 0;
    /**
     * Passed as pointId to requestCurveData from onItemAction; it changes only through
     * setLastIndex.
     */
    public int lastIndex = 0;

    /**
     * Listeners for the two control adapters, each wrapping this activity.
     */
    public ItemActionListener firstAdapterListener = new BatteryPackItemClickListener(this);
    public ItemActionListener secondAdapterListener = new BatteryPackClickListener(this);

    /**
     * Static forwarders to fields and instance methods. Several names lead to the same member:
     * getCurrentModule and getRequestOption both return combId, getSelectedPointId returns
     * rightValue, and setModuleId writes rightValue.
     */
    public static ElectricBean getElectricBean(MDDBatteryPackActivity a) { return a.electricBean; }
    public static ElectricBean getDeviceBean(MDDBatteryPackActivity a) { return getElectricBean(a); }
    public static int getProtocolType(MDDBatteryPackActivity a) { return a.protocolType; }
    public static void hideProgressStatic(MDDBatteryPackActivity a) { a.hideProgress(); }
    /**
     * hideLoading and finishLoading are the same call as hideProgressStatic.
     */
    public static void hideLoading(MDDBatteryPackActivity a) { hideProgressStatic(a); }
    public static void finishLoading(MDDBatteryPackActivity a) { hideProgressStatic(a); }
    public static void showProgressStatic(MDDBatteryPackActivity a) { a.showProgress(); }
    public static void loadFirstDataStatic(MDDBatteryPackActivity a) { a.loadDataRows(); }
    public static void loadControlDataStatic(MDDBatteryPackActivity a) { a.loadControlData(); }
    public static void loadTableBeansStatic(MDDBatteryPackActivity a) { a.loadTableBeans(); }
    public static void loadElectricStatusStatic(MDDBatteryPackActivity a) { a.loadElectricStatus(); }
    public static void loadPointValueStatic(MDDBatteryPackActivity a, int combId, int pointId) { a.loadPointValue(combId, pointId); }
    /**
     * loadEnergyValueStatic and requestCurve are identical; both pass pointId and seq to
     * requestCurveData unchanged.
     */
    public static void loadEnergyValueStatic(MDDBatteryPackActivity a, int pointId, int seq) { a.requestCurveData(pointId, seq); }
    public static void requestCurve(MDDBatteryPackActivity a, int pointId, int seq) { a.requestCurveData(pointId, seq); }
    public static void refreshChartStatic(MDDBatteryPackActivity a) { a.refreshChart(); }
    public static void refreshGrid(MDDBatteryPackActivity a) { a.refreshSecondChart(); }
    public static void resetFirstSectionStatic(MDDBatteryPackActivity a) { a.clearFirstSection(); }
    public static void clearSecondSectionStatic(MDDBatteryPackActivity a) { a.clearSecondSection(); }
    public static TimePickerViewWeek.TimePickedEntity getTimePicked(MDDBatteryPackActivity a) { return a.timePicked; }
    public static void setTimePicked(MDDBatteryPackActivity a, TimePickerViewWeek.TimePickedEntity t) { a.timePicked = t; }
    public static TimePickerViewWeek.TimePickedEntity getSecondTimePicked(MDDBatteryPackActivity a) { return a.secondTimePicked; }
    public static void setSecondTimePicked(MDDBatteryPackActivity a, TimePickerViewWeek.TimePickedEntity t) { a.secondTimePicked = t; }
    public static int getCurrentModule(MDDBatteryPackActivity a) { return a.combId; }
    public static int getRequestOption(MDDBatteryPackActivity a) { return a.combId; }
    public static void setCombId(MDDBatteryPackActivity a, int id) { a.combId = id; }
    /**
     * Returns secondCombId, not combId.
     */
    public static int getRequestContext(MDDBatteryPackActivity a) { return a.secondCombId; }
    public static void setSecondCombId(MDDBatteryPackActivity a, int id) { a.secondCombId = id; }
    public static int getLastIndex(MDDBatteryPackActivity a) { return a.lastIndex; }
    public static void setLastIndex(MDDBatteryPackActivity a, int i) { a.lastIndex = i; }
    public static int getRightValue(MDDBatteryPackActivity a) { return a.rightValue; }
    public static int getSelectedPointId(MDDBatteryPackActivity a) { return a.rightValue; }
    public static void setModuleId(MDDBatteryPackActivity a, int id) { a.rightValue = id; }
    public static EnergyChartAdapter getEnergyAdapter(MDDBatteryPackActivity a) { return a.timeChartAdapter; }
    public static EnergyChartAdapter getTimeChartAdapter(MDDBatteryPackActivity a) { return getEnergyAdapter(a); }
    public static EnergyChartAdapter getSecondTimeChartAdapter(MDDBatteryPackActivity a) { return a.secondTimeChartAdapter; }
    public static List<DictionaryBean.TableBean> getTableBeans(MDDBatteryPackActivity a) { return a.tableBeans; }
    public static List<DictionaryBean.TableBean> getEnergyList(MDDBatteryPackActivity a) { return getTableBeans(a); }
    /**
     * Replaces the list object; timeChartAdapter only sees the new list once refreshChart passes
     * it through setTableData.
     */
    public static void setTableBeans(MDDBatteryPackActivity a, List<DictionaryBean.TableBean> l) { a.tableBeans = l; }
    public static List<DictionaryBean.TableBean> getPointList(MDDBatteryPackActivity a) { return a.secondTableBeans; }
    public static List<DataRowBean> getDataRows(MDDBatteryPackActivity a) { return a.dataRows; }
    public static void setDataRows(MDDBatteryPackActivity a, List<DataRowBean> l) { a.dataRows = l; }
    public static DataRowAdapter getDeviceAdapter(MDDBatteryPackActivity a) { return a.deviceAdapter; }
    public static DataTableAdapter2 getGridAdapter(MDDBatteryPackActivity a) { return a.gridAdapter; }
    public static GridAdapter getGridLegendAdapter(MDDBatteryPackActivity a) { return a.gridLegendAdapter; }
    /**
     * Returns fifthSpacer.
     */
    public static TextRowAdapter getValueAdapter(MDDBatteryPackActivity a) { return a.fifthSpacer; }
    public static TitleAdapter getSectionTitleA(MDDBatteryPackActivity a) { return a.sectionTitleA; }
    public static TeleControlAdapter getControlAdapter(MDDBatteryPackActivity a) { return a.controlAdapter; }
    public static TextRowAdapter getSecondSpacer(MDDBatteryPackActivity a) { return a.secondSpacer; }
    public static TitleAdapter getDeviceTitleAdapter(MDDBatteryPackActivity a) { return a.sectionTitleB; }
    public static TeleControlAdapter getDeviceContentAdapter(MDDBatteryPackActivity a) { return a.controlAdapterB; }
    public static TextRowAdapter getDeviceFooterAdapter(MDDBatteryPackActivity a) { return a.thirdSpacer; }
    public static List<ModuleTeleControlBean> getControlBeans(MDDBatteryPackActivity a) { return a.controlBeans; }
    public static void setControlBeans(MDDBatteryPackActivity a, List<ModuleTeleControlBean> l) { a.controlBeans = l; }
    public static ModuleTeleControlBean getSelectedControl(MDDBatteryPackActivity a) { return a.selectedControl; }
    public static void setSelectedControl(MDDBatteryPackActivity a, ModuleTeleControlBean b) { a.selectedControl = b; }
    public static int getPendingOperation(MDDBatteryPackActivity a) { return a.pendingOperation; }
    public static void setPendingOperation(MDDBatteryPackActivity a, int op) { a.pendingOperation = op; }
    /**
     * mode is passed as controlId to createSetServerDialogWithData; onServerInputWithData submits
     * only for 101, 102 or 103.
     */
    public static void showInputDialogStatic(MDDBatteryPackActivity a, Context c, int mode, ModuleTeleControlBean b) { a.showInputDialog(c, mode, b); }
    /**
     * showConfirmDialog always builds its dialog with tag 1001, the only tag onItemChosen acts on.
     */
    public static void showConfirmDialogStatic(MDDBatteryPackActivity a, Context c, int op, ModuleTeleControlBean b) { a.showConfirmDialog(c, op, b); }
    public static void showValueDialogStatic(MDDBatteryPackActivity a, int mode, ModuleTeleControlBean b, String title, double value, String unit, TextView tv) { a.showValueDialog(mode, b, title, value, unit, tv); }
    public static void showMessageDialogStatic(MDDBatteryPackActivity a, String title, String msg) { a.showMessageDialog(title, msg); }
    public static void delayedDismissStatic(MDDBatteryPackActivity a, AlertDialogScroll d, long delay) { a.delayedDismiss(d, delay); }
    /**
     * state becomes viewType in queryControlResult, delay is the number of milliseconds before the
     * follow-up request, and tag is the value given to the sensor handler.
     */
    public static void queryControlResultStatic(MDDBatteryPackActivity a, int state, int delay, int tag, ModuleTeleControlBean b) { a.queryControlResult(state, delay, tag, b); }


    @Override
    public int getLayoutId() {
        return R.layout.battery_package_layout;
    }

    /**
     * Creates the progress dialog, the refresh layout and every adapter field that the other
     * methods use, then starts the first load.
     */
    @Override
    public void initData() {
        final Context appCxt = this.getApplicationContext();
        Bundle bundle = this.getIntent().getExtras();
        // The launching intent is expected to carry extras; the bundle is used directly, while a
        // missing "timePick" entry is handled further down.
        electricBean = (ElectricBean)bundle.getSerializable("ElectricBean");
        timePicked = (TimePickerViewWeek.TimePickedEntity)bundle.getSerializable("timePick");
        /**
         * 返回按钮
         */
        RelativeLayout gobackBtn = this.findViewById(R.id.go_back_layout);
        RelativeLayout settingBtn = this.findViewById(R.id.go_setting_layout);
        gobackBtn.setVisibility(View.VISIBLE);
        gobackBtn.setOnClickListener(this);
        settingBtn.setVisibility(View.VISIBLE);
        //设置按钮
        settingBtn.setOnClickListener(this);
        TextView titleTxt = this.findViewById(R.id.top_title);
        titleTxt.setText(appCxt.getString(R.string.top_title_battery_array));
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTxt.setTextColor(appCxt.getResources().getColor(mivania.libdialog.R.color.color_ffffff));
        // Created with an empty message and shown at once; it stays up until hideProgress runs.
        progressDialog = new EProgressDialog(MDDBatteryPackActivity.this, "", false, false);
        showProgress();
        FixedRecyclerView recyclerView = findViewById(R.id.recycler_view);
        ((DefaultItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        /**
         * 下拉刷新控件
         */
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Pull resistance is 2.7 and refresh triggers at 1.6 times the header height. With
        // pull-to-refresh off, refresh starts on release, and the header stays visible while
        // refreshing.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        //刷新布局容器中的头布局
        final PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(appCxt);
        // Top padding of 15 dp, converted to pixels.
        defaultHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0,0);

        // The header's last-update time is tracked under this class and this key.
        defaultHeader.setLastUpdateTimeRelateObject(MDDBatteryPackActivity.class);
        defaultHeader.setLastUpdateTimeKey("MDDBatteryPackActivity");
        defaultHeader.onUIReset(refreshLayout);

        refreshLayout.setHeaderView(defaultHeader);
        refreshLayout.addPtrUIHandler(defaultHeader);
        // Refresh gestures go to BatteryPackRefreshHandler, which holds this activity.
        refreshLayout.setPtrHandler(new BatteryPackRefreshHandler(this));

        final FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(appCxt);
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool that keeps up to 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        final LinearLayoutHelper electronicLayoutHelper = new LinearLayoutHelper();
        // Device summary section built directly from electricBean, which may be null at this
        // point.
        final ElectricInfoAdapter electricInfoAdapter = new ElectricInfoAdapter(appCxt,electronicLayoutHelper,1,electricBean);

        final LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
        List<MainFragmentBean> monitorModules = new ArrayList<>();
        // Each section title is a single MainFragmentBean made of an id and a string; this one
        // uses id 143.
        MainFragmentBean monitorBean03 = new MainFragmentBean(143, appCxt.getString(R.string.top_title_run_util));
        monitorModules.add(monitorBean03);
        final TitleAdapter monitorTitleAdapter = new TitleAdapter(appCxt,titleLayoutHelper,1,monitorModules);

        // Three columns with auto-expand off, so a short last row is not stretched across the
        // width.
        final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPadding(1,1,1,1);
        gridLayoutHelper.setMargin(12,0, 12, 24);
        gridLayoutHelper.setAutoExpand(false);
        List<DataRowBean> rowBeans = new ArrayList<>();
        //data rows
        deviceAdapter = new DataRowAdapter(appCxt,gridLayoutHelper,1, rowBeans);

        final LinearLayoutHelper teleControlHelper = new LinearLayoutHelper();
        teleControlHelper.setMargin(0, 12,0, 12);
        List<MainFragmentBean> teleModules = new ArrayList<>();
        final MainFragmentBean teleBean = new MainFragmentBean(201,appCxt.getString(R.string.tele_control));
        teleModules.add(teleBean);
        sectionTitleA = new TitleAdapter(appCxt,teleControlHelper,1,teleModules);
        final LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPadding(1,1,1,1);
        linearLayoutHelper.setMargin(2, 0,2, 36);
        List<ModuleTeleControlBean> dataControls = new ArrayList<>();
        // This control list starts empty and reports clicks to firstAdapterListener; the second
        // list below uses secondAdapterListener.
        controlAdapter = new TeleControlAdapter(appCxt,linearLayoutHelper,1, dataControls);//remote control btn
        controlAdapter.setCallback(firstAdapterListener);

        final LinearLayoutHelper titleLayoutHelper2 = new LinearLayoutHelper();
        titleLayoutHelper2.setMargin(0, 12,0, 12);
        List<MainFragmentBean> modulesB = new ArrayList<>();
        final MainFragmentBean titleBean = new MainFragmentBean(202,appCxt.getString(R.string.title_battery_pack_device));
        modulesB.add(titleBean);
        sectionTitleB = new TitleAdapter(appCxt,titleLayoutHelper2,1,modulesB);
        final LinearLayoutHelper gridLayoutHelperB = new LinearLayoutHelper();
        gridLayoutHelperB.setPadding(1,1,1,1);
        gridLayoutHelperB.setMargin(12,0, 12,36);
        List<ModuleTeleControlBean> dataControlsB = new ArrayList<>();

        controlAdapterB = new TeleControlAdapter(appCxt,gridLayoutHelperB,1, dataControlsB);//remote control btn
        controlAdapterB.setCallback(secondAdapterListener);//设置回调接口

        final LinearLayoutHelper tableTitleLayout = new LinearLayoutHelper();
        tableTitleLayout.setMargin(0, 12,0, 12);
        List<MainFragmentBean> teleMonitorModules = new ArrayList<>();
        final MainFragmentBean monitrDataTitle = new MainFragmentBean(103,appCxt.getString(R.string.state_data_));
        teleMonitorModules.add(monitrDataTitle);
        final TitleAdapter moduleTitleAdapter = new TitleAdapter(appCxt,tableTitleLayout,1,teleMonitorModules);

        //module
        final GridLayoutHelper dataTableLayoutHelper = new GridLayoutHelper(1);
        // One column limited to two items, matching the count 2 passed to DataTableAdapter2, with
        // a 1-pixel vertical gap and padding over a background colour.
        dataTableLayoutHelper.setItemCount(2);
        dataTableLayoutHelper.setVGap(1);//vertical
        dataTableLayoutHelper.setPadding(1,1,1,1);
        dataTableLayoutHelper.setMargin(24,2, 24,24);
        dataTableLayoutHelper.setAutoExpand(false);
        dataTableLayoutHelper.setBgColor(appCxt.getResources().getColor(mivania.libdialog.R.color.yx_data_table_line));
        final List<DataRowBean> dataRowBeans = DataRowBuilder.electricRows(appCxt,electricBean);
        gridAdapter = new DataTableAdapter2(appCxt,dataTableLayoutHelper,2,dataRowBeans);

        /**
         * 间距调整
         */
        final int spacerHeight = (int) appCxt.getResources().getDimension(mivania.libdialog.R.dimen.x12);
        // Spacer margins come from dimension x12, truncated to whole pixels by the int cast.
        LinearLayoutHelper layoutHelper2 = new LinearLayoutHelper();
        layoutHelper2.setMarginTop(spacerHeight);
        layoutHelper2.setMarginBottom(spacerHeight);
        List<String> indentList1 = new ArrayList<>();
        indentList1.add("f4f4f4");
        // Each spacer shows a single row built from indentList1; clearFirstSection and
        // clearSecondSection later replace the data of secondSpacer and thirdSpacer.
        firstSpacer = new TextRowAdapter(appCxt,layoutHelper2,1,indentList1);
        LinearLayoutHelper secondSpacerHelper = new LinearLayoutHelper();
        secondSpacerHelper.setMargin(0, spacerHeight, 0, spacerHeight);
        secondSpacer = new TextRowAdapter(appCxt,secondSpacerHelper,1,indentList1);
        LinearLayoutHelper thirdSpacerHelper = new LinearLayoutHelper();
        thirdSpacerHelper.setMargin(0, spacerHeight, 0, spacerHeight);
        thirdSpacer = new TextRowAdapter(appCxt,thirdSpacerHelper,1,indentList1);
        LinearLayoutHelper fourthSpacerHelper = new LinearLayoutHelper();
        fourthSpacerHelper.setMargin(0, spacerHeight, 0, spacerHeight);
        fourthSpacer = new TextRowAdapter(appCxt,fourthSpacerHelper,1,indentList1);

        final LinearLayoutHelper linearLayoutHelperB = new LinearLayoutHelper();
        // Default used when no "timePick" extra was passed: timeType 1, with start and end derived
        // from the current date and time by toTimeStart and toTimeEnd.
        if(timePicked == null){//默认时间
            timePicked = new TimePickerViewWeek.TimePickedEntity();
            timePicked.timeType = 1;
            timePicked.timeStart = TimePickerViewWeek.toTimeStart(DateUtils.nowDateTime());
            timePicked.timeEnd = TimePickerViewWeek.toTimeEnd(DateUtils.nowDateTime());
        }
        //电流曲线图表
        protocolType = electricBean == null ? 0: electricBean.getElectricProtocolType();
        // The chart starts with an empty energy list and receives combId, which is still 0 here.
        final List<StationEnergyBean> stationEnergyBeans = new ArrayList<>();
        final String unitValue = appCxt.getString(R.string.unit_rrent) + "(A)";
        timeChartAdapter = new EnergyChartAdapter(appCxt,linearLayoutHelperB,1
                ,timePicked,stationEnergyBeans,combId, protocolType,unitValue);
        // Dialog events from this chart go to BatteryPackItemClickListener2 with this activity as
        // host; setSmallEntity receives the same timePicked object.
        timeChartAdapter.setDialogHost(new BatteryPackItemClickListener2(this),this);
        timeChartAdapter.setSmallEntity(timePicked);


        final GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(3);
        gridLayoutHelper2.setVGap(2);
        gridLayoutHelper2.setHGap(2);
        gridLayoutHelper2.setAutoExpand(false);
        gridLayoutHelper2.setPadding(2,2,2,2);
        gridLayoutHelper2.setMargin(20,36, 20,20);
        gridLayoutHelper2.setBgColor(appCxt.getResources().getColor(mivania.libdialog.R.color.yx_data_table_line));
        // Empty grid items shaped by protocolType; this activity receives their clicks through
        // onItemAction.
        final List<GridItemBean> gridItemBeans = ElectricGridBuilder.buildEmptyRowItems(appCxt, protocolType);
        gridLegendAdapter = new GridAdapter(appCxt,gridLayoutHelper2,1,gridItemBeans, protocolType);
        gridLegendAdapter.setListener(this);


        /**
         * 间距调整
         */
        LinearLayoutHelper layoutHelper5 = new LinearLayoutHelper();
        layoutHelper5.setMarginTop(spacerHeight);
        layoutHelper5.setMarginBottom(spacerHeight);
        List<String> indentList5 = new ArrayList<>();
        indentList5.add("f4f4f4");
        fifthSpacer = new TextRowAdapter(appCxt,layoutHelper5,1,indentList1);

        final LinearLayoutHelper linearLayoutHelperC = new LinearLayoutHelper();
        //默认时间
        if(secondTimePicked == null){
            // Unless setSecondTimePicked ran earlier, this field is still null here because it is
            // not read from the intent, so this default is built.
            secondTimePicked = new TimePickerViewWeek.TimePickedEntity();
            secondTimePicked.timeType = 1;
            secondTimePicked.timeStart = TimePickerViewWeek.toTimeStart(DateUtils.nowDateTime());
            secondTimePicked.timeEnd = TimePickerViewWeek.toTimeEnd(DateUtils.nowDateTime());
        }
        //电流曲线图表
        final List<StationEnergyBean> stationEnergyBeanSecond = new ArrayList<>();
        final String unitValueSecond = appCxt.getString(R.string.unit_rrent) + "(A)";
        // The second chart mirrors the first, with its own list, time range and secondCombId, and
        // sends dialog events to BatteryPackItemListener.
        secondTimeChartAdapter = new EnergyChartAdapter(appCxt,linearLayoutHelperC,1
                ,secondTimePicked,stationEnergyBeanSecond,secondCombId, protocolType,unitValueSecond);
        secondTimeChartAdapter.setDialogHost(new BatteryPackItemListener(this),this);
        secondTimeChartAdapter.setSmallEntity(secondTimePicked);
        //设置适配器
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // Sections appear top to bottom in this order. sectionTitleA, controlAdapter and
        // secondSpacer form the first control block, and sectionTitleB, controlAdapterB and
        // thirdSpacer the second; these are the groups the clear methods reset.
        adapters.add(electricInfoAdapter);
        adapters.add(monitorTitleAdapter);
        adapters.add(deviceAdapter);
        adapters.add(firstSpacer);

        adapters.add(this.sectionTitleA);
        adapters.add(controlAdapter);
        adapters.add(secondSpacer);

        adapters.add(this.sectionTitleB);
        adapters.add(controlAdapterB);
        adapters.add(thirdSpacer);
        adapters.add(moduleTitleAdapter);
        adapters.add(gridAdapter);
        adapters.add(fourthSpacer);


        adapters.add(timeChartAdapter);
        adapters.add(fifthSpacer);
        adapters.add(gridLegendAdapter);
        adapters.add(secondTimeChartAdapter);

        // One DelegateAdapter bound to the layout manager hosts every section, so each entry has
        // to be a DelegateAdapter.Adapter.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        // First request; the progress dialog shown earlier stays open until some later
        // hideProgress call.
        loadDataRows();
    }

    /**
     * Does nothing once the activity is finishing; otherwise it dismisses the dialog and ends any
     * running pull-to-refresh.
     */
    public final void hideProgress(){
        if(this.isFinishing()){
            return;
        }
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        this.stopRefresh();
    }

    @Override
    public void onDestroy() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Has no effect before initData has set refreshLayout.
     */
    public final void stopRefresh(){
        if(refreshLayout != null){
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Mirrors hideProgress: it does nothing while finishing or before the dialog exists.
     */
    public final void showProgress(){
        if(this.isFinishing()){
            return;
        }
        if(progressDialog != null){
            progressDialog.show();
        }
    }

    /**
     * Same request pattern as the other load methods: progress is shown before the
     * isRequestBlocked check, so the early return can hide it again.
     */
    public final void loadControlData(){
        this.showProgress();
        final Context appCxt = this.getApplicationContext();
        if(this.isRequestBlocked()){
            this.hideProgress();
            return;
        }
        // The work runs on io, and onErrorReturn turns a failure into an ordinary item, so
        // BatteryPackModuleCallback on the main thread handles the error case too.
        Observable.create(new BatteryPackModuleSubscriber(this, appCxt))
                .onErrorReturn(new BatteryPackModuleErrorMapper(this, appCxt)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BatteryPackModuleCallback(this, appCxt));
    }

    public final void loadTableBeans(){
        this.showProgress();
        final Context appCxt = this.getApplicationContext();
        if(this.isRequestBlocked()){
            this.hideProgress();
            return;
        }
        // Size of tableBeans before the request, or 0 when it is null, handed to
        // BatteryPackListCallback; with 20 entries already present, the callback receives 20.
        int start = this.tableBeans == null ? 0: tableBeans.size();
        Observable.create(new BatteryPackRequestSubscriber(this, appCxt))
                .onErrorReturn(new BatteryPackErrorMapper(this, appCxt)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BatteryPackListCallback(this, appCxt, start));

    }

    public final void loadElectricStatus(){
        this.showProgress();
        final Context appCxt = this.getApplicationContext();
        if(this.isRequestBlocked()){
            this.hideProgress();
            return;
        }
        // Protocol type for this request, or 0 without a device; the same value goes to the source
        // and to the observer.
        final int typeId = this.electricBean == null ? 0:electricBean.getElectricProtocolType();
        Observable.create(new BatteryPackCapacitySource(this, typeId, appCxt))
                .onErrorReturn(new BatteryPackCapacityErrorMapper(this, appCxt)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BatteryPackDetailObserver(this, appCxt, typeId));

    }

    public final void loadDataRows(){
        this.showProgress();
        final Context appCxt = this.getApplicationContext();
        if(this.isRequestBlocked()){
            this.hideProgress();
            return;
        }
        // Dictionary request that initData starts; failures are mapped by BatteryPackErrorMapper4
        // before BatteryPackDictionaryCallback runs.
        Observable.create(new BatteryPackDictionarySubscriber(this, appCxt))
                .onErrorReturn(new BatteryPackErrorMapper4(this, appCxt)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BatteryPackDictionaryCallback(this, appCxt));

    }

    /**
     * 清空第一组遥控标题和间距
     */
    public final void clearFirstSection(){

        // Replaces the title's items with one bean of id 201 and text "-99", and the spacer's data
        // with the single string "-1"; the adapters decide how these values are drawn.
        if(sectionTitleA != null) {
            List<MainFragmentBean> modulesB = new ArrayList<>();
            MainFragmentBean fragmentBean = null;
            fragmentBean = new MainFragmentBean(201,"-99");
            modulesB.add(fragmentBean);
            sectionTitleA.setItems(modulesB);
        }

        if(secondSpacer != null) {
            List<String> list = new ArrayList<>();
            list.add("-1");
            secondSpacer.setData(list);
        }
    }


    /** 刷新表格
     */
    public final void refreshChart() {
        DictionaryBean.TableBean firstBean = null;
        // Example: with three entries, the first entry's CombId becomes combId and all three go to
        // the chart; with none, or with a null list, the chart receives null.
        int tableSize  = tableBeans == null ?0:tableBeans.size();
        if(tableSize > 0) {
            firstBean = tableBeans.get(0);
        }

        if(firstBean != null) {
            int dataId = firstBean.pointId;
            combId = firstBean.CombId;
        }

        if(tableSize > 0) {
            if( timeChartAdapter != null) {
                timeChartAdapter.setTableData(tableBeans);
            }
        }else{
            if( timeChartAdapter != null) {
                timeChartAdapter.setTableData((List) null);
            }
        }

    }

    /**
     * Curve request: pointId and seq go to BatteryPackCurveSource, and the result goes to
     * BatteryPackEnergyObserver; onItemAction calls this with lastIndex and rightValue.
     */
    public final void requestCurveData(int pointId,int seq){
        this.showProgress();
        final Context appCxt = this.getApplicationContext();
        if(this.isRequestBlocked()){
            this.hideProgress();
            return;
        }
        Observable.create(new BatteryPackCurveSource(this, appCxt, pointId, seq))
                .onErrorReturn(new BatteryPackCurveErrorMapper2(this, appCxt)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BatteryPackEnergyObserver(this, appCxt));

    }

    /**
     * Sends pointId to BatteryPackCurveSubscriber; failures are mapped by
     * BatteryPackCurveErrorMapper before BatteryPackCurveObserver runs on the main thread.
     */
    public final void loadPointValue(int combId,int pointId){
        this.showProgress();
        final Context appCxt = this.getApplicationContext();
        if(this.isRequestBlocked()){
            this.hideProgress();
            return;
        }
        Observable.create(new BatteryPackCurveSubscriber(this, appCxt, pointId))
                .onErrorReturn(new BatteryPackCurveErrorMapper(this, appCxt)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BatteryPackCurveObserver(this, appCxt));

    }

    /**
     * 清空第二组遥控标题和间距
     */
    public final void clearSecondSection(){

        // Same reset as clearFirstSection for the second control block: sectionTitleB receives a
        // bean with id 201 and text "-99", and thirdSpacer receives the string "-1".
        if(sectionTitleB != null) {
            List<MainFragmentBean> modulesB = new ArrayList<>();
            MainFragmentBean fragmentBean = null;
            fragmentBean = new MainFragmentBean(201,"-99");
            modulesB.add(fragmentBean);
            sectionTitleB.setItems(modulesB);
        }

        if(thirdSpacer != null) {
            List<String> list = new ArrayList<>();
            list.add("-1");
            thirdSpacer.setData(list);
        }
    }

    /** 刷新第二个曲线表格
     */
    public final void refreshSecondChart() {
        DictionaryBean.TableBean firstBean = null;
        // Works like refreshChart on secondTableBeans: the first entry's CombId becomes
        // secondCombId, and an empty or null list clears the chart with null.
        int tableSize  = secondTableBeans == null ?0:secondTableBeans.size();
        if(tableSize > 0) {
            firstBean = secondTableBeans.get(0);
        }

        if(firstBean != null) {
            int dataId = firstBean.pointId;
            secondCombId = firstBean.CombId;
        }

        if(tableSize > 0) {
            if( secondTimeChartAdapter != null) {
                secondTimeChartAdapter.setTableData(secondTableBeans);
            }
        }else{
            if( secondTimeChartAdapter != null) {
                secondTimeChartAdapter.setTableData((List) null);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Only the back button id is handled; it closes the activity.
        final int id = view.getId();
        if(id == R.id.go_back_layout) {
            this.finish();
        }
    }

    /**
     * 遥控操作确认框
     */
    public final void showConfirmDialog(Context context,int controlId,ModuleTeleControlBean controlBean){

        // Confirmation dialog with tag 1001 and controlBean attached, with this activity as the
        // callback; onItemChosen acts only on tag 1001.
        DialogFactoryImpl manager = new DialogFactoryImpl();
        manager.createBooleanDialog(MDDBatteryPackActivity.this
                ,1001,true,true
                ,context.getString(R.string.hint_title_one)
                ,""
                ,false,""
                ,context.getString(R.string.label_cancel)
                ,true,controlBean,this);
    }

    /**
     * 输入框
     */
    public final void showInputDialog(Context context,int controlId,ModuleTeleControlBean controlBean){
        DialogFactoryImpl manager = new DialogFactoryImpl();
        // Title and footer both show the unit_adjust string; controlId and controlBean go into the
        // dialog with this activity as the callback, and onServerInputWithData routes on that
        // controlId.
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.unit_adjust));
        String titleTxt = String.valueOf(builder.toString());
        String labelFootTxt = context.getString(R.string.unit_adjust);
        manager.createSetServerDialogWithData(MDDBatteryPackActivity.this
                ,true,true,true
                ,titleTxt
                ,labelFootTxt
                ,""
                ,""
                ,controlId
                ,controlBean,this);
    }

    @Override
public void onServerInputWithData(Context context, String serverValue, String titleText, EditText editText, int controlId, ModuleTeleControlBean controlBean, boolean confirm) {

        final Context applicationContext = this.getApplicationContext();
        if(editText != null){
            // The soft keyboard is hidden before any check, so it closes whatever the outcome.
            hideInput(EApplication.getInstance(), editText);
        }

        // Missing context or bean is checked before confirm, so even a cancel with a null bean
        // shows the error toast.
        if(context == null || controlBean == null){
            this.showToast(applicationContext.getString(R.string.tele_error_some),"");
            this.hideProgress();
            return;
        }

        if(!confirm){//cancel btn
            this.hideProgress();
            return;
        }
        if(TextUtils.isEmpty(serverValue)){
            this.hideProgress();
            //no value
            this.showToast(applicationContext.getString(R.string.tele_error),"");
            return;
        }
        // Only ids 101, 102 and 103 submit the entered value; any other id hides progress and
        // shows the generic error toast.
        switch (controlId){
            case 101:
            case 102:
            case 103:
            this.submitCommand(serverValue,controlId,controlBean);
                break;
            default:
                this.hideProgress();
                this.showToast(applicationContext.getString(R.string.tele_error_some),"");
                break;
        }

    }

    /**
     * 提示框
     * @param dataString
     * @param hintTitle
     */
    public final void showMessageDialog(String dataString,String hintTitle) {
        Context appCxt = this.getApplicationContext();
        final boolean resultSuccess = false;
        final boolean timerBreak = false;
        // An empty dataString falls back to the hint_title_two string; onPasswordChange calls this
        // with an empty first argument and the value_not_valid string as the second.
        final String titleTxt = TextUtils.isEmpty(dataString) ? appCxt.getString(R.string.hint_title_two) : dataString;
        final String contentTxt = appCxt.getString(R.string.hint_title_one);
        final String tab = "";
        final boolean textBreak = false;
        DialogFactoryImpl manager = new DialogFactoryImpl();
        manager.createScrollDialog(MDDBatteryPackActivity.this
                ,true
                ,resultSuccess
                ,true
                ,timerBreak
                ,titleTxt
                ,contentTxt
                ,tab
                ,hintTitle
                ,textBreak);
    }

    /**
     * Loading dialog with the wait_some text and an empty title; its listener is a
     * BatteryPackTimeOverListener wrapping this activity.
     */
    public final void showWaitDialog(int viewErrorTag,ModuleTeleControlBean actionBean){

        final Context appCxt = this.getApplicationContext();
        String msgString = appCxt.getString(R.string.wait_some);
        String messageText = msgString;
        String title = "";
        DialogFactoryImpl factory = new DialogFactoryImpl();
        factory.createLoadingDialog(MDDBatteryPackActivity.this,messageText,title,new BatteryPackTimeOverListener(this));
    }

    /**
     * 提交 命令
     */
    public final void submitCommand(String serverValue,int defineId,ModuleTeleControlBean controlBean){

        final Context appCxt = this.getApplicationContext();
        this.showProgress();
        // Connectivity is checked before the request; when offline, progress is hidden and the
        // network error toast is shown.
        boolean netState = ValueFormatter.isOnline(appCxt);
        if(!netState){
            this.hideProgress();
            this.showToast( appCxt.getString(R.string.toast_network_error),"");
            return;
        }
        // serverValue goes to Md5Subscriber; the result, together with defineId and controlBean,
        // reaches BatteryPackResultCallback on the main thread.
        Observable.create(new Md5Subscriber(this, serverValue, appCxt))
                .onErrorReturn(new BatteryPackErrorMapper2(this, appCxt)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BatteryPackResultCallback(this, defineId, controlBean, appCxt));
    }

    @Override
    public void onItemChosen(Context context, int controlId,Object controlBean) {
        final   Context applicationContext =this.getApplicationContext();
        // Any tag other than 1001 just hides progress; a null bean or one that is not a
        // ModuleTeleControlBean shows the error toast and leaves the progress dialog as it is.
        if(controlId != 1001){//not command
            hideProgress();
            return;
        }
        if(controlBean == null){//null
            this.showToast(applicationContext.getString(R.string.tele_error_some),"");
            return;
        }
        if(!(controlBean instanceof ModuleTeleControlBean)){
            this.showToast(applicationContext.getString(R.string.tele_error_some),"");
            return;
        }
        // The bean is sent with whatever pendingOperation holds at this moment: 5 at first, or 3
        // after a confirmed value dialog.
        final ModuleTeleControlBean actionBean = (ModuleTeleControlBean)controlBean;
        //直接 提交报文
        sendControlCommand(pendingOperation,actionBean);
    }

    /**
     * 遥测值修改框
     * @param controlId
     * @param controlBean
     * @param titleText
     * @param textBefore
     * @param unitText
     * @param controlView
     */
    public final void showValueDialog(int controlId,ModuleTeleControlBean controlBean
            ,String titleText,double textBefore,String unitText,TextView controlView){

        final Context appCxt = this.getApplicationContext();
        DialogFactoryImpl manager = new DialogFactoryImpl();
        // controlId becomes the dialog tag, and textBefore is shown as its String.valueOf text,
        // for example 12.0 for 12.
        manager.createChangePasswordDialog(this
                ,controlId
                ,true
                ,true
                ,true
                ,false
                ,""
                ,""
                ,titleText
                ,String.valueOf(textBefore)
                ,unitText
                ,controlBean
                ,controlView
                ,this);
    }


    /**
     * <T> = ModuleTeleControlBean
     * @param dialog
     * @param dialogTag
     * @param confirm
     * @param data
     * @param passwordEdit
     * @param controlView
     */
    @Override
    public <T> void onPasswordChange(Context dialog, int dialogTag, int confirm, T data, EditText passwordEdit, TextView controlView) {
        final Context appCxt = this.getApplicationContext();
        // This check comes before confirm, so a null argument shows the error toast even on
        // cancel, and the progress dialog is not hidden on this path.
        if(dialog == null || passwordEdit == null || data == null){
            this.showToast(appCxt.getString(R.string.tele_error_some),"");
            return;
        }
        // confirm 0 cancels, 1 applies the value, and any other value does nothing.
        switch (confirm){
            case 0://cancel
                this.hideInput(dialog, passwordEdit);
                this.hideProgress();
                break;
            case 1://confirm
                this.hideInput(dialog, passwordEdit);
                if (!(data instanceof ModuleTeleControlBean)) {
                    this.showToast(appCxt.getString(R.string.tele_error_some),"");
                    hideProgress();
                    return;
                }
                String pwdString = passwordEdit.getText().toString();
                final ModuleTeleControlBean actionBean = (ModuleTeleControlBean)data;
                if(!TextUtils.isEmpty(pwdString)){
                    final boolean result = ValueFormatter.getInstance(appCxt).isValidNumber(pwdString);
                }
                // Example: "12.34" passes isValidNumber, is parsed to 12.34 and passed through
                // roundTo with 1, and the result is stored as both commandValue and validValues;
                // empty or invalid text shows the value_not_valid message and sends nothing.
                if(!TextUtils.isEmpty(pwdString) && ValueFormatter.getInstance(appCxt).isValidNumber(pwdString)){
                    double pwdDouble = Double.parseDouble(pwdString);
                    pwdDouble = ValueFormatter.getInstance(appCxt).roundTo(pwdDouble,1);
                    actionBean.setCommandValue(pwdDouble);
                    actionBean.setValidValues(pwdDouble);
                }else{//error tag
                    this.showMessageDialog(""
                            ,appCxt.getString(R.string.value_not_valid));
                    this.hideProgress();
                    return;
                }
                // Sets the shared operation code to 3 before sending, which also changes what
                // later sends from onItemChosen use.
                pendingOperation = 3;
                sendControlCommand(pendingOperation,actionBean);
                break;
            default:
                break;
        }
    }

    /** 延时关闭弹框
     */
    public final void delayedDismiss(final AlertDialogScroll picker, final long delay) {

        // Items from BatteryDelayEmitter, or the value mapped from an error, are held back by
        // delay milliseconds before BatteryDelayDismissObserver receives them with the dialog on
        // the main thread; delay 2000 means at least two seconds.
        this.showProgress();
        Observable.create(new BatteryDelayEmitter(this, delay))
                .onErrorReturn(new BatteryErrorCodeMapper(this)).delay(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BatteryDelayDismissObserver(this, picker));
    }

    /**
     *
     * @param viewType
     * @param hintTitle
     * @param hintTxt
     * @param dismissBtn
     * @return
     */
    public final AlertDialogScroll delayedDismissOf(boolean viewType ,String hintTitle,String hintTxt,boolean dismissBtn){
        // viewType becomes the resultSuccess flag, and an empty hintTitle falls back to
        // hint_title_two; the dialog is returned, and sendControlCommand hands it to
        // BatteryPackSendCallback.
        final Context appCxt = this.getApplicationContext();
        boolean resultSuccess = viewType;
        boolean timerBreak = false;
        hintTitle = TextUtils.isEmpty(hintTitle) ?appCxt.getString(R.string.hint_title_two):hintTitle;
        final String contentTxt = appCxt.getString(R.string.hint_title_one);
        final String tab = "";
        final boolean textBreak = false;
        DialogFactoryImpl manager = new DialogFactoryImpl();
       return manager.createScrollDialogWithOption(MDDBatteryPackActivity.this
                ,true
                ,false
                ,resultSuccess
                ,timerBreak
                ,hintTitle
                ,contentTxt
                ,tab
                ,hintTxt
                ,dismissBtn
                ,textBreak);
    }

    /** 遥控
     */
    public final void sendControlCommand(final int viewType,final ModuleTeleControlBean controlBean) {

        // Progress is shown first and hidden again when offline, so no dialog or request is
        // created without a connection.
        this.showProgress();
        final Context appCxt = this.getApplicationContext();
        boolean netState = ValueFormatter.isOnline(appCxt);
        if(!netState){
            this.hideProgress();
           this.showToast( EApplication.getInstance().getString(R.string.toast_network_error),"");
            return;
        }

        // Sending dialog with the control_sending text and a dismiss button; its empty title falls
        // back to hint_title_two.
        final AlertDialogScroll picker = delayedDismissOf(false,"",appCxt.getString(R.string.control_sending),true);
        controlBean.getConstantValue();
        // viewType and controlBean reach both BatteryPackCommandSubscriber and
        // BatteryPackSendCallback, and a failure becomes a value from BatteryPackFallbackMapper.
        Observable.create(new BatteryPackCommandSubscriber(this, controlBean,
                viewType,appCxt))
                .onErrorReturn(new BatteryPackFallbackMapper(this,appCxt)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BatteryPackSendCallback(this, appCxt, picker, controlBean, viewType));
    }

    // 遥控
public final void queryControlResult(int viewType,int delayTime,final int viewErrorTag,final ModuleTeleControlBean controlBean) {

    final Context appCxt = this.getApplicationContext();
    // The bean's refresh value truncated to int; only the value 2 shows the progress dialog here.
    final int refreshDelay = (int)controlBean.getRefresh();
    if(refreshDelay == 2) {
        this.showProgress();
    }
    // viewType 1 opens the wait dialog and notifies the sensor handler with -99; any other
    // viewType only notifies it with -98. Both notifications are skipped when CallbackRegistry has
    // no handler.
    if(viewType == 1){//需要确认 的遥控
        this.showWaitDialog(viewErrorTag, controlBean);
        final  ItemEventListener eventListener = CallbackRegistry.getSensorHandler();
        if(eventListener != null){
            eventListener.onItemEvent(viewErrorTag,-99,null);
        }

    }else{
        final ItemEventListener eventListener = CallbackRegistry.getSensorHandler();
        if(eventListener != null){
            eventListener.onItemEvent(viewErrorTag,-98,null);
        }
    }
    // The query is sent only after delayTime milliseconds; BatteryPackResultCallback2 then runs on
    // the main thread.
    Observable.create(new BatteryPackSendSubscriber(this, controlBean, appCxt))
            .onErrorReturn(new BatteryPackErrorMapper3(this, appCxt)).delaySubscription(delayTime, TimeUnit.MILLISECONDS, Schedulers.io()).
            subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BatteryPackResultCallback2(this, appCxt, controlBean, viewErrorTag, viewType));
}

    @Override
    public <T> void onItemAction(int viewType,View view, int position, T data) {
        final Context appCxt = this.getApplicationContext();
        LogUtil.logInfo(LogUtil.callerTag(),"--打印测试点击响应事件-----position="+position);
        // viewType serves as the clicked item's position in the grid list; -1 ends the method
        // after logging.
        int index = viewType;
        int self = 0;
        if(viewType != -1){//item view 点击
            if(data == null){
                return;
            }
            // data has to be the grid's item list; the cast is unchecked.
            final List<GridItemBean> retBeans = (List<GridItemBean>)data;

             final int total = retBeans == null ? 0:retBeans.size();
                 // When the position starts a row (a multiple of 3) inside the list, rightValue is
                 // read from that item's getNameRight text; the text is parsed only when it is a
                 // valid number, otherwise rightValue is 0.
                 if(viewType % 3 == 0){
                     self = viewType;//column beginning
                    if(self < total){
                       GridItemBean dataTab = retBeans.get(self);
                        if(dataTab != null){
                            String nameValueRight = dataTab.getNameRight();
                            rightValue = !TextUtils.isEmpty(nameValueRight) && ValueFormatter.getInstance(appCxt)
                                    .isValidNumber(nameValueRight) ? Integer.parseInt(nameValueRight) : 0;
                        }
                    }
                }
             // Example: position 4 with 9 items gives rowApart 1, self 3 and rightApart 5; the
             // loop takes rightValue from item 3, colours items 3 to 5 white, sets items 0 to 2 to
             // 1, and sets items 6 to 8 to 0.
             final int rowApart = index / 3;
             self = rowApart * 3;
             final int rightApart = self + 2;
            if(rowApart < total) {//user click
                for (int row = 0; row < total; ++row) {
                   GridItemBean dataTab = retBeans.get(row);
                    if(row == self){
                        if(dataTab != null){
                            String nameValueRight = dataTab.getNameRight();
                            rightValue = !TextUtils.isEmpty(nameValueRight) && ValueFormatter.getInstance(appCxt)
                                    .isValidNumber(nameValueRight) ? Integer.parseInt(nameValueRight) : 0;
                        }
                    }

                    if (row >= self && row <= rightApart) {//item click
                        if(dataTab != null) {
                            dataTab.setBackgroundColor(Color.WHITE);
                        }
                    } else if (row <= 5) {
                        if(dataTab != null) {
                            dataTab.setBackgroundColor(1);
                        }
                    } else {
                        if(dataTab != null) {
                            dataTab.setBackgroundColor(0);
                        }
                    }

                }

            }
            // Falls back to 20 when no device is set, unlike the 0 used in initData.
            final int protocolType = this.electricBean == null ? 20: electricBean.getElectricProtocolType();
            if(gridLegendAdapter != null) {
                // Hands the recoloured list back to the grid together with the protocol type.
                gridLegendAdapter.setTabTypeAndItems(protocolType, retBeans);
            }
            // lastIndex is passed as the point id, so the curve request uses lastIndex rather than
            // combId or secondCombId.
            requestCurveData(lastIndex,rightValue);
            }
        }

}
