/*
 * Shows one device's remote-control page as a single RecyclerView of stacked vlayout blocks and
 * sends control commands for that device. initViews builds the blocks and starts a chain whose
 * steps run one after another: stored control points from the local database, then the data
 * dictionary, then the station's device list (written back to the database), then a fresh database
 * read for the second list. Dialog callbacks route user input into submitCommand or submitControl,
 * and submitControl then polls the command status through sendRefreshCommand. Requests run on the
 * io scheduler, report on the main thread and share one progress dialog.
 */
package app.safety.request;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.adapter.TitleAdapter;
import app.energy.chart.DataRowAdapter;
import app.energy.chart.DataTableAdapter2;
import app.energy.chart.EnergyChartAdapter3;
import app.energy.chart.TeleControlAdapter;
import app.adapter.layout.TextRowAdapter;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.service.support.ServerInputWithDataCallback;
import app.device.rx.DialogFactoryImpl;
import app.chart.ElectricChartHelper;
import app.home.operation.BaseFragment2;
import app.action.xa.CallbackRegistry;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.safety.SafetyActivity;
import com.nortavo.eva.widget.FixedRecyclerView;
import com.nortavo.eva.widget.TimePickerViewSmall;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.AlertDialogScroll;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 功  能:安防--遥控
 */

public class TeleControlFragment extends BaseFragment2 implements ServerInputWithDataCallback<ModuleTeleControlBean>, PasswordChangeCallback, ItemCallback2 {
    /**
     * Read from the "mPosition" argument in initViews; stays 0 when the fragment has no arguments.
     */
    public int position = 0; //位置
    /**
     * Read from the "MainFragmentBean" argument; when it is null, initViews builds electricBean
     * from "" and -1 values instead.
     */
    public MainFragmentBean fragmentBean = null; //传递对象
    /**
     * Created in initViews, so showProgress and hideProgress do nothing before then; every step of
     * the load chain and every command request shows and dismisses this same dialog.
     */
    public EProgressDialog progressDialog = null;
    /**
     * The device every request on this page is about: the database reads filter by it, the
     * dictionary and device requests are built from it, and submitControl copies its serial number
     * and address into each bean it sends.
     */
    public ElectricBean electricBean = null; //功  能:对象
    public FixedRecyclerView recyclerView = null;
    /**
     * hideProgress also completes any running pull-to-refresh through stopRefresh, so the header
     * closes when the load chain ends or stops early.
     */
    public PtrFrameLayout refreshLayout = null;

    //采集,实现布局
    public TitleAdapter headerAdapter;
    /**
     * Filled by loadDeviceList with the list fetched from the station; its row clicks go to
     * controlListener.
     */
    public TeleControlAdapter primaryControlAdapter = null; //一次遥控
    /**
     * Filled by loadStatusList from a fresh database read at the end of the load chain; its row
     * clicks go to secondaryListener.
     */
    public TeleControlAdapter secondaryControlAdapter = null; //二次遥控


    //能耗总览
    public TimePickerViewSmall.TimePickedEntity timePicked = new TimePickerViewSmall.TimePickedEntity();

    public DataRowAdapter gridAdapter = null;
    public EnergyChartAdapter3 energyAdapter = null;
    public DataTableAdapter2 dataTableAdapter = null;
    public TitleAdapter footerAdapter = null;

    /**
     * Passed to EnergyChartAdapter3 when initViews builds it, and overwritten by updateEnergyTable
     * with the CombId of the first dictionary table whenever tables are present.
     */
    public int combId = 133; // 具体电度设备ID,默认值133
    /**
     * Replaced only by a successful dictionary response with at least one table; an empty or
     * failed response keeps the previous tables, which updateEnergyTable then applies again.
     */
    public List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();
    /**
     * After loadDeviceList this field and pendingBeans refer to the same list object, so a change
     * made through one is seen through the other.
     */
    public List<ModuleTeleControlBean> controlBeans = new ArrayList<>(); //模块遥控参数
    /**
     * Taken from electricBean in initViews and passed to every database query that reads the
     * control points.
     */
    public int electricProtocolType = 0; //协议类型
    public List<DataRowBean> dataRows = new ArrayList<>();
    /**
     * Set first by loadControlList from the database, then replaced by loadDeviceList with the
     * fetched list.
     */
    public List<ModuleTeleControlBean> pendingBeans = new ArrayList<>(); //待处理Beans

    public TextRowAdapter dividerAdapter; //分隔行
    public TextRowAdapter spacerAdapter = null;
    public ModuleTeleControlBean selectedBean = null; //选中Bean
    /**
     * The type onItemChosen sends with, instead of its own parameter; default 5, changed through
     * setCommandType. A type of 3 or 5 also gets the sensor_27 toast after a non-empty reply in
     * submitControl.
     */
    public int commandType = 5; //命令类型

    /**
     * Holds the load-chain and polling subscriptions so onDestroyViewLazy can cancel them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both listeners are built during field initialisation with this fragment and are attached to
     * the two control adapters in initViews.
     */
    public ItemActionListener controlListener = new TeleControlClickListener2(this);

    public ItemActionListener secondaryListener = new TeleControlItemClickListener(this);

    /**
     * The static forms take the fragment as an argument and read or write its fields directly; the
     * instance forms further down delegate to these.
     */
    public static ElectricBean getElectricBean(TeleControlFragment f) {
        return f.electricBean;
    }

    public static int getCombId(TeleControlFragment f) {
        return f.combId;
    }

    public static void setCombId(TeleControlFragment f, int combId) {
        f.combId = combId;
    }

    public static int getCommandType(TeleControlFragment f) {
        return f.commandType;
    }

    public static void setCommandType(TeleControlFragment f, int commandType) {
        f.commandType = commandType;
    }

    public static List<ModuleTeleControlBean> getControlBeans(TeleControlFragment f) {
        return f.controlBeans;
    }

    public static void setControlBeans(TeleControlFragment f, List<ModuleTeleControlBean> beans) {
        f.controlBeans = beans;
    }

    public static List<ModuleTeleControlBean> getPendingBeans(TeleControlFragment f) {
        return f.pendingBeans;
    }

    public static void setPendingBeans(TeleControlFragment f, List<ModuleTeleControlBean> beans) {
        f.pendingBeans = beans;
    }

