/*
 * Shows the electricity details of one module in a pull-to-refresh list whose two header views
 * hold a time picker and a chart area with a bar chart, a line chart and a tab indicator.
 * initViews reads the module, time range and caller flag from the intent, builds those headers,
 * styles the bar chart and then requests the point table. Each of the three requests shows the
 * progress dialog, stops early when offline, runs on an io thread, maps errors to a value and
 * hands the result to a callback on the main thread. The helper classes in app.elec.request read
 * and write this activity's public fields through the static accessors, so the views from
 * initViews must exist before any request is started. Each hideLoading also posts loadMoreTask one
 * second later.
 */
package com.nortavo.eva.ui.elecmanager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.StationNameAdapter;
import app.chart.ElectricChartHelper;
import app.elec.request.ActivityProvider;
import app.elec.request.CurveErrorMapper;
import app.elec.request.CurveFetcher;
import app.elec.request.CurveResultCallback;
import app.elec.request.DecimalAxisFormatter;
import app.elec.request.DecimalAxisFormatterAlt;
import app.elec.request.DictionaryRequestSubscriber;
import app.elec.request.EnergyErrorMapper;
import app.elec.request.EnergyFetcher;
import app.elec.request.IndexAxisFormatter;
import app.elec.request.LoaderEnergyCallback;
import app.elec.request.MarkerContentCallback;
import app.elec.request.PointTableCallback;
import app.elec.request.PointTableErrorMapper;
import app.elec.request.PositiveValueFormatter;
import app.elec.request.RefreshCompleteTask;
import app.elec.request.TableIndicatorAdapter;
import app.elec.request.TableItemSelectedListener;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.SystemTools;
import app.util.TimeAxisHelper;
import app.util.ValueFormatter;

import com.github.mikephil.chart_3_0_1v.charts.BarChart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IBarDataSet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean.TableBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewSmall.TimePickedEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * @note 电能统计查询详情界面/电源详情界面-里集成了电能统计界面内容，彼此有关联
 */
