/*
 * Shows single-cell battery capacity as three stacked curve sections for the device in the
 * intent's ElectricBean. initData reads the bean, sets the title from its protocol, configures
 * pull-to-refresh, builds three EnergyCurveAdapters separated by two spacer rows, and then calls
 * loadData. loadData runs SingleCellBatteryRequest on the io scheduler, turns errors into a value
 * with SingleCellErrorMapper, and hands the outcome to SingleCellCapacityObserver on the main
 * thread. The request, observer and refresh handler receive this activity, and the static
 * accessors expose its three curve adapters, loadData and hideLoading.
 */
package com.nortavo.eva.ui.operation.dcpower;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.layout.BeanRowAdapter;
import app.adapter.layout.EnergyCurveAdapter;
import app.adapter.layout.TextRowAdapter;
import app.chart.format2.ElectricGridBuilder;
import app.dcpower.list.DCPowerFragment;
import app.dcpower.list.SingleCellBatteryRequest;
import app.dcpower.list.SingleCellCapacityObserver;
import app.dcpower.list.SingleCellErrorMapper;
import app.dcpower.list.SingleCellRefreshHandler;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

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

public class SingleCellBatteryActivity extends BaseActivity implements View.OnClickListener {
    public EProgressDialog progressDialog = null;
    public FixedRecyclerView recyclerView = null;
    public PtrFrameLayout refreshLayout = null;
    /**
     * Read from the intent in initData; when it is absent, nothing below the title is built.
     */
    public ElectricBean electricBean = null;
    public MainFragmentBean mainFragmentBean = null;
    /**
     * The bean's protocol type, passed to all three curve adapters.
     */
    public int protocolType = 0;
    public EnergyCurveAdapter firstCellAdapter;
    public EnergyCurveAdapter secondCellAdapter;
    public EnergyCurveAdapter thirdCellAdapter = null;

