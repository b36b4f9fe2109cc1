/*
 * Builds a scrolling analysis page that stacks four titled chart sections in one RecyclerView
 * through a vlayout DelegateAdapter. initData reads the intent extras and sets up the toolbar,
 * progress dialog and pull-to-refresh header. It then gives each section its own time-range entity
 * and chart adapter, registers the adapters in display order, and starts loadStorageEfficiency.
 * Each load method runs a request on the io scheduler, turns any error into an ordinary item, and
 * delivers the result on the main thread to an observer built with this activity. hideLoading both
 * dismisses the dialog and completes a pull-refresh, so one call ends either kind of loading
 * state.
 */
package com.nortavo.eva.ui.operation.mitavik;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.TitleAdapter;
import app.energy.chart.EnergyChartAdapter;
import app.fault.curve.EnergyEfficiencyAdapter;
import app.fault.curve.EnergyStorageAdapter;
import app.mitavik.battery.ActivityRefreshHandler;
import app.mitavik.battery.CompareDatePickHandler;
import app.mitavik.battery.EfficiencyRangeRequest;
import app.mitavik.battery.EndDatePickHandler;
import app.mitavik.battery.ErrorFallbackMapper;
import app.mitavik.battery.MicroGridErrorMapper;
import app.mitavik.battery.MicroGridFallbackMapper;
import app.mitavik.battery.MicroGridRequestSource;
import app.mitavik.battery.MicroGridSuccessCallback;
import app.mitavik.battery.RangeLoadObserver;
import app.mitavik.battery.RefreshResultObserver;
import app.mitavik.battery.ReloadErrorMapper;
import app.mitavik.battery.ReloadResultObserver;
import app.mitavik.battery.ReportRangeFetch;
import app.mitavik.battery.ReportRangeRequest;
import app.mitavik.battery.SimpleResultObserver;
import app.mitavik.battery.StartDatePickHandler;
import app.mitavik.battery.StationTimeRequest;
import app.mitavik.battery.TrendErrorMapper;
import app.mitavik.battery.TypePickHandler;
import app.util.DateUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.FixedRecyclerView;
import com.nortavo.eva.widget.TimePickerViewSmall;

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

