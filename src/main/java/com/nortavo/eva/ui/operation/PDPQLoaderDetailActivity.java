/*
 * Shows a detail screen: a PullToRefreshListView whose list has two header views, one with a time
 * picker and one with a tab indicator and line chart. initData calls initViews, which reads the
 * intent extras, inflates both headers, configures the chart and calls loadData(0). loadData
 * fetches the point table through PointTableRequest and delivers it to PointTableObserver;
 * loadDataByType fetches the curve for one catalog id and delivers it to CurveDetailCallback. Both
 * record their subscriptions in pointTableDisposables, which onDestroy disposes. The static
 * getters and setters let code holding the activity read and change its selection, tables, unit
 * and chart; a time change reloads the curve for selectedIndex.
 */
package com.nortavo.eva.ui.operation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.StationNameAdapter;
import app.pdp.loader.ActivityProvider;
import app.pdp.loader.AlertErrorMapper2;
import app.pdp.loader.CurveDataFetcher;
import app.pdp.loader.CurveDetailCallback;
import app.pdp.loader.PDPQRefreshRunnable;
import app.pdp.loader.PointTableErrorMapper;
import app.pdp.loader.PointTableObserver;
import app.pdp.loader.PointTableRequest;
import app.pdp.loader.PointTableSelectListener;
import app.pdp.loader.PointTableTabAdapter;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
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