    /**
     * Goes through hideLoading, which also ends the pull-to-refresh.
     */
    public static void hideLoadingFor(SingleCellBatteryActivity a) { a.hideLoading(); }
    /**
     * Reloads through loadData, the same call initData ends with.
     */
    public static void reloadData(SingleCellBatteryActivity a) { a.loadData(); }
    public static EnergyCurveAdapter getFirstCellAdapter(SingleCellBatteryActivity a) { return a.firstCellAdapter; }
    public static EnergyCurveAdapter getSecondCellAdapter(SingleCellBatteryActivity a) { return a.secondCellAdapter; }
    public static EnergyCurveAdapter getThirdCellAdapter(SingleCellBatteryActivity a) { return a.thirdCellAdapter; }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_cell_battery;
    }

    @Override
    public void initData() {
        Context ctx = getApplicationContext();
        electricBean = (ElectricBean) getIntent().getSerializableExtra("ElectricBean");
        mainFragmentBean = (MainFragmentBean) getIntent().getSerializableExtra("MainFragmentBean");

        //标题
        RelativeLayout leftLinearLayout = findViewById(R.id.layout_title_left);
        RelativeLayout rightLinearLayout = findViewById(R.id.layout_title_right);
        leftLinearLayout.setVisibility(View.VISIBLE);
        leftLinearLayout.setOnClickListener(this);
        rightLinearLayout.setVisibility(View.INVISIBLE);
        rightLinearLayout.setOnClickListener(null);
        TextView titleTextView = findViewById(R.id.text_title);
        // Fallback title from the shared title array; the protocol name replaces it when the
        // intent has a bean.
        titleTextView.setText(ctx.getResources().getStringArray(R.array.title)[18]);

        progressDialog = new EProgressDialog(SingleCellBatteryActivity.this, "", false, false);

        // With no bean, the dialog opens and closes at once and a failure toast appears. The list,
        // adapters and refresh layout stay null, which is why stopRefresh checks refreshLayout.
        showLoading();
        if (electricBean == null) {
            hideLoading();
            showToast(ctx.getString(R.string.handle_fail), "");
            return;
        }
        this.protocolType = electricBean.getElectricProtocolType();
        titleTextView.setText(ElectricGridBuilder.getProtocolName(ctx, electricBean));

        recyclerView = findViewById(R.id.fraglist);
        // The cast assumes the default animator; with change animations off, updated curve items
        // redraw without a cross-fade.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        refreshLayout = findViewById(R.id.refresh);
        // Same pull-to-refresh tuning as DCPowerDetailActivity: 1/2.7 drag resistance, a trigger
        // at 1.6 times the header height, refresh on release, and the header kept while
        // refreshing.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(ctx);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // Same update-time object and key as DCPowerDetailActivity, so both screens read and write
        // one shared last-update time.
        header.setLastUpdateTimeRelateObject(DCPowerFragment.class);
        header.setLastUpdateTimeKey("ItemBatteryFragment2");
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // A pull past the threshold is handed to this handler, which receives this activity.
        refreshLayout.setPtrHandler(new SingleCellRefreshHandler(this));

        final FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(ctx);
        recyclerView.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // This activity's own pool keeps up to 3 recycled views of view type 1.
        viewPool.setMaxRecycledViews(1, 3);

        final int itemSpace = (int) ctx.getResources().getDimension(R.dimen.x12);

        //数据表标题
        final MarginLayoutHelper helper1 = new LinearLayoutHelper();
        helper1.setMarginTop(itemSpace);
        final List<MainFragmentBean> arrayList1 = new ArrayList<>();
        arrayList1.add(new MainFragmentBean(1, ctx.getString(R.string.dc_power_detail_item1)));
        new BeanRowAdapter(ctx, helper1, 1, arrayList1);

        //数据表-空线
        final MarginLayoutHelper helper2 = new LinearLayoutHelper();
        helper2.setMarginTop(itemSpace);
        helper2.setMarginBottom(itemSpace);
        // Both spacer adapters are built over this one empty list and the divideHeight from a
        // dimension resource; each has its own helper with itemSpace above and below.
        final List<String> arrayList2 = new ArrayList<>();
        final int divideHeight = (int) ctx.getResources().getDimension(R.dimen.x1);
        TextRowAdapter textRowAdapter = new TextRowAdapter(ctx, helper2, 1, arrayList2, divideHeight);
        final MarginLayoutHelper helper2b = new LinearLayoutHelper();
        helper2b.setMarginTop(itemSpace);
        helper2b.setMarginBottom(itemSpace);
        TextRowAdapter textRowAdapter2 = new TextRowAdapter(ctx, helper2b, 1, arrayList2, divideHeight);


        //电池的单电池容量曲线
        LinearLayoutHelper helper3 = new LinearLayoutHelper();
        // The three curve adapters each have their own helper and share one initially empty list;
        // they differ only in the last argument, 0, 1 or 2.
        ArrayList curveList = new ArrayList();
        firstCellAdapter = new EnergyCurveAdapter(ctx, helper3, 1, curveList, protocolType, 0);
        secondCellAdapter = new EnergyCurveAdapter(ctx, new LinearLayoutHelper(), 1, curveList, protocolType, 1);
        thirdCellAdapter = new EnergyCurveAdapter(ctx, new LinearLayoutHelper(), 1, curveList, protocolType, 2);

        // The section order is curve 0, spacer, curve 1, spacer, curve 2, with a separate spacer
        // instance in each place.
        List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
        mAdapters.add(firstCellAdapter);
        mAdapters.add(textRowAdapter);
        mAdapters.add(secondCellAdapter);
        mAdapters.add(textRowAdapter2);
        mAdapters.add(thirdCellAdapter);


        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(mAdapters);
        recyclerView.setAdapter(delegateAdapter);

        //加载单电池测量的数据
        loadData();
    }

    public final void loadData() {
        showLoading();

        Context context = getApplicationContext();
        // When offline, the request is skipped, and hideLoading closes both the dialog and the
        // pull-to-refresh header.
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }

        // onErrorReturn turns a failure into a value from SingleCellErrorMapper, so it reaches the
        // observer on the main thread as a value rather than as an error event.
        Observable.create(new SingleCellBatteryRequest(this, context))
                .onErrorReturn(new SingleCellErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleCellCapacityObserver(this, context));
    }

    /**
     * refreshLayout is null when initData returned early, so this then does nothing.
     */
    public final void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }


    @Override
    public void onClick(View v) {
        // Only the title bar's back area has this listener attached, and clicking it closes the
        // screen.
        switch (v.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog so it is not left open on a destroyed activity.
        super.onDestroy();
        hideLoading();
    }

    public final void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Also calls stopRefresh, so hiding the dialog ends any running pull-to-refresh too.
     */
    public final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        stopRefresh();
    }
}
