/*
 * Builds the screen for one DC power device: a top grid of status tiles, a bottom grid of value
 * tiles, a one-row gap and a three-row list, all handed to one DelegateAdapter in that order.
 * initViews reads the MainFragmentBean from the arguments, builds the adapters and the
 * pull-to-refresh header, then calls bindElectricList. bindElectricList fills the list and starts
 * loadDictionary, which runs DictionarySubscriber on an io thread, turns errors into beans with
 * DictionaryErrorMapper and hands the result to DictionaryObserver on the main thread to fill both
 * grids. The helper classes in this package read and change fragment state through the static
 * accessors. Each load shows the progress dialog, and dismissProgress also ends any running
 * refresh animation.
 */
package app.dcpower.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.adapter.ItemActionListener;
import app.adapter.layout.ElectricAdapter;
import app.adapter.layout.GridItemAdapter;
import app.adapter.layout.TextRowAdapter;
import app.chart.format2.ElectricGridBuilder;
import app.home.operation.BaseFragment2;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;
import com.nortavo.eva.ui.operation.DCPowerActivity;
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

public class DCPowerFragment extends BaseFragment2 implements ItemActionListener {
    /**
     * Set in initViews to the application context, not the activity, and used for resources and by
     * ItemNavigator to start activities.
     */
    public Context context = null;
    public EProgressDialog progressDialog = null;
    public int position = 0;
    public FixedRecyclerView recyclerView = null;
    public TwinklingRefreshLayout refreshLayout = null;
    public ElectricAdapter listAdapter = null;
    public MainFragmentBean mainBean = null;
    /**
     * Ends up as the last list entry that bindElectricList builds (index 2); DictionarySubscriber
     * reads its serial number and address for the request.
     */
    public ElectricBean selectedBean = null;
    public GridItemAdapter topGridAdapter = null;
    public GridItemAdapter bottomGridAdapter = null;
    public PtrFrameLayout ptrLayout = null;
    /**
     * Set by DictionaryObserver for any non-null reply, including replies whose result is not 0;
     * ItemNavigator passes it on as an extra.
     */
    public DictionaryBean dictionaryBean = null;

    public static MainFragmentBean getMainBean(DCPowerFragment fragment) {
        return fragment.mainBean;
    }

    public static Context getContext(DCPowerFragment fragment) {
        return fragment.context;
    }

    public static DictionaryBean getDictionaryBean(DCPowerFragment fragment) {
        return fragment.dictionaryBean;
    }

    /**
     * Called by RefreshTask after a pull; it rebuilds the list, and that also reloads the
     * dictionary.
     */
    public static void refreshList(DCPowerFragment fragment) {
        fragment.bindElectricList();
    }

    public static PtrFrameLayout getPtrLayout(DCPowerFragment fragment) {
        return fragment.ptrLayout;
    }

    /**
     * Hides the dialog and also finishes the pull header, through dismissProgress.
     */
    public static void hideLoading(DCPowerFragment fragment) {
        fragment.dismissProgress();
    }

    public static GridItemAdapter getTopGridAdapter(DCPowerFragment fragment) {
        return fragment.topGridAdapter;
    }

    public static GridItemAdapter getBottomGridAdapter(DCPowerFragment fragment) {
        return fragment.bottomGridAdapter;
    }

