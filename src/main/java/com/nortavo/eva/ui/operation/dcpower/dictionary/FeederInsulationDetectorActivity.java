/*
 * Shows an insulation detection screen for one electric device. initData reads the device and the
 * picked time from the intent extras, sets up a pull-to-refresh container and a virtual-layout
 * RecyclerView that stacks a device info block, a four-column table, a spacer row, a two-column
 * summary grid and a five-column table, and then starts the first load. Each load runs through
 * RxJava: the request object runs on the IO scheduler, a mapper turns errors into normal
 * emissions, and the callback runs on the main thread. The request, error mapper, callback and
 * refresh handler are all handed this activity, and public static accessors expose its adapters,
 * device bean, load methods and dismiss method. The progress dialog and the refresh header are
 * shown before each load and cleared through dismissLoading.
 */
package com.nortavo.eva.ui.operation.dcpower.dictionary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.card.ElectricInfoAdapter;
import app.adapter.layout.GridAdapter;
import app.adapter.layout.GridItemAdapter2;
import app.adapter.layout.TextRowAdapter;
import app.chart.format2.ElectricGridBuilder;
import app.telecom.power.loader.FeederDictionaryCallback;
import app.telecom.power.loader.FeederDictionaryErrorMapper;
import app.telecom.power.loader.FeederDictionaryRequest;
import app.telecom.power.loader.FeederModuleCallback;
import app.telecom.power.loader.FeederModuleErrorMapper;
import app.telecom.power.loader.FeederModuleRequest;
import app.telecom.power.loader.FeederRefreshHandler;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ips.GridItemBean;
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
 * 绝缘检测
 */
