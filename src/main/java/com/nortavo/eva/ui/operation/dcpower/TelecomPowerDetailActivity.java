/*
 * Shows the live detail screen for one DC power device, with a status-label row, two status grids
 * and an energy trend chart stacked in one vlayout list. initView reads the device and time ranges
 * from the launching Intent and fixes combId and protocolType. It then picks which sections to
 * show from protocolType and starts loadElectricData. Each load method runs a request on the io
 * scheduler. onErrorReturn turns any failure into an ordinary value, and the result goes to a
 * callback on the main thread. Those callbacks reach this activity's fields and methods through
 * the public static helpers. initView must run first, because the dialog, refresh layout and
 * adapters are only created there.
 */
package com.nortavo.eva.ui.operation.dcpower;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.layout.BeanRowAdapter;
import app.adapter.layout.StatusGridAdapter;
import app.adapter.layout.TextRowAdapter;
import app.workorder.adapter.EnergyChartAdapter;
import app.chart.format2.ElectricGridBuilder;
import app.dcpower.list.DCPowerFragment;
import app.dcpower.list.TelecomPowerDetailRequest;
import app.dcpower.list.TelecomPowerDetailCallback;
import app.dcpower.list.TelecomPowerDetailErrorMapper;
import app.dcpower.list.TelecomPowerTypeRequest;
import app.dcpower.list.TelecomPowerDetailCurveCallback;
import app.dcpower.list.TelecomPowerDetailCurveErrorMapper;
import app.dcpower.list.TelecomCurveSubscriber;
import app.dcpower.list.TelecomRefreshRunnable;
import app.dcpower.list.TelecomPullRefreshHandler;
import app.dcpower.list.TelecomNoOpItemListener;
import app.dcpower.list.TelecomNoOpClickListener;
import app.dcpower.list.TelecomTimeItemClickListener;
import app.dcpower.list.TelecomDictionaryCallback;
import app.dcpower.list.TelecomDictionaryErrorMapper;
import app.dcpower.list.TelecomPowerDictionaryRequest;
import app.dcpower.list.TelecomModuleCallback;
import app.dcpower.list.TelecomModuleErrorMapper;
import app.util.DateUtils;
import app.util.SystemTools;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.ips.GridItemBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.FixedRecyclerView;
import com.nortavo.eva.widget.TimePickerViewSmall;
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

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 通信电源详情
 */

