/*
 * Builds a safety screen: a pull-to-refresh list whose header holds a line chart, a unit label, a
 * time picker and an indicator strip, with either station names or paged alert messages below it.
 * The device type from the MainFragmentBean argument picks the path: alert-list types call
 * requestNetworkData, while 101 and every other type draw the chart and load day data. Each
 * request is an RxJava Observable built from a helper class that runs on the io scheduler and
 * reports on the main thread. The helpers read and change this fragment's state through the static
 * accessors. Each request begins with showProgress and ends through dismissProgress, which also
 * finishes the pull-to-refresh one second later. Clicking an alert opens a confirmation dialog,
 * and its answer returns through onDataInput to handleWarnNote.
 */
package app.safety.request;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.LimitLine;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.ChartData;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.ILineDataSet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.safety.SafetyActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import app.adapter.AlertMessageAdapter;
import app.adapter.ElectricAdapter;
import app.adapter.StationNameAdapter;
import app.chart.ElectricChartHelper;
import app.device.rx.DialogFactoryImpl;
import app.home.operation.BaseFragment2;
import app.service.support.DataInputCallback;
import app.util.DateUtils;
import app.util.SystemTools;
import app.util.ValueFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.widget.ScrollListview;

/**
 * 能源图表Fragment
 */
public class EnergyChartFragment extends BaseFragment2 implements PullToRefreshBase.OnRefreshListener2<ListView>, TimePickerViewSmall.ShowTimeDialogListener, AlertMessageAdapter.OnAlertClickListener, DataInputCallback, View.OnClickListener {
    public PullToRefreshListView refreshListView = null;
    /**
     * Time range shown in the small time picker. initView sets type 1, a start padded from now and
     * a computed period end, and setTimePicked lets helper classes replace it.
     */
    public TimePickerViewSmall.TimePickedEntity timePicked = new TimePickerViewSmall.TimePickedEntity();
    public EProgressDialog progressDialog = null;
    public LinearLayout headerLayout = null;
    public LineChart lineChart = null;
    public TextView unitTextView = null;
    /**
     * Index into pointList, read from the "mPosition" argument. selectPointUnit uses it to choose
     * the table entry whose unit and CombId apply, and it stays 0 when there are no arguments.
     */
    public int position = 0;
    public MainFragmentBean fragmentBean = null;
    public DecimalFormat twoDecimalFormat = null;
    public DecimalFormat oneDecimalFormat = null;
    public String startDate = null;
    /**
     * Starts as "%" and is replaced only in selectPointUnit. It is shown in unitTextView and set
     * as the chart's content description each time initChart runs.
     */
    public String unit = "%";
    /**
     * Starts at 133 and is overwritten by selectPointUnit. drawChart draws upper and lower limit
     * lines only when deviceType is 101 and combId is 133 or 141.
     */
    public int combId = 133;
    public int deviceType = 0;
    public AlertMessageAdapter alertAdapter = null;
    /**
     * Alert page counter. It is reset to 1 on every pull-down, and nextPageNumber hands out the
     * current value before advancing it.
     */
    public int pageNumber = 1;
    public final int pageSize = 10;
    /**
     * The list that backs alertAdapter. The adapter receives this same list object, so clearing it
     * on pull-down empties the visible alert list after notifyDataSetChanged.
     */
    public List<AlertMessageBean> alertMessages = new ArrayList<AlertMessageBean>();
    public int defaultDays = 14;
    /**
     * Together with startDate this forms the date window of the alert query. Both are rebuilt in
     * initView and on every pull-down for alert-list types: startDate from
     * ValueFormatter.getStartDate(100), and this one from the current time.
     */
    public String currentDate = null;
    public AlertMessageBean selectedAlert = null;
    /**
     * Table entries read by selectPointUnit. The first entry supplies the default combId, and the
     * entry at position supplies the final combId and unit.
     */
    public List<DictionaryBean.TableBean> pointList = new ArrayList<DictionaryBean.TableBean>();
    public ScrollIndicatorView indicatorView = null;
    public LinearLayout noDataLayout = null;
    public ElectricAdapter electricAdapter = null;
    /**
     * Posted by finishRefreshDelayed to end the pull-to-refresh animation. It is created once, and
     * each post reuses the same instance.
     */
    public Runnable refreshDoneTask = new RefreshCompleteTask(this);

    /**
     * Static accessors that take the fragment as an argument, so the helper classes in this
     * package can read and change its fields. Each getter returns the live field, so a returned
     * list stays shared with the fragment.
     */
    public static MainFragmentBean getFragmentBean(EnergyChartFragment f) {
        return f.fragmentBean;
    }

    public static AlertMessageAdapter getAlertAdapter(EnergyChartFragment f) {
        return f.alertAdapter;
    }

