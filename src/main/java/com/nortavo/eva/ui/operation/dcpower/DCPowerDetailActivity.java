/*
 * Shows the detail screen for one DC power device as a vertical list of table and chart sections,
 * chosen by the device's protocol type and filled by three background requests. initViews reads
 * the ElectricBean and related extras from the intent, builds one adapter per section, picks which
 * sections appear for the protocol type, and then starts loadHistoryData. loadHistoryData,
 * requestCurveData and loadElectricData each run an RxJava request on the io scheduler. Each hands
 * the result, or a value mapped from its error, to a callback object on the main thread. Those
 * helper objects receive this activity, and the public static accessors expose its fields and
 * methods to them. refreshAdapters and resetGridsAndShowError put result data or placeholder items
 * into the grids, and hideLoading closes both the progress dialog and any running pull-to-refresh.
 */
package com.nortavo.eva.ui.operation.dcpower;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.layout.BeanRowAdapter;
import app.adapter.layout.EnergyChartAdapter;
import app.adapter.layout.ListItemAdapter;
import app.adapter.layout.StatusGridAdapter;
import app.adapter.layout.TextRowAdapter;
import app.chart.format2.ElectricGridBuilder;
import app.dcpower.list.DCPowerCurveCallback;
import app.dcpower.list.DCPowerCurveErrorMapper;
import app.dcpower.list.DCPowerCurveRequest;
import app.dcpower.list.DCPowerElectricCallback;
import app.dcpower.list.DCPowerElectricErrorMapper;
import app.dcpower.list.DCPowerElectricRequest;
import app.dcpower.list.DCPowerErrorMapper;
import app.dcpower.list.DCPowerFragment;
import app.dcpower.list.DCPowerIdleListener;
import app.dcpower.list.DCPowerPositionSelectListener;
import app.dcpower.list.DCPowerRefreshHandler;
import app.dcpower.list.DCPowerSpareListener;
import app.dcpower.list.DCPowerTimePickedListener;
import app.dcpower.list.ElectricDetailObserver;
import app.dcpower.list.ElectricDetailSubscriber;
import app.util.DateUtils;
import app.util.SystemTools;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationEnergyBean;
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

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class DCPowerDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Application context from EApplication, set in initViews and used for resources, strings and
     * adapters; it stays null until initViews runs.
     */
    public Context context = null;
    /**
     * Created in initViews before the bean check, so showLoading and hideLoading do nothing before
     * that point.
     */
    public EProgressDialog progressDialog  = null;
    public FixedRecyclerView recyclerView = null;
    public PtrFrameLayout refreshLayout = null;
    public ElectricBean electricBean = null;
    public MainFragmentBean mainFragmentBean = null;
    /**
     * Intent extra "FlagStartActivity", 0 when absent; it is read only through getDisplayStyle.
     */
    public int flagStartActivity = 0;

    public StatusGridAdapter powerAdapter;
    public StatusGridAdapter statAdapter = null;
    public EnergyChartAdapter timeAdapter = null;
    /**
     * Time range for the curve chart, taken from the intent or defaulted in initViews;
     * setTimePicked replaces it.
     */
    public TimePickerViewWeek.TimePickedEntity timePickedEntity = null;
    /**
     * Starts as the protocol code from ElectricGridBuilder and is passed to the chart adapter;
     * setSelectedPosition overwrites it and getCurveType reads it.
     */
    public int powerType = 0;
    /**
     * The bean's protocol type; it decides which sections are shown and how refreshAdapters and
     * resetGridsAndShowError fill them.
     */
    public int protocolType = 0;
    /**
     * Added to the section list only for protocol type 0x19.
     */
    public ListItemAdapter batteryAdapter = null;

    /**
     * finishRefresh and hideLoadingFor both go through hideLoading, so each dismisses the dialog
     * and also ends the pull-to-refresh.
     */
    public static void finishRefresh(DCPowerDetailActivity a) { a.hideLoading(); }
    public static void hideLoadingFor(DCPowerDetailActivity a) { a.hideLoading(); }
    public static EnergyChartAdapter getCurveAdapter(DCPowerDetailActivity a) { return a.timeAdapter; }
    public static TimePickerViewWeek.TimePickedEntity getTimePicked(DCPowerDetailActivity a) { return a.timePickedEntity; }
    public static void setTimePicked(DCPowerDetailActivity a, TimePickerViewWeek.TimePickedEntity t) { a.timePickedEntity = t; }
    public static ElectricBean getElectricBean(DCPowerDetailActivity a) { return a.electricBean; }
    public static int getCurveType(DCPowerDetailActivity a) { return a.powerType; }
    public static void setSelectedPosition(DCPowerDetailActivity a, int curveType) { a.powerType = curveType; }
    public static void showResultError(DCPowerDetailActivity a, Integer code) { a.resetGridsAndShowError(code); }
    public static void handleElectricResult(DCPowerDetailActivity a, Integer code, ElectricBean bean) { a.refreshAdapters(code, bean); }
    /**
     * getElectricDeviceType and getProtocolType return the same field.
     */
    public static int getElectricDeviceType(DCPowerDetailActivity a) { return a.protocolType; }
    public static int getProtocolType(DCPowerDetailActivity a) { return a.protocolType; }
    public static int getDisplayStyle(DCPowerDetailActivity a) { return a.flagStartActivity; }
    public static void loadElectricDataFor(DCPowerDetailActivity a, ElectricBean bean) { a.loadElectricData(bean); }
    public static ListItemAdapter getModuleAdapter(DCPowerDetailActivity a) { return a.batteryAdapter; }
    public static StatusGridAdapter getPowerAdapter(DCPowerDetailActivity a) { return a.powerAdapter; }
    public static void requestCurveData(DCPowerDetailActivity a) { a.requestCurveData(); }
    public static void refreshData(DCPowerDetailActivity a) { a.loadHistoryData(); }
    public static MainFragmentBean getGatewayBean(DCPowerDetailActivity a) { return a.mainFragmentBean; }
    /**
     * Returns the application context, not the activity itself.
     */
    public static Context getActivityContext(DCPowerDetailActivity a) { return a.getApplicationContext(); }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dc_power_detail;
    }

    @Override
    public void initData() {
        initViews();
    }

    public final void initViews() {
        context = EApplication.getInstance().getApplicationContext();
        electricBean = (ElectricBean) getIntent().getSerializableExtra("ElectricBean");
        mainFragmentBean = (MainFragmentBean) getIntent().getSerializableExtra("MainFragmentBean");
        flagStartActivity = getIntent().getIntExtra("FlagStartActivity", 0);
        timePickedEntity = (TimePickerViewWeek.TimePickedEntity) getIntent().getSerializableExtra("TimePickerViewWeek");

        //标题
        RelativeLayout leftLinearLayout = findViewById(R.id.layout_title_left);
        RelativeLayout rightLinearLayout = findViewById(R.id.layout_title_right);
        leftLinearLayout.setVisibility(View.VISIBLE);
        leftLinearLayout.setOnClickListener(this);
        rightLinearLayout.setVisibility(View.INVISIBLE);
        rightLinearLayout.setOnClickListener(null);
        TextView titleTextView = findViewById(R.id.text_title);
        // Title from the shared title array; it stays only when the intent carries no bean,
        // because the protocol name replaces it below.
        titleTextView.setText(context.getResources().getStringArray(R.array.title)[18]);


        progressDialog = new EProgressDialog(DCPowerDetailActivity.this, "", false, false);

        // With no bean, the dialog is shown and dismissed at once and a failure toast appears. The
        // recycler view, the refresh layout and every adapter stay null, which is why the later
        // methods null-check them.
        showLoading();
        if (electricBean == null) {
            hideLoading();
            showToast(context.getString(R.string.handle_fail), "");
            return;
        }
        this.powerType = ElectricGridBuilder.getProtocolCode(electricBean);
        this.protocolType = electricBean.getElectricProtocolType();
        titleTextView.setText(ElectricGridBuilder.getProtocolName(context, electricBean));

        recyclerView = findViewById(R.id.fraglist);
        // The cast assumes the recycler view keeps its default animator. Turning off change
        // animations lets updates to existing items redraw in place without the default
        // cross-fade.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        refreshLayout = findViewById(R.id.refresh);
        // Pull-to-refresh tuning: the header moves at 1/2.7 of the finger's drag, and a pull of
        // 1.6 times the header height triggers a refresh. Closing takes 200 ms, and closing the
        // header takes 500 ms.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // A refresh starts when the finger is released rather than as soon as the threshold is
        // crossed, and the header stays visible until refreshComplete is reached through
        // stopRefresh.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The last-update time is stored under the DCPowerFragment class and this key, the same
        // pair SingleCellBatteryActivity uses, so both screens show one shared time.
        header.setLastUpdateTimeRelateObject(DCPowerFragment.class);
        header.setLastUpdateTimeKey("ItemBatteryFragment2");
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // A pull past the threshold is handed to this handler, which receives this activity.
        refreshLayout.setPtrHandler(new DCPowerRefreshHandler(this));

        final FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // This activity's own pool keeps up to 8 recycled views of view type 3.
        viewPool.setMaxRecycledViews(3, 8);

        // Dimension resource truncated to whole pixels; it spaces the sections apart.
        final int itemSpace = (int) context.getResources().getDimension(R.dimen.x12);

        //数据表-直流输出参数标题
        final MarginLayoutHelper helper1 = new LinearLayoutHelper();
        final List<MainFragmentBean> arrayList1 = new ArrayList<>();
        // Protocol types 0x13 and 0x14 get the text "-999" in this title row and a fixed 6-pixel
        // top margin. Every other type gets the DC output title and the standard itemSpace margin.
        if (this.protocolType == 0x13 || this.protocolType == 0x14) {
            arrayList1.add(new MainFragmentBean(1, "-999"));
            helper1.setMarginTop(6);
        } else {
            helper1.setMarginTop(itemSpace);
            arrayList1.add(new MainFragmentBean(1, context.getString(R.string.dc_power_detail_item1)));
        }
        BeanRowAdapter dcPowyAdapter1 = new BeanRowAdapter(context, helper1, 1, arrayList1);

        //数据表-直流输出参数列表
        final GridLayoutHelper helper2 = new GridLayoutHelper(4);
        helper2.setVGap(2);
        helper2.setHGap(2);
        helper2.setAutoExpand(false);
        helper2.setPadding(2, 2, 4, 2);
        helper2.setMargin(20, 0, 20, 20);
        helper2.setBgColor(context.getResources().getColor(R.color.yx_data_table_line)); //设置背景
        // The grid starts with the module items for the protocol; refreshAdapters and
        // resetGridsAndShowError replace them later.
        this.powerAdapter = new StatusGridAdapter(context, helper2, 1, ElectricGridBuilder.buildModuleItems(context, this.protocolType), this.protocolType);
        this.powerAdapter.setListener(new DCPowerIdleListener(this));

        //数据表-监控妈状态标题
        final MarginLayoutHelper helper3 = new LinearLayoutHelper();
        helper3.setMarginTop(itemSpace);
        final List<MainFragmentBean> arrayList3 = new ArrayList<>();
        arrayList3.add(new MainFragmentBean(1, context.getString(R.string.dc_power_detail_item2)));
        BeanRowAdapter dcPowyAdapter2 = new BeanRowAdapter(context, helper3, 1, arrayList3);

        //数据表-监控妈状态列表
        final GridLayoutHelper helper4 = new GridLayoutHelper(4);
        helper4.setItemCount(8);
        helper4.setVGap(1);
        helper4.setHGap(1);
        helper4.setAutoExpand(false);
        helper4.setPadding(2, 2, 4, 2);
        helper4.setMargin(20, 0, 20, 20);
        helper4.setBgColor(context.getResources().getColor(R.color.yx_data_table_line)); //设置背景
        // Starts with the protocol's placeholder items; refreshAdapters swaps in status values for
        // 0x0F and 0x16.
        this.statAdapter = new StatusGridAdapter(context, helper4, 1, ElectricGridBuilder.buildProtocolItems(context, this.protocolType));
        this.statAdapter.setListener(new DCPowerSpareListener(this));

        //数据表-空线
        final MarginLayoutHelper helper8 = new LinearLayoutHelper();
        helper8.setMarginTop(itemSpace);
        helper8.setMarginBottom(itemSpace);
        final List<String> arrayList8 = new ArrayList<>();
        TextRowAdapter textRowAdapter = new TextRowAdapter(context, helper8, 1, arrayList8);

        //数据表-空线
        final MarginLayoutHelper helper9 = new LinearLayoutHelper();
        helper9.setMarginTop(itemSpace);
        helper9.setMarginBottom(itemSpace);
        TextRowAdapter textRowAdapter2 = new TextRowAdapter(context, helper9, 1, new ArrayList<String>());

        //数据表-直流输出曲线
        LinearLayoutHelper helper5 = new LinearLayoutHelper();
        // With no range from the intent, the chart opens on time type 1 with start, end and fixed
        // time all set to the current date and time.
        if (timePickedEntity == null) {
            timePickedEntity = new TimePickerViewWeek.TimePickedEntity();
            timePickedEntity.timeType = 1;
            String timeStart = DateUtils.nowDateTime();
            timePickedEntity.timeEnd = timePickedEntity.timeStart = timePickedEntity.timeFixed = timeStart;
        }
        ArrayList<StationEnergyBean> curveList = new ArrayList<>();
        // The chart adapter gets the range, an empty curve list, the curve type and the protocol
        // type.
        timeAdapter = new EnergyChartAdapter(context, helper5, 1, timePickedEntity, curveList, powerType, this.protocolType);
        timeAdapter.setCallbackAndActivity(new DCPowerTimePickedListener(this), this);
        timeAdapter.setClickCallback(new DCPowerPositionSelectListener(this));


        //电池检测的数据
        final GridLayoutHelper helper6 = new GridLayoutHelper(2);
        helper6.setMarginBottom(itemSpace * 2);
        //设置该布局需要放置的 Item 数量
        helper6.setItemCount(12);
        helper6.setVGap(2);
        helper6.setHGap(2);
        helper6.setAutoExpand(false);
        helper6.setPadding(2, 2, 2, 2);
        helper6.setMargin(20, 0, 20, itemSpace * 2);
        helper6.setBgColor(context.getResources().getColor(R.color.staeView1));//设置背景
        // Like the status grid, it starts with the protocol's placeholder items; refreshAdapters
        // fills it only for 0x19.
        this.batteryAdapter = new ListItemAdapter(context, helper6, 1, ElectricGridBuilder.buildProtocolItems(context, this.protocolType));


        List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
        // Section order per protocol type. 0x0F shows the status title, status grid, spacer and
        // chart. 0x13, 0x14 and 0x18 show the DC output title and grid, then the spacer and chart.
        // 0x19 adds a second spacer, the status title and the battery list after the chart. Types
        // without a case, 0x16 among them, show both tables before the spacer and chart.
        switch (this.protocolType) {
            case 0x0F:
                mAdapters.add(dcPowyAdapter2);
                mAdapters.add(statAdapter);
                mAdapters.add(textRowAdapter);
                mAdapters.add(timeAdapter);
                break;
            case 0x13:
                mAdapters.add(dcPowyAdapter1);
                mAdapters.add(powerAdapter);
                mAdapters.add(textRowAdapter);
                mAdapters.add(timeAdapter);
                break;
            case 0x14:
            case 0x18:
                mAdapters.add(dcPowyAdapter1);
                mAdapters.add(powerAdapter);
                mAdapters.add(textRowAdapter);
                mAdapters.add(timeAdapter);
                break;
            case 0x19:
                mAdapters.add(dcPowyAdapter1);
                mAdapters.add(powerAdapter);
                mAdapters.add(textRowAdapter);
                mAdapters.add(timeAdapter);
                mAdapters.add(textRowAdapter2);
                mAdapters.add(dcPowyAdapter2);
                mAdapters.add(batteryAdapter);
                break;
            default:
                mAdapters.add(dcPowyAdapter1);
                mAdapters.add(powerAdapter);
                mAdapters.add(dcPowyAdapter2);
                mAdapters.add(statAdapter);
                mAdapters.add(textRowAdapter);
                mAdapters.add(timeAdapter);
                break;
        }


        // Joins the chosen sections, in list order, under the virtual layout manager, each section
        // with its own layout helper.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(mAdapters);
        recyclerView.setAdapter(delegateAdapter);

        //加载直流输出曲线
        loadHistoryData();
    }


    @Override
    public void onClick(View v) {
        // Only the title bar's back area has this listener, so a click on it closes the screen.
        switch (v.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog here keeps it from staying open on a destroyed activity.
        super.onDestroy();
        hideLoading();
    }


    /**
     * Loads the device detail. On the online path nothing in this method hides the dialog; that is
     * left to the objects the chain delivers to.
     */
    public final void loadHistoryData() {
        showLoading();

        Context ctx = getApplicationContext();
        // When offline, the request is skipped, and the dialog and any pull-to-refresh are closed
        // at once.
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }

        //加载数据
        Observable.create(new ElectricDetailSubscriber(this, ctx))
                .onErrorReturn(new DCPowerElectricErrorMapper(this, ctx))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DCPowerElectricCallback(this, ctx));
    }

    /**
     * Same flow as loadHistoryData, with the curve request, its error mapper and the curve
     * callback.
     */
    public final void requestCurveData() {
        showLoading();

        Context ctx = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }

        //加载数据
        Observable.create(new DCPowerCurveRequest(this, ctx))
                .onErrorReturn(new DCPowerCurveErrorMapper(this, ctx))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DCPowerCurveCallback(this, ctx));

    }

    /**
     * The parameter shadows the field of the same name, and only the parameter is passed to the
     * observer.
     */
    public final void loadElectricData(ElectricBean electricBean) {
        showLoading();

        if (showNetworkErrorIfOffline()) {
            stopRefresh();
            hideLoading();
            return;
        }

        // onErrorReturn turns a failed request into a value from DCPowerErrorMapper, so the
        // observer gets that value on the main thread instead of an error event.
        Observable.create(new DCPowerElectricRequest(this))
                .onErrorReturn(new DCPowerErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ElectricDetailObserver(this, electricBean));
    }

    /**
     * A non-null bean rebuilds the grids shown for the protocol from its values. A null bean falls
     * back to resetGridsAndShowError with errorCode. Each adapter is null-checked because initViews
     * returns early when the intent has no bean.
     */
    public final void refreshAdapters(Integer errorCode, ElectricBean electricBean) {
        if (electricBean != null) {
            switch (protocolType) {
                // 0x0F shows only the status grid, so only statAdapter gets the bean's status
                // items.
                case 0x0F:
                    if (statAdapter != null) {
                        statAdapter.setItems(ElectricGridBuilder.buildStatusItems(context, electricBean));
                    }
                    break;
                // 0x16 fills both grids from the bean; the status grid is also notified explicitly
                // here.
                case 0x16:
                    if (powerAdapter != null) {
                        powerAdapter.setItems(ElectricGridBuilder.buildVoltageItems(context, electricBean));
                    }
                    if (statAdapter != null) {
                        statAdapter.setItems(ElectricGridBuilder.buildStatusItems(context, electricBean));
                        statAdapter.notifyDataSetChanged();
                    }
                    break;
                case 0x13:
                    if (powerAdapter != null) {
                        powerAdapter.setItems(ElectricGridBuilder.buildVoltageItems(context, electricBean));
                    }
                    break;
                // For 0x14 and 0x18, a result puts the protocol's module items back rather than
                // values from the bean.
                case 0x14:
                case 0x18:
                    if (powerAdapter != null) {
                        powerAdapter.setItems(ElectricGridBuilder.buildModuleItems(context, protocolType));
                    }
                    break;
                // 0x19 fills the DC output grid and the battery list from the bean.
                case 0x19:
                    if (powerAdapter != null) {
                        powerAdapter.setItems(ElectricGridBuilder.buildVoltageItems(context, electricBean));
                    }
                    if (batteryAdapter != null) {
                        batteryAdapter.setItems(ElectricGridBuilder.buildStatusItems(context, electricBean));
                    }
                    break;
                // Other protocol types keep their items unchanged.
                default:
                    break;
            }
        } else {
            resetGridsAndShowError(errorCode);
        }
    }

    /**
     * Restores the placeholder items that initViews gave each grid the protocol uses, then reports
     * the failure. It also ends loading, so callers need no hideLoading call of their own.
     */
    public final void resetGridsAndShowError(Integer errorCode) {
        switch (protocolType) {
            case 0x0F:
                if (statAdapter != null) {
                    statAdapter.setItems(ElectricGridBuilder.buildProtocolItems(context, protocolType));
                }
                break;
            case 0x16:
                if (powerAdapter != null) {
                    powerAdapter.setItems(ElectricGridBuilder.buildModuleItems(context, this.protocolType));
                }
                if (statAdapter != null) {
                    statAdapter.setItems(ElectricGridBuilder.buildProtocolItems(context, protocolType));
                }
                break;
            case 0x13:
            case 0x14:
            case 0x18:
                if (powerAdapter != null) {
                    powerAdapter.setItems(ElectricGridBuilder.buildModuleItems(context, this.protocolType));
                }
                break;
            case 0x19:
                if (powerAdapter != null) {
                    powerAdapter.setItems(ElectricGridBuilder.buildModuleItems(context, this.protocolType));
                }
                if (batteryAdapter != null) {
                    batteryAdapter.setItems(ElectricGridBuilder.buildProtocolItems(context, protocolType));
                }
                break;
            default:
                break;
        }

        // A nonzero code appends the message SystemTools gives for that code to the failure text;
        // code 0 shows the failure text alone.
        if (errorCode != 0) {
            showToast(context.getString(R.string.handle_fail) + SystemTools.getInstance(context).getErrorMessage(context, errorCode), "");
        } else {
            showToast(context.getString(R.string.handle_fail), "");
        }
        hideLoading();
    }


    /**
     * refreshLayout is null when initViews returned early, so this then does nothing.
     */
    public final void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public final void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Also ends pull-to-refresh, so every path that hides the dialog closes the refresh header as
     * well.
     */
    public final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        stopRefresh();
    }
}