    public static ModuleTeleControlBean getSelectedBean(TeleControlFragment f) {
        return f.selectedBean;
    }

    public static void setSelectedBean(TeleControlFragment f, ModuleTeleControlBean bean) {
        f.selectedBean = bean;
    }

    public static TimePickerViewSmall.TimePickedEntity getTimePicked(TeleControlFragment f) {
        return f.timePicked;
    }

    public static void setTimePicked(TeleControlFragment f, TimePickerViewSmall.TimePickedEntity picked) {
        f.timePicked = picked;
    }

    public static List<DictionaryBean.TableBean> getTableBeans(TeleControlFragment f) {
        return f.tableBeans;
    }

    public static void setTableBeans(TeleControlFragment f, List<DictionaryBean.TableBean> beans) {
        f.tableBeans = beans;
    }

    public static List<DataRowBean> getDataRows(TeleControlFragment f) {
        return f.dataRows;
    }

    public static void setDataRows(TeleControlFragment f, List<DataRowBean> rows) {
        f.dataRows = rows;
    }

    public static int getElectricProtocolType(TeleControlFragment f) {
        return f.electricProtocolType;
    }

    public static EnergyChartAdapter3 getEnergyAdapter(TeleControlFragment f) {
        return f.energyAdapter;
    }

    public static DataRowAdapter getGridAdapter(TeleControlFragment f) {
        return f.gridAdapter;
    }

    public static DataTableAdapter2 getDataTableAdapter(TeleControlFragment f) {
        return f.dataTableAdapter;
    }

    public static TitleAdapter getHeaderAdapter(TeleControlFragment f) {
        return f.headerAdapter;
    }

    public static TitleAdapter getFooterAdapter(TeleControlFragment f) {
        return f.footerAdapter;
    }

    public static TeleControlAdapter getPrimaryControlAdapter(TeleControlFragment f) {
        return f.primaryControlAdapter;
    }

    public static TeleControlAdapter getSecondaryControlAdapter(TeleControlFragment f) {
        return f.secondaryControlAdapter;
    }

    public static TextRowAdapter getDividerAdapter(TeleControlFragment f) {
        return f.dividerAdapter;
    }

    public static TextRowAdapter getSpacerAdapter(TeleControlFragment f) {
        return f.spacerAdapter;
    }

    public static void showProgress(TeleControlFragment f) {
        f.showProgress();
    }

    public static void hideProgress(TeleControlFragment f) {
        f.hideProgress();
    }

    public static void loadControlList(TeleControlFragment f) {
        f.loadControlList();
    }

    public static void loadDeviceList(TeleControlFragment f) {
        f.loadDeviceList();
    }

    public static void clearAdapters(TeleControlFragment f) {
        f.clearAdapters();
    }

    public static void showMessageDialog(TeleControlFragment f, String title, String message) {
        f.showMessageDialog(title, message);
    }

    public static void dismissScrollAfterDelay(TeleControlFragment f, AlertDialogScroll dialog, long delay) {
        f.dismissScrollAfterDelay(dialog, delay);
    }

    public static void sendRefreshCommand(TeleControlFragment f, int count, int delay, int commandType, ModuleTeleControlBean bean) {
        f.sendRefreshCommand(count, delay, commandType, bean);
    }

    /**
     * Forwards to showConfirmDialog, which ignores the code and opens its dialog with 1001, the
     * only code onItemChosen acts on.
     */
    public static void showCommandDialog(TeleControlFragment f, Context context, int code, ModuleTeleControlBean bean) {
        f.showConfirmDialog(context, code, bean);
    }
    /**
     * A second name for showCommandDialog with the same arguments.
     */
    public static void showCommandConfirmDialog(TeleControlFragment f, Context context, int code, ModuleTeleControlBean bean) { showCommandDialog(f, context, code, bean); }

    /**
     * The unit argument becomes the message of the value dialog, and the number is shown as
     * String.valueOf(value), e.g. 2.5 as "2.5" and 3 as "3.0".
     */
    public static void showNumberInputDialog(TeleControlFragment f, int code, ModuleTeleControlBean bean, String title, double value, String unit, TextView valueView) {
        f.showValueDialog(code, bean, title, value, unit, valueView);
    }

    // The same accessors in the instance form that DictionaryCallback, DictionaryFetcher, TeleControlCallback and TimePickCallback call them.
    public ElectricBean getElectricBean() { return getElectricBean(this); }
    public void setCombId(int combId) { setCombId(this, combId); }
    public List<ModuleTeleControlBean> getPendingBeans() { return getPendingBeans(this); }
    public void setPendingBeans(List<ModuleTeleControlBean> beans) { setPendingBeans(this, beans); }
    public TimePickerViewSmall.TimePickedEntity getTimePicked() { return getTimePicked(this); }
    public void setTimePicked(TimePickerViewSmall.TimePickedEntity picked) { setTimePicked(this, picked); }
    public List<DictionaryBean.TableBean> getTableBeans() { return getTableBeans(this); }
    public void setTableBeans(List<DictionaryBean.TableBean> beans) { setTableBeans(this, beans); }
    public List<DataRowBean> getDataRows() { return getDataRows(this); }
    public void setDataRows(List<DataRowBean> rows) { setDataRows(this, rows); }
    public int getElectricProtocolType() { return getElectricProtocolType(this); }
    public DataRowAdapter getGridAdapter() { return getGridAdapter(this); }
    public DataTableAdapter2 getDataTableAdapter() { return getDataTableAdapter(this); }
    public TitleAdapter getHeaderAdapter() { return getHeaderAdapter(this); }
    public TeleControlAdapter getPrimaryControlAdapter() { return getPrimaryControlAdapter(this); }
    public TextRowAdapter getDividerAdapter() { return getDividerAdapter(this); }
    public EnergyChartAdapter3 getEnergyAdapter() { return getEnergyAdapter(this); }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // If inflating or initViews throws, the stack trace is printed and the page stays as far
        // as it got; the load chain only starts from the last step of initViews, so no data loads
        // after such a failure.
        try {
            setContentView(R.layout.layout_safety_tele_control);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // clear, unlike dispose, cancels every tracked request and pending poll but keeps the
        // container usable, since a recreated view adds new subscriptions to the same field.
        disposables.clear();
        hideProgress();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Closes the progress dialog so it is not left on screen while the page is stopped.
        hideProgress();
    }