public class FeederInsulationDetectorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Device whose data is shown, read from the "ElectricBean" extra in initData. It may be null,
     * and then every load and adapter uses protocol type 0.
     */
    public ElectricBean electricBean = null;

    /**
     * Time selection read from the "timePick" extra; within this class it is only stored.
     */
    public TimePickerViewWeek.TimePickedEntity timePickedEntity = null;

    /**
     * Created in initData. Until then, showLoading and dismissLoading skip it because of their
     * null checks.
     */
    public EProgressDialog progressDialog = null;

    /**
     * Found in initData; finishRefresh calls refreshComplete on it so the header closes after a
     * load.
     */
    public PtrFrameLayout ptrFrameLayout = null;
    /**
     * These sub-adapters are built in initData and stay null before it runs, so the static getters
     * below return null if they are called earlier.
     */
    public GridAdapter dataTableAdapter;
    public TextRowAdapter spacerAdapter = null;
    public GridAdapter secondaryTableAdapter = null;
    public GridItemAdapter2 protocolAdapter = null;
    public GridItemAdapter2 summaryAdapter;

    //供加载、回调类访问
    public static void accessLoadInsulationData(FeederInsulationDetectorActivity activity) {
        activity.loadInsulationData();
    }

    /**
     * Each get, request or hide method delegates to the matching access method, so both names of a
     * pair behave the same.
     */
    public static void requestInsulationData(FeederInsulationDetectorActivity activity) { accessLoadInsulationData(activity); }

    public static void accessDismissLoading(FeederInsulationDetectorActivity activity) {
        activity.dismissLoading();
    }
    public static void hideProgressDialog(FeederInsulationDetectorActivity activity) { accessDismissLoading(activity); }

    public static GridItemAdapter2 accessProtocolAdapter(FeederInsulationDetectorActivity activity) {
        return activity.protocolAdapter;
    }
    public static GridItemAdapter2 getProtocolAdapter(FeederInsulationDetectorActivity activity) { return accessProtocolAdapter(activity); }

    public static GridAdapter accessDataTableAdapter(FeederInsulationDetectorActivity activity) {
        return activity.dataTableAdapter;
    }
    public static GridAdapter getDataTableAdapter(FeederInsulationDetectorActivity activity) { return accessDataTableAdapter(activity); }

    public static TextRowAdapter accessSpacerAdapter(FeederInsulationDetectorActivity activity) {
        return activity.spacerAdapter;
    }
    public static TextRowAdapter getSpacerAdapter(FeederInsulationDetectorActivity activity) { return accessSpacerAdapter(activity); }

    public static void accessLoadInsulationDetail(FeederInsulationDetectorActivity activity) {
        activity.loadInsulationDetail();
    }
    public static void requestInsulationDetail(FeederInsulationDetectorActivity activity) { accessLoadInsulationDetail(activity); }

    public static ElectricBean accessElectricBean(FeederInsulationDetectorActivity activity) {
        return activity.electricBean;
    }
    public static ElectricBean getElectricBean(FeederInsulationDetectorActivity activity) { return accessElectricBean(activity); }

    public static GridItemAdapter2 accessSummaryAdapter(FeederInsulationDetectorActivity activity) {
        return activity.summaryAdapter;
    }
    public static GridItemAdapter2 getSummaryAdapter(FeederInsulationDetectorActivity activity) { return accessSummaryAdapter(activity); }

    public static GridAdapter accessSecondaryTableAdapter(FeederInsulationDetectorActivity activity) {
        return activity.secondaryTableAdapter;
    }
    public static GridAdapter getSecondaryTableAdapter(FeederInsulationDetectorActivity activity) { return accessSecondaryTableAdapter(activity); }

    /**
     * Dismisses the dialog and then closes the refresh header. While the activity is finishing it
     * does neither, so a closing screen is not touched.
     */
    public final void dismissLoading() {
        if (isFinishing()) return;
        if (progressDialog != null) progressDialog.dismiss();
        finishRefresh();
    }

    /**
     * Shows the dialog first. If showNetworkErrorIfOffline reports no network, it ends with
     * dismissLoading so the dialog and header are not left open without a request.
     */
    public final void loadInsulationData() {
        showLoading();

        final Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            dismissLoading();
            return;
        }

        //协议编号
        int electricProtocolType = 0;
        // The protocol type is 0 when no bean was passed. The same value goes to both the request
        // and the callback, so both work on one protocol.
        if (electricBean != null)
            electricProtocolType = electricBean.getElectricProtocolType();

        // The request body runs on the IO scheduler. onErrorReturn swaps an error for a value from
        // the mapper, so failures reach the callback's normal path instead of ending the stream in
        // onError. The callback runs on the main thread, where the adapters can be updated.
        Observable.create(new FeederDictionaryRequest(this,
                electricProtocolType, context))
                .onErrorReturn(new FeederDictionaryErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeederDictionaryCallback(this, context, electricProtocolType));
    }

    /**
     * Same flow as loadInsulationData, but with the module request, error mapper and callback. The
     * two loads differ only in which objects fetch and consume the data.
     */
    public final void loadInsulationDetail() {
        showLoading();

        final Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            dismissLoading();
            return;
        }

        //协议编号
        int electricProtocolType = 0;
        if (electricBean != null)
            electricProtocolType = electricBean.getElectricProtocolType();

        Observable.create(new FeederModuleRequest(this,
                electricProtocolType, context))
                .onErrorReturn(new FeederModuleErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeederModuleCallback(this, context, electricProtocolType));
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; it finishes the activity.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the dialog is dismissed here directly because
        // dismissLoading returns early while the activity is finishing.
        if (progressDialog != null) progressDialog.dismiss();
        // When the destroy is not a finish, such as on a configuration change, isFinishing is
        // false and this call also completes the refresh header.
        dismissLoading();
    }

    public final void finishRefresh() {
        if (ptrFrameLayout != null)
            ptrFrameLayout.refreshComplete();
    }

    /**
     * Does nothing before initData creates the dialog or once the activity is finishing. initData
     * calls it, and loadInsulationData calls it again at the end of initData.
     */
    public final void showLoading() {
        if (isFinishing()) return;
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    public int getLayoutId() {
        // This layout provides rlBack, rlOther, tvPageTitle, rvList and ptr_alarm_frame_layout,
        // which initData looks up by id.
        return R.layout.activity_inventory_search;
    }

    @Override
    public void initData() {
        final Context context = getApplicationContext();
        // The extras are expected to hold serialized values under "ElectricBean" and "timePick".
        Bundle data = getIntent().getExtras();
        electricBean = (ElectricBean) data.getSerializable("ElectricBean");
        timePickedEntity = (TimePickerViewWeek.TimePickedEntity) data.getSerializable("timePick");

        RelativeLayout back = findViewById(R.id.rlBack);
        RelativeLayout other = findViewById(R.id.rlOther);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        other.setVisibility(View.VISIBLE);
        other.setOnClickListener(this);

        //标题栏
        TextView mPageTitle = findViewById(R.id.tvPageTitle);
        mPageTitle.setText(context.getString(R.string.str_insulation_detection_title));
        mPageTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mPageTitle.setTextColor(context.getResources().getColor(R.color.color_ffffff));

        //创建进度弹框
        progressDialog = new EProgressDialog(this, "", false, false);
        // Shows the dialog right away so it is visible while the list is built; the load at the
        // end of initData shows it again before requesting.
        showLoading();

        //创建RecyclerView
        FixedRecyclerView mRecyclerView = findViewById(R.id.rvList);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        //刷新容器
        ptrFrameLayout = findViewById(R.id.ptr_alarm_frame_layout);
        // With resistance 2.7, the header moves less than the finger. Refresh fires once the pull
        // reaches 1.6 times the header height. Because pull-to-refresh is false, it fires on
        // release rather than while pulling, and the header stays visible during the refresh.
        ptrFrameLayout.setResistance(2.7f);
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        ptrFrameLayout.setDurationToClose(200);
        ptrFrameLayout.setDurationToCloseHeader(500);
        ptrFrameLayout.setPullToRefresh(false);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The header's last-update time is stored under this class and key, so it is kept apart
        // from the times of other screens.
        header.setLastUpdateTimeRelateObject(FeederInsulationDetectorActivity.class);
        header.setLastUpdateTimeKey("FeederInsulationDetectorActivity");
        // Puts the header in its initial state before it is attached and registered as a UI
        // handler.
        header.onUIReset(ptrFrameLayout);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        // The refresh handler receives this activity, so a pull is handled outside this class.
        ptrFrameLayout.setPtrHandler(new FeederRefreshHandler(this));

        FixedVirtualLayoutManager virtualLayoutManager = new FixedVirtualLayoutManager(context);
        mRecyclerView.setLayoutManager(virtualLayoutManager);

        //设置回收复用池大小，（如果一个屏幕内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Only view type 0 gets the limit of 10; other view types keep the pool's default limit.
        viewPool.setMaxRecycledViews(0, 10);

        //设备信息列表
        LinearLayoutHelper mParentHelper = new LinearLayoutHelper();
        // The device info block is driven by the bean and is the first section in the stacked
        // list.
        ElectricInfoAdapter editDeviceAdapter = new ElectricInfoAdapter(context, mParentHelper, 1, electricBean);

        int electricProtocolType = 0;
        if (electricBean != null)
            electricProtocolType = electricBean.getElectricProtocolType();

        // Two columns with 1px gaps on a white background; its item list starts empty.
        GridLayoutHelper protocolHelper = new GridLayoutHelper(2);
        protocolHelper.setVGap(1);      //控制子元素之间的垂直间距
        protocolHelper.setHGap(1);      //控制子元素之间的水平间距
        protocolHelper.setAutoExpand(false);  //是否自动填充空白区域
        protocolHelper.setPadding(2, 0, 2, 0);
        protocolHelper.setMargin(20, 24, 20, 0);
        protocolHelper.setBgColor(context.getResources().getColor(R.color.color_ffffff));
        List<GridItemBean> protocolItems = new ArrayList<>();
        protocolAdapter = new GridItemAdapter2(context, protocolHelper, 1, protocolItems, electricProtocolType);

        GridLayoutHelper dictionaryHelper = new GridLayoutHelper(4);
        dictionaryHelper.setVGap(1);      //控制子元素之间的垂直间距
        dictionaryHelper.setHGap(1);      //控制子元素之间的水平间距
        dictionaryHelper.setAutoExpand(false);  //是否自动填充空白区域
        dictionaryHelper.setPadding(2, 2, 2, 2);
        dictionaryHelper.setMargin(20, 36, 20, 20);
        dictionaryHelper.setBgColor(context.getResources().getColor(R.color.yx_data_table_line));
        // The four-column table is prefilled from the protocol type, so it has rows before any
        // load returns.
        List<GridItemBean> dictionaryItems = ElectricGridBuilder.buildProtocolItems(context, electricProtocolType);
        dataTableAdapter = new GridAdapter(context, dictionaryHelper, 1, dictionaryItems, electricProtocolType);

        // The dimension is cast to int pixels, dropping the fraction, and used as both top and
        // bottom margin.
        int spacer = (int) context.getResources().getDimension(R.dimen.x12);
        MarginLayoutHelper spacerHelper = new LinearLayoutHelper();
        spacerHelper.setMarginTop(spacer);
        spacerHelper.setMarginBottom(spacer);
        // This list has a single entry, so the spacer produces one row.
        List<String> spacerItems = new ArrayList<>();
        spacerItems.add("f4f4f4");
        spacerAdapter = new TextRowAdapter(context, spacerHelper, 1, spacerItems);

        // Two-column summary grid with the same gaps and margins as the protocol grid. It starts
        // empty, and its left padding is 0.
        GridLayoutHelper summaryHelper = new GridLayoutHelper(2);
        summaryHelper.setVGap(1);      //控制子元素之间的垂直间距
        summaryHelper.setHGap(1);      //控制子元素之间的水平间距
        summaryHelper.setAutoExpand(false);  //是否自动填充空白区域
        summaryHelper.setPadding(0, 0, 2, 0);
        summaryHelper.setMargin(20, 24, 20, 0);
        summaryHelper.setBgColor(context.getResources().getColor(R.color.color_ffffff));
        List<GridItemBean> summaryItems = new ArrayList<>();
        summaryAdapter = new GridItemAdapter2(context, summaryHelper, 1, summaryItems, electricProtocolType);

        GridLayoutHelper secondaryHelper = new GridLayoutHelper(5);
        secondaryHelper.setVGap(2);      //控制子元素之间的垂直间距
        secondaryHelper.setHGap(2);      //控制子元素之间的水平间距
        secondaryHelper.setAutoExpand(false);  //是否自动填充空白区域
        secondaryHelper.setPadding(2, 2, 2, 2);
        secondaryHelper.setMargin(20, 36, 20, 20);
        secondaryHelper.setBgColor(context.getResources().getColor(R.color.yx_data_table_line));
        // Built from the same protocol type as the four-column table, but laid out in five columns
        // with 2px gaps.
        List<GridItemBean> secondaryGird = ElectricGridBuilder.buildProtocolItems(context, electricProtocolType);
        secondaryTableAdapter = new GridAdapter(context, secondaryHelper, 1, secondaryGird, electricProtocolType);

        // DelegateAdapter draws the sub-adapters in list order, each with its own layout helper:
        // device info, four-column table, spacer, summary grid, then the five-column table.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(editDeviceAdapter);
        adapters.add(dataTableAdapter);
        adapters.add(spacerAdapter);
        adapters.add(summaryAdapter);
        adapters.add(secondaryTableAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);

        // Started last, so all adapters and the refresh container exist before the callback can
        // reach them through the accessors.
        loadInsulationData();
    }
}
