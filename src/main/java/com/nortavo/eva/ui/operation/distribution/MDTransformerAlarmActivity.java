/*
 * Builds a transformer alarm detail screen: initData reads an ElectricBean and an optional time
 * selection from the intent extras, sets up the title bar and the pull-to-refresh header, and
 * stacks eight vlayout adapters in one RecyclerView (device card, title, three-column grid, title,
 * five-row table, two-row table, spacer, time chart). Loading runs through four RxJava chains
 * (loadData, loadTransformerTable, loadElectricData, loadOverview). Each builds its Observable
 * from a helper object given this activity, works on the io scheduler and delivers to a callback
 * on the main thread. The adapters, selectedTab, timePicked and transformer fields hold state
 * shared with those helpers, and the static methods expose them by taking the activity as an
 * argument. Each load opens the progress dialog, and hideLoading closes it and ends the refresh
 * animation, both skipping work once the activity is finishing.
 */
package com.nortavo.eva.ui.operation.distribution;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.TitleAdapter;
import app.adapter.card.DataRowAdapter;
import app.adapter.card.ElectricInfoAdapter;
import app.energy.chart.DataTableAdapter;
import app.energy.chart.DataTableAdapter2;
import app.energy.chart.StationChartAdapter;
import app.adapter.layout.TextRowAdapter;
import app.data.provider.DataRowBuilder;
import app.distribution.callback.AlarmCurveCallback;
import app.distribution.callback.AlarmCurveErrorMapper;
import app.distribution.callback.AlarmErrorMapper;
import app.distribution.callback.AlarmErrorMapper2;
import app.distribution.callback.AlarmExistenceSubscriber;
import app.distribution.callback.AlarmStatusObserver;
import app.distribution.callback.CurveExistenceObserver;
import app.distribution.callback.TransformerErrorSubscriber;
import app.distribution.callback.TimePickedListener2;
import app.distribution.callback.TransformerAlarmSubscriber;
import app.distribution.callback.TransformerCurveSubscriber;
import app.distribution.callback.TransformerErrorMapper4;
import app.distribution.callback.TransformerRefreshHandler;
import app.distribution.callback.TransformerResultCallback2;
import app.util.DateUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.CurveExistenceBean;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;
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

import mivania.libdialog.dialog.EProgressDialog;

/**
 * ================================================
 * 变压器设备详情
 * ================================================
 */

public class MDTransformerAlarmActivity extends BaseActivity implements View.OnClickListener {
    public ElectricBean electricBean = null;
    /**
     * Starts as a fresh entity, but initData overwrites it with the "timePick" extra, which may be
     * null; initData then builds a default when it is.
     */
    public TimePickerViewWeek.TimePickedEntity timePicked = new TimePickerViewWeek.TimePickedEntity();
    public EProgressDialog progressDialog = null;
    public FixedRecyclerView recyclerView = null;
    public PtrFrameLayout refreshLayout = null;
    public DataRowAdapter gridAdapter = null;
    public DataTableAdapter tableAdapter = null;
    public DataTableAdapter2 rowAdapter = null;
    public StationChartAdapter timeSelectAdapter = null;

    public TransformerJsonBean.Transformer transformer = null;
    /**
     * Passed to StationChartAdapter as the initially selected tab; setSelectedTab only changes
     * this field, not the adapter.
     */
    public int selectedTab = 1;

    /**
     * Each static method below forwards to the matching field or instance method of the given
     * activity.
     */
    public static ElectricBean getElectricBean(MDTransformerAlarmActivity a) { return a.electricBean; }
    public static DataRowAdapter getGridAdapter(MDTransformerAlarmActivity a) { return a.gridAdapter; }
    public static DataTableAdapter getTableAdapter(MDTransformerAlarmActivity a) { return a.tableAdapter; }
    public static DataTableAdapter2 getRowAdapter(MDTransformerAlarmActivity a) { return a.rowAdapter; }
    public static StationChartAdapter getTimeSelectAdapter(MDTransformerAlarmActivity a) { return a.timeSelectAdapter; }
    public static int getSelectedTab(MDTransformerAlarmActivity a) { return a.selectedTab; }
    public static void setSelectedTab(MDTransformerAlarmActivity a, int tab) { a.selectedTab = tab; }
    public static TimePickerViewWeek.TimePickedEntity getTimePicked(MDTransformerAlarmActivity a) { return a.timePicked; }
    public static void setTimePicked(MDTransformerAlarmActivity a, TimePickerViewWeek.TimePickedEntity t) { a.timePicked = t; }
    public static TransformerJsonBean.Transformer getTransformer(MDTransformerAlarmActivity a) { return a.transformer; }
    public static void setTransformer(MDTransformerAlarmActivity a, TransformerJsonBean.Transformer t) { a.transformer = t; }
    public static List<String> invokeBuildCurveList(MDTransformerAlarmActivity a, CurveExistenceBean b) { return a.buildCurveList(b); }
    public static boolean invokeDismissIfFinishing(MDTransformerAlarmActivity a) { return a.dismissIfFinishing(); }
    public static void invokeHideLoading(MDTransformerAlarmActivity a) { a.hideLoading(); }
    public static void invokeLoadData(MDTransformerAlarmActivity a) { a.loadData(); }
    public static void invokeLoadElectricData(MDTransformerAlarmActivity a) { a.loadElectricData(); }
    public static void invokeLoadOverview(MDTransformerAlarmActivity a) { a.loadOverview(); }
    public static void invokeLoadTransformerTable(MDTransformerAlarmActivity a, TransformerJsonBean b) { a.loadTransformerTable(b); }


