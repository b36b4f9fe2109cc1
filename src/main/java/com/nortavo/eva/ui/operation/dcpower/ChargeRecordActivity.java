/*
 * Shows charge and discharge records for one meter: a header row list and an energy chart, stacked
 * in a RecyclerView through a vlayout DelegateAdapter. initData reads the ElectricBean,
 * MainFragmentBean, DictionaryBean and small time pick from the intent, and stops with a toast
 * when the ElectricBean is missing. Protocol type 38 gets a single name row and a chart window
 * taken from the passed time pick; any other type gets the record rows, a one-year chart window, a
 * combId taken from the dictionary tables and a device-list request. Network work runs through
 * three RxJava chains that build requests on the io scheduler and deliver to callbacks on the main
 * thread. The callbacks get this activity and use the public fields and static helpers, and every
 * finished load ends in hideProgress, which also closes the pull-to-refresh header.
 */
package com.nortavo.eva.ui.operation.dcpower;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.energy.chart.ElectricAdapter3;
import app.adapter.layout.BeanRowAdapter;
import app.adapter.layout.EnergyChartAdapter;
import app.adapter.layout.RowAdapter;
import app.chart.format2.ChargeRowBuilder;
import app.chart.format2.ElectricGridBuilder;
import app.dcpower.list.ChargeRecordCurveCallback;
import app.dcpower.list.ChargeRecordCurveErrorMapper;
import app.dcpower.list.ChargeRecordCurveRequest;
import app.dcpower.list.ChargeRecordElectricCallback;
import app.dcpower.list.ChargeRecordElectricSubscriber;
import app.dcpower.list.ChargeRecordErrorMapper;
import app.dcpower.list.ChargeRecordErrorMapper2;
import app.dcpower.list.ChargeRecordItemClickListener;
import app.dcpower.list.ChargeRecordListCallback;
import app.dcpower.list.ChargeRecordRefreshHandler;
import app.dcpower.list.ChargeRecordRequest;
import app.dcpower.list.ChargeRecordSelectListener;
import app.dcpower.list.ChargeRecordTimePickListener;
import app.dcpower.list.DCPowerFragment;
import app.dcpower.list.DictionaryDispSeqComparator;
import app.util.DateUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.RowBean;
import com.nortavo.eva.entity.StationEnergyBean;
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
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 充放电记录
 */
