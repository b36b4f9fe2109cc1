/*
 * Shows a station's energy overview as one pull-to-refresh list, with a time picker, a station
 * summary list and a bar chart plus line chart stacked above ordinary rows. initView reads the
 * time range from the launching intent, or defaults to an hourly view of today, then configures
 * both charts and starts loadBarData. Each load builds an RxJava Observable that runs on the io
 * scheduler and delivers on the main thread. Every subscription goes into one CompositeDisposable,
 * and onDestroy clears it. The request, callback, formatter and marker classes are each handed
 * this activity, and the static ...Of methods and getters are how they can reach its private steps
 * and state. Changing the time or pulling down reruns loadBarData; within this file, loadLineData
 * is reached only through loadLineDataOf.
 */
package com.nortavo.eva.ui.elecmanager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.StationManager;
import app.data.parse.StationAbstractParser;
import app.elec.request.ElecOverviewBarValueFormatter;
import app.elec.request.ElecOverviewIndexAxisFormatter;
import app.elec.request.ElecOverviewLabelAxisFormatter;
import app.elec.request.ElecOverviewLeftAxisFormatter;
import app.elec.request.ElecOverviewMarkerView;
import app.elec.request.ElecOverviewPowerAxisFormatter;
import app.elec.request.ElecOverviewPowerValueFormatter;
import app.elec.request.ElecOverviewRightAxisFormatter;
import app.elec.request.ElecOverviewTimePickerHost;
import app.elec.request.ElecOverviewTotalMarkerView;
import app.elec.request.EnergyCallback;
import app.elec.request.EnergyErrorMapper2;
import app.elec.request.EnergyRequestSubscriber;
import app.elec.request.RefreshCompleteTask2;
import app.elec.request.StationErrorMapper;
import app.elec.request.StationListCallback;
import app.elec.request.StationRequestSubscriber;
import app.elec.request.StationViewTypeProvider;
import app.adapter.StationNameAdapter;
import app.adapter.StationSummaryAdapter;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.SystemTools;
import app.util.TimeAxisHelper;
import app.util.ValueFormatter;
import app.widget.adapter.ItemTypeProvider;

import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.charts.BarChart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IBarDataSet;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.ILineDataSet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.StationAbstractBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.widget.ScrollListview;

/**
 * Acts as its own listener for the back button, both pull-to-refresh directions and the small time
 * picker, so all user-triggered reloads pass through the methods below.
 */
public class ElecOverviewActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, TimePickerViewSmall.TimeChangedListener, TimePickerViewSmall.ShowTimeDialogListener {

    /**
     * Holds the application context, which initView assigns; configureBarChart, configureLineChart
     * and both bind methods read resources through it, so they must not run before initView.
     */
    public Context context = null;//上下文

    /**
     * Filled from StationManager in initView only when nothing has set it earlier.
     */
    public StationBean station = null;
    public EProgressDialog progressDialog = null;//进度条

    public PullToRefreshListView listView = null;

    /**
     * The initializer is overwritten in initView by the intent extra, which may be null until the
     * defaults there replace it; onTimeChanged later swaps in the picker's entity.
     */
    public TimePickerViewSmall.TimePickedEntity timePick = new TimePickerViewSmall.TimePickedEntity();//时间
    public StationSummaryAdapter adapter = null;

    public BarChart barChart = null;
    public LineChart lineChart = null;
    /**
     * The configure methods copy these unit strings into the chart descriptions once, so a later
     * change to them shows only after the charts are configured again.
     */
    public String energyUnit = "kWh";//单位:电量
    public String powerUnit = "kW";//单位:功率
    /**
     * Only powerFormat has an explicit initializer, but initView assigns both the pattern
     * "##,##0.0": one decimal with grouping, so 12345.67 formats as "12,345.7".
     */
    public DecimalFormat energyFormat, powerFormat = null;

    /**
     * One shared instance is posted by scheduleRefreshDone, so several quick calls queue several
     * runs of the same task.
     */
    public Runnable refreshRunnable = new RefreshCompleteTask2(this);

    /**
     * The range-filtered list from the last bindBarChart with data; an empty bind leaves the
     * previous list in place, and getBarEnergyList exposes whatever is stored.
     */
    public List<StationEnergyBean> listBar = null;

    public float barWidth = 0.8f;

    /**
     * The line-chart counterpart of listBar, written only by bindLineChart when it has data.
     */
    public List<StationEnergyBean> listLine = null;

    /**
     * Passed to the station summary adapter in initView to supply its item view types.
     */
    public ItemTypeProvider<StationAbstractBean> stationCallback = new StationViewTypeProvider(this);

    /**
     * Collects every request subscription so onDestroy can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Used as doOnSubscribe in both load chains, so each Disposable is registered as the request
     * starts.
     */
    private final Consumer<Disposable> trackSubscription = new Consumer<Disposable>() {
        @Override
        public void accept(Disposable d) {
            disposables.add(d);
        }
    };

