/*
 * Shows a single-period line chart page with two value rows, labelled connection time and off-grid
 * time, under a title taken from the "title" extra. initData hides the week picker and scroll
 * indicator, shows the small time picker with a default range, and sets up the pull-to-refresh
 * header. It then registers the time-change listener, creates the dialog and loads. loadData runs
 * EnergyHistoryRequest on an io thread and maps errors through EnergyErrorMapper.
 * EnergyEfficiencyCallback then gets the result on the main thread. The refresh handler, picker
 * listener and callbacks are all built with this activity.
 */
package com.nortavo.eva.ui.operation.mitavik;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mitavik.battery.EnergyEfficiencyCallback;
import app.mitavik.battery.EnergyErrorMapper;
import app.mitavik.battery.EnergyHistoryRequest;
import app.mitavik.battery.ParallelRefreshHandler;
import app.mitavik.battery.ParallelTimePickListener;
import app.util.DateUtils;

import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 并离网结构
 */

public class ParallelOffNetworkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the value shown beside the connection-time label set in initData.
     */
    public TextView energyValueView;

    /**
     * Unlike the analysis page, this range is never read from the intent; initData always starts
     * from the default period.
     */
    public TimePickerViewSmall.TimePickedEntity timePick = null;
    public LineChart chart = null;
    public EProgressDialog progressDialog = null;
    public PtrFrameLayout refreshLayout = null;
    /**
     * Holds the value shown beside the off-grid-time label.
     */
    public TextView powerValueView = null;

    // Accessors used by the page's callbacks
    public static void accessLoadData(ParallelOffNetworkActivity activity) {
        activity.loadData();
    }

    public static void refreshData(ParallelOffNetworkActivity activity) { accessLoadData(activity); }

    public static TimePickerViewSmall.TimePickedEntity getTimePick(ParallelOffNetworkActivity activity) {
        return activity.timePick;
    }

    public static void accessHideLoading(ParallelOffNetworkActivity activity) {
        activity.hideLoading();
    }
    public static void dismissLoading(ParallelOffNetworkActivity activity) { accessHideLoading(activity); }

    public static LineChart getChart(ParallelOffNetworkActivity activity) {
        return activity.chart;
    }

    public static TextView getEnergyValueView(ParallelOffNetworkActivity activity) {
        return activity.energyValueView;
    }

    public static TextView getPowerValueView(ParallelOffNetworkActivity activity) {
        return activity.powerValueView;
    }

    public static LineChart setChart(ParallelOffNetworkActivity activity, LineChart chart) {
        activity.chart = chart;
        return chart;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parallel_off_network;
    }

    @Override
    public void initData() {
        // The context comes from the EApplication singleton and is used for strings, colors and
        // the refresh header.
        Context context = EApplication.getInstance().getApplicationContext();

        // 设置Toolbar
        RelativeLayout rl_left = findViewById(R.id.rl_left);
        RelativeLayout rl_right = findViewById(R.id.rl_right);
        rl_left.setVisibility(View.VISIBLE);
        rl_left.setOnClickListener(this);
        // The right toolbar button is hidden and its listener cleared, so onClick only ever sees
        // the back button.
        rl_right.setVisibility(View.INVISIBLE);
        rl_right.setOnClickListener(null);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        //时间选择器
        TimePickerViewWeek view = ((TimePickerViewWeek) findViewById(R.id.halfvertical));
        // Only the small picker is shown; the week picker stays in the layout but is hidden.
        view.setVisibility(View.GONE);
        TimePickerViewSmall timePickerView = findViewById(R.id.vertical);
        timePickerView.setVisibility(View.VISIBLE);
        TextView chartTitle = findViewById(R.id.chart_title);
        chartTitle.setText("");

        chart = findViewById(R.id.chart);
        energyValueView = findViewById(R.id.energy_value);
        TextView energyValueTitleView = findViewById(R.id.energy_value_title);
        energyValueTitleView.setText(context.getString(R.string.connection_time) + " : ");

        powerValueView = findViewById(R.id.other_value);
        TextView powerValueTitleView = findViewById(R.id.other_value_title);
        powerValueTitleView.setText(context.getString(R.string.off_grid_time) + " : ");

        //刷新
        refreshLayout = findViewById(R.id.frame_layout);
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // With pullToRefresh false, the refresh fires when the drag is released, and the header
        // stays visible until refreshComplete.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);

        header.setLastUpdateTimeRelateObject(ParallelOffNetworkActivity.class);
        header.setLastUpdateTimeKey("ParallelOffNetworkActivity");
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        refreshLayout.setPtrHandler(new ParallelRefreshHandler(this));

        if (timePick == null) {
            timePick = new TimePickerViewSmall.TimePickedEntity();
            timePick.timeType = 1;
            // Both padding calls use timeType, so it must be set to 1 before them to make the
            // start and end match that precision.
            timePick.timeStart = TimePickerViewSmall.padToPrecision(DateUtils.nowDateTime(), timePick.timeType);
            timePick.timeEnd = TimePickerViewSmall.padToEnd(DateUtils.nowDateTime(), timePick.timeType);
        }
        // The range is applied before the change listener is attached, so no listener is
        // registered yet when the initial value is set.
        timePickerView.setTimePickerViewTime(timePick);

        RelativeLayout chartFrame = findViewById(R.id.chart_frame);
        chartFrame.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));

        //去掉Indicator
        ScrollIndicatorView expandIndicator = findViewById(R.id.expand_indicator);
        expandIndicator.setVisibility(View.GONE);

        //刷新数据
        timePickerView.setTimeChangedListener(new ParallelTimePickListener(this));
        // The dialog is created only after the picker listener is attached, and showLoading needs
        // it to exist first.
        progressDialog = new EProgressDialog(this, "", false,true);
        // loadData calls showLoading again, so the dialog is shown twice on the first load.
        showLoading();
        loadData();


    }

    //获取数据
    public final void loadData() {
        // There is no isFinishing check on this path, unlike hideLoading.
        showLoading();

        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }

        Context context = getApplicationContext();
        // subscribeOn runs the request on an io thread, onErrorReturn turns an error into an
        // ordinary item, and observeOn hands every result to the callback on the main thread.
        Observable.create(new EnergyHistoryRequest(this,context))
                .onErrorReturn(new EnergyErrorMapper(this,context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EnergyEfficiencyCallback(this,context));
    }

    //停止刷新
    public final void finishRefresh() {
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
    }

    //返回逻辑
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.rl_left) {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // This runs after super.onDestroy; when the activity is finishing, the isFinishing guard
        // returns early and the refresh is not completed.
        hideLoading();
    }

    //显示进度条
    public final void showLoading() {
        // No isFinishing guard here, so a call during teardown still shows the dialog.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    //隐藏进度条
    public final void hideLoading() {
        // This guard also skips finishRefresh, so the header is not completed once the activity is
        // finishing.
        if (this.isFinishing()) return;
        if (null != progressDialog) {
            progressDialog.dismiss();
        }

        finishRefresh();
    }


}
