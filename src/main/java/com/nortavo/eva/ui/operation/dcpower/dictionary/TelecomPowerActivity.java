/*
 * Builds a detail screen from an ElectricBean passed in the launch intent: one scrolling list
 * stacked from five sub-adapters (info card, two-column status grid, seven-column data table,
 * spacer row, energy chart) under a pull-to-refresh header. initData reads the extras, builds the
 * views and adapters, then calls loadTableData. Each of the three load methods shows the progress
 * dialog, runs its request on an IO thread with errors turned into a fallback value, and hands the
 * result to a callback on the main thread. bindTableData takes pointId and combId from the first
 * dictionary entry and feeds the chart. A tap on a table cell highlights its row, takes
 * numericValue from that row's first cell and calls loadPointData with pointId and that value.
 */
package com.nortavo.eva.ui.operation.dcpower.dictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.layout.GridAdapter;
import app.adapter.layout.StatusGridAdapter;
import app.adapter.layout.TextRowAdapter;
import app.adapter.card.ElectricInfoAdapter;
import app.workorder.adapter.EnergyChartAdapter;
import app.chart.format2.ElectricGridBuilder;
import app.telecom.power.loader.DictionaryErrorMapper;
import app.telecom.power.loader.DictionarySubscriber;
import app.telecom.power.loader.ModuleDetailErrorMapper;
import app.telecom.power.loader.ModuleDetailLoader;
import app.telecom.power.loader.ModuleDetailSubscriber;
import app.telecom.power.loader.StationEnergyLoader;
import app.telecom.power.loader.TelecomCurveErrorMapper;
import app.telecom.power.loader.TelecomCurveRequest;
import app.telecom.power.loader.TelecomGridCallback;
import app.telecom.power.loader.TelecomItemSelectListener;
import app.telecom.power.loader.TelecomRefreshHandler;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.ips.GridItemBean;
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

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * Serves both as the header click listener and as the item-action listener of the data table; its
 * fields are public and can also be reached through the static helpers below.
 */
public class TelecomPowerActivity extends BaseActivity implements View.OnClickListener, ItemActionListener {
    public PtrFrameLayout refreshLayout = null;
    public ElectricBean electricBean = null;//详情数据
    public MainFragmentBean mainFragmentBean = null;//外部参数
    public TimePickerViewWeek.TimePickedEntity timePicked = null;
    public EProgressDialog progressDialog = null;
    public TextRowAdapter spacerAdapter = null;
    public EnergyChartAdapter stationEnergyAdapter = null;//表格+图形
    /**
     * Dictionary rows read by bindTableData; only the first entry supplies pointId and combId,
     * while the whole list goes to the chart adapter.
     */
    public List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();
    /**
     * Set from the first dictionary entry in bindTableData; the chart adapter is built with
     * whatever value this holds while initData runs.
     */
    public int combId = 0;
    public GridAdapter tableAdapter = null;
    public StatusGridAdapter paramAdapter = null;
    public List<GridItemBean> gridItems = new ArrayList<>();
    /**
     * Derived in onItemAction from the first cell of the tapped row: 0 when blank or not numeric,
     * otherwise truncated to int.
     */
    public int numericValue = 0;// 当前操作数值
    /**
     * Filled by bindTableData and sent together with numericValue to loadPointData on every table
     * tap.
     */
    public int pointId = 0;// 当前点ID