    /**
     * Static accessors for the callback, formatter and marker classes in app.elec.request.
     */
    public static TimePickerViewSmall.TimePickedEntity getTimePick(ElecOverviewActivity a) {
        return a.timePick;
    }

    public static StationSummaryAdapter getAdapter(ElecOverviewActivity a) {
        return a.adapter;
    }

    public static PullToRefreshListView getListView(ElecOverviewActivity a) {
        return a.listView;
    }

    public static List<StationEnergyBean> getBarEnergyList(ElecOverviewActivity a) {
        return a.listBar;
    }

    public static List<StationEnergyBean> getLineEnergyList(ElecOverviewActivity a) {
        return a.listLine;
    }

    public static String getEnergyUnit(ElecOverviewActivity a) {
        return a.energyUnit;
    }

    public static String getPowerUnit(ElecOverviewActivity a) {
        return a.powerUnit;
    }

    public static DecimalFormat getEnergyFormat(ElecOverviewActivity a) {
        return a.energyFormat;
    }

    public static DecimalFormat getPowerFormat(ElecOverviewActivity a) {
        return a.powerFormat;
    }

    /** Ends a load: hides the progress dialog and completes the pull-to-refresh. */
    public static void dismissProgressOf(ElecOverviewActivity a) {
        a.dismissProgress();
    }

    /**
     * Within this file this is the only path into loadLineData.
     */
    public static void loadLineDataOf(ElecOverviewActivity a) {
        a.loadLineData();
    }

    public static void configureBarChartOf(ElecOverviewActivity a) {
        a.configureBarChart();
    }

    public static void configureLineChartOf(ElecOverviewActivity a) {
        a.configureLineChart();
    }

    /**
     * Routes a loaded list through onBarDataLoaded to bindBarChart; showLineChartOf does the same
     * for the line chart.
     */
    public static void showBarChartOf(ElecOverviewActivity a, List<StationEnergyBean> list) {
        a.onBarDataLoaded(list);
    }

    public static void showLineChartOf(ElecOverviewActivity a, List<StationEnergyBean> list) {
        a.onLineDataLoaded(list);
    }

    @Override
    public int getLayoutId() {
        // The layout and every other resource id here resolve through the R class imported from
        // the dialog library package.
        return R.layout.elec_info_overview;
    }

    @Override
    public void initData() {
        // All screen setup lives in initView.
        initView();
    }

    public final void initView() {
        // The application context, not the activity, is stored and later used for inflation and
        // resources.
        context = EApplication.getInstance().getApplicationContext();
        if (station == null)
            station = StationManager.getInstance().getStation();

        // A missing extra yields null here, which the block further down replaces with defaults.
        timePick = (TimePickerViewSmall.TimePickedEntity) getIntent().getSerializableExtra("timePick");

        RelativeLayout layout_back = this.findViewById(R.id.layout_back);
        RelativeLayout layout_right = this.findViewById(R.id.layout_right);
        layout_back.setVisibility(View.VISIBLE);
        layout_back.setOnClickListener(this);
        layout_right.setVisibility(View.INVISIBLE);
        layout_right.setOnClickListener(null);
        TextView txt_title = this.findViewById(R.id.txt_title);

        // The title is the first entry of the overview module string array.
        txt_title.setText(context.getResources().getStringArray(R.array.module_eng_overview_array)[0]);

        // The dialog is created and shown before any views are wired, and it stays up until a load
        // ends in dismissProgress.
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();

        listView = this.findViewById(R.id.elec_overview_list_home);
        listView.isPullUpRefreshing(false);
        ListView lv = listView.getRefreshableView();
        // The list animation comes from ValueFormatter and starts at once, before any header or
        // adapter is attached.
        lv.setLayoutAnimation(ValueFormatter.getInstance(context).createLayoutAnimation(context));
        lv.startLayoutAnimation();
        listView.setOnRefreshListener(this);

        // The three headers are added in the order time picker, station summary, charts; the 1, 2
        // and 3 passed with them are ListView header data objects, not positions.
        View stationTimeHeaderView = View.inflate(context, R.layout.view_elec_time_pick, null);
        TimePickerViewSmall elec_over_timepicker = stationTimeHeaderView.findViewById(R.id.time_range_view);
        elec_over_timepicker.setObtainActivityShowDialogListener(new ElecOverviewTimePickerHost(this));
        // Without an intent range, the defaults are timeType 1 (the 24-hour day view in
        // bindBarChart) spanning the start and end of the current day.
        if (timePick == null) {
            timePick = new TimePickerViewSmall.TimePickedEntity();
            timePick.timeType = 1;
            timePick.timeStart = TimePickerViewSmall.toStartTime(DateUtils.nowDateTime());
            timePick.timeEnd = TimePickerViewSmall.toEndTime(DateUtils.nowDateTime());
        }

        // The picker receives the range only after the defaults are applied, so it is never handed
        // a null entity from here.
        elec_over_timepicker.setTimePickerViewTime(timePick);
        elec_over_timepicker.setTimeChangedListener(this);
        elec_over_timepicker.setShowTimeDialogListener(this);
        TextView tvRefreshTime = stationTimeHeaderView.findViewById(R.id.tv_refresh_time);
        // The refresh-time label in the picker header stays hidden on this screen.
        tvRefreshTime.setVisibility(View.GONE);

        listView.getRefreshableView().addHeaderView(stationTimeHeaderView, 1, true);

        View headView = View.inflate(context, R.layout.view_station_abstract_list, null);
        ScrollListview lvStation = headView.findViewById(R.id.list_station_abstract);

        // The summary rows come from StationAbstractParser for this context; stationCallback
        // decides each row's view type.
        adapter = new StationSummaryAdapter(context, StationAbstractParser.getInstance().loadStationAbstracts(context), stationCallback);
        lvStation.setAdapter(adapter);
        listView.getRefreshableView().addHeaderView(headView, 2, true);

        View viewChart = View.inflate(context, R.layout.elec_info_line_bar_abstract, null);
        barChart = viewChart.findViewById(R.id.elec_analysis_maybe_chart_bar);
        lineChart = viewChart.findViewById(R.id.elec_analysis_chart_line_power);
        listView.getRefreshableView().addHeaderView(viewChart, 3, true);

        energyFormat = new DecimalFormat("##,##0.0");
        powerFormat = new DecimalFormat("##,##0.0");

        // This local adapter feeds the list body below the three headers with the default name
        // entries.
        StationNameAdapter adapter = new StationNameAdapter(context, R.layout.item_station_name_info,
                ValueFormatter.getDefaultNames());
        listView.getRefreshableView().setAdapter(adapter);

        // Both charts must be configured before the first load, because the bind methods adjust
        // the axes, legend and marker that this setup creates.
        configureBarChart();
        configureLineChart();
        loadBarData();


    }