public class PDPQLoaderDetailActivity extends BaseActivity implements View.OnClickListener, TimePickerViewSmall.TimeChangedListener,TimePickerViewSmall.ShowTimeDialogListener,PullToRefreshBase.OnRefreshListener2<ListView>{
	@Override
	public int getLayoutId() {
		return R.layout.ui_stationunn_layout;
	}
	@Override
	public void initData(){
		initViews();
	}
	/**
	 * Disposing first stops in-flight requests from delivering results to callbacks once the
	 * activity is being destroyed.
	 */
	@Override
	public void onDestroy() {
		pointTableDisposables.dispose();
		super.onDestroy();
	}
	@Override
	public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePickedEntity) {
		// Only the curve for the current selectedIndex is reloaded; the point table is left as it
		// is.
		this.timePickedEntity = timePickedEntity;
		LogUtil.logDebug(LogUtil.callerTag(), "timePick: timeType = " + this.timePickedEntity.timeType+"\ntimeStart = "+this.timePickedEntity.timeStart+"\ntimeEnd = "+this.timePickedEntity.timeEnd+"\n");
		loadDataByType(selectedIndex);
	}

	public static void dismissProgress(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		pDPQLoaderDetailActivity.hideLoading();
	}
	/**
	 * Same as dismissProgress; both names end in hideLoading.
	 */
	public static void hideProgress(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) { dismissProgress(pDPQLoaderDetailActivity); }

	public static List<DictionaryBean.TableBean> getTableBeans(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		return pDPQLoaderDetailActivity.tableBeans;
	}

	public static void hideHeaders(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		pDPQLoaderDetailActivity.hideHeaders();
	}

	public static ModuleAnalysisBean getModuleAnalysisBean(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		return pDPQLoaderDetailActivity.moduleAnalysisBean;
	}

	public static PullToRefreshListView getListView(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		return pDPQLoaderDetailActivity.pullRefreshListView;
	}

	public static TimePickerViewSmall.TimePickedEntity getTimePickedEntity(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		return pDPQLoaderDetailActivity.timePickedEntity;
	}

	public static void refreshChart(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		pDPQLoaderDetailActivity.initChart();
	}

	public static String getActivityFlag(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		return pDPQLoaderDetailActivity.activityFlag;
	}

	public static LineChart getLineChart(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		return pDPQLoaderDetailActivity.lineChart;
	}

	public static int getPageIndex(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		return pDPQLoaderDetailActivity.pageIndex;
	}

	public static int getSelectedIndex(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		return pDPQLoaderDetailActivity.selectedIndex;
	}

	public static String getUnit(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		return pDPQLoaderDetailActivity.unit;
	}

	public static TextView getUnitTextView(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		return pDPQLoaderDetailActivity.unitTextView;
	}

	public static int getSelectedItem(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		return pDPQLoaderDetailActivity.selectedItem;
	}

	public static void showHeaders(PDPQLoaderDetailActivity pDPQLoaderDetailActivity) {
		pDPQLoaderDetailActivity.showHeaders();
	}

	/**
	 * Each setter returns the value it stored, so callers can assign and use the value in one
	 * expression.
	 */
	public static List<DictionaryBean.TableBean> setTableBeans(PDPQLoaderDetailActivity pDPQLoaderDetailActivity, List<DictionaryBean.TableBean> tableBeans) {
		pDPQLoaderDetailActivity.tableBeans = tableBeans;
		return tableBeans;
	}

	public static int setSelectedItem(PDPQLoaderDetailActivity pDPQLoaderDetailActivity, int selectedItem) {
		pDPQLoaderDetailActivity.selectedItem = selectedItem;
		return selectedItem;
	}

	public static void loadDataByType(PDPQLoaderDetailActivity pDPQLoaderDetailActivity, int catalogId) {
		pDPQLoaderDetailActivity.loadDataByType(catalogId);
	}

	public static LineChart setLineChart(PDPQLoaderDetailActivity pDPQLoaderDetailActivity, LineChart lineChart) {
		pDPQLoaderDetailActivity.lineChart = lineChart;
		return lineChart;
	}

	public static int setSelectedIndex(PDPQLoaderDetailActivity pDPQLoaderDetailActivity, int selectedIndex) {
		pDPQLoaderDetailActivity.selectedIndex = selectedIndex;
		return selectedIndex;
	}

	/** The reply's point rows become the tabs (none for a missing list); the first one is selected after them. */
	public static List<DictionaryBean.TableBean> setSelectedIndex(PDPQLoaderDetailActivity pDPQLoaderDetailActivity, List<DictionaryBean.TableBean> tableBeans) {
		// Only tableBeans is assigned here and selectedIndex is left unchanged; a null list is
		// stored as a new empty ArrayList.
		return setTableBeans(pDPQLoaderDetailActivity, tableBeans == null ? new ArrayList<DictionaryBean.TableBean>() : tableBeans);
	}

	public static String setUnit(PDPQLoaderDetailActivity pDPQLoaderDetailActivity, String unit) {
		pDPQLoaderDetailActivity.unit = unit;
		return unit;
	}

	public static void initIndicator(PDPQLoaderDetailActivity pDPQLoaderDetailActivity, Context context) {
		pDPQLoaderDetailActivity.initIndicator(context);
	}
	/**
	 * Another name for initIndicator.
	 */
	public static void initIndicatorFor(PDPQLoaderDetailActivity pDPQLoaderDetailActivity, Context context) { initIndicator(pDPQLoaderDetailActivity, context); }

	public EProgressDialog progressDialog = null;
	public ModuleAnalysisBean moduleAnalysisBean = null;
	public TimePickerViewSmall.TimePickedEntity timePickedEntity = new TimePickerViewSmall.TimePickedEntity();
	public LineChart lineChart = null;
	public DecimalFormat valueFormat = null;
	/**
	 * Default unit; initViews shows it in unitTextView and initChart uses it as the chart's
	 * content description, and setUnit can replace it.
	 */
	public String unit = "kW";
	public PullToRefreshListView pullRefreshListView = null;
	public TextView unitTextView = null;
	public String activityFlag = null;
	public int pageSize = 0;
	public int pageNumber = 0;
	/**
	 * Read from the PredictiveDiagnosisType extra, 0 when the extra is absent.
	 */
	public int predictiveDiagnosisType = 0;
	public ScrollIndicatorView indicatorView = null;
	public TextView refreshButton = null;
	public TextView hiddenTextView = null;
	public boolean firstLoad = true;
	public int pageIndex = 0;
	public List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();
	/**
	 * Holds the subscriptions from both loaders; once disposed in onDestroy, any later add is
	 * disposed at once by RxJava, so a load started after that delivers nothing.
	 */
	private final CompositeDisposable pointTableDisposables = new CompositeDisposable();

	/**
	 * Passed as the catalog id when a time change reloads the curve.
	 */
	public int selectedIndex = 0;
	public int selectedItem = 0;
	/**
	 * Both headers stay null until initViews inflates them, which is why hideHeaders and
	 * showHeaders check for null.
	 */
	public View chartHeader = null;
	public View timePickerHeader = null;
	/**
	 * Posted by stopRefreshDelayed to run one second after hideLoading.
	 */
	public Runnable scrollRunnable = new PDPQRefreshRunnable(this);
	public ArrayList<String> xValues = new ArrayList<>();
	public ArrayList<String> yValues = new ArrayList<>();
	public LineDataSet dataSet = null;
	/**
	 * Set in initViews to two decimals with grouping, so 1234.5 formats as "1,234.50"; valueFormat
	 * keeps one decimal and gives "1,234.5".
	 */
	public DecimalFormat decimalFormat;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.yx_back_layout:
				finish();
				break;
			// The refresh button starts hidden; when it is shown, a tap reloads the whole point
			// table.
			case R.id.btn_refresh:
				loadData(0);
				break;
			default:
				break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down reloads the point table, then stamps the list header with the current time.
		loadData(1);

		if (refreshView != null) {
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling up does not page; it only ends the loading state.
		hideLoading();
	}
	/**
	 * GONE rather than INVISIBLE, so hidden headers take no room in the list.
	 */
	public final void hideHeaders(){
		if(timePickerHeader != null){
			timePickerHeader.setVisibility(View.GONE);
		}

		if(chartHeader != null){
			chartHeader.setVisibility(View.GONE);
		}
	}
	public final void showHeaders(){
		if(timePickerHeader != null){
			timePickerHeader.setVisibility(View.VISIBLE);
		}

		if(chartHeader != null){
			chartHeader.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The dialog closes at once, but the end of the refresh is left to scrollRunnable, which runs
	 * one second later.
	 */
	public final void hideLoading(){
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		stopRefreshDelayed();
	}
	public final void stopRefreshDelayed(){
		if (pullRefreshListView != null) {
			// Posted on the list view, so the runnable runs on the main thread after the delay.
			pullRefreshListView.getRefreshableView().postDelayed(scrollRunnable, 1000);
		}
	}

	public final void showProgress() {
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	/**
	 * Needs indicatorView, which initViews takes from the chart header. The tab adapter and
	 * selection listener both receive this activity, so they work on its state.
	 */
	public final void initIndicator(Context context){
		indicatorView.setItemClickable(true);
		indicatorView.setScrollBar(new ColorBar(context, Color.parseColor("#009b42"), 4));
		indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(context, R.color.actionbar_bg2, R.color.color_222222));
		indicatorView.setAdapter(new PointTableTabAdapter(PDPQLoaderDetailActivity.this, context));
		indicatorView.setOnItemSelectListener(new PointTableSelectListener(PDPQLoaderDetailActivity.this, context));
	}

	/**
	 * Shows progress; when offline it hides the spinner again and makes no request. Failures
	 * become a normal value through onErrorReturn, the work runs on io, results arrive on the main
	 * thread, and the subscription is added to pointTableDisposables when it starts.
	 */
	public final void loadData(int type) {
		showProgress();

		Context context = getApplicationContext();
		if (showNetworkErrorIfOffline()) {
			hideLoading();
			return;
		}

		Observable.create(new PointTableRequest(this, context))
				.onErrorReturn(new PointTableErrorMapper(this, context))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) {
						pointTableDisposables.add(disposable);
					}
				})
				.subscribe(new PointTableObserver(this, context));
	}

	/**
	 * Runs the same pipeline as loadData, but fetches the curve for the given catalog id and
	 * delivers it to CurveDetailCallback.
	 */
	public final void loadDataByType(int catalogId) {
		showProgress();
		Context context = getApplicationContext();
		if (showNetworkErrorIfOffline()) {
			hideLoading();
			return;
		}
		Observable.create(new CurveDataFetcher(PDPQLoaderDetailActivity.this, context,catalogId))
				.onErrorReturn(new AlertErrorMapper2(this, context))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) {
						pointTableDisposables.add(disposable);
					}
				})
				.subscribe(new CurveDetailCallback(PDPQLoaderDetailActivity.this, context));
	}

	/**
	 * Needs lineChart from the chart header. Each call rebuilds the description and axes and
	 * replays the 2000 ms X animation; refreshChart calls it again after setUnit so the content
	 * description follows the current unit.
	 */
	public final void initChart() {
		Context context = getApplicationContext();
		lineChart.setDrawGridBackground(false);
		lineChart.setGridBackgroundColor(context.getResources().getColor(R.color.yx_theme_gray));

		Description description = new Description();
		description.setPosition(60, 24);
		description.setTextColor(context.getResources().getColor(R.color.color_666666));
		description.setTextSize(10f);
		description.setText("");
		lineChart.setDescription(description);

		lineChart.setContentDescription(unit);
		lineChart.setNoDataText(context.getString(R.string.cube_ptr_load_no_chart));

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
		// The left axis is fixed to the range 0 to 1, with 20 percent headroom at the top.
		leftAxis.setAxisMaxValue(1f);
		leftAxis.setAxisMinValue(0f);
		leftAxis.setStartAtZero(false);
		leftAxis.setSpaceTop(20f);
		leftAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
		YAxis rightAxis = lineChart.getAxisRight();
		rightAxis.setEnabled(false);

		lineChart.animateX(2000, Easing.EasingOption.EaseInOutQuart);

		Legend l = lineChart.getLegend();
		l.setForm(Legend.LegendForm.LINE);
		l.setTextSize(12f);
		l.setTextColor(context.getResources().getColor(R.color.color_666666));
		l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
	}

	public final void initViews() {
		Context context = getApplicationContext();

		// The extras are read first, because the title, module name and time range below depend on
		// them.
		moduleAnalysisBean = (ModuleAnalysisBean) getIntent().getSerializableExtra("ModuleAnalysisBean");
		timePickedEntity = (TimePickerViewSmall.TimePickedEntity) getIntent().getSerializableExtra("timePick");
		activityFlag = getIntent().getStringExtra("ActivityFlag");
		predictiveDiagnosisType = getIntent().getIntExtra("PredictiveDiagnosisType", 0);

		RelativeLayout backLayout = findViewById(R.id.yx_back_layout);
		RelativeLayout menuLayout = findViewById(R.id.yx_menu_layout);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
		menuLayout.setVisibility(View.INVISIBLE);
		menuLayout.setOnClickListener(null);

		TextView titleView = findViewById(R.id.yx_title_view);
		titleView.setText(context.getString(R.string.operation_title_point_table));
		// The point-table title is used when activityFlag is empty or equals
		// "PredictiveDiagnosisActivity"; any other flag gets the details title.
		if(TextUtils.isEmpty(activityFlag) || (!TextUtils.isEmpty(activityFlag) && "PredictiveDiagnosisActivity".equals(activityFlag))){
			titleView.setText(context.getString(R.string.operation_title_point_table));
		} else{
			titleView.setText(context.getString(R.string.analysis_title_details));
		}

		// Built before showProgress, which does nothing while the dialog is null.
		progressDialog = new EProgressDialog(this, "", false, true);
		showProgress();

		hiddenTextView = findViewById(R.id.hidden_focus);
		hiddenTextView.setVisibility(View.GONE);

		pullRefreshListView = findViewById(R.id.pull_refresh_list);
		pullRefreshListView.isPullUpRefreshing(false);

		ListView listView = pullRefreshListView.getRefreshableView();
		LayoutAnimationController layoutAnimationController = ValueFormatter.getInstance(context).getLayoutAnimation(context);
		listView.setLayoutAnimation(layoutAnimationController);
		listView.startLayoutAnimation();

		pullRefreshListView.setOnRefreshListener(this);

		timePickerHeader = View.inflate(context, R.layout.ui_point_table_header, null);

		TimePickerViewSmall timePickerView = timePickerHeader.findViewById(R.id.yx_timepicker_view);
		timePickerView.setObtainActivityShowDialogListener(new ActivityProvider(this));

		RelativeLayout headerLayout = timePickerHeader.findViewById(R.id.header_view);
		headerLayout.setBackgroundColor(context.getResources().getColor(R.color.color_d9d9d9));

		View timePickerHeaderLine = timePickerHeader.findViewById(R.id.header_line);
		timePickerHeaderLine.setBackgroundColor(context.getResources().getColor(R.color.color_d9d9d9));

		// Without a "timePick" extra, the range defaults to timeType 1, with start and end derived
		// from the current time through TimePickerViewSmall.
		if (timePickedEntity == null) {
			timePickedEntity = new TimePickerViewSmall.TimePickedEntity();
			timePickedEntity.timeType = 1;
			timePickedEntity.timeStart = TimePickerViewSmall.padToStart(DateUtils.nowDateTime());
			timePickedEntity.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.nowDateTime());
		}
		timePickerView.setTimePickerViewTime(timePickedEntity);
		timePickerView.setTimeChangedListener(this);
		timePickerView.setShowTimeDialogListener(this);

		TextView solutionInfoView = timePickerHeader.findViewById(R.id.solution_info_view);
		solutionInfoView.setVisibility(View.GONE);
		// The module tab row gets a fixed height from the x50 dimension and the full width.
		int itemHeight = (int) context.getResources().getDimension(R.dimen.x50);
		RelativeLayout moduleTabLayout = timePickerHeader.findViewById(R.id.stationunit_table_layout);
		moduleTabLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
		moduleTabLayout.setBackgroundColor(context.getResources().getColor(R.color.color_d9d9d9));

		// The time-picker header is added before the chart header so it sits above it; both are
		// added before setAdapter, which older Android versions require.
		pullRefreshListView.getRefreshableView().addHeaderView(timePickerHeader, 1, true);

		chartHeader = View.inflate(context, R.layout.ui_point_table_chart_header, null);
		LinearLayout funcButtonLayout = chartHeader.findViewById(R.id.func_btn_layout);
		funcButtonLayout.setVisibility(View.GONE);
		View buttonLine = chartHeader.findViewById(R.id.button_line);
		buttonLine.setVisibility(View.GONE);
		lineChart = chartHeader.findViewById(R.id.chart);

		TextView moduleNameView = chartHeader.findViewById(R.id.module_name_view);
		moduleNameView.setVisibility(View.VISIBLE);

		unitTextView = chartHeader.findViewById(R.id.module_name_unit);

		// The module name is blank when no ModuleAnalysisBean extra was passed.
		moduleNameView.setText(moduleAnalysisBean != null ? moduleAnalysisBean.getModuleName() : "");

		indicatorView = chartHeader.findViewById(R.id.stationunit_table_view);
		refreshButton = chartHeader.findViewById(R.id.btn_refresh);
		refreshButton.setVisibility(View.GONE);
		refreshButton.setOnClickListener(this);
		pullRefreshListView.getRefreshableView().addHeaderView(chartHeader, 2, true);

		decimalFormat = new DecimalFormat("##,##0.00");
		valueFormat = new DecimalFormat("##,##0.0");

		StationNameAdapter listAdapter = new StationNameAdapter(context, R.layout.adapter_select_dialog_single, ValueFormatter.getSelectItems());
		// The list body uses the fixed items from ValueFormatter.getSelectItems, shown below the
		// two headers.
		pullRefreshListView.getRefreshableView().setAdapter(listAdapter);

		unitTextView.setText(unit);

		// The chart is configured before the first load, so results from loadData(0) reach a chart
		// that is already set up.
		initChart();
		loadData(0);
	}

}