    /**
     * Static helpers that take the activity as a parameter to read or write its fields, or to run
     * its load, bind and hide steps.
     */
    public static ElectricBean getElectricBean(TelecomPowerActivity a) { return a.electricBean; }
    public static int getNumericValue(TelecomPowerActivity a) { return a.numericValue; }
    public static void setNumericValue(TelecomPowerActivity a, int v) { a.numericValue = v; }
    public static int getPointId(TelecomPowerActivity a) { return a.pointId; }
    public static void setPointId(TelecomPowerActivity a, int v) { a.pointId = v; }
    public static void setCombId(TelecomPowerActivity a, int v) { a.combId = v; }
    public static TextRowAdapter getSpacerAdapter(TelecomPowerActivity a) { return a.spacerAdapter; }
    public static GridAdapter getTableAdapter(TelecomPowerActivity a) { return a.tableAdapter; }
    public static StatusGridAdapter getParamAdapter(TelecomPowerActivity a) { return a.paramAdapter; }
    public static EnergyChartAdapter getStationEnergyAdapter(TelecomPowerActivity a) { return a.stationEnergyAdapter; }
    public static List<DictionaryBean.TableBean> getTableBeans(TelecomPowerActivity a) { return a.tableBeans; }
    public static TimePickerViewWeek.TimePickedEntity getTimePicked(TelecomPowerActivity a) { return a.timePicked; }
    public static void setTimePicked(TelecomPowerActivity a, TimePickerViewWeek.TimePickedEntity t) { a.timePicked = t; }
    public static void invokeBindTable(TelecomPowerActivity a) { a.bindTableData(); }
    public static void invokeHideProgress(TelecomPowerActivity a) { a.hideProgress(); }
    public static void invokeLoadPower(TelecomPowerActivity a) { a.loadPowerData(); }
    public static void invokeLoadTable(TelecomPowerActivity a) { a.loadTableData(); }

    @Override
    public int getLayoutId() {
        return R.layout.activity_telecom_power;
    }

    @Override
    public void initData() {
        // The application context is used for resources and adapters; the activity itself is used
        // for listeners and for the dialog, which needs an activity window.
        final Context context = getApplicationContext();
        final TelecomPowerActivity self = getSelf();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // electricBean may be null; protocolType below then falls back to 0.
        electricBean = (ElectricBean) bundle.getSerializable("ElectricBean");
        mainFragmentBean = (MainFragmentBean) bundle.getSerializable("MainFragmentBean");
        timePicked = (TimePickerViewWeek.TimePickedEntity) bundle.getSerializable("timePick");


        //头部
        RelativeLayout leftView = findViewById(R.id.left_rl);
        RelativeLayout rightView = findViewById(R.id.right_rl);
        // Both header areas are shown and clickable, but onClick only acts on the left one.
        leftView.setVisibility(View.VISIBLE);
        leftView.setOnClickListener(self);
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(self);

        TextView titleView = findViewById(R.id.middle_over_tv);
        titleView.setText(context.getString(R.string.line_details));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        titleView.setTextColor(context.getResources().getColor(R.color.color_ffffff));


        // The dialog must exist before showProgress is called, because showProgress does nothing
        // with a null dialog.
        progressDialog = new EProgressDialog(self, "", false, false);
        showProgress();

        FixedRecyclerView vlRecyclerView = findViewById(R.id.multi_type_recycler);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) vlRecyclerView.getItemAnimator();
        // Change animations are off, so item-change notifications rebind in place without the
        // default cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        refreshLayout = findViewById(R.id.integrated_ptr_frame);
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // With pull-to-refresh off, refresh fires on release once the pull passes 1.6 times the
        // header height; the header then stays visible until stopRefresh calls refreshComplete.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader headerView = new PtrClassicDefaultHeader(context);
        int dimenTop = PtrLocalDisplay.dp2px(15);
        int dimenLeft = 0;
        int dimenRight = 0;
        int dimenDown = 0;
        headerView.setPadding(dimenLeft, dimenTop, dimenRight, dimenDown);
        // The header tracks its last-update time under this class and key.
        headerView.setLastUpdateTimeRelateObject(TelecomPowerActivity.class);
        headerView.setLastUpdateTimeKey("TelecomPowerActivity");
        headerView.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.addPtrUIHandler(headerView);
        // A completed pull runs TelecomRefreshHandler, which is built with this activity.
        refreshLayout.setPtrHandler(new TelecomRefreshHandler(self));