    /**
     * Starts the bar-chart request; the result is delivered to StationListCallback on the main
     * thread.
     */
    public final void loadBarData() {
        showProgress();
        Context context = getApplicationContext();
        // When the offline check returns true, no request is made, but dismissProgress still
        // schedules the refresh completion so a pull-down spinner can close.
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        // onErrorReturn turns a failure into a value from StationErrorMapper, so the callback
        // receives a normal emission rather than an error; subscribeOn and unsubscribeOn keep the
        // work and its disposal on the io scheduler.
        Observable.create(new StationRequestSubscriber(this, context))
                .onErrorReturn(new StationErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(trackSubscription)
                .subscribe(new StationListCallback(this, context));
    }

    /**
     * Same flow as loadBarData, but for the line-chart energy request, with EnergyErrorMapper2 and
     * EnergyCallback in place of the station classes.
     */
    public final void loadLineData() {
        showProgress();
        Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        Observable.create(new EnergyRequestSubscriber(this, context))
                .onErrorReturn(new EnergyErrorMapper2(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(trackSubscription)
                .subscribe(new EnergyCallback(this, context));
    }

    /**
     * Completes the pull-to-refresh one second later by posting refreshRunnable on the inner
     * ListView; the null check lets it be called before initView has found the list.
     */
    public final void scheduleRefreshDone() {

        if (listView != null) {
            listView.getRefreshableView().postDelayed(refreshRunnable, 1000);
        }

    }

    /**
     * The isShowing check keeps repeated loads from showing the same dialog again.
     */
    public final void showProgress() {
        if (progressDialog != null)
            if (!progressDialog.isShowing())
                progressDialog.show();
    }

    /**
     * The refresh completion is scheduled even when the dialog is null, so every load end also
     * ends a pull gesture.
     */
    public final void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
        scheduleRefreshDone();
    }

    public final void onBarDataLoaded(List<StationEnergyBean> list) {
        bindBarChart(list);
    }

    public final void onLineDataLoaded(List<StationEnergyBean> list) {
        bindLineChart(list);
    }

    /**
     * Sets up the bar chart once: unit text at offset (60, 20), right axis off, left axis from
     * zero with room above the highest bar, and a square legend below on the left.
     */
    public final void configureBarChart() {
        Description description = new Description();
        description.setPosition(60f, 20f);
        description.setTextColor(context.getResources().getColor(R.color.color_666666));
        String desc_str = energyUnit;
        description.setText(desc_str);
        barChart.setDescription(description);
        barChart.setContentDescription(desc_str);
        barChart.setNoDataText(context.getString(R.string.no_request_data));
        // With this chart library, bar values are drawn only while fewer than 60 entries are
        // visible.
        barChart.setMaxVisibleValueCount(60);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setGridBackgroundColor(context.getResources().getColor(R.color.color_F1F1F1));
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);
        barChart.getAxisRight().setEnabled(false);

        barChart.setTouchEnabled(true);
        // 允许拖动和缩放
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        xAxis.setTextSize(8f);
        // Passing false asks for about 5 x labels without forcing exactly 5; bindBarChart sets the
        // same count again on every bind.
        xAxis.setLabelCount(5, false);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = barChart.getAxisLeft();

        leftAxis.setSpaceTop(20f);
        // bindBarChart swaps in ElecOverviewRightAxisFormatter when the bar totals span less than
        // 0.6, and nothing here puts this formatter back afterwards.
        leftAxis.setValueFormatter(new ElecOverviewLeftAxisFormatter(this));
        leftAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        leftAxis.setLabelCount(6, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(20f);
        leftAxis.setSpaceBottom(0f);
        leftAxis.setStartAtZero(true);
        Legend mLegend = barChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        mLegend.setTextColor(context.getResources().getColor(R.color.color_666666));
        mLegend.setFormSize(8f);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormToTextSpace(4f);
        mLegend.setXEntrySpace(12f);

    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePickedEntity) {
        // Only the bar request is restarted here; the line chart is refreshed only through
        // loadLineDataOf.
        timePick = timePickedEntity;
        LogUtil.logDebug(LogUtil.callerTag(), "timePick: timeType = " + timePick.timeType
                + "\ntimeStart = " + timePick.timeStart
                + "\ntimeEnd = " + timePick.timeEnd + "\n");
        loadBarData();
    }

    /**
     * Sets up the line chart once; the left axis starts as 0 to 1 and bindLineChart replaces those
     * bounds from the data.
     */
    public final void configureLineChart() {
        lineChart.setDrawGridBackground(false);

        Description description = new Description();
        description.setPosition(60f, 15f);
        description.setTextColor(context.getResources().getColor(R.color.color_666666));
        String desc_str = powerUnit;
        description.setText(desc_str);
        lineChart.setDescription(description);
        lineChart.setContentDescription(desc_str);
        lineChart.setNoDataText(context.getString(R.string.no_request_data));
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(context.getResources().getColor(R.color.white));

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_666666));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMaxValue(1f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setStartAtZero(true);
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextColor(context.getResources().getColor(R.color.color_666666));

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // The two-second x animation is triggered during setup, before any data has been bound.
        lineChart.animateX(2000, Easing.EasingOption.EaseInOutQuart);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getAxisLeft().setGridColor(context.getResources().getColor(R.color.color_F1F1F1));

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(12f);
        l.setTextColor(context.getResources().getColor(R.color.color_666666));
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
    }

    /**
     * Builds the stacked peak/flat/valley bar chart: picks x labels and tooltip marks by timeType,
     * trims the input to the range into listBar, turns each bean into a five-part stack, then sets
     * the axis, colors, legend labels and marker.
     */
    public final void bindBarChart(List<StationEnergyBean> data_list_bar) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<String> marks = new ArrayList<String>();
        final List<BarEntry> yVals = new ArrayList<BarEntry>();
        final ArrayList<Float> yValsMax = new ArrayList<>();
        int timeStart_tag = 0;
        // An empty or null list draws one zero bar under a single "0" label with no legend or
        // marker, and listBar keeps its earlier value.
        if (data_list_bar == null || data_list_bar.size() == 0) {
            xVals.add("0");
            barChart.getLegend().setEnabled(false);
            barChart.setMarker(null);
        } else {
            barChart.getLegend().setEnabled(true);
            // timeType 1: 按日(24小时), 3: 按月(每天), 4: 按年(12个月)
            if (timePick.timeType == 1) {
                // The hourly view always has 24 labels, "1" to "24", whatever the data holds.
                for (int i = 0; i < 24; i++) {
                    xVals.add(i + 1 + "");
                }
                marks = TimeAxisHelper.getInstance(context)
                        .buildHourLabels(context, timePick.timeStart, timePick.timeEnd);
                listBar = TimeAxisHelper.getInstance(context)
                        .limitHourEntries(data_list_bar, timePick.timeStart, timePick.timeEnd);
            } else if (timePick.timeType == 3) {
                // The year and month are the first two "-" fields of timeStart; a start whose
                // fields give a 30-day month yields labels "1" to "30". A non-numeric field makes
                // Integer.parseInt throw NumberFormatException.
                if (!TextUtils.isEmpty(timePick.timeStart) && timePick.timeStart.contains("-")) {
                    String[] strings = timePick.timeStart.split("-");
                    if (strings.length >= 2) {
                        String year_start = strings[0];
                        String month_start = strings[1];
                        int year_start_int = Integer.parseInt(year_start);
                        int month_start_int = Integer.parseInt(month_start);
                        timeStart_tag = DateUtils.daysInMonth(year_start_int, month_start_int);//获取日期个数
                        LogUtil.logError(LogUtil.callerTag(), "--------------------------------count=" + timeStart_tag);
                        for (int i = 1; i <= timeStart_tag; i++) {
                            xVals.add(i + "");
                        }
                    }
                }
                // When timeStart cannot be split, timeStart_tag stays 0, the x labels stay empty,
                // and the count below becomes 0, so no bars are drawn.
                marks = TimeAxisHelper.getInstance(context)
                        .buildDayLabels(context, timePick.timeStart, timePick.timeEnd);
                listBar = TimeAxisHelper.getInstance(context)
                        .limitDayEntries(data_list_bar, timePick.timeStart, timePick.timeEnd);
            } else if (timePick.timeType == 4) {
                // Reads the first 12 entries of the month_word array, which therefore needs at
                // least 12 items.
                for (int i = 0; i < 12; i++) {
                    xVals.add(context.getResources().getStringArray(R.array.month_word)[i]);
                }
                marks = TimeAxisHelper.getInstance(context)
                        .buildMonthLabels(context, timePick.timeStart, timePick.timeEnd);
                listBar = TimeAxisHelper.getInstance(context)
                        .limitMonthEntries(data_list_bar, timePick.timeStart, timePick.timeEnd);
            }
        }
        // Any timeType other than 1, 3 or 4 leaves the labels and marks empty, and the count below
        // then comes from whatever listBar already held.
        int count = 0;
        if (data_list_bar == null || data_list_bar.size() == 0) {
            yVals.add(new BarEntry(0, new float[]{0}));
            yValsMax.add(0F);
        } else {
            if (timePick.timeType == 3) {
                // In the monthly view the count is the smaller of the filtered size and the days
                // in the month: 31 entries for a 30-day month draw 30 bars, and 28 entries draw
                // 28.
                if (listBar == null || listBar.size() < timeStart_tag) {
                    count = listBar != null ? listBar.size() : 0;
                } else {
                    count = timeStart_tag;
                }
            } else {
                count = listBar != null ? listBar.size() : 0;
            }
            for (int i = 0; i < count; i++) {
                StationEnergyBean bean;
                // A null element still gets a bar slot of five zeros, so x positions stay aligned
                // with the index.
                if (listBar.get(i) != null) {
                    bean = listBar.get(i);
                } else {
                    yVals.add(new BarEntry(i, new float[]{0, 0, 0, 0, 0}));
                    yValsMax.add(0F);
                    continue;
                }
                double val2 = 0.0d;
                double val3 = 0.0d;
                double val4 = 0.0d;
                if (bean != null) {
                    val4 = bean.getValleyPowerAll();
                }
                if (bean != null) {
                    val3 = bean.getFlatPowerAll();
                }
                if (bean != null) {
                    val2 = bean.getPeakPowerAll();
                }

                // -99 表示无数据
                if (val2 != -99) {
                    val2 = ValueFormatter.getInstance(context)
                            .calculate(val2 * 1d, 1, "divide");
                }
                if (val3 != -99) {
                    val3 = ValueFormatter.getInstance(context)
                            .calculate(val3 * 1d, 1, "divide");
                }
                if (val4 != -99) {
                    val4 = ValueFormatter.getInstance(context)
                            .calculate(val4 * 1d, 1, "divide");
                }
                // After formatting, a missing value or any negative result becomes zero, so no
                // stack segment goes below the axis.
                if (val2 == -99 || val2 < 0) {
                    val2 = 0;
                }
                if (val3 == -99 || val3 < 0) {
                    val3 = 0;
                }
                if (val4 == -99 || val4 < 0) {
                    val4 = 0;
                }
                LogUtil.logError(LogUtil.callerTag(), "---double类型保留小数位数打印---->val2=" + val2 + "--->val3=" + val3 + "--->val4=" + val4);
                // Stack order is peak, flat, valley, plus two zero parts; those two carry the
                // white colors and the Max/Min labels, so they appear in the legend without adding
                // height.
                BarEntry entry = new BarEntry(i, new float[]{(float) val2, (float) val3, (float) val4, 0f, 0f});
                yVals.add(entry);
                // The total of each bar feeds the max/min used for axis scaling and the legend
                // text.
                yValsMax.add((float) (val2 + val3 + val4));
            }

        }
        // 设置左y轴
        float maxValue = SystemTools.getInstance(context).getMaxValue(yValsMax);
        // SystemTools computes both extremes over the per-bar totals, so an empty dataset gives
        // max and min of its single 0.
        float minValue = SystemTools.getInstance(context).getMinValue(yValsMax);
        float deltaNum = maxValue - minValue;
        // A narrow range gets a label about every 0.1: totals from 0.2 to 0.5 give a delta of 0.3
        // and (int)(0.5 / 0.1) = 5 labels. Equal totals give a delta of 0 and skip this branch.
        if (0f < deltaNum && deltaNum < 0.6) {
            barChart.getAxisLeft().setLabelCount((int) (maxValue / 0.1), false);
            barChart.getAxisLeft().setValueFormatter(new ElecOverviewRightAxisFormatter(this));
        }
        // These are reapplied on every bind so the axis spacing and x label count stay fixed
        // across rebinds.
        barChart.getAxisLeft().setSpaceTop(20f);
        barChart.getXAxis().setLabelCount(5, false);
        BarDataSet set;

        int colors[] = new int[5];
        // Only the first three preset codes are used, one for each visible stack part.
        int[] codeA = SystemTools.getInstance(context).getPresetCodesA(3);
        colors[0] = codeA[0];
        colors[1] = codeA[1];
        colors[2] = codeA[2];
        colors[3] = context.getResources().getColor(R.color.color_ffffff);
        colors[4] = context.getResources().getColor(R.color.color_ffffff);
        set = new BarDataSet(yVals, "");
        set.setColors(colors);
        String maxs = maxValue + "";
        String mins = minValue + "";
        // The max and min totals are passed through formatValue before they are shown as
        // "Max(...)" and "Min(...)" legend labels.
        maxs = ValueFormatter.getInstance(context).formatValue(maxs);
        mins = ValueFormatter.getInstance(context).formatValue(mins);
        String[] mLabels = new String[]{context.getString(R.string.energy_peak), context.getString(R.string.energy_flat),
                context.getString(R.string.energy_valley),
                "Max(" + maxs + ")",
                "Min(" + mins + ")"};

        set.setStackLabels(mLabels);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(8f);
        data.setBarWidth(0.5f);
        data.setValueTextColor(((int) context.getResources().getColor(R.color.color_222222)));
        data.setValueFormatter(new ElecOverviewBarValueFormatter(this));

        // The old data is cleared before the one-second y animation and before the new data is
        // set, so the previous bars do not animate.
        barChart.clear();
        // Y轴方向动画，时长1秒
        barChart.animateY(1000);
        barChart.getXAxis().setValueFormatter(new ElecOverviewIndexAxisFormatter(this));
        // A tooltip marker is attached only when the list has data and there is one mark per x
        // label; for example, the hourly view needs 24 marks. On a mismatch, any marker from an
        // earlier bind is left on the chart.
        if (data_list_bar != null && data_list_bar.size() != 0 && marks != null && marks.size() == xVals.size()) {
            final NewMarkerView mv = new NewMarkerView(context, R.layout.custom_marker_view);
            mv.setCallBack(new ElecOverviewMarkerView(this, data_list_bar, marks, mv));
            mv.setChartView(barChart);
            barChart.setMarker(mv);
        }

        // Both branches set 0.8, so the final width is 0.8 for any list size, replacing the 0.5
        // set above.
        if (data_list_bar != null && data_list_bar.size() < 2) {
            data.setBarWidth(0.8f);
        } else {
            data.setBarWidth(0.8f);
        }

        barChart.getXAxis().setDrawGridLines(false);
        barChart.getAxisLeft().setGridColor(context.getResources().getColor(R.color.color_F1F1F1));
        // Setting the data and then notifying both the data object and the chart makes the chart
        // recompute its ranges before it redraws.
        barChart.setData(data);
        ((BarData) barChart.getData()).notifyDataChanged();
        barChart.notifyDataSetChanged();
    }