public class ChargeRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The application context, set in initData; layout lookups, dimensions and adapters use it
     * rather than the activity.
     */
    public Context context = null;

    /**
     * 当前的实体
     */
    public ElectricBean electricBean = null;


    /**
     * 表示本表的主计量点
     */
    public MainFragmentBean mainFragmentBean = null;

    /**
     * 协议
     */
    public int protocolType = 1203;

    /**
     * 周电量
     */
    public TimePickerViewWeek.TimePickedEntity weekTimeEntity = new TimePickerViewWeek.TimePickedEntity();

    /**
     * 电量图表的adapter
     */
    public EnergyChartAdapter energyAdapter = null;

    /**
     * Adapter over rows; it is shown as the top block only when protocolType is not 38.
     */
    public RowAdapter rowAdapter = null;

    /**
     * 本页面是展示哪个有功电量的组合
     */
    public int combId = 24;

    public EProgressDialog progressDialog = null;


    /**
     * 下拉刷新
     */
    public PtrFrameLayout refreshLayout = null;

    /**
     * 数据的来源
     */
    public List<RowBean> rows = new ArrayList<>();


    /**
     * Time pick passed in the intent; it is used only for protocol 38, and a same-day default is
     * built when it is absent.
     */
    public TimePickerViewSmall.TimePickedEntity smallTimeEntity = null;

    /**
     * 字典信息
     * 用来计算本站有功电量pointId和combId
     */
    public DictionaryBean dictionary = null;

    /**
     * 本点表中存在表信息列表
     */
    public List<DictionaryBean.TableBean> tables = new ArrayList<>();

    /**
     * These static pass-throughs take the activity as a parameter and reach its state or loaders,
     * so a helper holding only the activity reference can read or change rows, combId, the time
     * window and the adapters.
     */
    public static void hideLoading(ChargeRecordActivity a) { a.hideProgress(); }
    public static MainFragmentBean getMainBean(ChargeRecordActivity a) { return a.mainFragmentBean; }
    public static void setMainBean(ChargeRecordActivity a, MainFragmentBean b) { a.mainFragmentBean = b; }
    public static void loadRecordList(ChargeRecordActivity a) { a.requestChargeRecords(); }
    public static TimePickerViewWeek.TimePickedEntity getPickedTime(ChargeRecordActivity a) { return a.weekTimeEntity; }
    public static void refreshPowerData(ChargeRecordActivity a) { a.requestCurveData(); }
    public static RowAdapter getRecordAdapter(ChargeRecordActivity a) { return a.rowAdapter; }
    public static List<RowBean> getRecordRows(ChargeRecordActivity a) { return a.rows; }
    public static void setRecordRows(ChargeRecordActivity a, List<RowBean> rows) { a.rows = rows; }
    public static void setSelectedIndex(ChargeRecordActivity a, int combId) { a.combId = combId; }


    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_record;
    }

    @Override
    public void initData() {
        this.context = EApplication.getInstance().getApplicationContext();
        // A missing or wrongly typed extra gives null here, or a ClassCastException for the wrong
        // type.
        this.electricBean = (ElectricBean) this.getIntent().getSerializableExtra("ElectricBean");

        this.mainFragmentBean = (MainFragmentBean) this.getIntent().getSerializableExtra("MainFragmentBean");

        this.dictionary = (DictionaryBean) this.getIntent().getSerializableExtra("DictionaryBean");


        this.smallTimeEntity = (TimePickerViewSmall.TimePickedEntity) this.getIntent().getSerializableExtra("TimePickerViewSmall");


        RelativeLayout rl_r_ac = this.findViewById(R.id.header_left_view);
        RelativeLayout rl_l_ac = this.findViewById(R.id.layout_back);
        rl_r_ac.setVisibility(View.VISIBLE);
        rl_r_ac.setOnClickListener(this);

        ImageView header_icon = this.findViewById(R.id.header_icon);
        header_icon.setImageResource(R.drawable.back_icon);
        header_icon.setVisibility(View.VISIBLE);

        //标题
        TextView tv_head_name_ac = this.findViewById(R.id.text_name);
        tv_head_name_ac.setText("充放电记录");

        RecyclerView recyclerView = (FixedRecyclerView) this.findViewById(R.id.recycler_view);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        this.progressDialog = new EProgressDialog(this, "", false, false);
        // The dialog opens before any loading, and every exit path below must reach hideProgress
        // to close it.
        this.showProgress();


        // Without an ElectricBean nothing below runs, so refreshLayout, rowAdapter and
        // energyAdapter stay null; hideProgress and completeRefresh check for null to handle this
        // case.
        if (this.electricBean == null) {
            this.hideProgress();
            showToast(context.getString(R.string.read_data_fail), "");
            return;
        }
        //协议
        this.protocolType = this.electricBean.getElectricProtocolType();

        //设置当前节点的名称
        tv_head_name_ac.setText(ElectricGridBuilder.getProtocolName(context, this.electricBean));


        recyclerView = (FixedRecyclerView) this.findViewById(R.id.recycler_view);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        this.refreshLayout = this.findViewById(R.id.refresh_layout);
        // A pull must travel 2.7 times the finger distance per header pixel and reach 1.6 header
        // heights to count; release, not the pull itself, starts the refresh, and the header stays
        // visible until refreshComplete.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The last-update time is stored under the DCPowerFragment class and this key, so it is
        // shared with any screen that uses the same pair.
        header.setLastUpdateTimeRelateObject(DCPowerFragment.class);
        header.setLastUpdateTimeKey("ItemBatteryFragment2");
        header.onUIReset(this.refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // A pull refresh is passed to ChargeRecordRefreshHandler, which holds this activity.
        refreshLayout.setPtrHandler(new ChargeRecordRefreshHandler(this));

        final FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        //设置回收池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The pool keeps at most two spare views of view type 2.
        viewPool.setMaxRecycledViews(2, 2);

        int x12 = (int) context.getResources().getDimension(R.dimen.x12);

        //顶部电记录!
        final MarginLayoutHelper timeLayoutHelper = new LinearLayoutHelper();
        // The bottom margin is a third of x12; for example, x12 = 12 px gives 4 px.
        timeLayoutHelper.setMargin(0, 0, 0, x12 / 3);

        this.rows = ChargeRowBuilder.buildChargeRows(this.context, null);//初始化顶部数据源
        List<ElectricBean> headerBeanList = new ArrayList<>();
        // A placeholder bean; the daily or weekly content shown in this row comes from the time
        // pick.
        headerBeanList.add(new ElectricBean("", 0, "", 0, 0));// 可变化的内容在 每日/每周
        final ElectricAdapter3 timeAdapter = new ElectricAdapter3(this.context, timeLayoutHelper, 1, headerBeanList);
        timeAdapter.setActivity(this);
        timeAdapter.setItemListener(new ChargeRecordTimePickListener(this, timeAdapter));


        final MarginLayoutHelper rowLayoutHelper = new LinearLayoutHelper();
        rowLayoutHelper.setMargin(0, x12, 0, x12);

        this.rows = ChargeRowBuilder.buildChargeRows(this.context, null);//初始化数据源
        this.rowAdapter = new RowAdapter(context, rowLayoutHelper, 1, this.rows);
        this.rowAdapter.setListener(new ChargeRecordItemClickListener(this));

        // In this branch protocolType is not 38, so ptlType equals protocolType and the chart uses
        // the current this.combId.
        if (this.protocolType != 38) {
            final LinearLayoutHelper scoreLayoutHelper = new LinearLayoutHelper();
            if (this.weekTimeEntity == null) {
                this.weekTimeEntity = new TimePickerViewWeek.TimePickedEntity();
            }

            this.weekTimeEntity.timeType = 1;

            // 默认当天到前一年
            String date = DateUtils.nowDateTime();
            // Default window: from 365 days before now up to now, with the fixed point at the
            // start.
            this.weekTimeEntity.timeStart = DateUtils.addDaysToDateTime(date, -1 * 365);
            this.weekTimeEntity.timeEnd = date;
            this.weekTimeEntity.timeFixed = this.weekTimeEntity.timeStart;
            ArrayList<StationEnergyBean> scoreHeaderBeanList = new ArrayList<>();
            int ptlType = this.protocolType == 38 ? 3800 : protocolType;
            int combId = this.protocolType == 38 ? 24 : this.combId;
            //电量图表
            this.energyAdapter = new EnergyChartAdapter(this.context, scoreLayoutHelper, 1, this.weekTimeEntity, scoreHeaderBeanList, combId, ptlType);
        } else {
            if (this.smallTimeEntity == null) {
                this.smallTimeEntity = new TimePickerViewSmall.TimePickedEntity();
                this.smallTimeEntity.timeType = 1;
                String date = DateUtils.nowDateTime();
                this.smallTimeEntity.timeStart = date;
                this.smallTimeEntity.timeEnd = date;
                this.smallTimeEntity.timeFixed = this.smallTimeEntity.timeStart;
            }

            // For protocol 38 the chart's window is copied from the small time pick, so the chart
            // and timeAdapter cover the same period; here ptlType becomes 3800 and combId becomes
            // 24.
            this.weekTimeEntity.timeType = this.smallTimeEntity.timeType;
            this.weekTimeEntity.timeStart = this.smallTimeEntity.timeStart;
            this.weekTimeEntity.timeEnd = this.smallTimeEntity.timeEnd;

            timeAdapter.setPickedTime(this.smallTimeEntity);
            final LinearLayoutHelper scoreLayoutHelper = new LinearLayoutHelper();
            int ptlType = this.protocolType == 38 ? 3800 : protocolType;
            int combId = this.protocolType == 38 ? 24 : this.combId;
            //电量图表
            ArrayList<StationEnergyBean> scoreHeaderBeanList = new ArrayList<>();
            this.energyAdapter = new EnergyChartAdapter(this.context, scoreLayoutHelper, 1, this.weekTimeEntity, scoreHeaderBeanList, combId, ptlType);
        }
        // Chart clicks go to ChargeRecordSelectListener, which holds this activity.
        this.energyAdapter.setClickCallback(new ChargeRecordSelectListener(this));
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // The adapter order sets the screen order: first the top block, then the energy chart.
        if (this.protocolType == 38) {
            final MarginLayoutHelper loginLayoutHelper = new LinearLayoutHelper();
            loginLayoutHelper.setMarginTop(x12);


            List<MainFragmentBean> beans = new ArrayList<>();
            // One row carrying the id -99 and the meter's sub-metering name replaces the record
            // rows for protocol 38.
            beans.add(new MainFragmentBean(-99, this.electricBean != null ? this.electricBean.getUserSubMeteringName() : ""));
            final BeanRowAdapter beanRowAdapter = new BeanRowAdapter(this.context, loginLayoutHelper, 1, beans);
            adapters.add(beanRowAdapter);//顶部节点
        } else {
            adapters.add(this.rowAdapter);//顶部节点
        }

        //顶部节点-电量图表
        adapters.add(this.energyAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);//设置总adapter
        recyclerView.setAdapter(delegateAdapter);

        //强制更新 点表
        if (this.protocolType != 38) {
            // applyTables must run before the device list loads so that combId and the chart's
            // tables come from the dictionary; protocol 38 skips both steps and loads only the
            // curve.
            this.applyTables();
            this.requestDeviceList();
        } else {
            this.requestCurveData();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.header_left_view) {
            this.finish();
        }
    }


    /**
     * Loads the record list, which ChargeRecordListCallback receives on the main thread.
     */
    public final void requestChargeRecords() {
        this.showProgress();

        Context context_instance = this.getApplicationContext();
        // When this reports offline, the dialog and refresh header are closed and no request is
        // made.
        boolean isOffline = this.showNetworkErrorIfOffline();
        if (isOffline) {
            this.hideProgress();
            return;
        }

        Observable.create(new ChargeRecordRequest(this, context_instance))
                .onErrorReturn(new ChargeRecordErrorMapper(this, context_instance))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new ChargeRecordListCallback(this, context_instance));
    }


    /**
     * Loads the curve data; the refreshPowerData helper and protocol-38 startup both come here.
     */
    public final void requestCurveData() {
        this.showProgress();


        Context context_instance = this.getApplicationContext();
        boolean isOffline = this.showNetworkErrorIfOffline();
        if (isOffline) {
            this.hideProgress();
            return;
        }

        Observable.create(new ChargeRecordCurveRequest(this, context_instance))
                .onErrorReturn(new ChargeRecordCurveErrorMapper(this, context_instance))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new ChargeRecordCurveCallback(this, context_instance));
    }

    /**
     * 根据字典中的表设置本站的combId
     */
    public final void applyTables() {
        // tables is the dictionary's own list, so sorting it below reorders dictionary.exist in
        // place.
        this.tables = this.dictionary == null ? null : this.dictionary.exist;//直接使用点表
        int size = (this.tables == null ? 0 : this.tables.size());
        // Sorting is skipped for zero or one table because the order cannot change.
        if (size > 1) {
            //对字典项进行排序
            Collections.sort(this.tables, new DictionaryDispSeqComparator(this));
        }

        //取排序后的第一个表

        DictionaryBean.TableBean oemTable = size > 0 ? this.tables.get(0) : null;
        if (oemTable != null) {
            //记录combId(作为这个电表展示电量的标记)
            int pointId = oemTable.pointId;
            this.combId = oemTable.CombId;
        }

        // Any tables go to the chart; with none, it is given null. The null check on energyAdapter
        // lets this method run before the chart exists.
        if (size > 0) {
            if (this.energyAdapter != null) {
                this.energyAdapter.setTableBeans(this.tables);
            }
        } else {
            //没有找到表,清空
            if (this.energyAdapter != null) {
                this.energyAdapter.setTableBeans((List<DictionaryBean.TableBean>) null);
            }
        }
    }

    /**
     * Loads the meter's device data; errors are mapped by ChargeRecordErrorMapper2 and results go
     * to ChargeRecordElectricCallback on the main thread.
     */
    public final void requestDeviceList() {
        this.showProgress();
        Context context_instance = this.getApplicationContext();

        boolean isOffline = this.showNetworkErrorIfOffline();
        if (isOffline) {
            this.hideProgress();
            return;
        }
        Observable.create(new ChargeRecordElectricSubscriber(this, context_instance))
                .onErrorReturn(new ChargeRecordErrorMapper2(this, context_instance))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new ChargeRecordElectricCallback(this, context_instance));
    }


    //region 页面
    //-------------------------------------------------------------------------------------------------
    public final void showProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
    }

    /**
     * Closing the refresh header here means any path that hides the dialog also ends a pending
     * pull refresh.
     */
    public final void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.completeRefresh();
    }
    public final void hideLoading() { hideProgress(); }


    /**
     * Has no body, so setLoading and setLoadingFor change nothing on screen.
     */
    public final void setLoading(boolean state) {
    }
    public final void setLoadingFor(boolean state) { setLoading(state); }


    public final void completeRefresh() {
        // refreshLayout is null when initData returned early, and this check covers that case.
        if (this.refreshLayout != null) {
            this.refreshLayout.refreshComplete();
        }
    }
    //endregion
}