    public static List<AlertMessageBean> getAlertMessages(EnergyChartFragment f) {
        return f.alertMessages;
    }

    public static AlertMessageBean getSelectedAlert(EnergyChartFragment f) {
        return f.selectedAlert;
    }

    public static int getCombId(EnergyChartFragment f) {
        return f.combId;
    }

    public static void setCombId(EnergyChartFragment f, int combId) {
        f.combId = combId;
    }

    public static int getDeviceType(EnergyChartFragment f) {
        return f.deviceType;
    }

    public static ElectricAdapter getElectricAdapter(EnergyChartFragment f) {
        return f.electricAdapter;
    }

    public static DecimalFormat getOneDecimalFormat(EnergyChartFragment f) {
        return f.oneDecimalFormat;
    }

    public static List<DictionaryBean.TableBean> getPointList(EnergyChartFragment f) {
        return f.pointList;
    }

    public static TimePickerViewSmall.TimePickedEntity getTimePicked(EnergyChartFragment f) {
        return f.timePicked;
    }

    public static void setTimePicked(EnergyChartFragment f, TimePickerViewSmall.TimePickedEntity picked) {
        f.timePicked = picked;
    }

    public static String getUnit(EnergyChartFragment f) {
        return f.unit;
    }

    public static void setUnit(EnergyChartFragment f, String unit) {
        f.unit = unit;
    }

    public static TextView getUnitView(EnergyChartFragment f) {
        return f.unitTextView;
    }

    public static ArrayList<String> getXLabels(EnergyChartFragment f) {
        return f.xLabels;
    }

    public static String getStartDate(EnergyChartFragment f) {
        return f.startDate;
    }

    public static String getCurrentDate(EnergyChartFragment f) {
        return f.currentDate;
    }

    public static int getPageNumber(EnergyChartFragment f) {
        return f.pageNumber;
    }

    /**
     * Post-increment: right after a reset to 1, the first call returns 1 and leaves pageNumber at
     * 2, so the next call returns 2.
     */
    public static int nextPageNumber(EnergyChartFragment f) {
        return f.pageNumber++;
    }

    public static PullToRefreshListView getRefreshListView(EnergyChartFragment f) {
        return f.refreshListView;
    }

    /**
     * Static pass-throughs that let helper classes start the fragment's own steps (dismissing
     * progress, drawing, loading) without holding a reference to its methods.
     */
    public static void callDismissProgress(EnergyChartFragment f) {
        f.dismissProgress();
    }

    public static void callDrawChart(EnergyChartFragment f, List<StationEnergyBean> stations) {
        f.drawChart(stations);
    }

    public static void callHideNoData(EnergyChartFragment f) {
        f.hideNoData();
    }

    public static void callInitChart(EnergyChartFragment f) {
        f.initChart();
    }

    public static void callLoadAlertList(EnergyChartFragment f) {
        f.loadAlertList();
    }

    public static void callLoadHistory(EnergyChartFragment f) {
        f.loadHistoryData();
    }

    public static void callSelectPointUnit(EnergyChartFragment f) {
        f.selectPointUnit();
    }

    // The same accessors in the instance form that AlertMessageCallback, AlertMessageFetcher and RefreshCompleteTask call them.
    public MainFragmentBean getFragmentBean() { return getFragmentBean(this); }
    public AlertMessageAdapter getAlertAdapter() { return getAlertAdapter(this); }
    public List<AlertMessageBean> getAlertMessages() { return getAlertMessages(this); }
    public String getStartDate() { return getStartDate(this); }
    public String getCurrentDate() { return getCurrentDate(this); }
    public int getPageNumber() { return getPageNumber(this); }
    public int nextPageNumber() { return nextPageNumber(this); }
    public PullToRefreshListView getRefreshListView() { return getRefreshListView(this); }
    public void callDismissProgress() { callDismissProgress(this); }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        try {
            setContentView(R.layout.layout_safety);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        dismissProgress();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        showProgress();
        // The adapter is notified only when entries were actually removed, so an empty list causes
        // no redraw.
        if (alertMessages.size() > 0) {
            alertMessages.clear();
            alertAdapter.notifyDataSetChanged();
        }
        pageNumber = 1;
        switch (deviceType) {
            case 101:
                initChart();
                loadHistoryData();
                break;
            // device types that show the alert list
            case 104:
            case 116:
            case 117:
            case 118:
            case 119:
            case 1107:
            case 1108:
            case 1109:
            case 1110:
                pageNumber = 1;
                // The start and end dates are rebuilt before the request, so a reload covers the
                // period up to the moment of the pull.
                startDate = ValueFormatter.getStartDate(100);
                currentDate = DateUtils.currentDateTime();
                requestNetworkData();
                break;
            default:
                initChart();
                loadHistoryData();
                break;
        }
        // Stamps the pull header with the current time. The null check guards calls that pass no
        // view.
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        switch (deviceType) {
            case 104:
            case 116:
            case 117:
            case 118:
            case 119:
            case 1107:
            case 1108:
            case 1109:
            case 1110:
                showProgress();
                requestNetworkData();
                break;
            case 101:
            default:
                finishRefreshDelayed();
                break;
        }
    }