    /**
     * Builds the line chart: the same label and filtering rules as bindBarChart, but each point is
     * the peak+flat+valley sum, drawn as one curve with extra Max/Min entries in the legend.
     */
    public final void bindLineChart(List<StationEnergyBean> data_list_line) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<String> marks = new ArrayList<>();
        List<Float> yVals = new ArrayList<Float>();
        ArrayList<Float> yValsMax = new ArrayList<>();
        int timeStart_tag = 0;
        if (data_list_line == null || data_list_line.size() == 0) {
            xVals.add("0");
            lineChart.getLegend().setEnabled(false);
            lineChart.setMarker(null);
        } else {
            lineChart.getLegend().setEnabled(true);
            // timeType 1: 按日(24小时), 3: 按月(每天), 4: 按年(12个月)
            if (timePick.timeType == 1) {
                for (int i = 0; i < 24; i++) {
                    xVals.add((i + 1) + "");
                }
                marks = TimeAxisHelper.getInstance(context)
                        .buildHourLabels(context, timePick.timeStart, timePick.timeEnd);
                listLine = TimeAxisHelper.getInstance(context)
                        .limitHourEntries(data_list_line, timePick.timeStart, timePick.timeEnd);
            } else if (timePick.timeType == 3) {
                if (!TextUtils.isEmpty(timePick.timeStart) && timePick.timeStart.contains("-")) {
                    String[] strings = timePick.timeStart.split("-");
                    if (strings.length >= 2) {
                        String year_start = strings[0];
                        String month_start = strings[1];
                        int year_start_int = Integer.parseInt(year_start);
                        int month_start_int = Integer.parseInt(month_start);
                        timeStart_tag = DateUtils.daysInMonth(year_start_int, month_start_int);//获取日期个数
                        LogUtil.logError(LogUtil.callerTag(), "--------------------------------count=" + timeStart_tag);
                        for (int i = 1; i <= timeStart_tag; i++) {
                            xVals.add(i + "");
                        }
                    }
                }
                marks = TimeAxisHelper.getInstance(context)
                        .buildDayLabels(context, timePick.timeStart, timePick.timeEnd);
                listLine = TimeAxisHelper.getInstance(context)
                        .limitDayEntries(data_list_line, timePick.timeStart, timePick.timeEnd);
            } else if (timePick.timeType == 4) {

                for (int i = 0; i < 12; i++) {
                    xVals.add(context.getResources().getStringArray(R.array.month_word)[i]);
                }
                marks = TimeAxisHelper.getInstance(context)
                        .buildMonthLabels(context, timePick.timeStart, timePick.timeEnd);
                listLine = TimeAxisHelper.getInstance(context)
                        .limitMonthEntries(data_list_line, timePick.timeStart, timePick.timeEnd);

            }
        }
        int count = 0;