    @Override
    public int getLayoutId() {
        return R.layout.md_distribution_transformer_alarm_longtable_layout;
    }

    @Override
    public void initData() {
        final Context context = getApplicationContext();

        Bundle extras = getIntent().getExtras();
        // getSerializable returns null for a missing key, so both fields can be null here; only
        // timePicked is given a default later.
        electricBean = (ElectricBean) extras.getSerializable("ElectricBean");
        this.timePicked = (TimePickerViewWeek.TimePickedEntity) extras.getSerializable("timePick");


        // Both title-bar views get this activity as click listener, but onClick only acts on the
        // back view's id.
        RelativeLayout backRl =  findViewById(R.id.rl_md_left_title);
        RelativeLayout rl_md_left_title_collect =  findViewById(R.id.rl_md_top_title_collect);
        backRl.setVisibility(View.VISIBLE);
        backRl.setOnClickListener(this);
        rl_md_left_title_collect.setVisibility(View.VISIBLE);
        rl_md_left_title_collect.setOnClickListener(this);
        TextView title =  findViewById(R.id.tv_md_title);
        title.setText(context.getString(R.string.md_distribution_rt_transformer_alarm_title));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        title.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));

        // Created before showLoading, because showLoading does nothing while progressDialog is
        // null.
        progressDialog = new EProgressDialog(this, "", false, false);
        showLoading();

        recyclerView = findViewById(R.id.recycler_view);

        // The cast assumes the default animator; turning off change animations stops updated rows
        // from cross-fading when their data is refreshed.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        refreshLayout = findViewById(R.id.ptr_home_refresh_layout);

        // Pulling meets 2.7 times resistance, and the header must be dragged 1.6 times its own
        // height before a release starts a refresh.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);

        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The object and key tie the header's stored last-update time to this screen.
        header.setLastUpdateTimeRelateObject(MDTransformerAlarmActivity.class);
        header.setLastUpdateTimeKey("MDTransformerAlarmActivity");
        header.onUIReset(refreshLayout);

        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        // The handler receives this activity, so a pull-down refresh can call back into it.
        refreshLayout.setPtrHandler(new TransformerRefreshHandler(this));

        final FixedVirtualLayoutManager virtualLayoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(virtualLayoutManager);

        // A dedicated pool keeps at most 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        final LinearLayoutHelper cardLayoutHelper = new LinearLayoutHelper();
        final ElectricInfoAdapter cardAdapter = new ElectricInfoAdapter(context, cardLayoutHelper, 1, electricBean);


        final LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
        final List<MainFragmentBean> titleList= new ArrayList<>();
        titleList.add(new MainFragmentBean(105,context.getString(R.string.md_distribution_rt_real_time_data)));
        TitleAdapter tvTitleAdapter = new TitleAdapter(context, titleLayoutHelper, 1,titleList);

        // Three columns with autoExpand off, so a short last row is not stretched across the
        // width.
        final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);

        gridLayoutHelper.setPadding(1, 1, 1, 1);
        gridLayoutHelper.setMargin(12,0,12,24);
        gridLayoutHelper.setAutoExpand(false);

        final ArrayList<DataRowBean> dataListGrid = new ArrayList<>();
        gridAdapter = new DataRowAdapter(context, gridLayoutHelper, 1, dataListGrid);



        final MarginLayoutHelper tvDevMarginLayoutHelper = new LinearLayoutHelper();
        tvDevMarginLayoutHelper.setMargin(0,12,0,12);
        final List<MainFragmentBean> tvTitleList= new ArrayList<>();
        tvTitleList.add(new MainFragmentBean(103,context.getString(R.string.md_distribution_rt_device_info)));
        TitleAdapter tvDevTitleAdapter = new TitleAdapter(context, tvDevMarginLayoutHelper, 1,tvTitleList);

        final GridLayoutHelper tableLayoutHelper = new GridLayoutHelper(1);

        // The helper's item count of 5 matches the count passed to DataTableAdapter below.
        tableLayoutHelper.setItemCount(5);
        tableLayoutHelper.setVGap(1);
        tableLayoutHelper.setPadding(1, 1, 1, 1);
        tableLayoutHelper.setMargin(24,2,24,24);
        tableLayoutHelper.setAutoExpand(false);
        tableLayoutHelper.setBgColor(context.getResources().getColor(mivania.libdialog.R.color.yx_data_table_line));

        // The cast on null picks the DataRowBuilder overload that takes a Transformer, so the rows
        // are built with no transformer.
        final List<DataRowBean> dataListTable = DataRowBuilder.transformerLowVoltageRows(context, (TransformerJsonBean.Transformer) null);

        tableAdapter = new DataTableAdapter(context, tableLayoutHelper, 5, dataListTable);

        final GridLayoutHelper tableRowLayoutHelper = new GridLayoutHelper(1);

        // Two rows, matching the count of 2 given to DataTableAdapter2.
        tableRowLayoutHelper.setItemCount(2);
        tableRowLayoutHelper.setVGap(1);
        tableRowLayoutHelper.setPadding(1, 1, 1, 1);
        tableRowLayoutHelper.setMargin(24,2,24,24);
        tableRowLayoutHelper.setAutoExpand(false);
        tableRowLayoutHelper.setBgColor(context.getResources().getColor(mivania.libdialog.R.color.yx_data_table_line));

        final List<DataRowBean> dataListRow = DataRowBuilder.transformerCapacityRows(context, null);

        rowAdapter = new DataTableAdapter2(context, tableRowLayoutHelper, 2, dataListRow);



        // The x12 dimension, in pixels, becomes both the top and bottom margin of the spacer row.
        int width = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x12);

        final MarginLayoutHelper marginLayoutHelper = new LinearLayoutHelper();
        marginLayoutHelper.setMarginTop(width);
        marginLayoutHelper.setMarginBottom(width);

        List<String> listMargin = new ArrayList<>();
        listMargin.add("f4f4f4");
        final TextRowAdapter marginAdapter = new TextRowAdapter(context, marginLayoutHelper, 1, listMargin);



        final LinearLayoutHelper timeChartLayoutHelper = new LinearLayoutHelper();


        // With no time passed in, the default uses time type 1 with start and end both derived
        // from the current date and time.
        if (this.timePicked == null) {
            this.timePicked = new TimePickerViewWeek.TimePickedEntity();
            this.timePicked.timeType = 1;
            this.timePicked.timeStart = TimePickerViewWeek.padStartTime(DateUtils.nowDateTime());
            this.timePicked.timeEnd = TimePickerViewWeek.computeEndTime(DateUtils.nowDateTime());
        }

        final ArrayList<StationEnergyBean> dataListTimeChart = new ArrayList<>();
        // The axis label is the unit string followed by the reactive-power name in brackets, e.g.
        // unit "U" and name "Q" give "U(Q)".
        String chartType = context.getString(R.string.unit) +
                "(" + context.getString(R.string.md_distribution_rt_reactive_power) + ")";
        List<String> tabs = new ArrayList<>();
        tabs.add(context.getString(R.string.md_distribution_rt_three_phase_load_flow));
        tabs.add(context.getString(R.string.md_distribution_rt_three_phase_load_flow_max));
        tabs.add(context.getString(R.string.md_distribution_rt_active_power_decompose));
        // Adding an int to a String appends its digits, so a decompose label "D" yields the tabs
        // "D1", "D2" and "D3", for six tabs in all.
        tabs.add(context.getString(R.string.md_distribution_rt_active_power_decompose) + 1);
        tabs.add(context.getString(R.string.md_distribution_rt_active_power_decompose) + 2);
        tabs.add(context.getString(R.string.md_distribution_rt_active_power_decompose) + 3);
        timeSelectAdapter = new StationChartAdapter(context, timeChartLayoutHelper, 1,
                timePicked, dataListTimeChart, selectedTab, 39, chartType, tabs);

        // The time-pick listener and this activity are handed to the adapter so it can show its
        // time picker dialog.
        timeSelectAdapter.setDialogShower(new TimePickedListener2(this), this);

        /** adapter list */
        final List<DelegateAdapter.Adapter> list2 = new LinkedList<>();

        // The order of this list is the top-to-bottom order of the sections on screen.
        list2.add(cardAdapter);
        list2.add(tvTitleAdapter);
        list2.add(gridAdapter);
        list2.add(tvDevTitleAdapter);
        list2.add(tableAdapter);
        list2.add(rowAdapter);
        list2.add(marginAdapter);
        list2.add(timeSelectAdapter);

        final DelegateAdapter dAdapter = new DelegateAdapter(virtualLayoutManager);

        dAdapter.setAdapters(list2);

        recyclerView.setAdapter(dAdapter);

        // Runs last, once every adapter field read through the static accessors has been assigned.
        loadData();
    }

    /**
     * load data
     */
    public final void loadData() {
        // When this returns true, the dialog opened in initData is dismissed, any refresh
        // animation is ended and no request starts.
        if (showNetworkErrorIfOffline()) {
            hideLoading();

            return;
        }

        final Context context = getApplicationContext();

        // onErrorReturn turns a thrown error into a normal value, so the subscriber always gets a
        // result rather than an error; observeOn hands that result to the main thread, where views
        // may be touched.
        Observable.create(new TransformerErrorSubscriber(this, context))
                .onErrorReturn(new TransformerErrorMapper4(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransformerResultCallback2(this, context));
    }

    @Override
    public void onClick(View view) {
        // Only the back view finishes the screen; clicks from other views are ignored.
        if (view.getId() == R.id.rl_md_left_title) {
            finish();
        }
    }


    /**
     * 显示加载框
     */
    public final void showLoading() {
        // Skips showing the dialog once the activity is finishing, so no new dialog is opened for
        // a screen that is closing.
        if (isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Unlike the other loaders, this one has no offline check; the raw tsfdata list from the
     * response goes straight to the subscriber.
     */
    public final void loadTransformerTable(TransformerJsonBean body) {
        showLoading();

        final Context context = getApplicationContext();

        List tsfdata = body.tsfdata;
        Observable.create(new TransformerAlarmSubscriber(this, tsfdata))
                .onErrorReturn(new AlarmErrorMapper2(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmStatusObserver(this, context));
    }

    /**
     * The dialog is shown before the offline check, so when offline it opens and closes at once
     * and the refresh animation is ended.
     */
    public final void loadElectricData() {
        showLoading();

        final Context context = getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            hideLoading();

            return;
        }

        Observable.create(new AlarmExistenceSubscriber(this, context))
                .onErrorReturn(new AlarmErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CurveExistenceObserver(this, context));
    }

    /**
     * Same flow as loadElectricData, but it loads curve data through its own subscriber, error
     * mapper and callback.
     */
    public final void loadOverview() {
        showLoading();

        final Context context = getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            hideLoading();

            return;
        }

        Observable.create(new TransformerCurveSubscriber(this, context))
                .onErrorReturn(new AlarmCurveErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmCurveCallback(this, context));
    }

    /**
     * A null bean gives an empty list; otherwise the maximum-load and decompose entries are always
     * added, with three-phase flow first only when telemetry6 is 1. For example, telemetry6 = 1
     * gives three names, any other value gives two.
     */
    public final List<String> buildCurveList(CurveExistenceBean bean) {
        List<String> curveBeanList = new ArrayList<>();
        Context context = getApplicationContext();

        if (bean != null) {
            if (bean.getTelemetry6() == 1) {
                curveBeanList.add(context.getString(R.string.md_distribution_rt_three_phase_load_flow));
            }

            curveBeanList.add(context.getString(R.string.md_distribution_rt_three_phase_load_flow_max));
            curveBeanList.add(context.getString(R.string.md_distribution_rt_active_power_decompose));
        }

        return curveBeanList;
    }

    /**
     * 隐藏加载框
     */
    public final void hideLoading() {
        // When the activity is finishing this returns before stopRefresh as well, leaving the
        // dialog for onDestroy to dismiss.
        if (isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        stopRefresh();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to the window of a
        // destroyed activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * check finishing
     */
    public final boolean dismissIfFinishing() {
        // Returns true after dismissing the dialog when the activity is finishing, so a caller can
        // stop before touching views; returns false and does nothing otherwise.
        if (isFinishing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            return true;
        }

        return false;
    }

    /**
     * 停止刷新动画
     */
    public final void stopRefresh() {
        // The null check covers calls made before initData has assigned refreshLayout;
        // refreshComplete ends the header's refreshing state.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

}