    //初始化数据
    public final void initViews() {
        // Must run after setContentView because it looks views up by id; it wires the blocks in
        // display order and ends by starting the load chain.
        final Context applicationContext = getApplicationContext();
        Bundle bundle = getArguments();
        // Without arguments position stays 0 and fragmentBean stays null.
        if (bundle != null) {
            position = bundle.getInt("mPosition");
            fragmentBean = (MainFragmentBean) bundle.getSerializable("MainFragmentBean");
        }

        //构造ElectricBean
        electricBean = new ElectricBean(fragmentBean == null ? "" : fragmentBean.getGatewayId(), fragmentBean == null ? -1 : fragmentBean.getAddress(),
                fragmentBean == null ? "" : fragmentBean.getName(), fragmentBean == null ? -1 : fragmentBean.getDeviceType(), fragmentBean == null ? -1 : fragmentBean.getDeviceType());


        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        // Shown before the list exists so the whole first load runs under progress; hideProgress
        // at the end of loadStatusList, or at any early stop, closes it.
        showProgress();

        recyclerView = (FixedRecyclerView) findViewById(R.id.recyclerView);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refreshLayout);
        // The values set the pull resistance, the header-height ratio that triggers a refresh, and
        // the two closing durations in milliseconds.
        refreshLayout.setResistance(2.7f);
        //显示控制区域比例（0.0f,2.0f)
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        //是否使用下拉刷新
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(applicationContext);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        header.setLastUpdateTimeRelateObject(TeleControlFragment.class);
        header.setLastUpdateTimeKey("ItemACVLayoutFragment");
        // Puts the header in its initial state before it is attached to the layout and registered
        // for UI callbacks.
        header.onUIReset(refreshLayout);

        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list content cannot scroll further up, as decided
                // by PtrDefaultHandler.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //重新更新设备
                clearHeaderAdapters();
                // Both adapter groups are emptied before reloading so old points are not shown
                // while the chain runs; the chain's final hideProgress ends the refresh.
                clearAdapters();
                loadControlList();
            }
        });

        RecyclerView.RecycledViewPool viewPool;
        final FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(applicationContext);

        recyclerView.setLayoutManager(layoutManager);

        //如果所有的itemViewType都是不一样的,不需要设置缓存池
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps the shared pool at 10 recycled views for view type 0; other types keep the pool's
        // default limit.
        viewPool.setMaxRecycledViews(0, 10);

        //头部模块
        MarginLayoutHelper topTitleHelper = new LinearLayoutHelper();
        topTitleHelper.setMargin(0, 12, 0, 12);

        List<MainFragmentBean> topTitleBeans = new ArrayList<>();
        MainFragmentBean topMainFragmentBean = new MainFragmentBean(0, applicationContext.getString(R.string.safety_device_12));
        topTitleBeans.add(topMainFragmentBean);
        TitleAdapter topTitleAdapter = new TitleAdapter(applicationContext, topTitleHelper, 1, topTitleBeans);

        // Three columns with auto expand off, so a last row with fewer cells keeps their width
        // instead of stretching them across.
        GridLayoutHelper columnsHelper = new GridLayoutHelper(3);
        columnsHelper.setPadding(1, 1, 1, 1);
        columnsHelper.setMargin(12, 12, 12, 24);
        columnsHelper.setAutoExpand(false);

        List<DataRowBean> dataRowBeans = new ArrayList<>();
        // Starts empty; within this class it is only handed out through getGridAdapter.
        gridAdapter = new DataRowAdapter(applicationContext, columnsHelper, 1, dataRowBeans);

        //采集
        MarginLayoutHelper tlHelper = new LinearLayoutHelper();
        tlHelper.setMargin(0, 12, 0, 12);
        List<MainFragmentBean> tlTitleBeans = new ArrayList<>();
        MainFragmentBean tlTitleBean = new MainFragmentBean(201, applicationContext.getString(R.string.safety_device_13));
        tlTitleBeans.add(tlTitleBean);
        // Title of the primary list; clearHeaderAdapters swaps its bean when a refresh starts.
        headerAdapter = new TitleAdapter(applicationContext, tlHelper, 1, tlTitleBeans);

        //设备状态
        MarginLayoutHelper deviceHelper = new LinearLayoutHelper();
        deviceHelper.setPadding(1, 1, 1, 1);
        deviceHelper.setMargin(2, 0, 2, 36);

        List<ModuleTeleControlBean> headerControlBeans = new ArrayList<>();
        // Starts empty and is filled by loadDeviceList.
        primaryControlAdapter = new TeleControlAdapter(applicationContext, deviceHelper, 1, headerControlBeans);
        primaryControlAdapter.setCallback(controlListener);

        MarginLayoutHelper footerHelper = new LinearLayoutHelper();
        footerHelper.setMargin(0, 12, 0, 12);

        List<MainFragmentBean> footerTitleBeans = new ArrayList<>();
        MainFragmentBean footerTitleBean = new MainFragmentBean(202, applicationContext.getString(R.string.safety_device_14));
        footerTitleBeans.add(footerTitleBean);
        // Title of the secondary list; clearAdapters swaps its bean when a refresh starts.
        footerAdapter = new TitleAdapter(applicationContext, footerHelper, 1, footerTitleBeans);

        //第二次遥控
        MarginLayoutHelper controlHelper = new LinearLayoutHelper();
        controlHelper.setPadding(1, 1, 1, 1);
        controlHelper.setMargin(12, 12, 12, 12);

        //遥控
        List<ModuleTeleControlBean> controlBeans = new ArrayList<>();
        // The local controlBeans shadows the field of the same name; the field is not touched
        // here.
        secondaryControlAdapter = new TeleControlAdapter(applicationContext, controlHelper, 1, controlBeans);
        secondaryControlAdapter.setCallback(secondaryListener);

        //标题2
        MarginLayoutHelper titleHelper2 = new LinearLayoutHelper();
        titleHelper2.setMargin(0, 12, 0, 12);

        List<MainFragmentBean> titleBeans2 = new ArrayList<>();
        MainFragmentBean titleBean2 = new MainFragmentBean(103, applicationContext.getString(R.string.collect_title_04));
        titleBeans2.add(titleBean2);
        TitleAdapter titleAdapter2 = new TitleAdapter(applicationContext, titleHelper2, 1, titleBeans2);

        // One column with a vertical gap of 1 over the yx_data_table_line background, so that
        // colour shows through the gaps and padding as lines between rows.
        GridLayoutHelper tableHelper = new GridLayoutHelper(1);
        tableHelper.setVGap(1);
        tableHelper.setPadding(1, 1, 1, 1);
        tableHelper.setMargin(24, 2, 24, 24);
        tableHelper.setAutoExpand(false);
        tableHelper.setBgColor(applicationContext.getResources().getColor(R.color.yx_data_table_line));
        // Rows come from ElectricChartHelper.buildMaxMinRows for this device and are not replaced
        // by any step of the load chain.
        List<DataRowBean> headerBeans = ElectricChartHelper.buildMaxMinRows(applicationContext, electricBean);
        dataTableAdapter = new DataTableAdapter2(applicationContext, tableHelper, 1, headerBeans);

        //缩进
        int inset12 = (int) applicationContext.getResources().getDimension(R.dimen.x12);
        MarginLayoutHelper lineHelper10 = new LinearLayoutHelper();
        // inset12 is getDimension's float pixel value cast to int, which drops the fraction, e.g.
        // 12.75 becomes 12.
        lineHelper10.setMarginTop(inset12);
        lineHelper10.setMarginBottom(inset12);

        // One list backs all four divider adapters; clearAdapters and clearHeaderAdapters hand the
        // spacer and divider adapters new lists instead of changing this one.
        List<String> dividerBeans = new ArrayList<>();
        dividerBeans.add("f4f4f4");
        TextRowAdapter dividerAdapter1 = new TextRowAdapter(applicationContext, lineHelper10, 1, dividerBeans);

        //分隔行
        MarginLayoutHelper lineHelper11 = new LinearLayoutHelper();
        lineHelper11.setMargin(0, inset12, 0, inset12);
        // Kept in a field because clearHeaderAdapters resets it together with the primary list.
        dividerAdapter = new TextRowAdapter(applicationContext, lineHelper11, 1, dividerBeans);

        MarginLayoutHelper lineHelper12 = new LinearLayoutHelper();
        lineHelper12.setMargin(0, inset12, 0, inset12);
        // Kept in a field because clearAdapters resets it together with the secondary list.
        spacerAdapter = new TextRowAdapter(applicationContext, lineHelper12, 1, dividerBeans);

        MarginLayoutHelper lineHelper13 = new LinearLayoutHelper();
        lineHelper13.setMargin(0, inset12, 0, inset12);
        TextRowAdapter dividerAdapter2 = new TextRowAdapter(applicationContext, lineHelper13, 1, dividerBeans);

        //能耗总览
        LinearLayoutHelper energyHelper = new LinearLayoutHelper();

        // The chart starts on time type 1, with timeStart and timeEnd both derived from the
        // current date-time by TimePickerViewSmall helpers.
        timePicked.timeType = 1;
        timePicked.timeStart = TimePickerViewSmall.padToStart(DateUtils.nowDateTime());
        timePicked.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.nowDateTime());

        // Must be set before loadControlList at the end of this method, whose database query
        // filters by it.
        electricProtocolType = electricBean != null ? electricBean.getElectricProtocolType() : 0;
        List<StationEnergyBean> stationEnergyBeans = new ArrayList<>();
        // combId is passed by value here (133 unless already changed), so a later assignment to
        // the field does not alter what this constructor received.
        energyAdapter = new EnergyChartAdapter3(applicationContext, energyHelper, 1, timePicked, stationEnergyBeans, combId, 105, applicationContext.getString(R.string.station_energy_01));

        // A time picked in the energy chart reloads the devices for that period.
        energyAdapter.setDialogHost(new TimePickCallback(this), getActivity());

        // The order of this list is the top-to-bottom order on screen: title, grid, divider,
        // primary title and list, divider, secondary title and list, spacer, table title and
        // table, divider, energy chart.
        List<DelegateAdapter.Adapter> adapterBeans = new LinkedList<>();
        adapterBeans.add(topTitleAdapter);
        adapterBeans.add(gridAdapter);
        adapterBeans.add(dividerAdapter1);
        adapterBeans.add(headerAdapter);
        adapterBeans.add(primaryControlAdapter);
        adapterBeans.add(dividerAdapter);
        adapterBeans.add(footerAdapter);
        adapterBeans.add(secondaryControlAdapter);
        adapterBeans.add(spacerAdapter);
        adapterBeans.add(titleAdapter2);
        adapterBeans.add(dataTableAdapter);
        adapterBeans.add(dividerAdapter2);
        adapterBeans.add(energyAdapter);

        // DelegateAdapter is given the same layout manager the RecyclerView uses, so each block is
        // laid out by its own helper.
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        adapter.setAdapters(adapterBeans);
        recyclerView.setAdapter(adapter);

        // Starts the chain loadControlList, loadDictionaryData, loadDeviceList, loadStatusList;
        // each step starts the next one only from its result handler.
        loadControlList();
    }

    /**
     * First step of the load chain: reads the stored control points for this device and protocol
     * type, then starts loadDictionaryData whatever the read gave.
     */
    public final void loadControlList() {
        showProgress();
        final Context applicationContext = getApplicationContext();
        // When showNetworkErrorIfOffline returns true the chain stops here with progress closed,
        // even though this step only reads the local database.
        if (((SafetyActivity) getActivity()).showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        // Added to disposables so the read is cancelled if the view is destroyed before it ends.
        disposables.add(Observable.create(new ObservableOnSubscribe<List<ModuleTeleControlBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ModuleTeleControlBean>> emitter) throws Exception {
                List<ModuleTeleControlBean> dbBeans = new ArrayList<>();
                try {
                    //查询数据库
                    dbBeans = ModuleTeleControlDaoHelper.getInstance(applicationContext).findAll(electricBean, electricProtocolType);
                } catch (Exception e) {
                    // A database failure goes to onErrorReturn below, which turns it into an empty
                    // list, so the chain still continues.
                    emitter.onError(e);
                    return;
                }
                emitter.onNext(dbBeans);
                emitter.onComplete();
            }
        }).onErrorReturn(new Function<Throwable, List<ModuleTeleControlBean>>() {
            @Override
            public List<ModuleTeleControlBean> apply(Throwable throwable) throws Exception {
                List<ModuleTeleControlBean> basicBeans = new ArrayList<>();
                return basicBeans;
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ModuleTeleControlBean>>() {
                    @Override
                    public void accept(List<ModuleTeleControlBean> items) throws Exception {
                        if (items == null) {
                            items = new ArrayList<>();
                        }
                        // Overwritten again by loadDeviceList, so this value only holds between
                        // the two steps.
                        pendingBeans = items;
                        //加载数据字典
                        loadDictionaryData();
                    }
                }));
    }

    //加载数据字典
    public final void loadDictionaryData() {
        //显示进度
        showProgress();
        // Second step: fetches the dictionary tables for this device, updates the energy chart
        // from them, then continues with loadDeviceList whatever the status.
        final Context applicationContext = getApplicationContext();
        if (((SafetyActivity) getActivity()).showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        // Captured before the request so the result handler can pick the toast: a non-empty
        // previous table list gives request_tip_5, an empty one request_tip_1.
        final int tableSize = tableBeans == null ? 0 : tableBeans.size();
        disposables.add(Observable.create(new ObservableOnSubscribe<DictionaryBean>() {
            @Override
            public void subscribe(ObservableEmitter<DictionaryBean> emitter) throws Exception {
                DictionaryBean dictionaryResult = null;
                try {
                    // A failed request is printed and leaves dictionaryResult null; RxJava 2
                    // rejects a null item as an error, so onErrorReturn turns it into a bean with
                    // status 0 and an empty string.
                    dictionaryResult = NetRequests.getInstance().getDictionaryDetail(DictionaryParamHelper.loadSingle(electricBean));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                emitter.onNext(dictionaryResult);
                emitter.onComplete();
            }
        }).onErrorReturn(new Function<Throwable, DictionaryBean>() {
            @Override
            public DictionaryBean apply(Throwable throwable) throws Exception {
                DictionaryBean dictionaryBean = new DictionaryBean(0, "");
                return dictionaryBean;
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DictionaryBean>() {
                    @Override
                    public void accept(DictionaryBean dictionaryBean) throws Exception {
                        int status = dictionaryBean.getStatus();
                        // Success with tables replaces tableBeans; success without tables keeps
                        // the old ones, shows a toast and ends a pull-to-refresh early, though the
                        // chain still goes on.
                        if (status == DictionaryBean.STATUS_REQUEST_SUCCESS) {
                            List<DictionaryBean.TableBean> tableBeans = dictionaryBean.getTables();
                            if (tableBeans != null && !tableBeans.isEmpty()) {
                                TeleControlFragment.this.tableBeans = tableBeans;
                                //更新能耗
                                updateEnergyTable();
                            } else {
                                if (tableSize > 0) {
                                    ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_5), "");
                                } else {
                                    ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_1), "");
                                }
                                stopRefresh();
                            }
                        } else {
                            // Any other status keeps the previous tables and applies them to the
                            // chart again; the invalid-token status adds its own toast.
                            updateEnergyTable();
                            if (status == DictionaryBean.STATUS_LIMIT_INVALID_TOKEN) {
                                ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_7), "");
                            }
                        }
                        // Reached for every status, so the device list loads even when the
                        // dictionary request failed.
                        loadDeviceList();
                    }
                }));
    }

    /**
     * Resets the secondary group for a refresh: the footer title gets one bean with 201 and "-99",
     * the secondary list an empty list, and the spacer one "-1" row.
     */
    public final void clearAdapters() {
        if (footerAdapter != null) {
            List<MainFragmentBean> footerTitleBeans = new ArrayList<>();
            footerTitleBeans.add(new MainFragmentBean(201, "-99"));
            footerAdapter.setTitles(footerTitleBeans);
        }
        if (secondaryControlAdapter != null) {
            List<ModuleTeleControlBean> controlBeans = new ArrayList<>();
            secondaryControlAdapter.setItems(controlBeans);
        }
        if (spacerAdapter != null) {
            List<String> dataBeans = new ArrayList<>();
            dataBeans.add("-1");
            spacerAdapter.setData(dataBeans);
        }
    }

    /**
     * Resets the primary group the same way: the header title gets one bean with 201 and "-99",
     * the primary list an empty list, and the divider one "-1" row.
     */
    public final void clearHeaderAdapters() {
        if (headerAdapter != null) {
            List<MainFragmentBean> headerTitleBeans = new ArrayList<>();
            headerTitleBeans.add(new MainFragmentBean(201, "-99"));
            headerAdapter.setTitles(headerTitleBeans);
        }
        if (primaryControlAdapter != null) {
            List<ModuleTeleControlBean> controlBeans = new ArrayList<>();
            primaryControlAdapter.setItems(controlBeans);
        }
        if (dividerAdapter != null) {
            List<String> dataBeans = new ArrayList<>();
            dataBeans.add("-1");
            dividerAdapter.setData(dataBeans);
        }
    }

    //加载设备
    public final void loadDeviceList() {
        // Third step: fetches this device's control points from the station, stores them,
        // refreshes the primary list and energy table, then starts loadStatusList.
        showProgress();
        final Context applicationContext = getApplicationContext();
        if (((SafetyActivity) getActivity()).showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        disposables.add(Observable.create(new ObservableOnSubscribe<List<ModuleTeleControlBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ModuleTeleControlBean>> emitter) throws Exception {
                List<ModuleTeleControlBean> dbBeans = new ArrayList<>();
                try {
                    //本条电度的设备信息
                    List<ModuleTeleControlBean> subBeans = NetRequests.getInstance().getStationDeviceList(electricBean);
                    // Only a non-empty fetch touches the database, and the list is then read back
                    // filtered by electricBean and protocol type; an empty or null fetch emits the
                    // empty dbBeans, which clears the primary list below.
                    if (subBeans != null && !subBeans.isEmpty()) {
                        //插入数据库
                        ModuleTeleControlDaoHelper.getInstance(applicationContext).insert(subBeans);
                        //重新读取
                        dbBeans = ModuleTeleControlDaoHelper.getInstance(applicationContext).findAll(electricBean, electricProtocolType);
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                    return;
                }
                emitter.onNext(dbBeans);
                emitter.onComplete();
            }
        }).onErrorReturn(new Function<Throwable, List<ModuleTeleControlBean>>() {
            @Override
            public List<ModuleTeleControlBean> apply(Throwable throwable) throws Exception {
                List<ModuleTeleControlBean> subBeans = new ArrayList<>();
                return subBeans;
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ModuleTeleControlBean>>() {
                    @Override
                    public void accept(List<ModuleTeleControlBean> subBeans) throws Exception {
                        if (subBeans == null) {
                            subBeans = new ArrayList<>();
                        }
                        // Both fields get the same list object.
                        controlBeans = subBeans;
                        pendingBeans = subBeans;
                        if (primaryControlAdapter != null) {
                            primaryControlAdapter.setItems(controlBeans);
                        }
                        // Applies the current tableBeans again; with none, the chart is given null
                        // table data.
                        updateEnergyTable();
                        //加载状态命令
                        loadStatusList();
                    }
                }));
    }

    //加载设备状态
    public final void loadStatusList() {
        // Last step of the chain: reads the database again for the secondary list and closes
        // progress, which also ends a pull-to-refresh.
        showProgress();
        final Context applicationContext = getApplicationContext();
        if (((SafetyActivity) getActivity()).showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        disposables.add(Observable.create(new ObservableOnSubscribe<List<ModuleTeleControlBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ModuleTeleControlBean>> emitter) throws Exception {
                // No try here: an exception from the read goes to onErrorReturn and the secondary
                // list is set empty.
                List<ModuleTeleControlBean> statusBeans = ModuleTeleControlDaoHelper.getInstance(applicationContext).findAll(electricBean, electricProtocolType);
                if (statusBeans == null) {
                    statusBeans = new ArrayList<>();
                }
                emitter.onNext(statusBeans);
                emitter.onComplete();
            }
        }).onErrorReturn(new Function<Throwable, List<ModuleTeleControlBean>>() {
            @Override
            public List<ModuleTeleControlBean> apply(Throwable throwable) throws Exception {
                return new ArrayList<>();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ModuleTeleControlBean>>() {
                    @Override
                    public void accept(List<ModuleTeleControlBean> statusBeans) throws Exception {
                        if (secondaryControlAdapter != null) {
                            secondaryControlAdapter.setItems(statusBeans);
                        }
                        // The only place the chain closes progress after all steps have run.
                        hideProgress();
                    }
                }));
    }

    /**
     * 更新能耗表格
     */
    public final void updateEnergyTable() {
        // Only the first table's CombId is used; e.g. a first entry with CombId 7 sets combId to
        // 7, while with no tables combId keeps its last value and the chart is given null.
        int size = tableBeans == null ? 0 : tableBeans.size();
        DictionaryBean.TableBean tempBean = size > 0 ? tableBeans.get(0) : null;
        if (tempBean != null) {
            int pointId = tempBean.pointId;
            combId = tempBean.CombId;
        }
        if (size > 0) { //加载能耗条目
            if (energyAdapter != null) {
                energyAdapter.setTableData(tableBeans);
            }
        } else {
            if (energyAdapter != null) {
                energyAdapter.setTableData((List<DictionaryBean.TableBean>) null);
            }
        }
    }

    //停止刷新
    public final void stopRefresh() {
        // refreshLayout is null before initViews, so this does nothing then.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    //显示处理进度
    public final void showProgress() {
        // Only a detached fragment is skipped; the dialog itself was built with the activity in
        // initViews.
        if (isDetached()) {
            // 如果fragment已经与activity解除绑定，就直接返回
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    //隐藏处理进度
    public final void hideProgress() {
        // Also completes a pull-to-refresh, so every path that closes progress closes the refresh
        // header too.
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        stopRefresh();
    }

    @Override
    public void onServerInputWithData(Context context, String text, String text2, EditText editText, int commandType, ModuleTeleControlBean bean, boolean isConfirm) {
        // Result of an input dialog: hides the keyboard, then sends the text as a command only for
        // types 101 to 103 after a confirm with non-empty text; other cases close progress, and
        // most toast.
        final Context applicationContext = getApplicationContext();
        if (editText != null) {
            ((SafetyActivity) getActivity()).hideInput(EApplication.getInstance(), editText);
        }
        // The null check runs before the confirm flag, so a cancel with a null context or bean
        // still toasts request_tip_2.
        if (context == null || bean == null) {
            ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_2), "");
            hideProgress();
            return;
        }
        // A cancel closes progress without a message.
        if (!isConfirm) {
            hideProgress();
            return;
        }
        //输入结果为空,退出
        if (TextUtils.isEmpty(text)) {
            hideProgress();
            ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_8), "");
            return;
        }
        // E.g. type 102 with text "123" calls submitCommand("123", 102, bean), while type 104
        // toasts request_tip_2 and sends nothing.
        switch (commandType) {
            case 101:
            case 102:
            case 103:
                submitCommand(text, commandType, bean);
                break;
            default:
                hideProgress();
                ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_2), "");
                break;
        }
    }

    //提交数据
    public final void submitCommand(final String messageStr, final int commandType, final ModuleTeleControlBean submitBean) {
        // Sends the raw text through sendNewestControl and shows the reply in a message dialog;
        // connectivity is checked with ValueFormatter.isNetworkAvailable and a failed check toasts
        // network_tip_4.
        final Context applicationContext = getApplicationContext();
        showProgress();
        if (!ValueFormatter.isNetworkAvailable(applicationContext)) {
            hideProgress();
            ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.network_tip_4), "");
            return;
        }

        //后台线程
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                String result = NetRequests.getInstance().sendNewestControl(messageStr);
                // A null reply becomes "" because RxJava 2 rejects null items; failures also
                // become "" through onErrorReturn, and the handler shows request_tip_9 for both.
                emitter.onNext(result == null ? "" : result);
                emitter.onComplete();
            }
        }).onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                hideProgress();
                StringBuilder messageBuilder = new StringBuilder();
                //查询参数错误
                if (TextUtils.isEmpty(result)) {
                    ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_9), "");
                } else {
                    //转换对象
                    ModuleTeleControlBean body = parseControlBean(result);
                    // A parsed reply gives the sensor id, a space and newline, the error message,
                    // another newline, then sensor_30 followed by the return value; an unparsable
                    // reply gives the sensor id, a space and tip_0.
                    if (body != null) {
                        messageBuilder.append(submitBean.getSensorId());
                        messageBuilder.append(" ");
                        messageBuilder.append("\n");
                        messageBuilder.append(body.getErrmsg());
                        messageBuilder.append("\n");
                        messageBuilder.append(getString(R.string.sensor_30));
                        messageBuilder.append(body.getRetValue());
                    } else {
                        messageBuilder.append(submitBean.getSensorId());
                        messageBuilder.append(" ");
                        messageBuilder.append(getString(R.string.tip_0));
                    }
                    showMessageDialog("", messageBuilder.toString());
                }
            }
        });
    }

    //显示对话框
    public final void showMessageDialog(String title, String message) {
        // An empty or null title is replaced by common_34, since TextUtils.isEmpty treats both the
        // same.
        final Context applicationContext = getApplicationContext();
        DialogFactoryImpl scrollDialogFactory = new DialogFactoryImpl();
        scrollDialogFactory.createScrollDialog((SafetyActivity) getActivity(),
                true,
                false,
                true,
                false,
                TextUtils.isEmpty(title) ? applicationContext.getString(R.string.common_34) : title,
                applicationContext.getString(R.string.common_07), "", message, false);
    }

    //显示输入对话框
    public final void showInputDialog(Context context, int commandType, ModuleTeleControlBean bean) {
        // Title and hint are the same string, and this fragment is passed as the listener for the
        // result.
        String title = context.getString(R.string.please_enter_security_code);
        String hint = context.getString(R.string.please_enter_security_code);
        new DialogFactoryImpl().createInputDialog(getActivity(), true, true, true, title, hint, "", "", commandType, bean, this);
    }

    //显示数值输入对话框
    public final void showValueDialog(int commandType, ModuleTeleControlBean bean, String title, double value, String message, TextView valueView) {
        // The number is passed as text through String.valueOf, e.g. 2.5 as "2.5", and this
        // fragment is passed as the listener.
        new DialogFactoryImpl().createValueDialog((SafetyActivity) getActivity(), commandType, true, true, true, false, "", "",
                title, String.valueOf(value), message, bean, valueView, this);
    }

    @Override
    public <T> void onPasswordChange(Context context, int count, int action, T module, EditText editText, TextView editText2) {
        // Handles action 0 as cancel and 1 as confirm; any other action matches no case and does
        // nothing.
        Context applicationContext = getApplicationContext();
        // The null check runs before the action is read, so a cancel with a missing field also
        // toasts request_tip_2.
        if (context == null || editText == null || module == null) {
            ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_2), "");
            return;
        }
        switch (action) {
            case 0: //取消,退出
                // 隐藏密码输入法
                ((SafetyActivity) getActivity()).hideInput(context, editText);
                // 隐藏加载进度
                hideProgress();
                break;
            case 1: //确认命令
                ((SafetyActivity) getActivity()).hideInput(context, editText);
                //转换成模块相关信息
                if (!(module instanceof ModuleTeleControlBean)) {
                    ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_2), "");
                    hideProgress();
                    return;
                }
                String inputStr = editText.getText().toString();
                ModuleTeleControlBean commandBean = (ModuleTeleControlBean) module;
                //输入结果非合理值,退出
                if (!TextUtils.isEmpty(inputStr)) {
                    ValueFormatter.getInstance(applicationContext).isValidNumber(inputStr);
                }
                // Empty or non-numeric input shows collect_input_01 in a message dialog and stops;
                // nothing is sent.
                if (TextUtils.isEmpty(inputStr) || !ValueFormatter.getInstance(applicationContext).isValidNumber(inputStr)) {
                    showMessageDialog("", applicationContext.getString(R.string.collect_input_01));
                    hideProgress();
                    return;
                }
                // parseDouble only follows a passing isValidNumber, so it depends on that check
                // accepting only strings Java can parse.
                double inputDouble = Double.parseDouble(inputStr);
                // The rounded value is stored as both the command value and the valid values
                // before sending.
                inputDouble = ValueFormatter.getInstance(applicationContext).roundTo(inputDouble, 1);
                commandBean.setCommandValue(inputDouble);
                //原始的值
                commandBean.setValidValues(inputDouble);
                // The type is set to 3 whatever came in, so submitControl shows sensor_27 after a
                // non-empty reply and then polls.
                commandType = 3;
                //提交数据
                submitControl(commandType, commandBean);
                break;
        }
    }

    //点击
    @Override
    public void onItemChosen(Context context, int commandType, Object module) {
        // Only code 1001, which showConfirmDialog opens its dialog with, leads to a command; any
        // other code closes progress.
        Context applicationContext = getApplicationContext();
        if (commandType != 1001) {
            hideProgress();
            return;
        }
        if (module == null) {
            ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_2), "");
            return;
        }
        if (!(module instanceof ModuleTeleControlBean)) {
            ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_2), "");
            return;
        }
        ModuleTeleControlBean moduleBean = (ModuleTeleControlBean) module;
        // Sends with the commandType field (default 5), not the parameter of the same name.
        submitControl(this.commandType, moduleBean);
    }

    /**
     * Sends one control command for the bean and, on a non-empty reply, starts status polling
     * through sendRefreshCommand with a 5000 ms delay.
     */
    public final void submitControl(final int commandType, final ModuleTeleControlBean submitBean) {
        // a row's button builds a bean of the point only; the device is this page's
        submitBean.devId = electricBean.getElectricSerialNum();
        submitBean.addr = electricBean.getElectricAddress();
        showProgress();
        final Context applicationContext = getApplicationContext();
        if (!ValueFormatter.isNetworkAvailable(applicationContext)) {
            hideProgress();
            ((SafetyActivity) getActivity()).showToast(EApplication.getInstance().getString(R.string.network_tip_4), "");
            return;
        }

        // Built before sending and dismissed through dismissScrollAfterDelay once the reply
        // arrives, whether empty or not.
        final AlertDialogScroll scrollDialog = createScrollDialog(false, "", applicationContext.getString(R.string.network_tip_8), true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Failures and null replies both become "", which the handler treats as a failed
                // request.
                String result = NetRequests.getInstance().sendSingleControlBean(submitBean, commandType);
                emitter.onNext(result == null ? "" : result);
                emitter.onComplete();
            }
        }).onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        hideProgress();
                        //查询参数错误
                        if (TextUtils.isEmpty(result)) {
                            ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_9), "");
                            dismissScrollAfterDelay(scrollDialog, 0);
                        } else {
                            // Types 3 and 5 get the sensor_27 toast; every non-empty reply goes on
                            // to polling.
                            if (commandType == 3 || commandType == 5) {
                                ((SafetyActivity) getActivity()).showToast(getString(R.string.sensor_27), "");
                            }
                            dismissScrollAfterDelay(scrollDialog, 0);
                            //延时刷新
                            sendRefreshCommand(1, 5000, commandType, submitBean);
                        }
                    }
                });

    }

    public final AlertDialogScroll createScrollDialog(boolean isShow, String title, String message, boolean isCancelOutside) {
        // An empty title falls back to common_34, as in showMessageDialog; isShow and
        // isCancelOutside are passed through to the factory.
        final Context applicationContext = getApplicationContext();
        DialogFactoryImpl scrollDialogFactory = new DialogFactoryImpl();
        AlertDialogScroll scrollDialog = scrollDialogFactory.createScrollDialogWithOption(getActivity(),
                true,
                false,
                isShow,
                false,
                TextUtils.isEmpty(title) ? applicationContext.getString(R.string.common_34) : title,
                applicationContext.getString(R.string.common_07), "", message, isCancelOutside, false);
        return scrollDialog;
    }

    //延时指定时间去请求查询命令状态
    public final void sendRefreshCommand(final int count, int delayMillis, final int commandType, final ModuleTeleControlBean control) {
        // Polls the status of a sent command: count is the attempt number starting at 1, and each
        // attempt queries after delayMillis and decides whether to schedule the next.
        final Context applicationContext = getApplicationContext();
        //显示刷新进度
        if ((int) control.getRefresh() == 2) {
            // Progress is shown only when the bean being polled already reports refresh 2.
            showProgress();
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--test--打印遥控当前执行的刷新次数-->times=" + count);
        // The first attempt opens the cancellable loading dialog and sends -99 to the sensor
        // handler; later attempts send -98 instead.
        if (count == 1) { //第一次显示dialog
            showSelectDialog(commandType, control);
            ItemEventListener eventListener = CallbackRegistry.getSensorHandler();
            if (eventListener != null) {
                eventListener.onItemEvent(commandType, -99, null);
            }
        } else {
            ItemEventListener eventListener = CallbackRegistry.getSensorHandler();
            if (eventListener != null) {
                eventListener.onItemEvent(commandType, -98, null);
            }
        }
        // The delay is applied before the request, so the status query is sent only after
        // delayMillis has passed. With 5000 the query goes out about five seconds after this is
        // called.
        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Always queries with type 5 whatever commandType was sent; commandType is only
                // passed on to the listener and to the next attempt.
                String result = NetRequests.getInstance().sendSingleControlBean(control, 5);
                emitter.onNext(result == null ? "" : result);
                emitter.onComplete();
            }
        }).onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                return "";
            }
        }).delaySubscription(delayMillis, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        hideProgress();
                        // An empty reply gives a null body, which shows request_tip_9 and ends the
                        // polling.
                        ModuleTeleControlBean body = TextUtils.isEmpty(result) ? null : new Gson().fromJson(result, ModuleTeleControlBean.class);
                        //查询参数错误
                        if (body == null) {
                            ((SafetyActivity) getActivity()).showToast(applicationContext.getString(R.string.request_tip_9), "");
                            return;
                        }
                        //正在执行,继续轮询
                        if ((int) body.getRefresh() == 2 && count < 5) {
                            sendRefreshCommand(count + 1, 5000, commandType, control);
                            return;
                        }
                        // Reached once the reply no longer has refresh 2 or the fifth attempt is
                        // in; the listener gets the error code and the reply bean, and the toast
                        // joins sensor_1 with errmsg.
                        ItemEventListener eventListener = CallbackRegistry.getSensorHandler();
                        if (eventListener != null) {
                            eventListener.onItemEvent(commandType, body.getErrcode(), body);
                        }
                        ((SafetyActivity) getActivity()).showToast(getString(R.string.sensor_1) + body.getErrmsg(), "");
                    }
                }));
    }

    /**
     * Returns null for an empty reply or one Gson cannot map to a ModuleTeleControlBean, so
     * submitCommand falls back to its tip_0 message.
     */
    private ModuleTeleControlBean parseControlBean(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            return new Gson().fromJson(result, ModuleTeleControlBean.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    //延时关闭对话框
    public final void dismissScrollAfterDelay(final AlertDialogScroll scrollDialog, final long delayMillis) {
        // Shows progress, waits delayMillis on RxJava's default computation scheduler for delay,
        // then on the main thread closes progress and the dialog; even with 0 the dismissal
        // happens after a thread hop, not during this call.
        showProgress();
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                emitter.onNext(delayMillis);
                emitter.onComplete();
            }
        }).onErrorReturn(new Function<Throwable, Long>() {
            @Override
            public Long apply(Throwable throwable) throws Exception {
                return 0L;
            }
        }).delay(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) throws Exception {
                        hideProgress();
                        if (scrollDialog != null) {
                            scrollDialog.dismiss();
                        }
                    }
                });
    }

    //显示确认对话框
    public final void showConfirmDialog(Context context, int commandType, ModuleTeleControlBean bean) {
        // Opens with code 1001 and does not use commandType; the bean and this fragment go to the
        // dialog, and onItemChosen acts only on 1001.
        new DialogFactoryImpl().createConfirmDialog(getActivity(), 1001, true, true, context.getString(R.string.common_07), "", false, "",
                context.getString(R.string.are_you_sure_to_execute_the_command), true, bean, this);
    }

    //显示选择对话框
    public final void showSelectDialog(final int commandType, ModuleTeleControlBean control) {
        // The title is sensor_2 only when commandType is 5; every other type, 3 included, gets
        // network_tip_8. Cancelling the dialog closes progress but leaves any pending poll
        // running.
        final Context applicationContext = getApplicationContext();
        String defaultTitle = applicationContext.getString(R.string.network_tip_8);
        String title = commandType != 3 && commandType == 5 ? applicationContext.getString(R.string.sensor_2) : defaultTitle;
        //带取消按钮的对话框
        new DialogFactoryImpl().createLoadingDialog(getActivity(), title, "", new DialogOnCancelClick() {
            @Override
            public boolean onCancel(DialogInterface dialog, int which) {
                hideProgress();
                return false;
            }
        });
    }
}