        if (data_list_line == null || data_list_line.size() == 0) {
            yVals.add(0f);
            yValsMax.add(0F);
        } else {
            if (timePick.timeType == 3) {
                // Unlike the bar version, this monthly branch reads listLine without a null check.
                if (listLine.size() < timeStart_tag) {
                    count = listLine.size();
                } else {
                    count = timeStart_tag;
                }
            } else {
                count = listLine == null ? 0 : listLine.size();
            }

            // Each point sums the three formatted values; a missing value counts as zero, but
            // unlike the bars, negative results are kept.
            for (int i = 0; i < count; i++) {

                StationEnergyBean bean;
                if (listLine != null) {
                    bean = listLine.get(i);
                    double val2 = 0.0d;
                    double val3 = 0.0d;
                    double val4 = 0.0d;
                    if (bean == null) {
                        val4 = 0.0d;
                    } else {
                        val4 = bean.getValleyPowerAll();
                    }

                    if (bean == null) {
                        val3 = 0.0d;
                    } else {
                        val3 = bean.getFlatPowerAll();
                    }
                    if (bean == null) {
                        val2 = 0.0d;
                    } else {
                        val2 = bean.getPeakPowerAll();
                    }
                    // -99 表示无数据
                    if (val4 != -99) {
                        val4 = ValueFormatter.getInstance(context)
                                .calculate(val4 * 1d, 1, "divide");
                    }
                    if (val3 != -99) {
                        val3 = ValueFormatter.getInstance(context)
                                .calculate(val3 * 1d, 1, "divide");
                    }
                    if (val2 != -99) {
                        val2 = ValueFormatter.getInstance(context)
                                .calculate(val2 * 1d, 1, "divide");

                    }
                    if (val4 == -99) {
                        val4 = 0;
                    }
                    if (val3 == -99) {
                        val3 = 0;
                    }
                    if (val2 == -99) {
                        val2 = 0;
                    }
                    yVals.add((float) (val4 + val3 + val2));
                    yValsMax.add((float) (val4 + val3 + val2));
                } else {
                    yVals.add(0F);
                    yValsMax.add(0F);
                    continue;
                }
            }
        }

