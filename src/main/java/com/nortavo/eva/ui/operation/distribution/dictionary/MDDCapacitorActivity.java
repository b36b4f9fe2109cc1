/*
 * Builds a capacitor screen for one station taken from the launching Intent: a vlayout
 * DelegateAdapter stacks station info, a base-info grid, a signal table, a capacity table and an
 * energy chart in one RecyclerView. Startup ends with a request for the static point dictionary,
 * and the helper task and listener classes get this activity and work back through its public
 * fields and the static accessors. Tapping a capacity row marks it and requests curve data for
 * pointId, with the row position as seq. Control commands go from a security-code or value dialog
 * to sendCommand or executeControl and then to a delayed result query.
 */
package com.nortavo.eva.ui.operation.distribution.dictionary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.adapter.TitleAdapter;
import app.adapter.card.DataRowAdapter;
import app.adapter.card.ElectricInfoAdapter;
import app.workorder.adapter.DataRowAdapter2;
import app.workorder.adapter.EnergyChartAdapter;
import app.energy.chart.DataTableAdapter2;
import app.energy.chart.TeleControlAdapter;
import app.adapter.layout.TextRowAdapter;
import app.data.provider.DataRowBuilder;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.service.support.ServerInputWithDataCallback;
import app.device.rx.DialogFactoryImpl;
import app.distribution.dictionary.task.CapacitorCapacityErrorMapper;
import app.distribution.dictionary.task.CapacitorCapacityObserver;
import app.distribution.dictionary.task.CapacitorCapacitySource;
import app.distribution.dictionary.task.CapacitorCommandCallback;
import app.distribution.dictionary.task.CapacitorCommandSubscriber;
import app.distribution.dictionary.task.CapacitorControlSubscriber;
import app.distribution.dictionary.task.CapacitorDataSubscriber;
import app.distribution.dictionary.task.CapacitorDictionaryErrorMapper;
import app.distribution.dictionary.task.CapacitorDictionaryObserver;
import app.distribution.dictionary.task.CapacitorDictionarySource;
import app.distribution.dictionary.task.CapacitorEnergyObserver;
import app.distribution.dictionary.task.CapacitorErrorMapper;
import app.distribution.dictionary.task.CapacitorErrorMapper2;
import app.distribution.dictionary.task.CapacitorResultErrorMapper;
import app.distribution.dictionary.task.CapacitorItemClickListener;
import app.distribution.dictionary.task.CapacitorItemClickListener2;
import app.distribution.dictionary.task.CapacitorMenuClickListener;
import app.distribution.dictionary.task.CapacitorRefreshHandler;
import app.distribution.dictionary.task.CapacitorResultObserver;
import app.distribution.dictionary.task.CapacitorTimeoutCallback;
import app.distribution.dictionary.task.CurveDataRequest;
import app.distribution.dictionary.task.CurveErrorMapper2;
import app.distribution.dictionary.task.DelayDismissCallback;
import app.distribution.dictionary.task.DelayedEmitSubscriber;
import app.distribution.dictionary.task.ErrorCodeMapper;
import app.distribution.dictionary.task.Md5RequestTask;
import app.action.xa.CallbackRegistry;
import app.util.DateUtils;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.DataRowCapacityBean;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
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
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.AlertDialogScroll;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 配电站--配电电站--电容器
 */