        FixedVirtualLayoutManager vlLayoutManager = new FixedVirtualLayoutManager(context);
        vlRecyclerView.setLayoutManager(vlLayoutManager);
        //============================init================================
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        vlRecyclerView.setRecycledViewPool(viewPool);
        // Only view type 0 gets a pool of up to 10 recycled views; the pool is shared by every
        // sub-adapter of the delegate adapter.
        viewPool.setMaxRecycledViews(0, 10);

        //==============================================================
        LinearLayoutHelper electricLayoutHelper = new LinearLayoutHelper();
        ElectricInfoAdapter electricInfoAdapter = new ElectricInfoAdapter(context, electricLayoutHelper, 1, electricBean);

        int protocolType = 0;
        // The protocol type shapes the grids built below; without an electricBean it is 0.
        protocolType = electricBean == null ? 0 : electricBean.getElectricProtocolType();

        //==============================Grid==================================
        GridLayoutHelper paramLayoutHelper = new GridLayoutHelper(2);
        paramLayoutHelper.setVGap(2);
        paramLayoutHelper.setHGap(2);
        paramLayoutHelper.setAutoExpand(false);
        paramLayoutHelper.setPadding(2, 2, 2, 2);
        paramLayoutHelper.setMargin(20, 24, 20, 0);
        paramLayoutHelper.setBgColor(context.getResources().getColor(R.color.color_ffffff));
        List<GridItemBean> paramItems = new ArrayList<>();
        // The status grid starts with an empty list and two columns.
        paramAdapter = new StatusGridAdapter(context, paramLayoutHelper, 1, paramItems, protocolType);

        //==============================base table==================================
        GridLayoutHelper dataLayoutHelper = new GridLayoutHelper(7);
        dataLayoutHelper.setVGap(2);
        dataLayoutHelper.setHGap(2);
        dataLayoutHelper.setAutoExpand(false);
        dataLayoutHelper.setPadding(2, 2, 2, 2);
        dataLayoutHelper.setMargin(20, 36, 20, 20);
        dataLayoutHelper.setBgColor(context.getResources().getColor(R.color.yx_data_table_line));
        // The seven-column table starts with cells built for the protocol type, so it has content
        // before any request returns.
        List<GridItemBean> dataItems = ElectricGridBuilder.buildProtocolItems(context, protocolType);
        tableAdapter = new GridAdapter(context, dataLayoutHelper, 1, dataItems, protocolType);
        tableAdapter.setListener(self);

        //===========================Spacer====================================
        int x12 = (int) context.getResources().getDimension(R.dimen.x12);
        MarginLayoutHelper spacerHelper = new LinearLayoutHelper();
        spacerHelper.setMarginTop(x12);
        spacerHelper.setMarginBottom(x12);
        List<String> colorList = new ArrayList<>();
        // The list holds a single color value, written without a leading hash.
        colorList.add("f4f4f4");
        spacerAdapter = new TextRowAdapter(context, spacerHelper, 1, colorList);

        //===========================Chart====================================
        LinearLayoutHelper stationEnergyLayoutHelper = new LinearLayoutHelper();

        // With no time range passed in, default to timeType 1 with start and end derived from the
        // current time; each of the two uses its own nowDateTime call.
        if (timePicked == null) {
            timePicked = new TimePickerViewWeek.TimePickedEntity();
            timePicked.timeType = 1;
            timePicked.timeStart = TimePickerViewWeek.padStartTime(DateUtils.nowDateTime());
            timePicked.timeEnd = TimePickerViewWeek.computeEndTime(DateUtils.nowDateTime());
        }
        List<StationEnergyBean> energyBeans = new ArrayList<>();
        String unitLabel = context.getString(R.string.unit) + "(A)";
        // combId is read here, before bindTableData has run.
        stationEnergyAdapter = new EnergyChartAdapter(context, stationEnergyLayoutHelper, 1, timePicked, energyBeans, combId, protocolType, unitLabel);
        stationEnergyAdapter.setDialogHost(new TelecomItemSelectListener(self), self);
        stationEnergyAdapter.setSmallEntity(timePicked);
        //==============================Adapter ok================================
        List<DelegateAdapter.Adapter> delegates = new LinkedList<>();
        delegates.add(electricInfoAdapter);
        delegates.add(paramAdapter);
        delegates.add(tableAdapter);
        delegates.add(spacerAdapter);
        delegates.add(stationEnergyAdapter);