    public static ElectricBean getSelectedBean(DCPowerFragment fragment) {
        return fragment.selectedBean;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static DictionaryBean setDictionaryBean(DCPowerFragment fragment, DictionaryBean value) {
        fragment.dictionaryBean = value;
        return value;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // Exceptions from inflating the layout or from initViews are printed and swallowed, so a
        // throw leaves only the views set up before it.
        try {
            setContentView(R.layout.ips);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        // Dismissing here and on stop keeps the dialog and the refresh header from outliving the
        // visible fragment.
        dismissProgress();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();

        dismissProgress();
    }

    public final void initViews() {
        context = EApplication.getInstance().getApplicationContext();

        Bundle arguments = getArguments();

        // Without arguments, position stays 0 and mainBean stays null, which leads to the toast
        // branch below instead of a load.
        if (null != arguments) {
            position = arguments.getInt("position");
            mainBean = (MainFragmentBean) arguments.getSerializable("MainFragmentBean");
        }

        LogUtil.logInfo(LogUtil.callerTag(), "--找到直流电源-->name=" + ((mainBean == null) ? "" : mainBean.getName()) + "-->gatewayId=" + ((mainBean == null) ? "" : mainBean.getGatewayId2()) + "-->addr1="
                + ((mainBean == null) ? -1 : mainBean.getAddress2()));

        // Created with the hosting activity and shown at once; bindElectricList or the
        // null-mainBean branch dismisses it.
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();

        recyclerView = (FixedRecyclerView) findViewById(R.id.recyclerView);

        // With change animations off, items that are re-bound by setItems or notify calls redraw
        // in place instead of cross-fading.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

        recyclerView.setRecycledViewPool(viewPool);
        // Caps the shared pool at 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        // The grid column count comes from the first entry of this array and falls back to 2 when
        // that entry is empty or not a number; for example "3" gives three columns.
        String columnStr = context.getResources().getStringArray(R.array.array_digital_value)[0];
        int columnCount = 2;

        if (!TextUtils.isEmpty(columnStr) && ValueFormatter.getInstance(context).isNumber(columnStr)) {
            columnCount = Integer.parseInt(columnStr);
        }

        int dimen12 = (int) context.getResources().getDimension(R.dimen.x12);
        GridLayoutHelper topGridHelper = new GridLayoutHelper(columnCount);

        // dimen12 * 2 becomes the outer top margin of the top grid, and below it the outer bottom
        // margin of the bottom grid; setMargin repeats the same top value.
        topGridHelper.setMarginTop(dimen12 * 2);
        topGridHelper.setAutoExpand(false);
        topGridHelper.setPadding(2, 2, 3, 2);
        topGridHelper.setMargin(20, dimen12 * 2, 20, 20);
        // Starts with the items from buildDetailItems; DictionaryObserver replaces them with one
        // tile per status row.
        topGridAdapter = new GridItemAdapter(context, topGridHelper, 1, ElectricGridBuilder.buildDetailItems(context));
        topGridAdapter.setListener(new TopGridItemListener(this));

        GridLayoutHelper bottomGridHelper = new GridLayoutHelper(columnCount);

        bottomGridHelper.setMarginBottom(dimen12 * 2);
        bottomGridHelper.setAutoExpand(false);
        bottomGridHelper.setPadding(2, 2, 3, 2);
        bottomGridHelper.setMargin(20, 20, 20, dimen12 * 2);
        // Starts with the items from buildSummaryItems; DictionaryObserver replaces them with name
        // and value tiles.
        bottomGridAdapter = new GridItemAdapter(context, bottomGridHelper, 1, ElectricGridBuilder.buildSummaryItems(context));
        bottomGridAdapter.setListener(new BottomGridItemListener(this));

        LinearLayoutHelper gapLayoutHelper = new LinearLayoutHelper();
        List<String> gapColors = new ArrayList<>();

        // One entry, so the gap adapter draws exactly one row between the grids and the list.
        gapColors.add("f4f4f4");

        TextRowAdapter gapAdapter = new TextRowAdapter(context, gapLayoutHelper, 1, gapColors);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        // Starts empty; bindElectricList supplies the three rows, and ItemNavigator handles taps
        // on them.
        listAdapter = new ElectricAdapter(context, linearLayoutHelper, 1, new ArrayList<ElectricBean>());
        listAdapter.setListener(new ItemNavigator(this));

        // The order added here is the order on screen: top grid, bottom grid, gap, list.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        adapters.add(topGridAdapter);
        adapters.add(bottomGridAdapter);
        adapters.add(gapAdapter);
        adapters.add(listAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        ptrLayout = (PtrFrameLayout) findViewById(R.id.ptA);
        // Pull resistance is 2.7 and a refresh triggers at 1.6 times the header height; with
        // pull-to-refresh off, the refresh starts on release, and the header stays visible while
        // it runs.
        ptrLayout.setResistance(2.7F);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.6F);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(500);
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);

        header.setPadding(0, PtrLocalDisplay.dp2px(15.0F), 0, 0);
        // The header stores and shows its last update time under this class and key.
        header.setLastUpdateTimeRelateObject(DCPowerFragment.class);
        header.setLastUpdateTimeKey("ItemBatteryFragment2");
        header.onUIReset(ptrLayout);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        // PullRefreshHandler decides when a pull may start and schedules the reload.
        ptrLayout.setPtrHandler(new PullRefreshHandler(this));

        // With no device there is nothing to request, so loading stops and a toast is shown; this
        // cast and the later ones expect the host to be a DCPowerActivity.
        if (mainBean == null) {
            dismissProgress();
            ((DCPowerActivity) getActivity()).showToast(context.getString(R.string.string_djbsj), "");
        } else {
            bindElectricList();
        }
    }

    /**
     * Needs a non-null mainBean, because every entry takes its gateway id, address and device type
     * from it (device type is passed twice).
     */
    public final void bindElectricList() {
        List<ElectricBean> list = new ArrayList<>();
        int count = 3;

        for (int index = 0; index < count; index++) {
            // These defaults are the same as the index 0 case, so they only matter for an index
            // outside 0 to 2.
            String name = context.getString(R.string.string_mark1);
            int resId = R.drawable.icon_electric_lod;

            if (index == 0) {
                name = context.getString(R.string.string_mark1);
                resId = R.drawable.icon_electric_lod;
            } else if (index == 1) {
                name = context.getString(R.string.string_mark2);
                resId = R.drawable.icon_electric_batt;
            } else if (index == 2) {
                name = context.getString(R.string.string_mark3);
                resId = R.drawable.icon_electric_chg;
            }

            ElectricBean bean = new ElectricBean(mainBean.getGatewayId(), mainBean.getAddress(), name, resId, mainBean.getDeviceType(), mainBean.getDeviceType());

            list.add(bean);
            // Assigned on every pass, so after the loop it holds the index 2 entry.
            selectedBean = bean;
        }

        listAdapter.setItems(list);
        listAdapter.notifyDataSetChanged();
        // The list shows before the network call; loadDictionary shows the dialog again for the
        // request.
        dismissProgress();
        loadDictionary();
    }

    public final void loadDictionary() {
        showProgress();

        Context appContext = getApplicationContext();

        // When offline, the activity shows its network error and no request is made, so only the
        // dialog is closed.
        if (((DCPowerActivity) getActivity()).showNetworkErrorIfOffline()) {
            dismissProgress();
        } else {
            // Errors become a result -1112 bean rather than an error signal, and the observer
            // always runs on the main thread, so it can touch the adapters.
            Observable.create(new DictionarySubscriber(this, appContext)).onErrorReturn(new DictionaryErrorMapper(this, appContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(new DictionaryObserver(this, appContext));
        }
    }

    /**
     * Both refresh widgets are null-checked, because either may not be set up when a load ends.
     */
    public final void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }

        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    public final void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Each path that ends a load goes through here, so the pull header is always released along
     * with the dialog.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        stopRefreshing();
    }

    /**
     * Opens LoaderDetailActivity with the tapped ElectricBean; null or any other type of data
     * gives the string_djbsj toast.
     */
    @Override
    public <T> void onItemAction(int position, View view, int action, T data) {
        if (data == null) {
            ((DCPowerActivity) getActivity()).showToast(context.getString(R.string.string_djbsj), "");
        } else if (!(data instanceof ElectricBean)) {
            ((DCPowerActivity) getActivity()).showToast(context.getString(R.string.string_djbsj), "");
        } else {
            ElectricBean bean = (ElectricBean) data;

            Intent intent = new Intent();

            intent.setClass(context, LoaderDetailActivity.class);
            // With CLEAR_TOP, if LoaderDetailActivity is already in the task, the activities above
            // it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ElectricBean", bean);
            startActivity(intent);
        }
    }
}