public class TelecomPowerDetailActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Created in initView; showProgress and hideProgress check for null, so calls made before then
     * do nothing.
     */
    public EProgressDialog  progressDialog = null; //进度

    /**
     * Both views are looked up in initView; until then autoRefreshDelayed skips posting because
     * refreshLayout is still null.
     */
    public FixedRecyclerView recyclerView = null;
    public PtrFrameLayout  refreshLayout = null; //刷新

    /**
     * Read from the "ElectricBean" Intent extra; when it is missing, initView toasts and returns
     * before any adapter or refresh layout is set up.
     */
    public ElectricBean electricBean = null;//电子站点引子



    /**
     * Backs the four-column grid; its items are replaced through setItems by onModuleChanged on
     * data and by resetGridsAndShowError on failure.
     */
    public StatusGridAdapter primaryGridAdapter ; //一次状态适配器
    /**
     * Backs the second grid, which is six columns wide, or five when protocolType is 0x15.
     */
    public StatusGridAdapter secondaryGridAdapter = null; //回路状态适配器

    /**
     * Taken from Intent extras when present, otherwise defaulted to the current time in initView;
     * the chart adapter gets the small entity for type 1201 and the week entity for every other
     * type.
     */
    public TimePickerViewWeek.TimePickedEntity weekTimeEntity = null;
    public TimePickerViewSmall.TimePickedEntity smallTimeEntity = null;

    public List<GridItemBean> primaryGridItems = new ArrayList<>();
    public List<GridItemBean> secondaryGridItems = new ArrayList<>();

    /**
     * Starts as ElectricGridBuilder.getProtocolCode of the device and is overwritten by
     * updateEnergyTable with the first table row's CombId.
     */
    public int           combId       = 0;            //当前选择CombId
    /**
     * Chooses the grid column count, which sections are added to the list, and the builder branch
     * in onModuleChanged and resetGridsAndShowError.
     */
    public int           protocolType = 0;            //当前选择类型
    public MainFragmentBean mainFragmentBean = null;
    
    /**************************** 能效趋势曲线相关 ****************************/
    public List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();
    /**
     * Always created in initView once electricBean is present; updateEnergyTable feeds it table
     * rows.
     */
    public EnergyChartAdapter energyAdapter = null;
    /**
     * Only written through setSelectedPosition in this code.
     */
    public int selectedPosition = 0;

    /**
     * Static helpers take the activity as an argument and forward to its fields or methods;
     * hideLoading and finishRefresh both end in hideProgress, so both also schedule an auto
     * refresh.
     */
    public static void hideLoading(TelecomPowerDetailActivity a) { a.hideProgress(); }
    public static void finishRefresh(TelecomPowerDetailActivity a) { a.hideProgress(); }
    public static List<DictionaryBean.TableBean> getTableList(TelecomPowerDetailActivity a) { return a.tableBeans; }
    public static void setTableList(TelecomPowerDetailActivity a, List<DictionaryBean.TableBean> l) { a.tableBeans = l; }
    /**
     * These four forward to the table update, the module, curve and dictionary loads.
     */
    public static void updateTableViews(TelecomPowerDetailActivity a) { a.updateEnergyTable(); }
    public static void requestModules(TelecomPowerDetailActivity a) { a.loadPowerData(); }
    public static void startCurveRequest(TelecomPowerDetailActivity a) { a.requestCurveData(); }
    public static void reload(TelecomPowerDetailActivity a) { a.loadElectricData(); }
    public static void handleModuleResult(TelecomPowerDetailActivity a, Integer code, DCPModuleBean b) { a.onModuleChanged(code, b); }
    public static void showResultError(TelecomPowerDetailActivity a, Integer code) { a.resetGridsAndShowError(code); }
    /**
     * getElectricDeviceType and getDetailType both return protocolType.
     */
    public static int getElectricDeviceType(TelecomPowerDetailActivity a) { return a.protocolType; }
    public static int getDetailType(TelecomPowerDetailActivity a) { return a.protocolType; }
    /**
     * getElectricBean and getElectric both return the same electricBean field.
     */
    public static ElectricBean getElectricBean(TelecomPowerDetailActivity a) { return a.electricBean; }
    public static ElectricBean getElectric(TelecomPowerDetailActivity a) { return a.electricBean; }
    public static MainFragmentBean getGatewayBean(TelecomPowerDetailActivity a) { return a.mainFragmentBean; }
    public static int getCombId(TelecomPowerDetailActivity a) { return a.combId; }
    public static void setCombId(TelecomPowerDetailActivity a, int v) { a.combId = v; }
    public static void setSelectedPosition(TelecomPowerDetailActivity a, int v) { a.selectedPosition = v; }
    public static TimePickerViewWeek.TimePickedEntity getWeekTimeEntity(TelecomPowerDetailActivity a) { return a.weekTimeEntity; }
    public static void setWeekTimeEntity(TelecomPowerDetailActivity a, TimePickerViewWeek.TimePickedEntity t) { a.weekTimeEntity = t; }
    public static TimePickerViewSmall.TimePickedEntity getSmallTimeEntity(TelecomPowerDetailActivity a) { return a.smallTimeEntity; }
    public static void setSmallTimeEntity(TelecomPowerDetailActivity a, TimePickerViewSmall.TimePickedEntity t) { a.smallTimeEntity = t; }
    public static EnergyChartAdapter getTimeAdapter(TelecomPowerDetailActivity a) { return a.energyAdapter; }
    public static PtrFrameLayout getPtrFrame(TelecomPowerDetailActivity a) { return a.refreshLayout; }
    
    @Override
    public void initData() {
        // All setup happens in initView, including the first data request.
        initView();
    }
    
    @Override
    public int getLayoutId() {
        // The layout and view ids come from the R class imported from mivania.libdialog.
        return R.layout.activity_telecom_power_detail;
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; the right-hand layout has its listener cleared in
        // initView.
        switch (view.getId()){
            case R.id.my_layout_back:{
                finish();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that may still be showing when the screen closes.
        hideProgress();
    }

/**************************************************** 加载和刷新电池数据 ****************************************************/

    /**
     * 加载电池数据
     * <li>首先判读网络是否可用</li>
     * <li>切换到子线程加载数据</li>
     * <li>将数据切换到主线程更新UI</li>
     */
    public final void loadStationData() {
        // The dialog is shown before the offline check, so the early return has to hide it again.
        showProgress();
        Context appContext = this.getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        // onErrorReturn turns a thrown error into an ordinary emitted value, so the callback gets
        // failures as an item instead of an error signal. The work runs on Schedulers.io and the
        // result comes back on the main thread.
        Observable.create(new TelecomPowerTypeRequest(TelecomPowerDetailActivity.this, appContext))
                .onErrorReturn(new TelecomPowerDetailErrorMapper(TelecomPowerDetailActivity.this,appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) ////切换到主线程
                .subscribe(new TelecomPowerDetailCallback(TelecomPowerDetailActivity.this,appContext));
    }


/**************************** 加载和刷新能效数据 ****************************/
    /**获取能效趋势曲线数据*/
    public final void loadElectricData() {
        // Fetches the point dictionary that becomes tableBeans; initView calls it as the last step
        // of setup.
        showProgress();
        Context appContext = this.getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        // Same threading and error mapping as loadStationData, but with the dictionary request,
        // its error mapper and its callback.
        Observable.create(new TelecomPowerDictionaryRequest(TelecomPowerDetailActivity.this, appContext))
                .onErrorReturn(new TelecomDictionaryErrorMapper(TelecomPowerDetailActivity.this,appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) ////切换到主线程
                .subscribe(new TelecomDictionaryCallback(TelecomPowerDetailActivity.this,appContext));

    }

    //更新能效表格
    public final void updateEnergyTable() {
        // A null or empty list gives a count of 0 and no first row, so combId keeps its value and
        // the chart table is cleared.
        int tableCount = tableBeans == null ? 0 : tableBeans.size();
        DictionaryBean.TableBean firstBean = tableCount > 0 ? tableBeans.get(0) : null;
        if (firstBean != null) {
            int pointId = firstBean.pointId;
            // Later requests read this through getCombId; for example, a first row with CombId 7
            // makes combId 7 whatever getProtocolCode gave.
            combId = firstBean.CombId;
        }
        //设置表格数据
        if (tableCount>0 && energyAdapter!=null) {
            energyAdapter.setTableData(tableBeans);
        }
        else if (energyAdapter != null) {
            energyAdapter.setTableData((List<DictionaryBean.TableBean>)null);
        }
    }


    /**
     * 自动刷新
     */
    public final void autoRefreshDelayed() {
        // Posting on the view runs TelecomRefreshRunnable on the main thread 100 ms later.
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new TelecomRefreshRunnable(this), 100);
        }
    }

    /**
     * 显示菊花
     */
    public final void showProgress() {
        // Null-safe, so it is harmless before initView creates the dialog.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏菊花
     */
    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Every hide also schedules autoRefreshDelayed, including the hides on failure, when
        // offline and in onDestroy.
        autoRefreshDelayed();
    }

    public final void setRefreshing(boolean refreshing) {
    }

/**************************************************** 初始化通信电源 ****************************************************/

    public final void initView() {
        // The application context is used for resources, adapters and the request objects.
        Context appContext = this.getApplicationContext();
        //获取数据
        electricBean = (ElectricBean)getIntent().getSerializableExtra("ElectricBean");
        mainFragmentBean = (MainFragmentBean)getIntent().getSerializableExtra("MainFragmentBean");

        //初始化时间
        weekTimeEntity = (TimePickerViewWeek.TimePickedEntity) getIntent().getSerializableExtra("TimePickerViewWeek");
        smallTimeEntity = (TimePickerViewSmall.TimePickedEntity) getIntent().getSerializableExtra("TimePickerViewSmall");

        //顶部标题栏
        RelativeLayout backLayout = findViewById(R.id.my_layout_back);
        RelativeLayout rightLayout = findViewById(R.id.my_layout_right);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        rightLayout.setVisibility(View.INVISIBLE);
        rightLayout.setOnClickListener(null);
        TextView textMessage = findViewById(R.id.my_text_message);
        // A fixed entry of the main_activity_title array is the fallback title; it stays only when
        // electricBean is missing.
        textMessage.setText(appContext.getResources().getStringArray(R.array.main_activity_title)[18]);

        //显示菊花
        progressDialog = new EProgressDialog(this, "", false, false);
        showProgress();

        //获取电子站点引子、确定协议CombId号
        if (electricBean == null) {
            hideProgress();
            showToast(appContext.getString(R.string.read_data_fail), "");
            return;
        }
        // combId and protocolType are set before any adapter is built, because the grid builders
        // and the chart adapter take them as arguments.
        combId = ElectricGridBuilder.getProtocolCode(electricBean);
        protocolType = electricBean.getElectricProtocolType();
        final String electricTitle = ElectricGridBuilder.getProtocolName(appContext, electricBean);
        textMessage.setText(electricTitle);

        //显示刷新数据显示
        recyclerView = findViewById(R.id.my_layout_recycler_view);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // The cast requires the recycler's default animator. Turning off change animations makes
        // setItems updates redraw in place.
        DefaultItemAnimator defaultItemAnimator =(DefaultItemAnimator) itemAnimator;
        defaultItemAnimator.setSupportsChangeAnimations(false);


        refreshLayout = findViewById(R.id.my_vertical_refresh_layout);
        // With resistance 2.7 and ratio 1.6, the finger must pull the header to 1.6 times its
        // height to trigger a refresh. setPullToRefresh(false) makes it fire on release instead of
        // as soon as that height is reached.
        refreshLayout.setResistance(2.7f);//设置下拉阻力
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);//拉动的高度和头部的比值
        refreshLayout.setDurationToClose(200);//头部回滚时间
        refreshLayout.setDurationToCloseHeader(500);//头部隐藏时间
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);//下拉刷新一直显示头部，直到刷新完成隐藏
        /*刷新头部配置*/
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(appContext);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The header stores its last-update time under this class and key pair.
        header.setLastUpdateTimeRelateObject(DCPowerFragment.class);
        header.setLastUpdateTimeKey("ItemBatteryFragment2");
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // Pull gestures are handed to TelecomPullRefreshHandler.
        refreshLayout.setPtrHandler(new TelecomPullRefreshHandler(this));

        //初始化ListView的布局 滚动 缓存池
        FixedVirtualLayoutManager mLayoutManager = new FixedVirtualLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool= new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // A private pool keeps up to 8 recycled views of view type 3.
        recycledViewPool.setMaxRecycledViews(3, 8);

        //开始初始化各个模块，
        int spacing = (int) appContext.getResources().getDimension(R.dimen.x12);

        /******************************一级模块*********************************/
        BeanRowAdapter beanAdapter;
        {
            MarginLayoutHelper lineHelper = new LinearLayoutHelper();
            List<MainFragmentBean> selectBeans = new ArrayList<>();
            // For types 0x14, 0x15 and 0x18 the label row holds "-999" with a 6-pixel top margin.
            // Every other type shows the telemetry string with the full spacing margin.
            if(protocolType == 0x14 || protocolType == 0x15 || protocolType == 0x18)
            {
                selectBeans.add(new MainFragmentBean(1, "-999"));

                lineHelper.setMarginTop(6);
            }
            else
            {
                lineHelper.setMarginTop(spacing);
                selectBeans.add(new MainFragmentBean(1, appContext.getString(R.string.telemetry)));
            }
            beanAdapter = new BeanRowAdapter(appContext, lineHelper, 1, selectBeans);
        }


        /************************二级开关及回路****************************/
        GridLayoutHelper secondHardwareGK = new GridLayoutHelper(4);
        {
            secondHardwareGK.setVGap(2);
            secondHardwareGK.setHGap(2);
            secondHardwareGK.setAutoExpand(false);
            secondHardwareGK.setPadding(2, 2, 4, 2);
            secondHardwareGK.setMargin(20, 0, 20, 20);
            secondHardwareGK.setBgColor(appContext.getResources().getColor(R.color.yx_data_table_line));
        }
        // The initial cells come from buildModuleItems; resetGridsAndShowError uses the same
        // builder to restore them after a failure.
        primaryGridItems = ElectricGridBuilder.buildModuleItems(appContext, protocolType);
        primaryGridAdapter = new StatusGridAdapter(appContext, secondHardwareGK, 1, primaryGridItems, protocolType);
        primaryGridAdapter.setListener(new TelecomNoOpItemListener(this));

        /************************一二次状态开关及回路****************************/
        int softwareGridCount = 6;
        int softwareGridPadding = 2;
        if(protocolType == 0x15){
            softwareGridCount = 5;
            softwareGridPadding = 4;
        }
        GridLayoutHelper secondSoftwareGK = new GridLayoutHelper(softwareGridCount);
        {
            secondSoftwareGK.setVGap(2);
            secondSoftwareGK.setHGap(2);
            secondSoftwareGK.setAutoExpand(false);
            secondSoftwareGK.setPadding(2, 2, softwareGridPadding, 2);
            secondSoftwareGK.setMargin(20, 0, 20, 20);
            secondSoftwareGK.setBgColor(appContext.getResources().getColor(R.color.yx_data_table_line));
        }
        secondaryGridItems = ElectricGridBuilder.buildProtocolItems(appContext, protocolType);
        secondaryGridAdapter = new StatusGridAdapter(appContext, secondSoftwareGK, 1, secondaryGridItems, protocolType);
        secondaryGridAdapter.setListener(new TelecomNoOpClickListener(this));

        //间隔
        LinearLayoutHelper spaceHelper = new LinearLayoutHelper();
        spaceHelper.setMarginTop(spacing);
        spaceHelper.setMarginBottom(spacing);
        // An empty string list, so this adapter only adds the spacing margins between the grids
        // and the chart.
        TextRowAdapter spaceAdapter = new TextRowAdapter(this.getApplicationContext(), spaceHelper,1, new ArrayList<String>());

        //能效曲线
        LinearLayoutHelper energyHelper = new LinearLayoutHelper();
        // Defaults for a missing time extra: timeType 1, and start, end and fixed all set to the
        // same current time.
        String nowTime = DateUtils.nowDateTime();
        if (weekTimeEntity == null) {
            weekTimeEntity = new TimePickerViewWeek.TimePickedEntity();
            weekTimeEntity.timeType = 1;
            weekTimeEntity.timeStart = nowTime;
            weekTimeEntity.timeFixed = weekTimeEntity.timeEnd = weekTimeEntity.timeStart;
        }
        if (smallTimeEntity == null) {
            smallTimeEntity = new TimePickerViewSmall.TimePickedEntity();
            smallTimeEntity.timeType = 1;
            smallTimeEntity.timeStart = nowTime;
            smallTimeEntity.timeFixed = smallTimeEntity.timeEnd = weekTimeEntity.timeStart;
        }
        ArrayList<StationEnergyBean> bodyData = new ArrayList<>();
        // The y-axis label is the unit string with "(A)" appended.
        String yUnit = appContext.getString(R.string.unit)+"(A)";
        // Type 1201 drives the chart from the small time entity; all other types use the week
        // entity.
        if (protocolType == 1201)
        {
            energyAdapter = new EnergyChartAdapter(this.getApplicationContext(), energyHelper, 1, smallTimeEntity, bodyData, combId, protocolType, yUnit);
        }
        else
        {
            energyAdapter = new EnergyChartAdapter(this.getApplicationContext(), energyHelper, 1, weekTimeEntity, bodyData, combId, protocolType, yUnit);
        }
        // The chart adapter gets a click listener and this activity for showing its time dialogs.
        energyAdapter.setDialogHost(new TelecomTimeItemClickListener(this),this);

        //生成List
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        switch (protocolType) {
            case 0x14:
            {
                adapters.add(beanAdapter);

                //二级开关及回路
                adapters.add(primaryGridAdapter);
                adapters.add(secondaryGridAdapter);

                adapters.add(spaceAdapter);
                //能效
                if(energyAdapter != null) {
                    adapters.add(energyAdapter);
                }
            }
            break;
            case 1201:
            {
                //能效
                if(energyAdapter != null) {
                    adapters.add(energyAdapter);
                }
            }
            break;
            case 0x15:
            {
                adapters.add(beanAdapter);

                //二级开关及回路
                adapters.add(primaryGridAdapter);
                adapters.add(secondaryGridAdapter);
            }
            break;
            case 0x18:
            {
                adapters.add(beanAdapter);

                //二级开关及回路
                adapters.add(primaryGridAdapter);
                adapters.add(secondaryGridAdapter);

                adapters.add(spaceAdapter);
                //能效
                if(energyAdapter != null) {
                    adapters.add(energyAdapter);
                }
            }
            break;
        }

        // The delegate adapter must share the layout manager set on the recycler so that each
        // section's layout helper is applied.
        DelegateAdapter delegateAdapter = new DelegateAdapter(mLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        //获取能效趋势曲线基本点表
        loadElectricData();
    }

    /**
     * Fetches the module data that onModuleChanged turns into grid cells, with the same error
     * mapping and threading as the other loads.
     */
    public final void loadPowerData()
    {
        showProgress();
        Context appContext = this.getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        Observable.create(new TelecomPowerDetailRequest(TelecomPowerDetailActivity.this, appContext))
                .onErrorReturn(new TelecomModuleErrorMapper(TelecomPowerDetailActivity.this,appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) ////切换到主线程
                .subscribe(new TelecomModuleCallback(this, appContext));
    }

    //获取模块数据更新界面
    public final void onModuleChanged(Integer moduleID, DCPModuleBean dcpModuleBean)
    {
            Context appContext = this.getApplicationContext();
            // Each branch dereferences dcpModuleBean whenever the adapter it updates exists, so
            // the bean must not be null. The second grid is always rebuilt from getmList with
            // buildLoopItems.
            switch (protocolType)
            {
                case 0x15:
                {
                    // Type 0x15 builds the first grid from both the device and the module bean.
                    final ElectricBean electricBean = this.electricBean;
                    //一次状态adapter更新items
                    if ( primaryGridAdapter != null) {
                        primaryGridItems = ElectricGridBuilder.buildPowerItems(appContext, electricBean,dcpModuleBean);
                        primaryGridAdapter.setItems(primaryGridItems);
                    }
                    //二次状态adapter更新items
                    if (secondaryGridAdapter != null) {
                        secondaryGridItems = ElectricGridBuilder.buildLoopItems(appContext, dcpModuleBean.getmList(), protocolType);
                        secondaryGridAdapter.setItems(secondaryGridItems);
                    }
                }
                break;
                // Type 0x18 leaves the first grid untouched.
                case 0x18:
                {
                    //只更新二级adapter
                    if ( secondaryGridAdapter != null) {
                        secondaryGridItems = ElectricGridBuilder.buildLoopItems(appContext, dcpModuleBean.getmList(), protocolType);
                        secondaryGridAdapter.setItems(secondaryGridItems);
                    }
                }
                break;
                default:{
                    //一次状态adapter更新items
                    if (primaryGridAdapter != null) {
                        // Every other type, 0x14 included, builds the first grid from the current
                        // module bean. The items go straight to the adapter, so the
                        // primaryGridItems field keeps its previous list.
                        DCPModuleBean currentModuleBean = dcpModuleBean.getmCurrentDCPModuleBean();
                        primaryGridAdapter.setItems(ElectricGridBuilder.buildVoltageCurrentItems(appContext, currentModuleBean,protocolType));
                    }
                    //二次状态adapter更新items
                    if (secondaryGridAdapter != null) {
                        secondaryGridItems = ElectricGridBuilder.buildLoopItems(appContext, dcpModuleBean.getmList(), protocolType);
                        secondaryGridAdapter.setItems(secondaryGridItems);
                    }
                }
                break;
            }
    }

    //更新界面，需要设置列表数据
    public final void resetGridsAndShowError(Integer errorCode)
    {
        Context appContext = this.getApplicationContext();

        // The 0x14, 0x15 and default branches all rebuild both grids with the builders initView
        // used; 0x18 rebuilds only the second grid.
        switch (protocolType)
        {
            case 0x14:
            {
                //一次状态adapter更新items
                if ( primaryGridAdapter != null) {
                    List<GridItemBean> primaryGridItems = ElectricGridBuilder.buildModuleItems(appContext, protocolType);
                    primaryGridAdapter.setItems(primaryGridItems);
                }
                //二次状态adapter更新items
                if (secondaryGridAdapter != null) {
                    List<GridItemBean> secondaryGridItems = ElectricGridBuilder.buildProtocolItems(appContext, protocolType);
                    secondaryGridAdapter.setItems(secondaryGridItems);
                }
            }
            break;
            case 0x15:
            {
                //一次状态adapter更新items
                if ( primaryGridAdapter != null) {
                    List<GridItemBean> primaryGridItems = ElectricGridBuilder.buildModuleItems(appContext, protocolType);
                    primaryGridAdapter.setItems(primaryGridItems);
                }
                if (secondaryGridAdapter != null) {
                    List<GridItemBean> secondaryGridItems = ElectricGridBuilder.buildProtocolItems(appContext, protocolType);
                    secondaryGridAdapter.setItems(secondaryGridItems);
                }
            }
            break;
            case 0x18:
            {
                //只更新二级adapter
                if ( secondaryGridAdapter != null) {
                    // The list fills the second grid even though the local is named for the first.
                    List<GridItemBean> primaryGridItems = ElectricGridBuilder.buildProtocolItems(appContext, protocolType);
                    secondaryGridAdapter.setItems(primaryGridItems);
                }
            }
            break;
            default:{
                //一次状态adapter更新items
                if ( primaryGridAdapter != null) {
                    List<GridItemBean> primaryGridItems = ElectricGridBuilder.buildModuleItems(appContext, protocolType);
                    primaryGridAdapter.setItems(primaryGridItems);
                }
                //二次状态adapter更新items
                if (secondaryGridAdapter != null) {
                    List<GridItemBean> secondaryGridItems = ElectricGridBuilder.buildProtocolItems(appContext, protocolType);
                    secondaryGridAdapter.setItems(secondaryGridItems);
                }
            }
            break;
        }


        //显示结果
        String message = appContext.getString(R.string.read_data_fail);
        // A non-zero code appends the SystemTools error text to the read-failure message; for
        // example, 0 shows only the read-failure text.
        if (errorCode != 0) {
            final SystemTools systemTools = SystemTools.getInstance(appContext);
            message += systemTools.getErrorMessage(appContext, errorCode);
            showToast(message, "");
        }
        else {
            showToast(message, "");
        }
        //隐藏
        hideProgress();
    }

/**************************************************** 加载曲线数据 ****************************************************/

    /**
     * 加载曲线数据
     * <li>首先判读网络是否可用</li>
     * <li>切换到子线程加载数据</li>
     * <li>将数据切换到主线程更新UI</li>
     */
    public final void requestCurveData() {
        // Loads the trend curve with the same offline check, error mapping and io-to-main
        // threading as the other loads.
        showProgress();
        setRefreshing(true);

        Context appContext = this.getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        Observable.create(new TelecomCurveSubscriber(TelecomPowerDetailActivity.this, appContext))
                .onErrorReturn(new TelecomPowerDetailCurveErrorMapper(TelecomPowerDetailActivity.this,appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) ////切换到主线程
                .subscribe(new TelecomPowerDetailCurveCallback(TelecomPowerDetailActivity.this,appContext));
    }

}