        DelegateAdapter vlAdapter = new DelegateAdapter(vlLayoutManager);
        vlAdapter.setAdapters(delegates);
        vlRecyclerView.setAdapter(vlAdapter);

        // Starts the dictionary request only after every adapter has been created.
        loadTableData();
    }

    /**
     * Shows progress first, then hides it again and returns when shouldSkipRequest reports that no
     * request should be made, so the dialog is not left open on that path.
     */
    public final void loadTableData() {
        showProgress();
        final Context context = getApplicationContext();
        final TelecomPowerActivity self = this;
        if (self.shouldSkipRequest()) {
            hideProgress();
            return;
        }

        // DictionarySubscriber runs on an IO thread; an error becomes a fallback item from
        // DictionaryErrorMapper instead of reaching the subscriber, and TelecomGridCallback
        // receives the result on the main thread.
        Observable.create(new DictionarySubscriber(self, context))
                .onErrorReturn(new DictionaryErrorMapper(self, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TelecomGridCallback(self, context));
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Only the left header area reacts; taps on the right one are ignored.
        if (id == R.id.left_rl) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog after the base cleanup; the refresh is stopped only if the activity
        // is not finishing.
        super.onDestroy();
        hideProgress();
    }

    /**
     * Same skip, threading and error pattern as loadTableData, for the module detail request, with
     * ModuleDetailLoader receiving the result.
     */
    public final void loadPowerData() {
        showProgress();
        final Context context = getApplicationContext();
        final TelecomPowerActivity self = this;
        if (self.shouldSkipRequest()) {
            hideProgress();
            return;
        }

        Observable.create(new ModuleDetailSubscriber(self, context))
                .onErrorReturn(new ModuleDetailErrorMapper(self, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModuleDetailLoader(self, context));
    }

    public final void bindTableData() {
        // A null or empty tableBeans counts as size 0: pointId and combId keep their old values,
        // and the chart is given null.
        int ips = tableBeans == null ? 0 : tableBeans.size();
        DictionaryBean.TableBean dd = null;
        if (ips > 0) {
            dd = tableBeans.get(0);
        }
        if (dd != null) {
            // Only the first entry supplies the ids; the rest of the list is ignored here.
            pointId = dd.pointId;
            combId = dd.CombId;
        }

        //energyChart
        if (ips > 0) {
            if (stationEnergyAdapter != null) {
                stationEnergyAdapter.setTableData(tableBeans);
            }
        } else {
            if (stationEnergyAdapter != null) {
                stationEnergyAdapter.setTableData(null);
            }
        }
    }

    /**
     * Does nothing until initData has found refreshLayout.
     */
    public final void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public final void showProgress() {
        TelecomPowerActivity self = getSelf();
        // No dialog is shown once the activity is finishing.
        if (self.isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Dismisses the dialog whenever one exists, then ends the pull-to-refresh only while the
     * activity is not finishing.
     */
    public final void hideProgress() {
        TelecomPowerActivity self = getSelf();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (self.isFinishing()) {
            return;
        }
        stopRefresh();
    }

    /**
     * Requests curve data for a point id and a value; onItemAction calls it with pointId and
     * numericValue, and StationEnergyLoader receives the result on the main thread under the same
     * skip rules as loadTableData.
     */
    public final void loadPointData(int id, int value) {
        showProgress();
        final Context context = getApplicationContext();
        final TelecomPowerActivity self = this;
        if (self.shouldSkipRequest()) {
            hideProgress();
            return;
        }
        Observable.create(new TelecomCurveRequest(self, context, id, value))
                .onErrorReturn(new TelecomCurveErrorMapper(self, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationEnergyLoader(self, context));
    }

    @Override
    public <T> void onItemAction(int position, View view, int outPosition, T outData) {
        Context context = getApplicationContext();
        LogUtil.logInfo(LogUtil.callerTag(), "--\u6253\u5370\u6d4b\u8bd5\u70b9\u51fb\u54cd\u5e94\u4e8b\u4ef6-----position=" + outPosition);
        // A position of -1 or null data ends the handler before anything is changed.
        if (position == -1) {
            return;
        }
        if (outData == null) {
            return;
        }
        // outData is cast without a check to a list of table cells.
        List<GridItemBean> dataList = (List<GridItemBean>) outData;
        int ipCount = dataList == null ? 0 : dataList.size();
        // Cells per row default to 6; when there are at least two cells, the count flag of the
        // cell at index 1 overrides this.
        int rcount = 6;

        if (ipCount > 1) {
            GridItemBean item1 = dataList.get(1);
            if (item1 != null) {
                rcount = item1.getCountFlag();
            }
        }

        //点击控制信息-设置参数用的数值
        if (position % rcount == 0) {// 每行第一个控制信息
            if (position < ipCount) {
                GridItemBean item = dataList.get(position);
                if (item != null) {
                    String op_vv = item.getNameRight();
                    // Blank or non-numeric text gives 0; text with a dot is parsed as a double and
                    // truncated, so 12.7 gives 12; any other text is parsed as an int.
                    numericValue = (TextUtils.isEmpty(op_vv)
                            || !ValueFormatter.getInstance(context).isNumeric(op_vv)) ? 0
                            : (op_vv.contains(".")) ? (int) Double.parseDouble(op_vv) : Integer.parseInt(op_vv);
                }
            }
        }
        //=====================动态设置行背景=====================================

        int ip_row_1 = position / rcount;
        // ip_row_1 is the tapped row index; with rcount 7 and position 16 it is 2, so the row
        // start is 14, ip_row_3 is 20, and ip_col_f is 6, the last index of the first row.
        int ip_row_2 = ip_row_1 * rcount;
        int ip_row_3 = ip_row_2 + (rcount - 1);
        int ip_col_f = rcount - 1;

        // Each cell is recolored: -1 for the tapped row, 1 for the first row when it is not the
        // tapped row, and 0 for the rest. For position 16 and rcount 7, cells 14 to 20 get -1,
        // cells 0 to 6 get 1, and all others get 0.
        for (int i = 0; i < ipCount; i++) {
            // Stops at once when the row index is not below the cell count, so in that case no
            // cell is recolored.
            if (ip_row_1 >= ipCount) {
                break;
            }
            GridItemBean item = dataList.get(i);
            // When the row start lies inside the list, numericValue is taken from that first cell,
            // even if another column was tapped.
            if (i == ip_row_2) {
                if (item != null) {
                    String op_vv = item.getNameRight();
                    numericValue = (TextUtils.isEmpty(op_vv)
                            || !ValueFormatter.getInstance(context).isNumeric(op_vv))
                            ? 0 : (op_vv.contains(".")) ? (int) Double.parseDouble(op_vv) : Integer.parseInt(op_vv);
                }

            }
            if (i >= ip_row_2 && i <= ip_row_3) {
                if (item != null) {
                    item.setBackgroundColor(-1);
                }
            } else if (i <= ip_col_f) {
                if (item != null) {
                    item.setBackgroundColor(1);
                }
            } else {
                if (item != null) {
                    item.setBackgroundColor(0);
                }
            }
        }

        // Here a missing electricBean gives protocol type 20, not the 0 used in initData.
        int protocolType = electricBean == null ? 20 : electricBean.getElectricProtocolType();
        if (tableAdapter != null) {
            // Hands the recolored list back with the protocol type, so the table adapter gets the
            // new background values.
            tableAdapter.setTabTypeAndItems(protocolType, dataList);
        }
        //曲线图相关
        loadPointData(pointId, numericValue);
    }

    /**
     * Returns the outer activity instance; initData and the progress methods use it where they
     * need an explicit reference to the activity.
     */
    public final TelecomPowerActivity getSelf() {
        return TelecomPowerActivity.this;
    }

}