public class LoaderDetailActivity extends BaseActivity implements OnClickListener,
        TimePickerViewSmall.TimeChangedListener, TimePickerViewSmall.ShowTimeDialogListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    public PullToRefreshListView listView;
    /**
     * Starts empty and is replaced by the point-table list passed to invokeUpdateUnitDisplay; its
     * first row picks the default unit and combination id.
     */
    public List<TableBean> tableBeans = new ArrayList<TableBean>();
    /**
     * Assigned only in drawBarChart, from the TimeAxisHelper entries that fit the picked range;
     * its size bounds the bar loop there.
     */
    public List<StationEnergyBean> stationEnergies;  //电能柱状图数据
    public String energyUnit = "kWh";  //电能单位
    public DecimalFormat oneDecimalFormat;  //"##,##0.0"
    /**
     * Replaced by the intent extra in initViews (with a default when that extra is missing) and by
     * each onTimeChanged.
     */
    public TimePickedEntity timePicked = new TimePickedEntity();
    /**
     * Set to 0 by every updateUnitDisplay and then to the first point row's CombId when there is
     * one, so the initial 12 lasts only until the first display update.
     */
    public int selectedCombId = 12; //选中的功能码
    public boolean firstLoad = true;
    /**
     * Null until initViews creates it, so showLoading and hideLoading do nothing before that.
     */
    public EProgressDialog progressDialog = null;
    /**
     * When this is null, initViews takes the protocol type as 0.
     */
    public ElectricBean electricBean = null;
    public int protocolType = 0;  //电表表计规约
    public TextView unitView;  //单位显示
    /**
     * Shown in unitView at start, passed to the line-chart helper, and replaced by the first point
     * row's unit in updateUnitDisplay.
     */
    public String powerUnit = "kW"; //功率单位
    public BarChart barChart; //柱状图
    /**
     * Reassigned by setupLineChart with whatever the chart helper returns.
     */
    public LineChart lineChart; //曲线图
    public ScrollIndicatorView indicatorView;
    public ModuleAnalysisBean moduleBean = null;
    public DecimalFormat twoDecimalFormat; //小数位数"##,##0.00"
    public String activityFlag; //字符串标识
    public TextView refreshButton; //重试按钮
    public int pageIndex = 1;
    /**
     * Posted one second after each hideLoading and each pull-up, through postLoadMore.
     */
    public Runnable loadMoreTask = new RefreshCompleteTask(LoaderDetailActivity.this);
    /**
     * Kept at the opposite visibility of contentLayout by updateUnitDisplay.
     */
    public View emptyView;
    public LinearLayout contentLayout;

    /**
     * Static accessors for the request, callback, formatter and marker classes in app.elec.request.
     */
    public static TimePickedEntity getTimePicked(LoaderDetailActivity a) {
        return a.timePicked;
    }

    public static ModuleAnalysisBean getModuleBean(LoaderDetailActivity a) {
        return a.moduleBean;
    }

    public static List<TableBean> getTableBeans(LoaderDetailActivity a) {
        return a.tableBeans;
    }


    public static int getSelectedCombId(LoaderDetailActivity a) {
        return a.selectedCombId;
    }

    public static void setSelectedCombId(LoaderDetailActivity a, int combId) {
        a.selectedCombId = combId;
    }

    public static int getProtocolType(LoaderDetailActivity a) {
        return a.protocolType;
    }

    public static void setProtocolType(LoaderDetailActivity a, int protocolType) {
        a.protocolType = protocolType;
    }

    public static boolean isFirstLoad(LoaderDetailActivity a) {
        return a.firstLoad;
    }

    public static void setFirstLoad(LoaderDetailActivity a, boolean firstLoad) {
        a.firstLoad = firstLoad;
    }

    public static int getPageIndex(LoaderDetailActivity a) {
        return a.pageIndex;
    }

    public static void setPageIndex(LoaderDetailActivity a, int pageIndex) {
        a.pageIndex = pageIndex;
    }

    public static String getPowerUnit(LoaderDetailActivity a) {
        return a.powerUnit;
    }

    public static void setPowerUnit(LoaderDetailActivity a, String powerUnit) {
        a.powerUnit = powerUnit;
    }

    public static String getEnergyUnit(LoaderDetailActivity a) {
        return a.energyUnit;
    }

    public static TextView getUnitView(LoaderDetailActivity a) {
        return a.unitView;
    }

    /** The line chart, which the curve callback refills; the loading is hidden after that. */
    public static LineChart invokeHideLoading(LoaderDetailActivity a) {
        return a.lineChart;
    }

    public static void setLineChart(LoaderDetailActivity a, LineChart lineChart) {
        a.lineChart = lineChart;
    }

    public static List<StationEnergyBean> getStationEnergies(LoaderDetailActivity a) {
        return a.stationEnergies;
    }

    public static DecimalFormat getOneDecimalFormat(LoaderDetailActivity a) {
        return a.oneDecimalFormat;
    }

    public static PullToRefreshListView getListView(LoaderDetailActivity a) {
        return a.listView;
    }

    /** Hides the progress dialog and ends the pull-to-refresh a second later. */
    public static void invokeHideLoadingAndRefresh(LoaderDetailActivity a) {
        a.hideLoading();
    }

    public static void invokeUpdateUnitDisplay(LoaderDetailActivity a, boolean flag) {
        a.updateUnitDisplay(flag);
    }

    /** The reply's point rows become the tabs; the display shows them while there are any. */
    public static void invokeUpdateUnitDisplay(LoaderDetailActivity a, List<TableBean> tableBeans) {
        // The field is assigned first because updateUnitDisplay reads the field, not an argument,
        // to pick the first row; a null or empty list gives flag false, which hides the content
        // area and leaves the unit label blank.
        a.tableBeans = tableBeans;
        a.updateUnitDisplay(tableBeans != null && !tableBeans.isEmpty());
    }

    public static void invokeLoadElectricData(LoaderDetailActivity a) {
        a.loadElectricData();
    }

    public static void invokeLoadEnergyData(LoaderDetailActivity a) {
        a.loadEnergyData();
    }

    public static void invokeSetupBarChart(LoaderDetailActivity a) {
        a.setupBarChart();
    }

    public static void invokeSetupLineChart(LoaderDetailActivity a) {
        a.setupLineChart();
    }

    public static void invokeDrawBarChart(LoaderDetailActivity a, List<StationEnergyBean> energyBeans) {
        a.drawBarChart(energyBeans);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loader_detail;
    }

    @Override
    public void initData() {
        // All screen setup runs through initViews.
        initViews();
    }

    /**
     * @note 界面初始化
     */
    public final void initViews() {
        final Context context = getApplicationContext();
        // Either extra may be missing; a null moduleBean is handled later by the empty module name
        // and by electric type 0 in loadElectricData.
        moduleBean = (ModuleAnalysisBean) getIntent().getSerializableExtra("ModuleAnalysisBean");
        // A missing extra leaves null here; the block below then replaces it with a range for type
        // 1, which drawBarChart draws as a 24-bar hour axis.
        timePicked = (TimePickerViewSmall.TimePickedEntity) getIntent().getSerializableExtra("timePick");
        activityFlag = getIntent().getStringExtra("ActivityFlag");
        //-左右按钮
        RelativeLayout leftLayout = findViewById(R.id.layout_bottom_left);
        RelativeLayout rightLayout = findViewById(R.id.layout_bottom_right);
        //-隐藏右边按钮
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        rightLayout.setVisibility(View.INVISIBLE);
        rightLayout.setOnClickListener(null);
        //-标题
        TextView titleView = findViewById(R.id.text_title);
        titleView.setText(context.getString(R.string.electic_useinfo));
        // The title changes only when the caller flag equals "PowerSupplyActivity" exactly.
        if (!TextUtils.isEmpty(activityFlag) && activityFlag.equals("PowerSupplyActivity")) {
            titleView.setText("电源详情");
        }
        //-电表设备协议
        protocolType = electricBean == null ? 0 : electricBean.getElectricProtocolType();
        // The dialog is created before the first showLoading, because showLoading skips a null
        // dialog.
        progressDialog = new EProgressDialog(LoaderDetailActivity.this, "", false, false);
        showLoading();
        //-数据列表
        listView = findViewById(R.id.refresh_list);
        // Pull-up is switched off here; onPullUpToRefresh still only posts loadMoreTask.
        listView.isPullUpRefreshing(false);   //暂时不加载上拉,刷新
        ListView refreshableView = listView.getRefreshableView();
        LayoutAnimationController loadAnimation = ValueFormatter.getInstance(context).getListAnimation(context);
        refreshableView.setLayoutAnimation(loadAnimation);
        refreshableView.startLayoutAnimation();
        listView.setOnRefreshListener(this);
        //-列表头设置
        View headerView = View.inflate(context, R.layout.item_rec_selecttime, null);
        TimePickerViewSmall pickerViewSmall = headerView.findViewById(R.id.time_pick);
        // The time picker takes this activity through ActivityProvider when it opens its dialog.
        pickerViewSmall.setObtainActivityShowDialogListener(new ActivityProvider(this));
        if (timePicked == null) {
            timePicked = new TimePickedEntity();
            timePicked.timeType = 1;
            // Default range: both ends are built from the current time, through the picker's start
            // and end formatters.
            timePicked.timeStart = TimePickerViewSmall.formatStartTime(DateUtils.nowDateTime());
            timePicked.timeEnd = TimePickerViewSmall.formatEndTime(DateUtils.nowDateTime());
        }
        pickerViewSmall.setTimePickerViewTime(timePicked);
        pickerViewSmall.setTimeChangedListener(this);
        pickerViewSmall.setShowTimeDialogListener(this);
        TextView rightView = headerView.findViewById(R.id.text_query);
        rightView.setVisibility(View.GONE);
        int height = (int) (context.getResources().getDimension(R.dimen.x60));
        RelativeLayout relativeLayout = headerView.findViewById(R.id.relative_time);
        LayoutParams timeLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        relativeLayout.setLayoutParams(timeLayoutParams);
        // The time picker goes in at header index 1 and the chart header at index 2, so the picker
        // sits above the charts.
        listView.getRefreshableView().addHeaderView(headerView, 1, true);
        //-列表头View
        final View chartView = View.inflate(context, R.layout.item_recyclerview_header, null);
        barChart = chartView.findViewById(R.id.item_bar_chart);
        lineChart = chartView.findViewById(R.id.item_line_chart);
        //-内容显示区域
        contentLayout = chartView.findViewById(R.id.content_layout);
        emptyView = chartView.findViewById(R.id.on_empty);
        //-单位数据
        TextView nameText = chartView.findViewById(R.id.text_chartname);
        TextView unitText = chartView.findViewById(R.id.text_charttitle);
        // The chart title shows the energy unit, while unitView shows the power unit until
        // updateUnitDisplay replaces it.
        unitText.setText(energyUnit);
        unitView = chartView.findViewById(R.id.text_chartunit);
        unitView.setText(powerUnit);
        String moduleName = moduleBean != null ? moduleBean.getModuleName() : "";
        nameText.setText(moduleName);
        indicatorView = chartView.findViewById(R.id.indicator_view);
        refreshButton = chartView.findViewById(R.id.textView_device_requery);
        // The retry button starts hidden; a click on it requests the point table again, through
        // onClick.
        refreshButton.setVisibility(View.GONE);
        refreshButton.setOnClickListener(this);
        listView.getRefreshableView().addHeaderView(chartView, 2, true);
        //-按默认小数位数格式化
        twoDecimalFormat = new DecimalFormat("##,##0.00");
        oneDecimalFormat = new DecimalFormat("##,##0.0");
        //-初始化没数据时也显示电表数量
        StationNameAdapter loaderAdapter = new StationNameAdapter(
                context, R.layout.item_stationinfo, ValueFormatter.getDefaultItems());
        listView.getRefreshableView().setAdapter(loaderAdapter);
        //-柱状图
        setupBarChart();
        //-获取点表
        refreshStationData();
    }

    /**
     * @note 电能统计-柱状图
     */
    public final void setupBarChart() {
        Context context = getApplicationContext();
        //-设置描述
        Description description = new Description();
        description.setPosition(60, 20);
        description.setTextColor(context.getResources().getColor(R.color.color_666666));
        description.setText("");
        barChart.setDescription(description);
        // The energy unit is stored as the chart's content description, not drawn on it.
        barChart.setContentDescription(energyUnit);
        //-无数据显示的文字
        barChart.setNoDataText(context.getString(R.string.loading_data));
        //-最多显示数值的数量
        barChart.setMaxVisibleValueCount(60);
        //-缩小关闭
        barChart.setPinchZoom(false);
        //-是否显示表格颜色, 是否有背景阴影
        barChart.setDrawGridBackground(false);
        barChart.setGridBackgroundColor(context.getResources().getColor(R.color.line_gray1));
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);
        //-隐藏右边Y轴
        barChart.getAxisRight().setEnabled(false);
        //-滑动缩放
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        //-x轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        xAxis.setTextSize(8f);
        //-x轴分成 5 份显示
        xAxis.setLabelCount(5, false);
        // 隐藏网格线
        xAxis.setDrawGridLines(false);
        //-y轴
        YAxis leftAxis = barChart.getAxisLeft();
        //-Y轴最顶端安全显示
        leftAxis.setSpaceTop(20f);
        // Default axis formatter; drawBarChart swaps in DecimalAxisFormatterAlt when the bar
        // totals span less than 0.6.
        leftAxis.setValueFormatter(new DecimalAxisFormatter(LoaderDetailActivity.this));
        leftAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        //-分成 6 份
        leftAxis.setLabelCount(6, false);
        // Labels sit outside the plot, and with zero bottom space and a zero start every bar grows
        // from the axis line.
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(20f);
        leftAxis.setSpaceBottom(0f);
        leftAxis.setStartAtZero(true);//-是否从零开始
        // 隐藏网格线
        barChart.getXAxis().setDrawGridLines(false);
        // Only the left axis keeps grid lines; the x grid is off.
        barChart.getAxisLeft().setGridColor(context.getResources().getColor(R.color.line_gray1));
        //-图例
        Legend legend = barChart.getLegend();
        // modify the legend ...
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        // The legend is later switched on or off in drawBarChart, depending on whether there is
        // data.
        legend.setTextColor(context.getResources().getColor(R.color.color_666666));
        legend.setFormSize(8f);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormToTextSpace(4f);
        legend.setXEntrySpace(12f);
    }

    /**
     * @note 电力趋势-曲线图
     */
    public final void setupLineChart() {
        final Context context = getApplicationContext();
        //-曲线图样式
        lineChart = ElectricChartHelper.setupChart(context, lineChart, powerUnit);
    }

    /**
     * @note 加载电力数据
     */
    public final void loadElectricData() {
        // The dialog is shown before the network check; when offline, hideLoading dismisses it
        // again and posts loadMoreTask.
        showLoading();
        final Context context = getApplicationContext();
        //-网络判断
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        //-电表类型为-37时使用报表类型101
        int eletricType = moduleBean == null ? 0 : moduleBean.getElectricType();
        // The report type depends only on the module's electric type: -37 gives 101, any other
        // value (and a null module, read as 0) gives 0.
        int reportType = eletricType == -37 ? 101 : 0;
        //-请求
        Observable.create(new EnergyFetcher(LoaderDetailActivity.this, context, reportType))
                .onErrorReturn(new EnergyErrorMapper(LoaderDetailActivity.this, context))
                .subscribeOn(Schedulers.io())        //request on io thread
                .unsubscribeOn(Schedulers.io())      //unsubscribe from io thread
                .observeOn(AndroidSchedulers.mainThread())  //handle result in main thread
                .subscribe(new LoaderEnergyCallback(LoaderDetailActivity.this, context));
    }

    /**
     * @note 设置时间/加载电能柱状图数据
     */
    public final void loadEnergyData() {
        // Same order as loadElectricData: dialog first, then the offline check, which hides the
        // dialog again.
        showLoading();
        //-网络判断
        Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        //-请求
        Observable.create(new CurveFetcher(LoaderDetailActivity.this, context))
                .onErrorReturn(new CurveErrorMapper(LoaderDetailActivity.this, context))
                .subscribeOn(Schedulers.io())        //request on io thread
                .unsubscribeOn(Schedulers.io())      //unsubscribe from io thread
                .observeOn(AndroidSchedulers.mainThread())  //handle result in main thread
                .subscribe(new CurveResultCallback(LoaderDetailActivity.this, context));
    }

    /**
     * @note 加载点表
     */
    public final void refreshStationData() {
        // Called from initViews, the retry button and pull-down; each call shows the dialog again.
        showLoading();
        //-网络判断
        Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        //-请求
        Observable.create(new DictionaryRequestSubscriber(LoaderDetailActivity.this, context))
                .onErrorReturn(new PointTableErrorMapper(LoaderDetailActivity.this, context))
                .subscribeOn(Schedulers.io())        //request on io thread
                .unsubscribeOn(Schedulers.io())      //unsubscribe from io thread
                .observeOn(AndroidSchedulers.mainThread())  //handle result in main thread
                .subscribe(new PointTableCallback(LoaderDetailActivity.this, context));
    }

    //--------------------------------------------点击事件---------------------------------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_device_requery:
                // The retry button only requests the point table, not the chart data.
                refreshStationData();
                break;
            case R.id.layout_bottom_left:
                // The left bottom button closes the screen.
                finish();
                break;
        }
    }

    //----------------------------PullToRefreshListView.OnRefreshListener下拉刷新Refresh-------------------------------
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads only the point table; the label shows the time of the pull, not the
        // time of the reply.
        refreshStationData();
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());//refresh label title
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pull-up only queues loadMoreTask for one second later.
        postLoadMore();
    }

    public final void postLoadMore() {
        if (listView != null) {
            // Each call queues its own run of loadMoreTask, so several calls within the second
            // mean several runs; before initViews listView is null and nothing is posted.
            listView.getRefreshableView().postDelayed(loadMoreTask, 1 * 1000);
        }
    }

    //----------------------------TimePickerViewSmall.OnTimeChangedListener: 时间变更项监听-------------------------------
    @Override
    public void onTimeChanged(TimePickedEntity timePickedEntity) {
        // The new range is kept before loading, because the request classes read it through
        // getTimePicked; a time change reloads with loadElectricData, not the point table.
        timePicked = timePickedEntity;
        LogUtil.logDebug(LogUtil.callerTag(), "timePick: timeType = " + timePicked.timeType
                + "\ntimeStart = " + timePicked.timeStart
                + "\ntimeEnd = " + timePicked.timeEnd + "\n");
        loadElectricData();
    }

    /**
     * 柱状图绘制 电能统计
     *
     * @param energyBeans //电能统计list实体列表
     */
    public final void drawBarChart(List<StationEnergyBean> energyBeans) {
        Context context = getApplicationContext();
        // x labels; their count is compared with timeTitles further down to decide whether a
        // marker is attached.
        List<String> xAxisValues = new ArrayList<>();         //时间
        // One stacked entry per bar with five values: peak, flat and valley, then two zeros that
        // carry the Max and Min legend labels.
        ArrayList<BarEntry> mData = new ArrayList<BarEntry>(); //电能统计值（尖峰平谷）
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // Per-bar totals, used only for the max and min below.
        ArrayList<Float> floatList = new ArrayList<>();
        ArrayList<String> timeTitles = new ArrayList<>();
        int itemCount = 0;   //数量
        // No data: one placeholder label "1", with the legend and marker off.
        if (energyBeans == null || energyBeans.size() == 0) {
            xAxisValues.add("1");
            barChart.getLegend().setEnabled(false);
            barChart.setMarker(null);
        } else {
            barChart.getLegend().setEnabled(true);
            // Type 1 gives 24 hour labels "1" to "24", and the entries are limited to the picked
            // start and end.
            if (timePicked.timeType == 1) {
                //小时(24小时)
                for (int i = 0; i < 24; i++) {
                    xAxisValues.add((i + 1) + "");
                }
                stationEnergies = TimeAxisHelper.getInstance(context)
                        .limitHourEntries(energyBeans, timePicked.timeStart, timePicked.timeEnd);
                timeTitles = TimeAxisHelper.getInstance(context)
                        .buildHourLabels(context, timePicked.timeStart, timePicked.timeEnd);
            } else if (timePicked.timeType == 3) {
                //天
                String startEndDate = timePicked.timeStart;
                if (!TextUtils.isEmpty(startEndDate) && startEndDate.contains("-")) {
                    String[] startEndTimes = startEndDate.split("-");
                    if (startEndTimes.length >= 2) {
                        String startMonth = startEndTimes[0];
                        String endMonth = startEndTimes[1];
                        int m1 = Integer.parseInt(startMonth);
                        int m2 = Integer.parseInt(endMonth);
                        itemCount = DateUtils.getDaysOfMonth(m1, m2);
                        LogUtil.logError(LogUtil.callerTag(),
                                "--------------------------------count=" + itemCount);
                        for (int i = 1; i <= itemCount; i++) {
                            xAxisValues.add(i + "");
                        }
                    }
                }
                timeTitles = TimeAxisHelper.getInstance(context)
                        .buildDayLabels(context, timePicked.timeStart, timePicked.timeEnd);
                stationEnergies = TimeAxisHelper.getInstance(context)
                        .limitDayEntries(energyBeans, timePicked.timeStart, timePicked.timeEnd);
            } else if (timePicked.timeType == 4) {
                //月份
                String[] months = context.getResources().getStringArray(R.array.months);
                for (int i = 0; i < 12; i++) {
                    xAxisValues.add(months[i]);
                }
                timeTitles = TimeAxisHelper.getInstance(context)
                        .buildMonthLabels(context, timePicked.timeStart, timePicked.timeEnd);
                stationEnergies = TimeAxisHelper.getInstance(context)
                        .limitMonthEntries(energyBeans, timePicked.timeStart, timePicked.timeEnd);
            }
        }
        // For any other timeType no labels are built and stationEnergies keeps what an earlier
        // draw stored.
        if (energyBeans != null && energyBeans.size() != 0) {
            // For days the count is cut down to the list size only when the list is shorter: 31
            // days with 20 entries draws 20 bars, while 31 days with 40 entries still draws 31.
            if (timePicked.timeType == 3) {
                //天
                if (stationEnergies == null || stationEnergies.size() < itemCount) {
                    itemCount = stationEnergies == null ? 0 : stationEnergies.size();
                }
            } else {
                itemCount = stationEnergies == null ? 0 : stationEnergies.size();
            }
            // stationEnergies is indexed directly, so itemCount must never exceed its size; the
            // block above ensures that.
            for (int i = 0; i < itemCount; i++) {
                float val2 = 0;  //等于电能统计top值
                float val3 = 0;
                float val4 = 0;
                // A null entry still gets a bar slot with all zeros, so the x positions stay
                // aligned with the labels.
                if (stationEnergies.get(i) != null) {
                    val2 = (float) stationEnergies.get(i).getPeakPowerAll() / 1;
                    val3 = (float) stationEnergies.get(i).getFlatPowerAll() / 1;
                    val4 = (float) stationEnergies.get(i).getValleyPowerAll() / 1;
                    LogUtil.logError(LogUtil.callerTag(), "---double类型保留小数位数打印---->" + "val2=" + val2 + "--->val3=" + val3 + "--->val4=" + val4);
                    mData.add(new BarEntry(i, new float[]{val2, val3, val4, 0, 0}));
                    // The bar's total goes into floatList, e.g. peak 3, flat 2, valley 1 gives 6.
                    floatList.add(val2 + val3 + val4);
                    if (i == 0) {
                        yVals1.add(new BarEntry(i, new float[]{val2, val3, val4}));
                    }
                } else {
                    mData.add(new BarEntry(i, new float[]{0, 0, 0, 0, 0}));
                    floatList.add(0f);
                    if (i == 0) {
                        yVals1.add(new BarEntry(i, new float[]{0, 0, 0}));
                    }
                }
            }
        } else {
            // Placeholder: one zero bar at x = 1 and a total of 0, so max and min are both 0.
            mData.add(new BarEntry(1, new float[]{0, 0, 0}));
            floatList.add(0f);
        }
        // Max and min are taken over the per-bar totals, not over single stack parts.
        float max = SystemTools.getInstance(context).getMaxValue(floatList);
        float min = SystemTools.getInstance(context).getMinValue(floatList);
        //-最大最小值差值较小时，细化Y轴刻度并自定义格式
        float delte = max - min;
        // A narrow range gets about one label per 0.1 up to max: max 0.5 and min 0.1 give a spread
        // of 0.4 and (int)(0.5 / 0.1) = 5 labels. A spread of 0, as with the placeholder, skips
        // this; nothing here sets the label count back to 6 for later draws.
        if (0 < delte && delte < 0.6) {
            barChart.getAxisLeft().setLabelCount((int) (max / 0.1d), false);
            barChart.getAxisLeft().setValueFormatter(new DecimalAxisFormatterAlt(LoaderDetailActivity.this));
        }
        barChart.getAxisLeft().setSpaceTop(20f);
        barChart.getXAxis().setLabelCount(5, false);

        BarDataSet set1;
        set1 = new BarDataSet(mData, "");
        // The three preset stack colors are padded to five, and slots 3 and 4 are then set to
        // white, so the two zero slots draw in white.
        int[] stackARRAY = SystemTools.getInstance(context).getPresetCodesA(3);
        int[] new_theme_rainbow = new int[]{context.getResources().getColor(R.color.color_ffffff),
                context.getResources().getColor(R.color.color_ffffff)};
        int[] stackarr = Arrays.copyOf(stackARRAY, 5);
        System.arraycopy(new_theme_rainbow, 0, stackarr, 3, 2);
        set1.setColors(stackarr);
        // Max and min are formatted by ValueFormatter and shown in the last two stack labels, as
        // "Max(...)" and "Min(...)".
        String maxStr = ValueFormatter.getInstance(context).formatNumber("" + max);
        String minStr = ValueFormatter.getInstance(context).formatNumber("" + min);
        set1.setStackLabels(new String[]{
                context.getString(R.string.energy_peak),
                context.getString(R.string.energy_flat),
                context.getString(R.string.energy_valley), "Max(" + maxStr + ")", "Min(" + minStr + ")"});
        LogUtil.logError(LogUtil.callerTag(), "---打印调试测试最大值最小值---->" + "max=" + max + "--->min=" + min);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(8f);
        data.setValueTextColor(context.getResources().getColor(R.color.color_222222));
        data.setValueFormatter(new PositiveValueFormatter(LoaderDetailActivity.this));
        // set data
        barChart.getXAxis().setValueFormatter(new IndexAxisFormatter(LoaderDetailActivity.this));
        // Old data is cleared before the Y animation and the new data are set.
        barChart.clear();//先清空数据
        barChart.animateY(1000); // Y轴方向动画
        //set mark view for chart
        if (energyBeans != null && energyBeans.size() != 0 && timeTitles != null && timeTitles.size() == xAxisValues.size()) {
            //动态加载markview
            NewMarkerView mv = new NewMarkerView(context, R.layout.markview);
            MarkerContentCallback contentCallback = new MarkerContentCallback(LoaderDetailActivity.this, timeTitles, context, mv);
            mv.setCallBack(contentCallback);
            mv.setChartView(barChart);
            barChart.setMarker(mv);
        }

        // An empty list (size 0) or a single entry gives thin bars of 0.1; a null list falls to
        // the 0.8 branch.
        if (energyBeans != null && energyBeans.size() < 2) {
            data.setBarWidth(0.1f);
        } else {
            data.setBarWidth(0.8f);
        }
        // The data set and the chart are both told of the change after setData.
        barChart.setData(data);
        ((BarData) barChart.getData()).notifyDataChanged();
        barChart.notifyDataSetChanged();
    }

    //^---------------------------------------功能函数-----------------------------------------------
    public final void showLoading() {
        // Does nothing before initViews creates the dialog.
        if (progressDialog != null) progressDialog.show();
    }

    public final void hideLoading() {
        // The field is copied to a local before the null check; after dismissing, every call also
        // posts loadMoreTask through postLoadMore.
        Dialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        postLoadMore();
    }

    /**
     * @note 根据点表设置变量显示
     *
     * @param flag  是否显示变量区域
     */
    public final void updateUnitDisplay(boolean flag) {
        Context context = getApplicationContext();
        if (contentLayout != null) {
            // The content area and the empty view always get opposite visibility, set by the
            // flag.
            contentLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
        // The id is cleared even when flag is false, so a hidden content area always leaves 0
        // selected.
        selectedCombId = 0;
        int tableSize = tableBeans == null ? 0 : tableBeans.size();
        String unit = "";
        // The first row sets the unit, powerUnit and the selected id; a null first row leaves the
        // unit blank and the id 0, yet the indicator is still set up.
        if (flag && tableSize > 0) {  //默认选中功能码第一个
            TableBean tableBean = tableBeans.get(0);
            if (tableBean != null) {
                unit = tableBean.unit;
                powerUnit = unit;
                selectedCombId = tableBean.CombId;
            }
            // The indicator gets a new adapter and listener on every call with data; both work
            // with this activity through its accessors.
            indicatorView.setScrollBar(
                    new ColorBar(context, R.color.actionbar_bg, 4));
            indicatorView.setCustomScrollBar(true, Color.parseColor("#009b42"), 4, 2);
            indicatorView.setAdapter(new TableIndicatorAdapter(LoaderDetailActivity.this, context));
            indicatorView.setOnItemSelectListener(new TableItemSelectedListener(LoaderDetailActivity.this, context));
        }
        // An empty unit clears the label; otherwise the unit string gets the unit in brackets,
        // e.g. "kW" becomes the electic_titleunit text followed by "(kW)".
        unitView.setText(TextUtils.isEmpty(unit) ? "" : (context.getString(R.string.electic_titleunit) + "(" + unit + ")"));
    }

}