        // The axis is padded by a third of the range on each side: max 9 and min 3 give bounds 1
        // to 11, while max 7 and min 1 would put the bottom at -1, so it is held at 0.
        float maxValue = SystemTools.getInstance(context).getMaxValue(yValsMax);
        float minValue = SystemTools.getInstance(context).getMinValue(yValsMax);
        // 设置左y轴
        lineChart.getAxisLeft().setAxisMaxValue(maxValue + ((maxValue - minValue) / 3));
        lineChart.getAxisLeft().setAxisMinValue(minValue - ((maxValue - minValue) / 3) < 0
                ? 0 : minValue - ((maxValue - minValue) / 3));
        // Keeps the first and last x labels inside the chart edges.
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        LineDataSet set1;
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        // An empty list plots a single point at (0, 0), matching the single "0" label.
        if (data_list_line == null || data_list_line.size() == 0) {
            values.add(new Entry(0, 0F));
        } else {
            for (int i = 0; i < yVals.size(); i++) {
                Entry entry = new Entry(i, yVals.get(i));
                values.add(entry);
            }
        }

        // With a space length of 0, the "dashed" line draws solid. Drawn points, circles and
        // values are off, so only the smoothed curve shows.
        set1 = new LineDataSet(values, "All");
        set1.enableDashedLine(10f, 0f, 0f);
        set1.enableDashedHighlightLine(10f, 0f, 0f);
        set1.setHighLightColor(Color.BLUE);
        set1.setColor(context.getResources().getColor(R.color.color_ff7e00));
        set1.setCircleColor(context.getResources().getColor(R.color.color_ff7e00));
        set1.setLineWidth(2f);
        set1.setCircleSize(2f);
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);
        set1.setValueTextSize(12f);
        set1.setValueTextColor(context.getResources().getColor(R.color.color_ff7e00));
        set1.setFillAlpha(65);
        set1.setFillColor(context.getResources().getColor(R.color.color_ff7e00));
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSets.add(set1);

        // One point at x 0 holding the max value; set2 and set3 both use it, drawn in white with
        // no circles or values, so they act mainly as legend entries for "Max(...)" and
        // "Min(...)".
        ArrayList<Entry> entryMax = new ArrayList<>();
        entryMax.add(new Entry(0, maxValue));

        String maxss = maxValue + "";
        String minss = minValue + "";
        maxss = ValueFormatter.getInstance(context).formatValue(maxss);
        minss = ValueFormatter.getInstance(context).formatValue(minss);

        LineDataSet set2 = new LineDataSet(entryMax, "Max(" + maxss + ")");
        set2.enableDashedLine(10f, 0f, 0f);
        set2.enableDashedHighlightLine(1f, 0f, 0f);
        set2.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        set2.setColor(context.getResources().getColor(R.color.color_ffffff));
        set2.setCircleColor(context.getResources().getColor(R.color.color_ff7e00));
        set2.setLineWidth(2f);
        set2.setCircleSize(2f);
        set2.setDrawCircles(false);
        set2.setDrawCircleHole(false);
        set2.setDrawValues(false);
        set2.setValueTextSize(12f);
        set2.setValueTextColor(context.getResources().getColor(R.color.color_ff7e00));
        set2.setFillAlpha(65);
        set2.setFillColor(context.getResources().getColor(R.color.color_ff7e00));

        LineDataSet set3 = new LineDataSet(entryMax, "Min(" + minss + ")");
        set3.enableDashedLine(10f, 0f, 0f);
        set3.enableDashedHighlightLine(1f, 0f, 0f);
        set3.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        set3.setColor(context.getResources().getColor(R.color.color_ffffff));
        set3.setCircleColor(context.getResources().getColor(R.color.color_ff7e00));
        set3.setLineWidth(2f);
        set3.setCircleSize(2f);
        set3.setDrawCircles(false);
        set3.setDrawCircleHole(false);
        set3.setDrawValues(false);
        set3.setValueTextSize(12f);
        set3.setValueTextColor(context.getResources().getColor(R.color.color_ff7e00));
        set3.setFillAlpha(65);
        set3.setFillColor(context.getResources().getColor(R.color.color_ff7e00));
        // The Max and Min entries are left out only when the computed extreme equals -99.
        if (maxValue != -99) {
            dataSets.add(set2);
        }
        if (minValue != -99) {
            dataSets.add(set3);
        }
        LineData data = new LineData(dataSets);
        // The data is set before its formatters are attached; the notify calls at the end make the
        // chart pick up the formatters and new ranges together.
        lineChart.setData(data);
        // 为左y轴衔接值
        lineChart.getAxisLeft().setValueFormatter(new ElecOverviewPowerAxisFormatter(this));

        // 为x轴衔接值
        lineChart.getXAxis().setValueFormatter(new ElecOverviewLabelAxisFormatter(this, xVals));
        // 为数值衔接值
        data.setValueFormatter(new ElecOverviewPowerValueFormatter(this));
        // Same marker rule as the bar chart: data present and one mark per x label.
        if (data_list_line != null && data_list_line.size() != 0 && marks != null && marks.size() == xVals.size()) {
            final NewMarkerView mv = new NewMarkerView(context, R.layout.custom_marker_view);
            mv.setCallBack(new ElecOverviewTotalMarkerView(this, marks, mv));

            mv.setChartView(lineChart); // For bounds control
            lineChart.setMarker(mv); // Set the marker to the chart
        }
        ((LineData) lineChart.getData()).notifyDataChanged();
        lineChart.notifyDataSetChanged();
    }

    /**
     * Clearing the disposables first stops pending request callbacks; dismissProgress afterwards
     * also posts the delayed refresh task on the list.
     */
    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public void onClick(View v) {
        // Only the back area is given this listener in initView, so it is the only id checked
        // here.
        if (v.getId() == R.id.layout_back) {
            finish();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads the bar data and stamps the pull header with the current time; the
        // spinner closes when that load ends.
        loadBarData();
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up loads nothing and only closes the spinner after the one-second delay.
        scheduleRefreshDone();
    }
}