    /**
     * Reads the arguments, wires the list, header, chart, time picker and adapters, and then picks
     * what to show and what to load from deviceType. It must run before any load or draw method,
     * because those dereference lineChart, unitTextView and the list fields assigned here.
     */
    public final void initView() {
        Context mContext = EApplication.getInstance().getApplicationContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("mPosition");
            fragmentBean = (MainFragmentBean) bundle.getSerializable("MainFragmentBean");
        }
        // The dialog must exist before showProgress, which does nothing while progressDialog is
        // null.
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshListView.getRefreshableView().setLayoutAnimation(ValueFormatter.getInstance(mContext).getLayoutAnimation(mContext));
        refreshListView.getRefreshableView().startLayoutAnimation();
        refreshListView.setOnRefreshListener(this);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        noDataLayout.setVisibility(View.GONE);

        ListView electricListView = (ScrollListview) findViewById(R.id.electric_listview);
        // The summary list starts from rows that ElectricChartHelper builds from a null
        // ElectricBean.
        electricAdapter = new ElectricAdapter(mContext, R.layout.item_electric_number, ElectricChartHelper.buildEnergySummaryRows(mContext, (ElectricBean) null));
        electricListView.setAdapter(electricAdapter);

        View headerView = View.inflate(mContext, R.layout.layout_line_top_time_header, null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.has_chart_ll);
        View tipsView = headerView.findViewById(R.id.tips_line_v);
        LinearLayout no_chart_ll = (LinearLayout) headerView.findViewById(R.id.no_chart_ll);
        RelativeLayout tips_layout = (RelativeLayout) headerView.findViewById(R.id.tips_layout);
        tips_layout.setVisibility(View.GONE);
        lineChart = (LineChart) headerView.findViewById(R.id.chart);
        unitTextView = (TextView) headerView.findViewById(R.id.tv_unit);
        LinearLayout timeChooseLayout = (LinearLayout) headerView.findViewById(R.id.time_choose_layout);
        TimePickerViewWeek timePickerWeek = (TimePickerViewWeek) timeChooseLayout.findViewById(R.id.time_choose_week_layout);
        timePickerWeek.setVisibility(View.GONE);

        TimePickerViewSmall timePickerSmall = (TimePickerViewSmall) timeChooseLayout.findViewById(R.id.time_choose_small_layout);
        timePickerSmall.setObtainActivityShowDialogListener(new DialogActivityProvider(this));
        timePickerSmall.setVisibility(View.VISIBLE);