public class MicroGridAnalysisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This initial entity is replaced in initData by the "timePick" extra; if that extra is absent
     * the field becomes null and is then rebuilt as a default range.
     */
    public TimePickerViewSmall.TimePickedEntity timePick = new TimePickerViewSmall.TimePickedEntity();
    /**
     * Stays null until initData fills it with a default period starting from the current time.
     */
    public TimePickerViewSmall.TimePickedEntity pvTimePick = null;
    public TimePickerViewSmall.TimePickedEntity voltageTimePickA = null;
    public TimePickerViewSmall.TimePickedEntity voltageTimePickB = null;
    /**
     * Created in initData, so showLoading and hideLoading null-check it for calls that come
     * earlier.
     */
    public EProgressDialog progressDialog = null;
    public PtrFrameLayout refreshLayout = null;
    public EnergyChartAdapter voltageAdapterOne;
    public EnergyChartAdapter voltageAdapterTwo = null;
    /**
     * Passed only to storageAdapter; the other chart adapters are built with a fixed 145 instead.
     */
    public int rowSpacing = 12;
    public EnergyEfficiencyAdapter storageAdapter = null;
    public EnergyStorageAdapter pvAdapter = null;

    // Accessors used by the page's callbacks
    public static void accessLoadStorageEfficiency(MicroGridAnalysisActivity activity, boolean showLoading) {
        // Delegates to the instance method; reloadStorageEfficiency below is an alias that ends in
        // the same call.
        activity.loadStorageEfficiency(showLoading);
    }

    public static void reloadStorageEfficiency(MicroGridAnalysisActivity activity, boolean showLoading) { accessLoadStorageEfficiency(activity, showLoading); }

    public static TimePickerViewSmall.TimePickedEntity getVoltageTimePickB(MicroGridAnalysisActivity activity) {
        return activity.voltageTimePickB;
    }

    public static EnergyChartAdapter getVoltageAdapterTwo(MicroGridAnalysisActivity activity) {
        return activity.voltageAdapterTwo;
    }

    public static void accessHideLoading(MicroGridAnalysisActivity activity) {
        activity.hideLoading();
    }
    /**
     * Alias of accessHideLoading, so both pass through the isFinishing guard in hideLoading.
     */
    public static void dismissLoading(MicroGridAnalysisActivity activity) { accessHideLoading(activity); }

    public static EnergyEfficiencyAdapter getStorageAdapter(MicroGridAnalysisActivity activity) {
        return activity.storageAdapter;
    }

    public static TimePickerViewSmall.TimePickedEntity getPvTimePick(MicroGridAnalysisActivity activity) {
        return activity.pvTimePick;
    }

    public static EnergyStorageAdapter getPvAdapter(MicroGridAnalysisActivity activity) {
        return activity.pvAdapter;
    }

    public static TimePickerViewSmall.TimePickedEntity getVoltageTimePickA(MicroGridAnalysisActivity activity) {
        return activity.voltageTimePickA;
    }

    public static EnergyChartAdapter getVoltageAdapterOne(MicroGridAnalysisActivity activity) {
        return activity.voltageAdapterOne;
    }

    public static TimePickerViewSmall.TimePickedEntity getTimePick(MicroGridAnalysisActivity activity) {
        return activity.timePick;
    }

    /**
     * Like the other setters, it returns the assigned value so a caller can assign and use it in
     * one expression.
     */
    public static TimePickerViewSmall.TimePickedEntity setTimePick(MicroGridAnalysisActivity activity,
            TimePickerViewSmall.TimePickedEntity timePick) {
        activity.timePick = timePick;
        return timePick;
    }

    public static void accessLoadPvPower(MicroGridAnalysisActivity activity, boolean showLoading) {
        activity.loadPvPower(showLoading);
    }
    public static void reloadPvPower(MicroGridAnalysisActivity activity, boolean showLoading) { accessLoadPvPower(activity, showLoading); }

    public static void accessLoadPvEnergy(MicroGridAnalysisActivity activity, boolean showLoading) {
        activity.loadPvEnergy(showLoading);
    }
    public static void reloadPvEnergy(MicroGridAnalysisActivity activity, boolean showLoading) { accessLoadPvEnergy(activity, showLoading); }

    public static void accessLoadVoltageA(MicroGridAnalysisActivity activity, boolean showLoading) {
        activity.loadVoltageA(showLoading);
    }
    public static void reloadVoltageA(MicroGridAnalysisActivity activity, boolean showLoading) { accessLoadVoltageA(activity, showLoading); }

    public static TimePickerViewSmall.TimePickedEntity setVoltageTimePickB(MicroGridAnalysisActivity activity,
            TimePickerViewSmall.TimePickedEntity timePick) {
        activity.voltageTimePickB = timePick;
        return timePick;
    }

    public static void accessLoadGridPower(MicroGridAnalysisActivity activity, boolean showLoading) {
        activity.loadGridPower(showLoading);
    }
    public static void reloadGridPower(MicroGridAnalysisActivity activity, boolean showLoading) { accessLoadGridPower(activity, showLoading); }

    public static TimePickerViewSmall.TimePickedEntity setPvTimePick(MicroGridAnalysisActivity activity,
            TimePickerViewSmall.TimePickedEntity timePick) {
        activity.pvTimePick = timePick;
        return timePick;
    }

    public static TimePickerViewSmall.TimePickedEntity setVoltageTimePickA(MicroGridAnalysisActivity activity,
            TimePickerViewSmall.TimePickedEntity timePick) {
        activity.voltageTimePickA = timePick;
        return timePick;
    }

    /**
     * storageAdapter received the int by value in initData, so changing this field later does not
     * change an adapter that already exists.
     */
    public static int setRowSpacing(MicroGridAnalysisActivity activity, int rowSpacing) {
        activity.rowSpacing = rowSpacing;
        return rowSpacing;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_micro_grid_analysis;
    }

    @Override
    public void initData() {
        Context context = getApplicationContext();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // ElectricBean may be missing from the extras; the null case is handled where groupPhase
        // is derived.
        ElectricBean electricBean = (ElectricBean) bundle.getSerializable("ElectricBean");
        // Overwrites the field default and yields null when the extra is absent, which the null
        // check before storageAdapter is built covers.
        timePick = (TimePickerViewSmall.TimePickedEntity) bundle.getSerializable("timePick");
        RelativeLayout rl_left = findViewById(R.id.rl_left);
        RelativeLayout rl_right = findViewById(R.id.rl_right);
        rl_left.setVisibility(View.VISIBLE);
        rl_left.setOnClickListener(this);
        rl_right.setVisibility(View.VISIBLE);
        rl_right.setOnClickListener(this);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(context.getString(R.string.microgrid_analysis));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        tv_title.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        // The dialog must exist before showLoading, or the null check there would skip showing it.
        progressDialog = new EProgressDialog(this, "", false, false);
        showLoading();

        FixedRecyclerView recyclerView = findViewById(R.id.recyclerview);
        ((DefaultItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout = findViewById(R.id.frame_layout);
        // Pull resistance 2.7 and a header ratio of 1.6 set how far the user must drag; with
        // pullToRefresh false the refresh fires on release, and the header stays visible while
        // refreshing.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);

        // The last-update time is stored under this class and key, so the header shows the elapsed
        // time for this page only.
        header.setLastUpdateTimeRelateObject(MicroGridAnalysisActivity.class);
        header.setLastUpdateTimeKey("MicroGridAnalysisActivity");
        // Resets the header to its idle state before it is attached as both header view and UI
        // handler.
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        refreshLayout.setPtrHandler(new ActivityRefreshHandler(this));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps recycled views of view type 0 at 10; other view types keep the pool's default limit
        // of five.
        viewPool.setMaxRecycledViews(0, 10);

        //****储能效率分析****//
        int typeId = 1;
        // All four sections share typeId 1; each title row gets 12 px of top and bottom margin
        // from its own helper.
        MarginLayoutHelper lineHelper = new LinearLayoutHelper();
        lineHelper.setMargin(0, 12 , 0, 12);
        List<MainFragmentBean> lineList = new ArrayList<>();
        lineList.add(new MainFragmentBean(103, "储能效率分析"));
        TitleAdapter lineTitleAdapter = new TitleAdapter(context, lineHelper, typeId, lineList);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Without a passed-in range, a default one is built with timeType 1, a start padded from
        // the current time and the end of that period; the other three sections use the same
        // defaults independently.
        if (timePick == null) {
            timePick = new TimePickerViewSmall.TimePickedEntity();
            timePick.timeType = 1;
            timePick.timeStart = TimePickerViewSmall.padToStart(DateUtils.nowDateTime());
            timePick.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.nowDateTime());
        }
        // Falls back to 0 when no ElectricBean was passed; the same value is passed to all four
        // chart adapters.
        int groupPhase = electricBean == null ? 0 : electricBean.getElectricProtocolType();
        // The adapter starts with an empty bean, so it has data to bind before any load result
        // arrives.
        EnergyStorageEfficiencyBean energyStorageEfficiencyBean = new EnergyStorageEfficiencyBean();
        storageAdapter = new EnergyEfficiencyAdapter(context, linearLayoutHelper, typeId, timePick, energyStorageEfficiencyBean, rowSpacing, groupPhase, "");
        // Each chart adapter gets a different picker handler class, all constructed with this
        // activity.
        storageAdapter.bindHost(new StartDatePickHandler(this), this);

        //****光伏发电分析****//
        MarginLayoutHelper statusLayoutHelper = new LinearLayoutHelper();
        statusLayoutHelper.setMargin(0, 12 , 0, 12);
        List<MainFragmentBean> statusList = new ArrayList<>();
        statusList.add(new MainFragmentBean(103, "光伏发电分析"));
        TitleAdapter pvTitleAdapter = new TitleAdapter(context, statusLayoutHelper, typeId, statusList);

        LinearLayoutHelper pvLayoutHelper = new LinearLayoutHelper();
        if (pvTimePick == null) {
            pvTimePick = new TimePickerViewSmall.TimePickedEntity();
            pvTimePick.timeType = 1;
            pvTimePick.timeStart = TimePickerViewSmall.padToStart(DateUtils.nowDateTime());
            pvTimePick.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.nowDateTime());
        }
        EnergyStorageEfficiencyBean pvEnergyBean = new EnergyStorageEfficiencyBean();
        // The axis label is the localized unit string with "(Kw)" appended; the voltage charts use
        // "(V)".
        String pvTitle = context.getString(R.string.unit) + "(Kw)";
        pvAdapter = new EnergyStorageAdapter(context, pvLayoutHelper, typeId, pvTimePick, pvEnergyBean, 145, groupPhase, pvTitle);
        pvAdapter.setListener(new EndDatePickHandler(this), this);

        //****并离网分析****//
        MarginLayoutHelper voltageATitleHelper = new LinearLayoutHelper();
        voltageATitleHelper.setMargin(0, 12 , 0, 12);
        List<MainFragmentBean> voltageATitleList = new ArrayList<>();
        voltageATitleList.add(new MainFragmentBean(103, "并离网分析"));
        TitleAdapter voltageAdapterTitleOne = new TitleAdapter(context, voltageATitleHelper, typeId, voltageATitleList);

        LinearLayoutHelper voltageOneHelper = new LinearLayoutHelper();
        if (voltageTimePickA == null) {
            voltageTimePickA = new TimePickerViewSmall.TimePickedEntity();
            voltageTimePickA.timeType = 1;
            voltageTimePickA.timeStart = TimePickerViewSmall.padToStart(DateUtils.nowDateTime());
            voltageTimePickA.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.nowDateTime());
        }

        ArrayList<StationEnergyBean> dataAVoltage = new ArrayList<>();
        String voltageTitle = context.getString(R.string.unit) + "(V)";
        voltageAdapterOne = new EnergyChartAdapter(context, voltageOneHelper, typeId, voltageTimePickA, dataAVoltage, 145, groupPhase, voltageTitle);
        voltageAdapterOne.bind(new TypePickHandler(this), this);

        // The second voltage section has its own title adapter with the same title text as the
        // first, plus its own time range and empty data list.
        MarginLayoutHelper voltageTitleHelper = new LinearLayoutHelper();
        voltageTitleHelper.setMargin(0, 12 , 0, 12);
        List<MainFragmentBean> voltageTitleList = new ArrayList<>();
        voltageTitleList.add(new MainFragmentBean(103, "并离网分析"));
        TitleAdapter voltageBTitleAdapter = new TitleAdapter(context, voltageTitleHelper, typeId, voltageTitleList);

        LinearLayoutHelper LayoutHelper2 = new LinearLayoutHelper();
        if (voltageTimePickB == null) {
            voltageTimePickB = new TimePickerViewSmall.TimePickedEntity();
            voltageTimePickB.timeType = 1;
            voltageTimePickB.timeStart = TimePickerViewSmall.padToStart(DateUtils.nowDateTime());
            voltageTimePickB.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.nowDateTime());
        }
        ArrayList<StationEnergyBean> dataBVoltage = new ArrayList<>();
        String voltageBTitle = context.getString(R.string.unit) + "(V)";
        voltageAdapterTwo = new EnergyChartAdapter(context, LayoutHelper2, typeId, voltageTimePickB, dataBVoltage, 145, groupPhase, voltageBTitle);
        voltageAdapterTwo.bind(new CompareDatePickHandler(this), this);

        // List order is the on-screen order: each title row comes directly before its chart
        // adapter.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(lineTitleAdapter);
        adapters.add(storageAdapter);
        adapters.add(pvTitleAdapter);
        adapters.add(pvAdapter);
        adapters.add(voltageAdapterTitleOne);
        adapters.add(voltageAdapterOne);
        adapters.add(voltageBTitleAdapter);
        adapters.add(voltageAdapterTwo);

        // The DelegateAdapter is built on the same layout manager that the recycler view uses, so
        // each sub-adapter's layout helper applies to its own positions.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // Only the storage-efficiency request starts here; the dialog shown above stays up until
        // hideLoading runs, which the offline branch calls directly.
        loadStorageEfficiency(true);
    }

    public final void hideLoading() {
        // When the activity is finishing, the dialog is not dismissed here and the refresh is not
        // completed; onDestroy dismisses the dialog separately.
        if (this.isFinishing()) return;
        if (null != progressDialog) {
            progressDialog.dismiss();
        }

        // Completing the refresh here means the same hide call also ends a pull-to-refresh that
        // started the load.
        finishRefresh();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that its window does not outlive the
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public final void finishRefresh() {
        // refreshLayout is null until initData runs, so calls made before then are ignored.
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
    }

    public final void loadStorageEfficiency(boolean showLoading) {
        // When the base-class check returns true, no request is made and any visible loading state
        // is cleared.
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }

        Context context = getApplicationContext();
        // subscribeOn runs the create callback on an io thread; onErrorReturn replaces an error
        // with an ordinary item, so the observer gets failures through the normal path on the main
        // thread.
        Observable.create(new StationTimeRequest(this, context))
                .onErrorReturn(new TrendErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshResultObserver(this, context, showLoading));
    }

    /**
     * Same pipeline shape as loadStorageEfficiency, with its own request, error mapper and
     * observer classes.
     */
    public final void loadVoltageA(boolean showLoading) {
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }

        Context context = getApplicationContext();
        Observable.create(new EfficiencyRangeRequest(this, context))
                .onErrorReturn(new MicroGridErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RangeLoadObserver(this, context, showLoading));

    }

    /**
     * showLoading is not forwarded here; SimpleResultObserver is built with only the activity and
     * context.
     */
    public final void loadGridPower(boolean showLoading) {
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }

        Context context = getApplicationContext();
        Observable.create(new ReportRangeFetch(this, context))
                .onErrorReturn(new ReloadErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleResultObserver(this, context));

    }

    /**
     * The showLoading flag goes only to the observer; the request and the error mapper receive
     * just the activity and context.
     */
    public final void loadPvEnergy(boolean showLoading) {
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }

        Context context = getApplicationContext();
        Observable.create(new ReportRangeRequest(this, context))
                .onErrorReturn(new MicroGridFallbackMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReloadResultObserver(this, context, showLoading));

    }

    /**
     * Same offline check and io-to-main-thread pipeline as the other loaders, with its own request
     * and mapper.
     */
    public final void loadPvPower(boolean showLoading) {
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }

        Context context = getApplicationContext();
        Observable.create(new MicroGridRequestSource(this, context))
                .onErrorReturn(new ErrorFallbackMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MicroGridSuccessCallback(this, context, showLoading));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // rl_right also routes here but has no branch, so tapping it does nothing.
        if (id == R.id.rl_left) {
            finish();
        }
    }

    public final void showLoading() {
        // Unlike hideLoading, this has no refresh side effect; it only shows the dialog if the
        // activity is still active.
        if (this.isFinishing()) return;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
}