public class MDDCapacitorActivity extends BaseActivity
		implements View.OnClickListener, ItemActionListener, ServerInputWithDataCallback<ModuleTeleControlBean>,
		PasswordChangeCallback, ItemCallback2 {

	//==================================================
	// 变量
	//==================================================

	/** 进度条 */
	public EProgressDialog progressDialog = null;


	/** 电站信息 */
	public ElectricBean electricBean = null;

	/** 时间 传参 */
	public TimePickerViewWeek.TimePickedEntity timePick  = null;


	/** 刷新控件 */
	public PtrFrameLayout refreshLayout = null;

	/** 协议类型 */
	public int electricProtocolType = 0;


	/** 电站基本信息 */
	// 电站基本信息--个数
	private static final int STATION_INFO_LAYOUT_COUNT = 1;

	// 电站基本信息Adapter
	public DataRowAdapter dataRowAdapter = null;
	// 电站基本信息Adapter
	public DataTableAdapter2 dataRowListAdapter = null;

	/** 用户操作项 */
	public int selectedPosition = 0;
	/**
	 * Point addressed by requestCurveData. It is refreshed from the first dictionary entry.
	 */
	public int pointId = 0;


	/** 功率能量 */
	// 电站层布局--个数
	private static final int ENERGY_STATION_LAYOUT_COUNT = 1;

	// 电站能耗图表Adapter--能耗统计+单相统计+ABC三相统计+进线功因
	public EnergyChartAdapter energyAdapter = null;

	/** 配网静态字典 */
	public List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();

	/** 间隔层 */
	public TextRowAdapter sectionSpacer = null;


	/** 遥信 */
	// 遥信Adapter
	public List<DataRowBean> dataRows = new ArrayList<>();

	/** 当前值  */
	// 间隔层布局--个数
	private static final int CAPACITY_LAYOUT_COUNT = 6;

	// 遥信Adapter
	public DataRowAdapter2 capacityAdapter = null;
	/**
	 * Rows behind the capacity table. onItemAction rewrites each row's isSelected flag in place
	 * and hands this same list back to capacityAdapter.
	 */
	public List<DataRowCapacityBean> capacityRows = new ArrayList<>();
	/** 选中设备 */
	public ModuleTeleControlBean selectedModule = null;
	/** 操作类型 */
	public int operationType = 5;


	/** 遥控--智能 */
	// 标题
	public TitleAdapter secondaryModuleAdapter;
	// 标题
	public TitleAdapter thirdModuleAdapter = null;
	// 遥控Adapter--智能
	public TeleControlAdapter controlAdapterB = null;
	/** 滤波电容器 */
	public TeleControlAdapter controlAdapterA = null;

	// 点击事件
	public ItemActionListener controlListenerA = new CapacitorMenuClickListener(this);
	/**
	 * Both listeners are built when the field is initialised, so they already hold this activity
	 * when initData gives them to the two tele-control adapters.
	 */
	public ItemActionListener controlListenerB = new CapacitorItemClickListener2(this);


	// 无缝间距
	public TextRowAdapter firstSpacer;
	/**
	 * headerSpacer and bottomSpacer each get their own LinearLayoutHelper in initData, while
	 * firstSpacer shares spacerHelper with the other plain text rows.
	 */
	public TextRowAdapter headerSpacer;
	public TextRowAdapter footerSpacer;
	public TextRowAdapter bottomSpacer;



	//==================================================
	// 继承 OnClickListener
	//==================================================
	@Override
	public void onClick(View v) {
		// Only the left title-bar area has an effect: it closes the screen. Every other id falls
		// through.
		switch (v.getId()) {
			case R.id.shape_left_menu:
				finish();
				break;
			case R.id.shape_right_menu:

				break;
			default:
				break;
		}
	}

	/**
	 * These static accessors give the helper classes, which get this activity, read and write
	 * access to its state and entry points. Several are plain aliases, e.g. getDeviceBean returns
	 * the same electricBean as getElectricBean.
	 */
	public static ElectricBean getElectricBean(MDDCapacitorActivity a) { return a.electricBean; }
	public static ElectricBean getDeviceBean(MDDCapacitorActivity a) { return getElectricBean(a); }
	public static void hideLoading(MDDCapacitorActivity a) { a.dismissProgress(); }
	public static void dismissProgressFor(MDDCapacitorActivity a) { hideLoading(a); }
	public static void showProgressFor(MDDCapacitorActivity a) { a.showProgress(); }
	public static void queryCapacitiesFor(MDDCapacitorActivity a) { a.queryCapacities(); }
	public static void queryDictionariesFor(MDDCapacitorActivity a) { a.queryDictionaries(); }
	/**
	 * A full refresh restarts at the dictionary query, not at the capacity query.
	 */
	public static void refreshData(MDDCapacitorActivity a) { queryDictionariesFor(a); }
	public static void refreshPointTable(MDDCapacitorActivity a) { a.applyDictionary(); }
	/** A new dictionary clears the curve's point tabs until the capacity reply applies its table. */
	public static void resetChart(MDDCapacitorActivity a) { if (a.energyAdapter != null) a.energyAdapter.setTableData((List<DictionaryBean.TableBean>) null); }
	/**
	 * The arguments are passed on in a different order: requestCurve takes (value, pointId) but
	 * calls requestCurveData(pointId, seq), so value becomes the seq.
	 */
	public static void requestCurve(MDDCapacitorActivity a, int value, int pointId) { a.requestCurveData(pointId, value); }
	/**
	 * state becomes nDialogType and delay is in milliseconds, as queryControlResult expects.
	 */
	public static void delayQuery(MDDCapacitorActivity a, int state, int delay, int position, ModuleTeleControlBean b) { a.queryControlResult(state, delay, position, b); }
	public static void dismissDialogDelayed(MDDCapacitorActivity a, AlertDialogScroll d, long delay) { a.dismissAfterDelay(d, delay); }
	public static void showMessageFor(MDDCapacitorActivity a, String title, String msg) { a.showMessageDialog(title, msg); }
	public static void showResultMessage(MDDCapacitorActivity a, String title, String msg) { showMessageFor(a, title, msg); }
	public static void showConfirmFor(MDDCapacitorActivity a, Context c, int mode, ModuleTeleControlBean b) { a.showInputDialog(c, mode, b); }
	public static void showOperateDialogFor(MDDCapacitorActivity a, Context c, int op, ModuleTeleControlBean b) { a.showOperateDialog(c, op, b); }
	public static void showValueInputFor(MDDCapacitorActivity a, int mode, ModuleTeleControlBean b, String hint, double value, String unit, TextView tv) { a.showValueInputDialog(mode, b, hint, value, unit, tv); }
	public static int getOperationType(MDDCapacitorActivity a) { return a.operationType; }
	public static void setOperationType(MDDCapacitorActivity a, int op) { a.operationType = op; }
	public static ModuleTeleControlBean getCurrentModule(MDDCapacitorActivity a) { return a.selectedModule; }
	public static void setSelectedModule(MDDCapacitorActivity a, ModuleTeleControlBean b) { a.selectedModule = b; }
	public static TimePickerViewWeek.TimePickedEntity getTimePick(MDDCapacitorActivity a) { return a.timePick; }
	public static TimePickerViewWeek.TimePickedEntity getTimePicked(MDDCapacitorActivity a) { return getTimePick(a); }
	public static void setTimePicked(MDDCapacitorActivity a, TimePickerViewWeek.TimePickedEntity t) { a.timePick = t; }
	public static int getPointId(MDDCapacitorActivity a) { return a.pointId; }
	public static int getSelectedPointId(MDDCapacitorActivity a) { return a.pointId; }
	public static void setSelectedPointId(MDDCapacitorActivity a, int id) { a.pointId = id; }
	public static int getSelectedPosition(MDDCapacitorActivity a) { return a.selectedPosition; }
	/**
	 * Returns selectedPosition, the same value that onItemAction sends as the curve seq.
	 */
	public static int getRequestContext(MDDCapacitorActivity a) { return a.selectedPosition; }
	public static void setSelectedPosition(MDDCapacitorActivity a, int p) { a.selectedPosition = p; }
	public static List<DictionaryBean.TableBean> getTableBeans(MDDCapacitorActivity a) { return a.tableBeans; }
	/**
	 * Swaps the list reference. applyDictionary reads whatever list is current, so a new list
	 * takes effect only after a later refreshPointTable call.
	 */
	public static void setTableBeans(MDDCapacitorActivity a, List<DictionaryBean.TableBean> l) { a.tableBeans = l; }
	public static List<DataRowCapacityBean> getCapacityRows(MDDCapacitorActivity a) { return a.capacityRows; }
	/**
	 * Swaps the list that onItemAction iterates and passes to capacityAdapter.setRows.
	 */
	public static void setCapacityRows(MDDCapacitorActivity a, List<DataRowCapacityBean> l) { a.capacityRows = l; }
	public static List<DataRowBean> getAxisLabels(MDDCapacitorActivity a) { return a.dataRows; }
	public static void setAxisLabels(MDDCapacitorActivity a, List<DataRowBean> l) { a.dataRows = l; }
	/**
	 * getChartView returns the base-info grid adapter and getAxisView the signal-table adapter,
	 * whatever their names.
	 */
	public static DataRowAdapter getChartView(MDDCapacitorActivity a) { return a.dataRowAdapter; }
	public static DataTableAdapter2 getAxisView(MDDCapacitorActivity a) { return a.dataRowListAdapter; }
	public static DataRowAdapter2 getCapacityAdapter(MDDCapacitorActivity a) { return a.capacityAdapter; }
	public static TextRowAdapter getBottomSpacer(MDDCapacitorActivity a) { return a.bottomSpacer; }
	public static EnergyChartAdapter getEnergyAdapter(MDDCapacitorActivity a) { return a.energyAdapter; }
	/**
	 * Returns the energy chart adapter, which also holds the time range.
	 */
	public static EnergyChartAdapter getTimePickerView(MDDCapacitorActivity a) { return getEnergyAdapter(a); }



	//==================================================
	// 初始化
	//==================================================

	@Override
	public int getLayoutId() {

		return R.layout.recyclerview;
	}


	@Override
	public void initData() {

		// Strings, colours and adapters use the application context, while the dialog factories
		// below are given this activity.
		Context mContext = getApplicationContext();

		// 参数
		Bundle bundle = getIntent().getExtras();
		// getExtras is used without a null check, so the Intent must carry a bundle. A bundle
		// without ElectricBean leaves electricBean null, which the protocol-type line below allows
		// for.
		electricBean = (ElectricBean) bundle.getSerializable("ElectricBean");

		//时间段
		timePick = (TimePickerViewWeek.TimePickedEntity) bundle.getSerializable("timePick");

		// 顶布局
		RelativeLayout left_layout = findViewById(R.id.shape_left_menu);
		RelativeLayout right_layout = findViewById(R.id.shape_right_menu);

		left_layout.setVisibility(View.VISIBLE);
		left_layout.setOnClickListener(this);

		right_layout.setVisibility(View.VISIBLE);
		right_layout.setOnClickListener(this);

		TextView tv_title = findViewById(R.id.text_title_bar);
		tv_title.setText(mContext.getString(R.string.label_rolling_capacitor));
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv_title.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));


		// 进度条
		progressDialog = new EProgressDialog(this, "", false, false);
		// Shown before the list is built and left up for the dictionary query started at the end
		// of initData.
		showProgress();


		// 内容 Layout
		FixedRecyclerView recyclerView = findViewById(R.id.id_multi_recyclerview);
		((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		refreshLayout = findViewById(R.id.rotate_header_list_view_frame);
		// A resistance of 2.7 makes the header move less than the finger does, and a ratio of 1.6
		// puts the refresh threshold at 1.6 times the header height.
		refreshLayout.setResistance(2.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(500);
		// With pull-to-refresh off, the library starts a refresh when the finger is released past
		// the threshold, not as soon as it crosses it.
		refreshLayout.setPullToRefresh(false);
		// The header stays open while refreshing, so completeRefresh has to be called after each
		// load to close it.
		refreshLayout.setKeepHeaderWhenRefresh(true);



		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
		header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
		// The last-update time shown in the header is stored under this class and key, so it
		// persists between visits to this screen.
		header.setLastUpdateTimeRelateObject(MDDCapacitorActivity.class);
		header.setLastUpdateTimeKey("MDDCapacitorActivity");
		header.onUIReset(refreshLayout);
		refreshLayout.setHeaderView(header);
		refreshLayout.addPtrUIHandler(header);
		// Pull-to-refresh actions are handed to CapacitorRefreshHandler, which gets this activity.
		refreshLayout.setPtrHandler(new CapacitorRefreshHandler(this));


		// The same layout manager has to be passed to the DelegateAdapter below, because vlayout
		// takes its layout helpers from it.
		FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(mContext);
		recyclerView.setLayoutManager(layoutManager);

		/**
		 * 设置RecyclerView的复用池的大小
		 */
		final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		recyclerView.setRecycledViewPool(viewPool);
		// Caps the shared pool at 10 recycled views of view type 0.
		viewPool.setMaxRecycledViews(0, 10);


		// The order in which adapters are added here is the order of the sections on screen.
		List<DelegateAdapter.Adapter> adapters = new LinkedList<>();


		/** 0-- 电站信息 */
		LinearLayoutHelper stationHelper = new LinearLayoutHelper();
		// Station info header with one item, built from electricBean.
		ElectricInfoAdapter stationAdapter = new ElectricInfoAdapter(
				mContext, stationHelper, STATION_INFO_LAYOUT_COUNT, electricBean);

		/** 1-- 标题 */
		LinearLayoutHelper titleHelper = new LinearLayoutHelper();
		List<MainFragmentBean> dataTableList = new ArrayList<>();
		dataTableList.add(
				new MainFragmentBean(143, mContext.getString(R.string.label_base_info)));
		TitleAdapter titleAdapter = new TitleAdapter(mContext, titleHelper,
				1, dataTableList);

		/** 2-- 网格 基本信息*/
		GridLayoutHelper rowHelper = new GridLayoutHelper(3);
		// Three-column grid that starts with an empty row list. Turning auto-expand off stops a
		// last, partial row from stretching across the columns.
		rowHelper.setPadding(1, 1, 1, 1);
		rowHelper.setMargin(12, 0, 12, 24);
		rowHelper.setAutoExpand(false);
		List<DataRowBean> rows = new ArrayList<>();
		// Starts empty. Rows reach it through getChartView from the helper classes.
		dataRowAdapter = new DataRowAdapter(
				mContext, rowHelper, STATION_INFO_LAYOUT_COUNT, rows);

		/** 3-- 标题 遥测数据 */
		LinearLayoutHelper titleHelper2 = new LinearLayoutHelper();
		titleHelper2.setMargin(0, 12, 0, 12);
		List<MainFragmentBean> dataTableList2 = new ArrayList<>();
		dataTableList2.add(
				new MainFragmentBean(201, mContext.getString(R.string.label_telemetry)));
		secondaryModuleAdapter = new TitleAdapter(mContext, titleHelper2, STATION_INFO_LAYOUT_COUNT, dataTableList2);

		/** 4-- 遥控  */
		LinearLayoutHelper controlHelper1 = new LinearLayoutHelper();
		controlHelper1.setPadding(1, 1, 1, 1);
		controlHelper1.setMargin(2, 0, 2, 36);
		List<ModuleTeleControlBean> controlBeans1 = new ArrayList<>();
		// Tele-control list with an empty bean list, wired to controlListenerA.
		controlAdapterA = new TeleControlAdapter(mContext, controlHelper1, STATION_INFO_LAYOUT_COUNT, controlBeans1);
		controlAdapterA.setCallback(controlListenerA);

		/** 5-- 标题 */
		LinearLayoutHelper titleHelper3 = new LinearLayoutHelper();
		titleHelper3.setMargin(0, 12, 0, 12);
		List<MainFragmentBean> dataTableList3 = new ArrayList<>();
		dataTableList3.add(
				new MainFragmentBean(202, mContext.getString(R.string.label_switch_value)));
		thirdModuleAdapter = new TitleAdapter(mContext, titleHelper3,
				STATION_INFO_LAYOUT_COUNT, dataTableList3);

		/** 6-- 遥控  */
		LinearLayoutHelper controlHelper2 = new LinearLayoutHelper();
		controlHelper2.setPadding(1, 1, 1, 1);
		controlHelper2.setMargin(2, 0, 2, 36);
		List<ModuleTeleControlBean> controlBeans2 = new ArrayList<>();
		// Second tele-control list, wired to controlListenerB.
		controlAdapterB = new TeleControlAdapter(mContext, controlHelper2, STATION_INFO_LAYOUT_COUNT, controlBeans2);
		controlAdapterB.setCallback(controlListenerB);

		/** 7-- 标题 */
		LinearLayoutHelper titleHelper6 = new LinearLayoutHelper();
		titleHelper6.setMargin(0, 12, 0, 12);
		List<MainFragmentBean> dataTableList6 = new ArrayList<>();
		dataTableList6.add(
				new MainFragmentBean(202, mContext.getString(R.string.label_switch_value)));
		thirdModuleAdapter = new TitleAdapter(mContext, titleHelper6,
				STATION_INFO_LAYOUT_COUNT, dataTableList6);

		/** 8-- 标题 数据列表 */
		LinearLayoutHelper titleHelper4 = new LinearLayoutHelper();
		titleHelper4.setMargin(0, 12, 0, 12);
		List<MainFragmentBean> dataTableList4 = new ArrayList<>();
		dataTableList4.add(
				new MainFragmentBean(103, mContext.getString(R.string.label_signal_states)));
		TitleAdapter titleAdapter3 = new TitleAdapter(mContext, titleHelper4, 1, dataTableList4);

		/** 9-- 数据列表 */
		GridLayoutHelper tableHelper = new GridLayoutHelper(1);
		// One-column table with two items and 1-pixel gaps. The background colour shows through
		// the gaps as divider lines.
		tableHelper.setItemCount(2);
		tableHelper.setVGap(1);
		tableHelper.setPadding(1, 1, 1, 1);
		tableHelper.setMargin(24, 2, 24, 24);
		tableHelper.setAutoExpand(false);
		int bgColor2 = mContext.getResources().getColor(R.color.yx_data_table_line);
		tableHelper.setBgColor(bgColor2);

		// Rows for the signal table are built from electricBean by DataRowBuilder at start-up.
		List<DataRowBean> rows3 = DataRowBuilder.electricRows(mContext, electricBean);
		dataRowListAdapter = new DataTableAdapter2(
				mContext, tableHelper, 2, rows3);

		/** 10-- 数据列表 电容器遥测数据*/
		GridLayoutHelper tableHelper2 = new GridLayoutHelper(1);
		// The capacity table grid is sized for CAPACITY_LAYOUT_COUNT items, and the rows are
		// filled later through setRows.
		tableHelper2.setItemCount(CAPACITY_LAYOUT_COUNT);
		tableHelper2.setVGap(1);
		tableHelper2.setPadding(1, 1, 1, 1);
		tableHelper2.setMargin(24, 24, 24, 24);
		tableHelper2.setAutoExpand(false);
		int bgColor5 = mContext.getResources().getColor(R.color.yx_data_table_line);
		tableHelper2.setBgColor(bgColor5);

		List<DataRowCapacityBean> capacitys = new ArrayList<>();
		capacityAdapter = new DataRowAdapter2(
				mContext, tableHelper2,
				2,
				capacitys);
		// Taps on capacity rows come back to this activity's onItemAction.
		capacityAdapter.setListener(this);



		// Vertical margin for the spacer rows, from the x12 dimension resource.
		int padding10 = (int) mContext.getResources().getDimension(R.dimen.x12);
		/** 11-- 间隔  */
		LinearLayoutHelper spacerHelper = new LinearLayoutHelper();
		spacerHelper.setMarginTop(padding10);
		spacerHelper.setMarginBottom(padding10);
		List<String> spacerList = new ArrayList<>();
		spacerList.add("f4f4f4");

		// Each spacer is a single text row built from the same one-element list.
		firstSpacer = new TextRowAdapter(mContext, spacerHelper, 1, spacerList);
		LinearLayoutHelper headerSpacerHelper = new LinearLayoutHelper();
		headerSpacerHelper.setMargin(0, padding10, 0, padding10);
		headerSpacer = new TextRowAdapter(mContext, headerSpacerHelper, 1, spacerList);
		footerSpacer = new TextRowAdapter(mContext, spacerHelper, 1, spacerList);
		sectionSpacer = new TextRowAdapter(mContext, spacerHelper, 1, spacerList);
		LinearLayoutHelper bottomSpacerHelper = new LinearLayoutHelper();
		bottomSpacerHelper.setMargin(0, padding10, 0, padding10);
		bottomSpacer = new TextRowAdapter(mContext, bottomSpacerHelper, 1, spacerList);


		/** 10-- 标题 电能图表 */
		/** 电能图表Adapter */
		LinearLayoutHelper energyHelper = new LinearLayoutHelper();
		// 默认时间段
		if (timePick == null) {
			// With no time range in the extras, a type-1 range is built from the current time
			// using TimePickerViewWeek's start and end helpers.
			timePick = new TimePickerViewWeek.TimePickedEntity();
			timePick.timeType = 1;
			timePick.timeStart = TimePickerViewWeek.getStartTime(DateUtils.nowDateTime());
			timePick.timeEnd = TimePickerViewWeek.getEndTime(DateUtils.nowDateTime());
		}
		// Protocol type falls back to 0 when no station bean was passed.
		electricProtocolType = (electricBean != null) ? electricBean.getElectricProtocolType() : 0;
		List<StationEnergyBean> energyBeanList = new ArrayList<>();

		// Chart title, with the unit "(A)" appended to the localized label.
		String maxValueTitle = mContext.getString(R.string.label_three_phase_max_value) + "(A)";
		energyAdapter = new EnergyChartAdapter(mContext, energyHelper,
				ENERGY_STATION_LAYOUT_COUNT, timePick, energyBeanList, selectedPosition, electricProtocolType, maxValueTitle);
		// The chart opens its dialogs through a CapacitorItemClickListener built on this activity.
		energyAdapter.setDialogHost(new CapacitorItemClickListener(this), this);



		// Ten sections in this order: station info, title, base grid, spacer, title, signal table,
		// spacer, capacity table, spacer, energy chart.
		adapters.add(stationAdapter);
		adapters.add(titleAdapter);
		adapters.add(dataRowAdapter);
		adapters.add(firstSpacer);
		adapters.add(titleAdapter3);
		adapters.add(dataRowListAdapter);
		adapters.add(headerSpacer);

		adapters.add(capacityAdapter);
		adapters.add(bottomSpacer);
		adapters.add(energyAdapter);

		//调用setAdapters方法
		DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
		// setAdapters has to run before the adapter is attached, so the first layout already sees
		// every section.
		delegateAdapter.setAdapters(adapters);
		recyclerView.setAdapter(delegateAdapter);


		// Only the dictionary is requested at start-up. In this class, queryCapacities is reached
		// only through queryCapacitiesFor, and curve data through row taps or requestCurve.
		queryDictionaries();
	}



	//==================================================
	// 业务逻辑
	//==================================================


	/**
	 * dismissProgress
	 */
	public final void dismissProgress() {
		// Once the activity is finishing, neither the dialog nor the refresh header is touched, so
		// completeRefresh is skipped as well.
		if (isFinishing()) return;

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Ends any pull-to-refresh in progress, so every path that hides the progress dialog also
		// closes the refresh header.
		completeRefresh();
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before super.onDestroy so it does not outlive the window.
		// dismissProgress can't do this, because it returns early once isFinishing is true.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}


	/**
	 * 获取 当前 电容器容量
	 */
	public final void queryCapacities() {

		// Progress is shown before the network check, so the offline branch has to take it down
		// again.
		showProgress();

		Context mContext = getApplicationContext();

		// 网络
		boolean isOfflineMode = showNetworkErrorIfOffline();
		// showNetworkErrorIfOffline comes from BaseActivity. When it reports offline, no request
		// is made and the progress is taken down at once.
		if (isOfflineMode) {
			dismissProgress();
		} else {
			Observable<ModuleDetailCapacityBean> requestData
					= Observable.create(new CapacitorCapacitySource(this, mContext));
			// The source runs on an io thread. onErrorReturn turns a failure into an ordinary
			// value, so the observer gets onNext and not onError, and observeOn delivers that
			// value on the main thread where the views can be updated.
			requestData
					.onErrorReturn(new CapacitorCapacityErrorMapper(this, mContext))
					.subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new CapacitorCapacityObserver(this, mContext));

		}
	}


	/**
	 * 获取 配网静态字典
	 */
	public final void queryDictionaries() {

		// Same pattern as queryCapacities, with a DictionaryBean as the result.
		showProgress();

		Context mContext = getApplicationContext();

		// 网络
		boolean isOfflineMode = showNetworkErrorIfOffline();
		// Offline means no dictionary request is made. The curve tabs keep whatever table they
		// had.
		if (isOfflineMode) {
			dismissProgress();
		} else {
			Observable<DictionaryBean> requestData
					= Observable.create(new CapacitorDictionarySource(this, mContext));
			// CapacitorDictionaryObserver gets this activity, and setTableBeans and
			// refreshPointTable are available to it for storing and applying the reply.
			requestData
					.onErrorReturn(new CapacitorDictionaryErrorMapper(this, mContext))
					.subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new CapacitorDictionaryObserver(this, mContext));
		}
	}


	/**
	 * 应用 配网静态字典
	 */
	public final void applyDictionary() {

		// A null list is treated the same as an empty one.
		int tableSize =  (tableBeans == null) ? 0 : tableBeans.size();


		if (tableSize > 0) {

			DictionaryBean.TableBean tableBean =  (tableSize > 0) ? tableBeans.get(0) : null;

			if (tableBean != null) {
				// pointId always comes from the first entry. For example, tables with pointIds 12
				// and 30 make pointId 12, which later curve requests then use.
				pointId = tableBean.pointId;
			}


			// 应用 字典数据
			 if (energyAdapter != null) {
				// The chart gets the whole list, while pointId tracks only its first entry.
				energyAdapter.setTableData(tableBeans);
			}
		} else {

			// 应用 字典数据
			if (energyAdapter != null) {
				// An empty or null dictionary clears the chart's table data, and pointId keeps its
				// previous value.
				energyAdapter.setTableData((List<DictionaryBean.TableBean>) null);
			}
		}


	}



	/**
	 * completeRefresh
	 */
	public final void completeRefresh() {
		// Safe to call before initData has set refreshLayout.
		if (refreshLayout != null) {
			refreshLayout.refreshComplete();
		}
	}


	/**
	 * 显示刷新对话框
	 */
	public final void showProgress() {
		// Skips showing a dialog on a finishing activity, whose window may already be gone.
		if (isFinishing()) {
			return;
		}
		if (progressDialog != null) {
			progressDialog.show();
		}
	}


	/**
	 * 请求曲线数据
	 *
	 */
	public final void requestCurveData(int pointId, int seq) {

		// 显示
		showProgress();

		// CurveDataRequest gets pointId and seq and runs on an io thread. Its result or mapped
		// error reaches CapacitorEnergyObserver on the main thread.
		Context mContext = getApplicationContext();
		// 更新
		boolean isOfflineMode = showNetworkErrorIfOffline();
		// When offline, the progress shown above is taken down and no curve request is made.
		if (isOfflineMode) {
			dismissProgress();
		} else {
			Observable.create(new CurveDataRequest(this, mContext, pointId, seq))
					.onErrorReturn(new CurveErrorMapper2(this, mContext))
					.subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new CapacitorEnergyObserver(this, mContext));
		}
	}


	/**
	 * 输入对话框
	 *
	 * @param mContext     mContext
	 * @param dialogType   dialogType
	 * @param selectModule selectModule
	 */
	public final void showInputDialog(Context mContext,
	                                  int dialogType,
	                                  ModuleTeleControlBean selectModule) {

		// The title and the hint both use the security-code prompt.
		String title = mContext.getString(R.string.please_enter_security_code);
		String hint = mContext.getString(R.string.please_enter_security_code);

		// onServerInputWithData, which this activity implements, passes the entered code on to
		// sendCommand only for dialog types 101 to 103. For any other type it dismisses progress
		// and shows a busy toast.
		new DialogFactoryImpl().createInputDialog(this,
				true, true, true,
				title, hint, "", "",
				dialogType, selectModule, this);
	}


	/**
	 * 选择对话框
	 *
	 * @param mContext     mContext
	 * @param dialogId     dialogId
	 * @param selectModule selectModule
	 */
	public final void showOperateDialog(Context mContext,
	                               int dialogId,
	                               ModuleTeleControlBean selectModule) {

		String left = mContext.getString(R.string.label_cancel);
		String right = mContext.getString(R.string.label_ok);

		// The boolean dialog always uses id 1001, the only case onItemChosen acts on. The module
		// is attached as the dialog's data.
		new DialogFactoryImpl().createBooleanDialog(this,
				1001, true, true,
				left, "",
				false,
				"", right,
				true, selectModule, this);
	}


	/**
	 * 显示消息提示框
	 */
	public final void showMessageDialog(String title, String content) {

		Context mContext = getApplicationContext();

		// An empty or null title falls back to the generic prompt label, and only a cancel-button
		// label is given.
		new DialogFactoryImpl().createScrollDialog(
				this,
				true,
				false, true, false,
				(TextUtils.isEmpty(title)) ? mContext.getString(R.string.label_prompt) : title,
				mContext.getString(R.string.label_cancel), "",
				content, false);

	}



	/**
	 * 指令执行中
	 */
	public final void showWaitDialog(int dialogId, ModuleTeleControlBean selectModule) {

		Context mContext = getApplicationContext();

		String message = mContext.getString(R.string.label_config);
		// Loading dialog with the config message. Its timeout is handled by
		// CapacitorTimeoutCallback on this activity.
		new DialogFactoryImpl().createLoadingDialog(
				this, message, "", new CapacitorTimeoutCallback(this));

	}

	//==================================================
	// 指令发送流程
	//==================================================

	/**
	 * 第一步.发送指令
	 *
	 * @param selectValue selectValue
	 */
	public final void sendCommand(String selectValue, int dialogType, ModuleTeleControlBean selectModule) {

		Context mContext = getApplicationContext();

		showProgress();
		// Network is checked with ValueFormatter here, not with showNetworkErrorIfOffline, so this
		// path shows its own network-error toast.
		boolean isNetworkError = !ValueFormatter.isNetworkAvailable(mContext);
		if (isNetworkError) {
			dismissProgress();
			showToast(mContext.getString(R.string.text_network_error), "");
			return;
		}

		// Md5RequestTask gets the value the user entered in the security-code dialog.
		Observable<ResultJsonBean> requestData
				= Observable.create(new Md5RequestTask(this, selectValue, mContext));

		// CapacitorDataSubscriber gets dialogType and the module, so the next step of the command
		// flow knows which module and dialog the reply belongs to.
		requestData.onErrorReturn(new CapacitorErrorMapper2(this, mContext))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CapacitorDataSubscriber(this, dialogType, selectModule, mContext));

	}



	//==================================================
	// 继承 ItemActionListener
	//==================================================

	/**
	 * onItemChosen
	 *
	 * @param mContext
	 * @param dialogType
	 * @param data
	 */
	@Override
	public void onItemChosen(Context mContext, int dialogType, Object data) {

		Context appContext = getApplicationContext();
		// Only dialog id 1001, the operate confirmation, runs a command. Every other id just takes
		// the progress down.
		switch (dialogType) {
			case 1001:

				// A missing or wrongly typed payload shows a busy toast and leaves the progress
				// dialog as it is.
				if (data == null) {

					showToast(appContext.getString(R.string.toast_system_busy), "");

					return;
				}

				if (!(data instanceof ModuleTeleControlBean)) {

					showToast(appContext.getString(R.string.toast_system_busy), "");

					return;
				}

				ModuleTeleControlBean selectModule = (ModuleTeleControlBean) data;

				// operationType is read when the user confirms, so it must already be set through
				// setOperationType or onPasswordChange.
				executeControl(operationType, selectModule);

				break;

			default:
				dismissProgress();

				break;
		}

	}



	/**
	 * 显示对话框
	 *
	 * @param dialogType
	 * @param selectModule
	 * @param hint
	 * @param oldValue
	 * @param unitName
	 * @param editText
	 */
	public final void showValueInputDialog(int dialogType, ModuleTeleControlBean selectModule,
	                                  String hint, double oldValue,
	                                  String unitName, TextView editText) {

		getApplicationContext();


		String title = "";
		String base = "";

		// The current value is shown as String.valueOf(oldValue), e.g. 12.5 shows "12.5" and 10
		// shows "10.0". The result comes back through onPasswordChange.
		new DialogFactoryImpl().createChangePasswordDialog(this, dialogType,
				true, true, true, false,
				title, base, hint, String.valueOf(oldValue), unitName,
				selectModule, editText, this);
	}


	//==================================================
	// 继承 PasswordChangeCallback
	//==================================================

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onPasswordChange(Context mContext, int dialogType, int position, T data, EditText editText, TextView relationView) {

		Context appContext = getApplicationContext();

		// Any null argument shows a busy toast and returns without taking the progress down.
		if ((mContext == null) || (editText == null) || data == null) {

			showToast(appContext.getString(R.string.toast_system_busy), "");

			return;
		}


		// Position 0 only closes the keyboard and progress. Position 1 checks the input and sends
		// the value, and other positions are ignored.
		switch (position) {
			case 0:
				hideInput(mContext, editText);
				dismissProgress();

				break;
			case 1:
				hideInput(mContext, editText);

				// A payload that is not a ModuleTeleControlBean aborts with a toast, and the
				// progress is taken down.
				if (!(data instanceof ModuleTeleControlBean)) {

					showToast(appContext.getString(R.string.toast_system_busy), "");

					dismissProgress();

					return;
				}

				String newValue = editText.getText().toString();

				ModuleTeleControlBean selectModule = (ModuleTeleControlBean) data;

				// 非法值

				boolean isValidNumber = false;
				double outputValue = -1D;
				// Validity is checked only for non-empty text, and empty text fails the check
				// below either way.
				if (!TextUtils.isEmpty(newValue)) {
					isValidNumber = ValueFormatter.getInstance(appContext).isValidNumber(newValue);
				}

				if (TextUtils.isEmpty(newValue) || !isValidNumber) {

					String notice = appContext.getString(R.string.toast_input_illegal);
					showMessageDialog("", notice);

					dismissProgress();

					return;
				}

				outputValue = Double.parseDouble(newValue);

				// The value is run through formatValue with argument 1 before use.
				double formatValue =
						ValueFormatter.getInstance(appContext).formatValue(outputValue, 1);

				// The formatted value is written both as the command value and as the module's
				// valid values, so the command and the stored module agree.
				selectModule.setCommandValue(formatValue);
				selectModule.setValidValues(formatValue);


				// operationType stays 3 after this call, so a later 1001 confirmation also sends
				// type 3 unless the value is set again.
				operationType = 3;
				executeControl(operationType, selectModule);

				break;
			default:
				break;
		}
	}



	/**
	 * 创建选择对话框
	 *
	 * @param isCancelable
	 * @param title
	 * @param content
	 * @param isDismiss
	 * @return
	 */
	public final AlertDialogScroll createDialog(boolean isCancelable, String title, String content, boolean isDismiss) {

		Context mContext = getApplicationContext();
		AlertDialogScroll materialDialog = null;
		// A dialog with an empty title falls back to the prompt label. executeControl passes
		// isCancelable false and isDismiss true.
		materialDialog = new DialogFactoryImpl().createScrollDialogWithOption(this, true, false,
				isCancelable, false,
				(TextUtils.isEmpty(title)) ? mContext.getString(R.string.label_prompt) : title,
				mContext.getString(R.string.label_cancel), "", content, isDismiss, false);

		return materialDialog;
	}



	/**
	 * 执行控制指令
	 * @param nDialogType 操作类型
	 * @param selectModule 选中设备
	 */
	public final void executeControl(int nDialogType, ModuleTeleControlBean selectModule) {


		// 显示
		showProgress();

		Context appContext = getApplicationContext();

		// 网络
		boolean isNetworkError = !ValueFormatter.isNetworkAvailable(appContext);
		// On a network error, progress is taken down and a toast is shown, and no dialog or
		// request is created.
		if (isNetworkError) {
			dismissProgress();

			String notice = EApplication.getInstance().getString(R.string.text_network_error);
			showToast(notice, "");

			return;
		}

		String title = "";
		String content = appContext.getString(R.string.command_in_progress);
		final boolean isCancelable = false;

		// The in-progress dialog is created before the request and handed to
		// CapacitorCommandCallback together with the module and the type.
		AlertDialogScroll dialog = createDialog(isCancelable, title, content, true);

		// CapacitorCommandSubscriber gets the module and nDialogType and runs on an io thread.
		// Failures come through CapacitorResultErrorMapper as ordinary values.
		Observable<ResultJsonBean> executeControl
				= Observable.create(new CapacitorCommandSubscriber(this, selectModule, nDialogType, appContext));

		executeControl.onErrorReturn(new CapacitorResultErrorMapper(this, appContext))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CapacitorCommandCallback(this, appContext, dialog, selectModule, nDialogType));
	}



	/**
	 * onItemAction
	 *
	 * @param position
	 * @param view
	 * @param action
	 * @param params
	 * @param <T>
	 */
	@Override
	public <T> void onItemAction(int position, View view, int action, T params) {

		Context mContext = getApplicationContext();

		// Position -1 is ignored. Any other position must carry a DataRowCapacityBean, and
		// otherwise nothing happens.
		switch (position) {
			case -1:
				break;
			default:

				if (params == null) {
					return;
				}

				if (!(params instanceof DataRowCapacityBean)) {
					return;
				}

				DataRowCapacityBean capacityBean = (DataRowCapacityBean) params;

				// The tapped row's number text is what the selection is matched on.
				String options = capacityBean.getNumber();
				boolean isValidNumber = !TextUtils.isEmpty(options)
						&& ValueFormatter.getInstance(mContext).isValidNumber(options);
				int option = 0;
				if (isValidNumber) {
					option = Integer.parseInt(options);
				}

				int capacitorsNum =  (capacityRows == null) ? 0 : capacityRows.size();
				if (capacitorsNum > 0) {
					// Each non-null row is marked by isSameNumber against the tapped number.
					// Tapping "2" sets isSelected 1 on every row whose number matches "2" and 0 on
					// all others, so duplicate numbers are all marked.
					for (DataRowCapacityBean capacity : capacityRows) {
						if (capacity != null) {
							String value = capacity.getNumber();
							if (ValueFormatter.getInstance(mContext).isSameNumber(options, value)) {
								capacity.isSelected = 1;
							} else {
								capacity.isSelected = 0;
							}
						}
					}
				}

				// 刷新
				if (capacityAdapter != null) {
					// The same list is handed back, so the adapter redraws the new isSelected
					// flags.
					capacityAdapter.setRows(capacityRows);
				}

				// The adapter position itself becomes the seq sent with pointId.
				// Reordering or inserting rows therefore changes the value sent.
				selectedPosition = position;

				// The point is always the one taken from the first dictionary entry. Only the seq
				// changes with the tapped row.
				requestCurveData(pointId, selectedPosition);


				break;
		}

	}


	/**
	 * 延时 取消状态
	 */
	public final void dismissAfterDelay(AlertDialogScroll dialog, long delayTime) {

		// Progress is shown while waiting, and DelayDismissCallback gets the dialog to close.
		showProgress();
		Observable<Integer> requestData
				= Observable.create(new DelayedEmitSubscriber(this, delayTime));
		// onErrorReturn sits before delay, so a mapped error is delayed as well. With delayTime
		// 2000, DelayDismissCallback runs on the main thread no earlier than 2 s after the value
		// is emitted.
		requestData.onErrorReturn(new ErrorCodeMapper(this))
				.delay(delayTime, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DelayDismissCallback(this, dialog));
	}


	/**
	 * Asks for the result of a module's control after delayTime milliseconds and delivers the
	 * outcome to CapacitorResultObserver.
	 */
	public final void queryControlResult(int nDialogType, int delayTime, int position, ModuleTeleControlBean selectModule) {

		Context mContext = getApplicationContext();

		// 显示
		int needRefresh = (int) selectModule.getRefresh();
		// The refresh flag is cast to int, and only the value 2 shows the progress dialog for this
		// query.
		if (needRefresh == 2) {
			showProgress();
		}

		// Dialog type 1 opens the wait dialog and sends event -99 to the registered sensor
		// handler. Any other type sends -98 without a dialog.
		if (nDialogType == 1) {

			showWaitDialog(position, selectModule);

			// 等待中
			ItemEventListener regisger = CallbackRegistry.getSensorHandler();
			if (regisger != null) {
				regisger.onItemEvent(position, -99, null);
			}
		} else {
			// 结束
			ItemEventListener regisger = CallbackRegistry.getSensorHandler();
			if (regisger != null) {
				regisger.onItemEvent(position, -98, null);
			}
		}


		// CapacitorControlSubscriber gets the module. CapacitorResultObserver later gets the
		// module, position and nDialogType, so it can match the reply to the row and type.
		Observable<ResultJsonBean> requestData
				= Observable.create(new CapacitorControlSubscriber(this, selectModule, mContext));

		// The request is sent only after delayTime milliseconds, and onErrorReturn turns a failure
		// into a normal value. For example, with delayTime 3000 the observer runs on the main
		// thread no earlier than 3 s later, whatever the outcome.
		requestData.onErrorReturn(new CapacitorErrorMapper(this, mContext))
				.delaySubscription(delayTime, TimeUnit.MILLISECONDS, Schedulers.io())
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CapacitorResultObserver(this, mContext, selectModule, position, nDialogType));
	}


	/**
	 * 最后一步.onServerInputWithData
	 * @param mContext
	 * @param value
	 * @param oldValue
	 * @param editText
	 * @param dialogType
	 * @param selectModule
	 * @param isConfirm
	 */
	@Override
	public void onServerInputWithData(Context mContext,
	                                  String value, String oldValue,
	                                  EditText editText,
	                                  int dialogType, ModuleTeleControlBean selectModule,
	                                  boolean isConfirm) {

		Context appContext = getApplicationContext();

		// The keyboard is closed before any check, so every path below leaves it hidden.
		if (editText != null) {
			hideInput(EApplication.getInstance(), editText);
		}

		// A missing context or module ends the flow with a busy toast and takes the progress down.
		if ((mContext == null) || (selectModule == null)) {

			showToast(appContext.getString(R.string.toast_system_busy), "");

			dismissProgress();

			return;
		}

		// When the user does not confirm, the progress is taken down with no message.
		if (!isConfirm) {
			dismissProgress();
			return;
		}


		// An empty value shows the invalid-change toast, and no command is sent.
		if (TextUtils.isEmpty(value)) {

			dismissProgress();

			showToast(appContext.getString(R.string.toast_change_invalidate), "");

			return;

		}

		int id = dialogType;

		// Only dialog types 101, 102 and 103 carry on to sendCommand. Any other type ends with a
		// busy toast.
		switch (id) {
			case 101:
			case 102:
			case 103:
				// The entered text becomes selectValue for Md5RequestTask, and the dialog type and
				// module go with it.
				sendCommand(value, id, selectModule);

				break;

			default:

				dismissProgress();

				showToast(appContext.getString(R.string.toast_system_busy), "");

				break;
		}

	}


}
