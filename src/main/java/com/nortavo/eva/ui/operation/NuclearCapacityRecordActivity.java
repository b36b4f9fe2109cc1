/*
 * Shows a table of records in a single-column grid inside a pull-to-refresh frame. initData reads
 * the intent extras, sets up the title bar, refresh header and RecyclerView, and then calls
 * loadData. loadData shows the progress dialog and runs ChargeRecordSubscriber on an io thread,
 * handing the result to NuclearRecordCallback on the main thread. hideLoading closes both the
 * dialog and the pull-to-refresh header. A change of time range replaces timePickedEntity and runs
 * loadData again; the static helpers let code that holds only the activity reload it, hide its
 * progress, or read its adapter, bean and time range.
 */
package com.nortavo.eva.ui.operation;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.workorder.adapter.DataRowAdapter;
import app.pdp.loader.ChargeRecordSubscriber;
import app.pdp.loader.NuclearRecordCallback;
import app.pdp.loader.NuclearRecordErrorFunction;
import app.pdp.loader.NuclearRecordRefreshHandler;
import app.util.DateUtils;
import app.util.LogUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.DataRowCapacityBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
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

public class NuclearCapacityRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
		View.OnClickListener, TimePickerViewSmall.TimeChangedListener, TimePickerViewSmall.ShowTimeDialogListener {

	/**
	 * Static entry points that forward to instance members, for callers that hold only an activity
	 * reference.
	 */
	public static void reloadData(NuclearCapacityRecordActivity nuclearCapacityRecordActivity) {
		nuclearCapacityRecordActivity.loadData();
	}

	public static void dismissProgress(NuclearCapacityRecordActivity nuclearCapacityRecordActivity) {
		nuclearCapacityRecordActivity.hideLoading();
	}

	public static DataRowAdapter getRecordAdapter(NuclearCapacityRecordActivity nuclearCapacityRecordActivity) {
		return nuclearCapacityRecordActivity.recordAdapter;
	}

	public static MainFragmentBean getMainFragmentBean(NuclearCapacityRecordActivity nuclearCapacityRecordActivity) {
		return nuclearCapacityRecordActivity.mainFragmentBean;
	}

	public static TimePickerViewSmall.TimePickedEntity getTimePickedEntity(
			NuclearCapacityRecordActivity nuclearCapacityRecordActivity) {
		return nuclearCapacityRecordActivity.timePickedEntity;
	}

	/**
	 * Filled from intent extras in initData; stays null when the matching extra is absent.
	 */
	public ElectricBean electricBean = null;

	public MainFragmentBean mainFragmentBean = null;

	public EProgressDialog progressDialog = null;
	public DataRowAdapter recordAdapter = null;

	/**
	 * Read from the NoteType extra, falling back to 38 when the extra is missing.
	 */
	public int noteType = 0;
	/**
	 * Starts as an empty entity and is replaced as a whole by onTimeChanged, never edited field by
	 * field.
	 */
	public TimePickerViewSmall.TimePickedEntity timePickedEntity = new TimePickerViewSmall.TimePickedEntity();
	public PtrFrameLayout refreshLayout = null;
	@Override
	public int getLayoutId() {
		return R.layout.ui_electricinfo_layout;
	}
	@Override
	public void initData() {
		Context context = EApplication.get().getApplicationContext();
		noteType = getIntent().getIntExtra("NoteType", 38);
		electricBean = (ElectricBean) getIntent().getSerializableExtra("ElectricBean");
		mainFragmentBean = (MainFragmentBean) getIntent().getSerializableExtra("MainFragmentBean");

		RelativeLayout backLayout = findViewById(R.id.yx_back_layout);
		RelativeLayout menuLayout  = (RelativeLayout) findViewById(R.id.yx_menu_layout);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
		menuLayout.setVisibility(View.INVISIBLE);
		menuLayout.setOnClickListener(null);

		TextView titleView = findViewById(R.id.yx_title_view);
		titleView.setText(context.getString(R.string.title_yz1001));

		// Built before the first showProgress call, because showProgress does nothing while the
		// dialog is null.
		progressDialog = new EProgressDialog(this, "", false, false);
		showProgress();

		// Change animations are turned off so rows rebound after a reload update in place instead
		// of cross-fading.
		FixedRecyclerView recyclerView = findViewById(R.id.yx_list_view);
		((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		refreshLayout = findViewById(R.id.yx_refresh_layout);
		// Finger travel is damped by 2.7, and a refresh needs a pull of 1.6 times the header
		// height; with pull-to-refresh off it fires on release, not as soon as the threshold is
		// crossed.
		refreshLayout.setResistance(2.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(500);
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);

		PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(context);
		mPtrClassicHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
		// Keying the last-update time by this class gives the header's last-updated text its own
		// stored value for this screen.
		mPtrClassicHeader.setLastUpdateTimeRelateObject(NuclearCapacityRecordActivity.class);
		mPtrClassicHeader.setLastUpdateTimeKey(NuclearCapacityRecordActivity.class.getSimpleName());
		mPtrClassicHeader.onUIReset(refreshLayout);

		refreshLayout.setHeaderView(mPtrClassicHeader);
		refreshLayout.addPtrUIHandler(mPtrClassicHeader);
		// A completed pull hands control to this handler, which receives the activity.
		refreshLayout.setPtrHandler(new NuclearRecordRefreshHandler(this));

		FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		recyclerView.setRecycledViewPool(viewPool);
		// Keeps at most 5 spare views of view type 0 in the pool.
		viewPool.setMaxRecycledViews(0, 5);

		// The background colour shows through the 1-unit vertical gap and padding, which draws the
		// lines between table rows.
		GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
		gridLayoutHelper.setItemCount(6);
		gridLayoutHelper.setVGap(1);
		gridLayoutHelper.setPadding(1, 1, 1, 1);
		gridLayoutHelper.setMargin(24, 24, 24, 24);
		gridLayoutHelper.setAutoExpand(false);
		gridLayoutHelper.setBgColor(context.getResources().getColor(R.color.yx_data_table_line));

		ArrayList<DataRowCapacityBean> rowBeans = new ArrayList<>();
		// The adapter starts with an empty row list, so the table is blank until a load delivers
		// rows.
		recordAdapter = new DataRowAdapter(context, gridLayoutHelper, 2, rowBeans);
		List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
		adapters.add(recordAdapter);

		DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
		delegateAdapter.setAdapters(adapters);
		recyclerView.setAdapter(delegateAdapter);

		// Runs last, so the adapter and refresh layout exist before any result arrives.
		loadData();
	}

	/**
	 * Used by the offline path as well as after loads, so both the dialog and the refresh header
	 * are always closed.
	 */
	public final void hideLoading(){
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		stopRefresh();
	}

	public final void loadData() {
		showProgress();
		Context context = getApplicationContext();
		// When offline, the spinner just shown is hidden again and no request is made.
		if (showNetworkErrorIfOffline()) {
			hideLoading();
			return;
		}
		// onErrorReturn turns a failure into a normal value, so NuclearRecordCallback receives it
		// in place of an error event; the work runs on io and results arrive on the main thread.
		Observable.create(new ChargeRecordSubscriber(this, context))
				.onErrorReturn(new NuclearRecordErrorFunction(this, context))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new NuclearRecordCallback(this, context));
	}

	/**
	 * The null check covers calls made before initData assigns the layout.
	 */
	public final void stopRefresh(){
		if(refreshLayout != null){
			refreshLayout.refreshComplete();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.yx_back_layout:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Shows progress, reloads, then stamps the list header with the current time.
		showProgress();
		loadData();

		if (refreshView != null) {
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling up does not page; it only closes the loading state.
		hideLoading();
	}

	/**
	 * 显示进度条
	 */
	public final void showProgress() {
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	@Override
	public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePickedEntity1) {
		// Replaces the range, logs it, then reloads so the table matches the new range.
		timePickedEntity = timePickedEntity1;
		LogUtil.logDebug(LogUtil.callerTag(), "timePick: timeType = " + timePickedEntity.timeType
				+ "\ntimeStart = " + timePickedEntity.timeStart + "\ntimeEnd = " + timePickedEntity.timeEnd + "\n");
		loadData();
	}

}