        RelativeLayout unitLayout = (RelativeLayout) timeChooseLayout.findViewById(R.id.unit_layout);
        unitLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));

        indicatorView = (ScrollIndicatorView) timeChooseLayout.findViewById(R.id.indicator);
        indicatorView.setVisibility(View.GONE);
        indicatorView.setVisibility(View.VISIBLE);
        // The chart container gets a fixed height from the x200 dimension and matches the parent
        // in width.
        float chartHeight = mContext.getResources().getDimension(R.dimen.x200);
        LinearLayout lineChartLayout = (LinearLayout) headerView.findViewById(R.id.line_chart_layout);
        LinearLayout.LayoutParams body_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) chartHeight);
        lineChartLayout.setLayoutParams(body_params);

        // Initial selection passed to the picker: type 1, the period start padded from now, and
        // the end computed from now.
        timePicked.timeType = 1;
        timePicked.timeStart = TimePickerViewSmall.padToStart(DateUtils.nowDateTime());
        timePicked.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.nowDateTime());
        timePickerSmall.setTimePickerViewTime(timePicked);
        timePickerSmall.setTimeChangedListener(new TimePickListener(this));
        timePickerSmall.setShowTimeDialogListener(this);
        // The header is added to the list, so the chart, picker and indicator scroll with the list
        // rows.
        refreshListView.getRefreshableView().addHeaderView(headerView, 1, true);

        // Formats with grouping: the two-decimal pattern renders 1234.5 as "1,234.50", and the
        // one-decimal pattern renders it as "1,234.5".
        twoDecimalFormat = new DecimalFormat("##,##0.00");
        oneDecimalFormat = new DecimalFormat("##,##0.0");
        startDate = ValueFormatter.getStartDate(100);
        currentDate = DateUtils.currentDateTime();

        StationNameAdapter stationNameAdapter = new StationNameAdapter(mContext, R.layout.item_station_name, ValueFormatter.getStationNameList());
        alertAdapter = new AlertMessageAdapter(mContext, R.layout.item_alert_message, alertMessages);
        alertAdapter.setListener(this);

        // A missing bean gives type 0, which falls to the default branch.
        deviceType = fragmentBean == null ? 0 : fragmentBean.getDeviceType();
        switch (deviceType) {
            // Type 101 shows station names and passes false to isPullUpRefreshing. Alert-list
            // types pass true and show alerts. The default branch shows the alert adapter but
            // loads day data for the chart as in type 101.
            case 101:
                refreshListView.setAdapter(stationNameAdapter);
                refreshListView.isPullUpRefreshing(false);
                headerLayout.setVisibility(View.VISIBLE);
                initChart();
                loadDayData();
                break;
            // device types that show the alert list
            case 104:
            case 116:
            case 117:
            case 118:
            case 119:
            case 1107:
            case 1108:
            case 1109:
            case 1110:
                tipsView.setVisibility(View.GONE);
                // For every alert-list type except 104, the tips layout becomes visible. For 104
                // it stays hidden as set earlier. Both cases hide no_chart_ll.
                if (deviceType != 104) {
                    headerLayout.setVisibility(View.VISIBLE);
                    tips_layout.setVisibility(View.VISIBLE);
                    no_chart_ll.setVisibility(View.GONE);
                } else {
                    headerLayout.setVisibility(View.VISIBLE);
                    no_chart_ll.setVisibility(View.GONE);
                }
                refreshListView.isPullUpRefreshing(true);
                refreshListView.setAdapter(alertAdapter);
                requestNetworkData();
                break;
            default:
                refreshListView.setAdapter(alertAdapter);
                headerLayout.setVisibility(View.VISIBLE);
                initChart();
                loadDayData();
                break;
        }
        // Shows the current unit, which is still "%" here unless selectPointUnit already ran.
        unitTextView.setText(unit);
    }

    /**
     * Fetches alert messages for the current date window and page. When offline it shows a toast
     * and ends progress without a request.
     */
    public final void requestNetworkData() {
        showProgress();
        Context mContext = getApplicationContext();
        if (!ValueFormatter.isNetworkAvailable(mContext)) {
            ((SafetyActivity) getActivity()).showToast(mContext.getString(R.string.no_network_tip_msg), "");
            dismissProgress();
            return;
        }
        // onErrorReturn turns a failure into a normal item, so AlertMessageCallback always gets
        // onNext instead of onError. The work runs on io, and results arrive on the main thread so
        // the callback can touch views.
        Observable.create(new AlertMessageFetcher(this, mContext)).onErrorReturn(new AlertMessageErrorMapper(this, mContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlertMessageCallback(this, mContext));
    }

    /**
     * Loads curve data for the chart through CurveSubscriber and CurveObserver. The activity's
     * offline check returns true when it has already shown a network error, and progress then ends
     * at once.
     */
    public final void loadHistoryData() {
        showProgress();
        SafetyActivity activity = (SafetyActivity) getActivity();
        final Context mContext = getApplicationContext();
        if (activity.showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        Observable.create(new CurveSubscriber(this, mContext)).onErrorReturn(new CurveErrorHandler(this, mContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CurveObserver(this, mContext));
    }

    /**
     * Loads dictionary data through DictionaryQuerySubscriber at first display for type 101 and
     * the default types. Pull-down for those types calls loadHistoryData instead.
     */
    public final void loadDayData() {
        showProgress();
        SafetyActivity activity = (SafetyActivity) getActivity();
        final Context mContext = getApplicationContext();
        if (activity.showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        Observable.create(new DictionaryQuerySubscriber(this, mContext)).onErrorReturn(new DictionaryErrorMapper4(this, mContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionaryCallback4(this, mContext));
    }

    /**
     * Re-runs the alert verification request and refreshes through AlertRefreshObserver. This path
     * has no offline check before the request.
     */
    public final void loadAlertList() {
        showProgress();
        Observable.create(new AlertVerifyRequest(this)).onErrorReturn(new SafetyIntErrorMapper(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlertRefreshObserver(this));
    }

    public final void hideNoData() {
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets combId in two passes. With three entries and position 1, combId first takes entry 0's
     * CombId, then entry 1's CombId and unit. With position 5 only the first pass applies, unit
     * stays unchanged and no indicator is set. An empty or null list changes nothing.
     */
    public final void selectPointUnit() {
        int mCount = (pointList == null ? 0 : pointList.size());
        DictionaryBean.TableBean mTableBean = null;
        if (mCount > 0) {
            mTableBean = pointList.get(0);
        }
        if (mTableBean != null) {
            int pointId = mTableBean.pointId;
            int loopNo = mTableBean.CombId;
            combId = loopNo;
        }
        if (position < mCount && position >= 0) {
            DictionaryBean.TableBean tableBean = pointList.get(position);
            if (tableBean != null) {
                int loopNo = tableBean.CombId;
                unit = tableBean.unit;
                combId = loopNo;
                // Writes the new unit to the label right away. The chart's content description
                // only picks it up on the next initChart.
                unitTextView.setText(String.valueOf(unit));
            }
            setupIndicator(tableBean);
        }
    }

    /**
     * Ends the pull-to-refresh state 1000 ms later by posting refreshDoneTask on the list view.
     * Each call posts another run.
     */
    public final void finishRefreshDelayed() {
        PullToRefreshBase<ListView> mRefreshView = this.refreshListView;
        if (mRefreshView != null) {
            ListView listView = mRefreshView.getRefreshableView();
            listView.postDelayed(refreshDoneTask, 1000);
        }
    }

    /**
     * Null-safe because callers can run before initView creates the dialog.
     */
    public final void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Resets the chart's styling, touch behaviour, axes, legend and animation. The left axis
     * starts at 0 to 1 with no limit lines until drawChart sets the real range.
     */
    public final void initChart() {
        Context context = EApplication.getInstance().getApplicationContext();
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(context.getResources().getColor(R.color.mp_color_line_background_gray));// 设置网格背景颜色.
        // no description text
        Description description = new Description();
        description.setPosition(60f, 24f);// 设置描述文字位置
        description.setTextColor(context.getResources().getColor(R.color.color_666666));
        description.setTextSize(10);
        description.setText("");
        lineChart.setDescription(description);
        // Uses the unit current at call time, so this must run after selectPointUnit for a new
        // unit to apply.
        lineChart.setContentDescription(unit);
        lineChart.setNoDataText(context.getString(R.string.mp_no_data));
        // enable touch gestures 触摸手势
        lineChart.setTouchEnabled(true);
        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately拉伸是否是同时拉伸坐标系
        lineChart.setPinchZoom(false);

        lineChart.setBackgroundColor(context.getResources().getColor(R.color.white));

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // 设置坐标范围
        leftAxis.setAxisMaxValue(1f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setStartAtZero(true);
        leftAxis.setSpaceTop(20);// 设置坐标轴顶部的空间 防止Label压住
        leftAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        // Only the left axis is shown, so every range set later goes on getAxisLeft.
        lineChart.getAxisRight().setEnabled(false);
        // 动画 从左到右过渡
        lineChart.animateX(2000, Easing.EasingOption.EaseInOutQuart);
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setTextColor(context.getResources().getColor(R.color.color_666666));
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);


    }

    /**
     * Ends any request: closes the dialog and also schedules the end of the pull-to-refresh
     * animation, so each network path stops the pull indicator once done.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finishRefreshDelayed();
    }

    /**
     * X-axis labels rebuilt on each drawChart and exposed to helpers through getXLabels.
     */
    public ArrayList<String> xLabels = new ArrayList<String>();

    /**
     * Draws one series from each bean's valley power value, with the bean index as x. It adds
     * legend-only Max and Min sets, pads the y range, and for non-empty data sets up a marker and,
     * for type 101, limit lines.
     */
    public final void drawChart(List<StationEnergyBean> stationEnergyList) {
        Context mContext = EApplication.getInstance().getApplicationContext();
        if (xLabels != null && xLabels.size() > 0) {
            xLabels.clear();
        }
        ArrayList<Entry> electricYValue = new ArrayList<Entry>();
        ArrayList<Entry> maxYValue = new ArrayList<Entry>();
        ArrayList<Float> curveValues = new ArrayList<Float>();
        // Null or empty input still draws one point at (0,0) labelled "0", with the legend and
        // marker turned off, so the chart does not fall back to its no-data text.
        boolean isNoData = (stationEnergyList == null || stationEnergyList.size() == 0);
        if (isNoData) {
            xLabels.add("0");
            lineChart.getLegend().setEnabled(false);// 不显示格式
            lineChart.setMarker(null);
            electricYValue.add(new Entry(0, 0));
            curveValues.add(0f);
        } else {
            lineChart.getLegend().setEnabled(true);
            for (int i = 0; i < stationEnergyList.size(); i++) {
                String xTime = stationEnergyList.get(i).getDate();
                if (!TextUtils.isEmpty(xTime)) {
                    // For a date shaped "yyyy-MM-dd HH:mm:ss", characters 5 to 12 give "MM-dd HH".
                    // Dates of 13 characters or fewer get no label, so the labels can be fewer
                    // than the points.
                    if (xTime.length() > 13) {
                        xLabels.add(xTime.substring(5, 13));
                    }
                }
            }
            for (int i = 0; i < stationEnergyList.size(); i++) {
                StationEnergyBean stationEnergyBean = stationEnergyList.get(i);

                double maxValue = -99;

                double valleyPowerAll = stationEnergyBean.getValleyPowerAll();
                float yValue = (stationEnergyBean == null) ? 0f : ((float) (valleyPowerAll == maxValue ? maxValue : (valleyPowerAll / 1f)));

                double flatPowerAll = stationEnergyBean.getFlatPowerAll();

                electricYValue.add(new Entry(i, yValue));

                curveValues.add(yValue);//曲线的y轴值加入到集合)
            }
        }
        // The y range is padded by a third of the span on each side, and the minimum is clamped at
        // 0. For max 30 and min 0: 30 + 10 = 40 and 0 − 10 = −10, which becomes 0.
        float curveMaxY = SystemTools.getInstance(mContext).getMaxValue(curveValues);
        float curveMinY = SystemTools.getInstance(mContext).getMinValue(curveValues);
        lineChart.getAxisLeft().setAxisMaxValue(curveMaxY + (curveMaxY - curveMinY) / 3);
        lineChart.getAxisLeft().setAxisMinValue(curveMinY - (curveMaxY - curveMinY) / 3 < 0 ? 0 : curveMinY - (curveMaxY - curveMinY) / 3);
        lineChart.getXAxis().setAvoidFirstLastClipping(true);// 避免数据图显示不全

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        // create a dataset
        final LineDataSet lineDataSet = new LineDataSet(electricYValue, "data");
        lineDataSet.enableDashedLine(10f, 0f, 0f);
        lineDataSet.enableDashedHighlightLine(10f, 0f, 0f);
        lineDataSet.setHighLightColor(Color.BLUE);
        lineDataSet.setColor(mContext.getResources().getColor(R.color.color_00d600));
        lineDataSet.setCircleColor(mContext.getResources().getColor(R.color.color_00d600));
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleSize(2f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setValueTextColor(mContext.getResources().getColor(R.color.color_00d600));
        lineDataSet.setFillAlpha(65);
        lineDataSet.setFillColor(mContext.getResources().getColor(R.color.color_00d600));
        // Only the measured series is always added. The Max and Min sets are added below only
        // under their own checks.
        dataSets.add(lineDataSet);

        //添加一个Max的数据线
        maxYValue.add(new Entry(0, curveMaxY));

        String maxYText = curveMaxY + "";
        String minYText = curveMinY + "";

        // The Max and Min labels use ValueFormatter's text form of the float rather than its raw
        // toString.
        maxYText = ValueFormatter.getInstance(mContext).formatValue(maxYText);
        minYText = ValueFormatter.getInstance(mContext).formatValue(minYText);


        // The label reads "Max(" plus the formatted maximum plus ")". The Min set below follows
        // the same pattern for the minimum.
        final LineDataSet maxCurve = new LineDataSet(maxYValue, "Max(" + maxYText + ")");
        maxCurve.enableDashedLine(10f, 0f, 0f);
        maxCurve.enableDashedHighlightLine(1f, 0f, 0f);
        maxCurve.setHighLightColor(mContext.getResources().getColor(R.color.color_feefb8));
        maxCurve.setColor(mContext.getResources().getColor(R.color.color_ffffff));
        maxCurve.setCircleColor(mContext.getResources().getColor(R.color.color_00d600));
        maxCurve.setLineWidth(2f);
        maxCurve.setCircleSize(2f);
        maxCurve.setDrawCircles(false);
        maxCurve.setDrawCircleHole(false);
        maxCurve.setDrawValues(false);
        maxCurve.setValueTextSize(12f);
        maxCurve.setValueTextColor(mContext.getResources().getColor(R.color.color_00d600));
        maxCurve.setFillAlpha(65);
        maxCurve.setFillColor(mContext.getResources().getColor(R.color.color_00d600));

        final LineDataSet minCurve = new LineDataSet(maxYValue, "Min(" + minYText + ")");
        minCurve.enableDashedLine(10f, 0f, 0f);
        minCurve.enableDashedHighlightLine(1f, 0f, 0f);
        minCurve.setHighLightColor(mContext.getResources().getColor(R.color.color_feefb8));
        minCurve.setColor(mContext.getResources().getColor(R.color.color_ffffff));
        minCurve.setCircleColor(mContext.getResources().getColor(R.color.color_00d600));
        minCurve.setLineWidth(2f);
        minCurve.setCircleSize(2f);
        minCurve.setDrawCircles(false);
        minCurve.setDrawCircleHole(false);
        minCurve.setDrawValues(false);
        minCurve.setValueTextSize(12f);
        minCurve.setValueTextColor(mContext.getResources().getColor(R.color.color_00d600));
        minCurve.setFillAlpha(65);
        minCurve.setFillColor(mContext.getResources().getColor(R.color.color_00d600));

        // Each extra set is added unless its bound equals −99.
        if (curveMaxY != -99) {
            dataSets.add(maxCurve);
        }
        if (curveMinY != -99) {
            dataSets.add(minCurve);
        }

        // create a data object with the datasets
        ChartData<ILineDataSet> lineData = new LineData(dataSets);
        // set data
        lineChart.setData(lineData);

        // Each formatter is built with this fragment passed in.
        lineChart.getAxisLeft().setValueFormatter(new DecimalAxisFormatter(this));//y轴精度控制
        lineChart.getXAxis().setValueFormatter(new CurveLabelFormatter(this));
        lineData.setValueFormatter(new NonNegativeValueFormatter(this));

        // The marker and limit handling run only for real data, matching the marker being cleared
        // in the empty case above.
        if (stationEnergyList != null && stationEnergyList.size() != 0) {
            NewMarkerView markerView = new NewMarkerView(mContext, R.layout.layout_electric_marker);
            markerView.setCallBack(new EnergyMarkerFormatter(this, stationEnergyList, mContext, markerView));
            markerView.setChartView(lineChart); // For bounds control
            lineChart.setMarker(markerView); // Set the marker to the chart
            // Limits come from the first bean only, and the later beans' limits are ignored.
            StationEnergyBean stationEnergyBean = stationEnergyList.get(0);
            if (stationEnergyBean != null) {
                float power_d3 = 1f;
                float upperLimit = stationEnergyBean.getUpLimit();
                float lowerLimit = stationEnergyBean.getLowLimit();
                // The gap is a third of the span rounded to the nearest 0.05. A span of 10 gives
                // 3.333, then Math.round(66.67) = 67 and 67/20 = 3.35. These bounds replace the
                // padded range set earlier and have no clamp at 0.
                float min_gap = (ValueFormatter.getInstance(mContext).subtract(curveMaxY, curveMinY) / 3f * power_d3);
                min_gap = Math.round(min_gap * 10f * 2f) / 20f;
                float leftYValue = ValueFormatter.getInstance(mContext).add(curveMaxY, min_gap);
                float minYValue = ValueFormatter.getInstance(mContext).subtract(curveMinY, min_gap);
                // A bound of −99 sets that axis end to 0.
                lineChart.getAxisLeft().setAxisMinimum(curveMinY == -99 ? 0 : minYValue);
                lineChart.getAxisLeft().setAxisMaximum(curveMaxY == -99 ? 0 : leftYValue);

                // Labels print the raw float, so a limit of 5 shows as "Upper Limit( 5.0 )".
                LimitLine upperLine = new LimitLine(upperLimit, "Upper Limit( " + upperLimit + " )");
                upperLine.setLineWidth(1f);
                upperLine.enableDashedLine(50f, 0f, 0f);
                upperLine.setLineColor(mContext.getResources().getColor(R.color.color_037bff));
                upperLine.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                upperLine.setTextSize(10f);

                LimitLine lowerLine = new LimitLine(lowerLimit, "Lower Limit( " + lowerLimit + " )");
                lowerLine.setLineWidth(1f);
                lowerLine.enableDashedLine(50f, 0f, 0f);
                lowerLine.setLineColor(mContext.getResources().getColor(R.color.color_037bff));
                lowerLine.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                lowerLine.setTextSize(10f);

                AxisBase limitLines = lineChart.getAxisLeft();
                // Clears lines from an earlier draw before choosing new ones, so lines never pile
                // up across refreshes.
                limitLines.removeAllLimitLines(); // reset all limit lines
                if (deviceType == 101) {
                    if (combId == 133 || combId == 141) {
                        // With the curve at 0–30, limits of 20 and 5 draw both lines. Limits of 10
                        // and 10, or a flat curve, draw only the upper line, labelled with both
                        // values.
                        if (upperLimit <= curveMaxY && upperLimit >= curveMinY
                                && lowerLimit <= curveMaxY && lowerLimit >= curveMinY
                                && curveMaxY != -99 && curveMinY != -99) {
                            if (upperLimit != lowerLimit && curveMaxY != curveMinY) {
                                // 曲线最小值和曲线最大值以及上下限阈值不同的时候才添加上下限线
                                limitLines.addLimitLine(upperLine);
                                limitLines.addLimitLine(lowerLine);
                            } else {
                                limitLines.addLimitLine(upperLine);
                                upperLine.setLabel("Upper Limit( " + upperLimit + " )" + "  " + "Lower Limit( " + lowerLimit + " )");// 上下限设备值相同的时候显示处理
                            }
                        } else if (upperLimit <= curveMaxY && upperLimit >= curveMinY && curveMaxY != -99) {
                            limitLines.addLimitLine(upperLine);
                            upperLine.setLabel("Upper Limit( " + upperLimit + " )");// 只有上限
                        } else if (lowerLimit >= curveMinY && lowerLimit <= curveMaxY && curveMinY != -99) {
                            limitLines.addLimitLine(lowerLine);
                            lowerLine.setLabel("Lower Limit( " + lowerLimit + " )");// 只有下限
                        } else {
                            limitLines.removeAllLimitLines();// 如果曲线的最大值和最小值不在上下限之中 则不显示上下限线
                        }
                    }
                }
            }
        }
        // Both notify calls make the chart pick up the new data sets, axis bounds and limit lines
        // on its next draw.
        LineData data = (LineData) lineChart.getData();
        data.notifyDataChanged();
        lineChart.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onAlertClicked(AlertMessageBean alertBean) {
        Context mContext = EApplication.getInstance().getApplicationContext();
        if (alertBean == null) {
            ((SafetyActivity) getActivity()).showToast(mContext.getString(R.string.msg_parameter_error), "");
            return;
        }
        String hintMsg = mContext.getString(R.string.alert_confirmation);
        // Strips every colon from the confirmation text before using it as both the dialog title
        // and part of the body.
        if (!TextUtils.isEmpty(hintMsg) && hintMsg.contains(":")) {
            hintMsg = hintMsg.replace(":", "");
        }
        String timeTip = mContext.getString(R.string.time);
        String messageTip = mContext.getString(R.string.send_message_tips);
        String loopId = alertBean.getLoopName();
        // The body joins the strings in this order: time tip, loop name, time tip again, hint and
        // message tip.
        String confirmContent = timeTip + loopId + timeTip + hintMsg + messageTip;
        new DialogFactoryImpl().createAlertDialogWithOptions(getActivity(), 4, true, true, "", "",
                true, hintMsg, confirmContent, -1, -1, alertBean, this);
    }

    @Override
    public <T> void onDataInput(Context mContext, int dialogType, int Id, int which, T data, EditText editText, boolean actionStatus) {
        if (dialogType == 4 && actionStatus) {
            if (data == null || !(data instanceof AlertMessageBean)) {
                ((SafetyActivity) getActivity()).showToast(mContext.getString(R.string.msg_parameter_error), "");
                return;
            }
            AlertMessageBean alertBean = (AlertMessageBean) data;
            String warnNoteId = alertBean.getWarnNoteID();
            int loopNo = alertBean.getsType();
            // The bean is stored before the request starts, so helpers can read it through
            // getSelectedAlert when the result comes back.
            selectedAlert = alertBean;
            handleWarnNote(loopNo, warnNoteId);
        }
    }

    /**
     * Sends the alert's note ID and the sType value as loopNo, unless the activity reports being
     * offline. The result arrives on the main thread in SafetyResultObserver.
     */
    public final void handleWarnNote(int loopNo, String warnNoteId) {
        showProgress();
        Context mContext = getApplicationContext();
        if (((SafetyActivity) getActivity()).showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        Observable.create(new AlertNoteRequest(this, warnNoteId, loopNo, mContext)).onErrorReturn(new SafetyErrorMapper2(this, mContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafetyResultObserver(this, mContext));
    }

    /**
     * Rebuilds the indicator around a single entry, the one selectPointUnit chose. The selected
     * color is parsed from "#009b42" and 4 is passed to ColorBar as an int. Text switches between
     * color_00d600 and color_222222 on transition.
     */
    public final void setupIndicator(DictionaryBean.TableBean mTableBean) {
        if (indicatorView == null) {
            return;
        }
        List<DictionaryBean.TableBean> sliderItemList = new ArrayList<DictionaryBean.TableBean>();
        sliderItemList.add(mTableBean);
        Context mContext = EApplication.getInstance().getApplicationContext();
        int selectColor = Color.parseColor("#009b42");
        float switchTime = 4;
        indicatorView.setItemClickable(true);
        indicatorView.setScrollBar(new ColorBar(mContext, selectColor, (int) switchTime));
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(mContext, R.color.color_00d600, R.color.color_222222));
        indicatorView.setAdapter(new TableIndicatorAdapter(this, sliderItemList, mContext));
        indicatorView.setOnItemSelectListener(new TableItemSelectListener(this, sliderItemList));
    }

}
