/*
 * Shows module energy analysis as an expandable list under a time-picker header, inside a
 * pull-to-refresh layout. initViews wires up the views and adapters, then refreshData starts
 * loadPowerAnalysis. Each load method shows the progress dialog and calls hideLoading when the
 * activity reports being offline; otherwise it builds an Rx chain that works on an IO thread and
 * delivers to a callback object on the main thread. Those callbacks hold this fragment and use the
 * static accessors to read its state and start the next step; for example, DeviceItemObserver
 * follows loadDeviceItems with loadSubItemRank.
 */
package app.elec.subentry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugLinearLayoutManager;
import com.nortavo.eva.entity.ItemAnalysisBean;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.json.PowerSupplyBean;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;
import com.nortavo.eva.widget.FixedRecyclerView;
import com.nortavo.eva.widget.TimePickerViewSmall;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;
import drawthink.expandablerecyclerview.listener.OnRecyclerViewListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

import app.home.operation.BaseFragment2;
import app.util.DateUtils;
import app.util.LogUtil;
import energy.analysis.adapter.ModuleAnalysisAdapter;
import adapter.multitype.HeaderRecyclerAdapter;

public class LoadAnalysisFragment extends BaseFragment2 implements TimePickerViewSmall.TimeChangedListener, TimePickerViewSmall.ShowTimeDialogListener, OnRecyclerViewListener.OnItemClickListener {
    /**
     * Created in initViews only when it is still null, then handed to ModuleAnalysisAdapter.
     * onChildItemClick indexes it by group position.
     */
    public List<RecyclerViewData> dataList = null;
    public ModuleAnalysisAdapter adapter = null;
    /**
     * Null until initViews runs, so showProgress and hideLoading do nothing if called earlier.
     */
    public EProgressDialog progressDialog = null;
    public TwinklingRefreshLayout refreshLayout = null;
    public HeaderRecyclerAdapter headerAdapter = null;
    public FixedRecyclerView recyclerView = null;
    /**
     * Defaults to 1, and initViews overwrites it from the "position" argument. Bundle.getInt
     * returns 0 for a missing key, so arguments without that key set it to 0, not 1.
     */
    public int position = 1;
    /**
     * The selected time range. onTimeChanged swaps in the picker's object, and onChildItemClick
     * passes it on to the detail screen.
     */
    public TimePickerViewSmall.TimePickedEntity timePicked = new TimePickerViewSmall.TimePickedEntity();

    // Accessors used by the request callbacks in this package.
    public static void callRefreshData(LoadAnalysisFragment fragment) {
        fragment.refreshData();
    }

    public static void callHideLoading(LoadAnalysisFragment fragment) {
        fragment.hideLoading();
    }

    /**
     * Returns the fragment's own list, not a copy, so changes made by callers reach the fragment.
     */
    public static List dataListOf(LoadAnalysisFragment fragment) {
        return fragment.dataList;
    }
    /**
     * Delegates to dataListOf, so both return the same list.
     */
    public static List getDataList(LoadAnalysisFragment fragment) { return dataListOf(fragment); }

    public static int positionOf(LoadAnalysisFragment fragment) {
        return fragment.position;
    }
    public static int getPosition(LoadAnalysisFragment fragment) { return positionOf(fragment); }

    public static void callLoadElectricPower(LoadAnalysisFragment fragment) {
        fragment.loadElectricPower();
    }

    public static void callLoadDeviceItems(LoadAnalysisFragment fragment) {
        fragment.loadDeviceItems();
    }

    public static void callLoadSubItemRank(LoadAnalysisFragment fragment) {
        fragment.loadSubItemRank();
    }

    public static TimePickerViewSmall.TimePickedEntity timePickedOf(LoadAnalysisFragment fragment) {
        return fragment.timePicked;
    }
    public static TimePickerViewSmall.TimePickedEntity getTimePicked(LoadAnalysisFragment fragment) { return timePickedOf(fragment); }

    public static void callProcessPowerSupply(LoadAnalysisFragment fragment, PowerSupplyBean deviceJson) {
        fragment.processPowerSupply(deviceJson);
    }

    /**
     * Returns the item list after its last item's group total has been pushed into the adapter;
     * see updateItemTotals.
     */
    public static List callUpdateItemTotals(LoadAnalysisFragment fragment, PowerSupplyBean deviceJson) {
        return fragment.updateItemTotals(deviceJson);
    }

    public static List callApplyModuleTotals(LoadAnalysisFragment fragment, PowerSupplyBean deviceJson) {
        return fragment.applyModuleTotals(deviceJson);
    }

    @Override // app.home.operation.BaseFragment2
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // Any exception from inflating or from initViews is only printed. The first refreshData,
        // called at the end of initViews, is then skipped as well.
        super.onCreateViewLazy(savedInstanceState);
        try {
            setContentView(R.layout.fragment_load_analysis);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // app.home.operation.BaseFragment2
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Dismisses the dialog and ends the refresh header, so neither stays up after the view is
        // destroyed.
        hideLoading();
    }

    @Override // app.home.operation.BaseFragment2
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Same cleanup when the fragment stops; a later load shows the dialog again through
        // showProgress.
        hideLoading();
    }

    public final void initViews() {
        // Views and adapters are built with the application context, not the activity.
        Context context = EApplication.getInstance().getApplicationContext();
        Bundle args = getArguments();
        if (args != null) {
            this.position = args.getInt("position");
        }
        // The dialog is created and shown before the views are wired, so it covers setup and the
        // first load until a callback hides it.
        this.progressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();
        FixedRecyclerView fixedRecyclerView = (FixedRecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView = fixedRecyclerView;
        RecyclerView.ItemAnimator animator = fixedRecyclerView.getItemAnimator();
        // Change animations are turned on only when the animator is a SimpleItemAnimator. The
        // durations below apply to whatever animator is set.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(true);
        }
        this.recyclerView.getItemAnimator().setChangeDuration(300L);
        this.recyclerView.getItemAnimator().setMoveDuration(300L);
        RVAvoidBugLinearLayoutManager layoutManager = new RVAvoidBugLinearLayoutManager(context);
        this.recyclerView.setLayoutManager(layoutManager);
        TwinklingRefreshLayout twinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.twinkling_refresh_layout);
        this.refreshLayout = twinklingRefreshLayout;
        // The pull-down header starts out showing the current date and time.
        ProgressWheelView headerView = new ProgressWheelView(context);
        headerView.setRootViewBackground(context.getResources().getColor(R.color.bg_blue));
        headerView.setLoadingType(1);
        String nowTime = DateUtils.currentDateTime();
        headerView.setTextViewTime(nowTime);
        twinklingRefreshLayout.setHeaderView(headerView);
        FooterView footerView = new FooterView(context);
        twinklingRefreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(context.getResources().getColor(R.color.bg_blue));
        footerView.setRootViewInvisible(-1);
        // Pull distances are capped at 180 for the header and 150 for the footer. Overscroll is
        // off, so the list does not bounce past its ends.
        twinklingRefreshLayout.setMaxHeadHeight(180.0f);
        twinklingRefreshLayout.setMaxBottomHeight(150.0f);
        twinklingRefreshLayout.setEnableOverScroll(false);
        // Pull gestures go to a RefreshHandler that holds this fragment.
        twinklingRefreshLayout.setOnRefreshListener(new RefreshHandler(this));
        View topView = View.inflate(context, R.layout.item_select_time_smailer, null);
        TimePickerViewSmall datePickerView = (TimePickerViewSmall) topView.findViewById(R.id.time_picker);
        TextView deadlineTv = (TextView) topView.findViewById(R.id.iv_select_date);
        // Default range before the user picks one: type 1, start from the current date padded by
        // padToStart, and end from computeEndOfPeriod on the same date.
        this.timePicked.timeType = 1;
        this.timePicked.timeStart = TimePickerViewSmall.padToStart(DateUtils.currentDate());
        this.timePicked.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.currentDate());
        datePickerView.setTimePickerViewTime(this.timePicked);
        datePickerView.setTimeChangedListener(this);
        datePickerView.setShowTimeDialogListener(this);
        // The deadline label in the header layout is hidden.
        deadlineTv.setVisibility(View.GONE);
        // The header row's height comes from the x60 dimension and is applied to the time layout
        // at full width.
        int headH = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x60);
        RelativeLayout reLay = (RelativeLayout) topView.findViewById(R.id.rl_time_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headH);
        reLay.setLayoutParams(params);
        // The list is created only once per fragment instance, so a rebuilt view reuses the
        // existing list and what it holds.
        if (this.dataList == null) {
            this.dataList = new ArrayList();
        }
        this.adapter = new ModuleAnalysisAdapter(context, this.dataList);
        this.adapter.setOnItemClickListener(this);
        // The recycler gets the wrapping header adapter, which is why data changes are announced
        // through headerAdapter rather than adapter.
        HeaderRecyclerAdapter headerRecyclerAdapter = new HeaderRecyclerAdapter(this.adapter);
        this.headerAdapter = headerRecyclerAdapter;
        headerRecyclerAdapter.addHeaderView(topView);
        this.recyclerView.setAdapter(this.headerAdapter);
        this.headerAdapter.notifyDataSetChanged();
        // The first load starts only after every view and adapter is in place, because the
        // callbacks update them.
        refreshData();
    }

    /**
     * The single entry point for a full reload, used by initViews, onTimeChanged and
     * callRefreshData.
     */
    public final void refreshData() {
        loadPowerAnalysis();
    }

    public final void showProgress() {
        EProgressDialog eProgressDialog = this.progressDialog;
        if (eProgressDialog != null) {
            eProgressDialog.show();
        }
    }

    /**
     * Both early exits call hideLoading to undo the showProgress above. The null check also keeps
     * a missing activity from being used.
     */
    public final void loadPowerAnalysis() {
        showProgress();
        Context context = getApplicationContext();
        LoadAnalysisActivity enclosedActivity = (LoadAnalysisActivity) getActivity();
        if (enclosedActivity == null) {
            hideLoading();
        } else if (enclosedActivity.showNetworkErrorIfOffline()) {
            hideLoading();
        } else {
            // onErrorReturn turns a failed request into a value, and subscribeOn runs the request
            // on an IO thread. observeOn then delivers the result to ElectricObserver2 on the main
            // thread.
            Observable.create(new ElectricSubscriber(this, context)).onErrorReturn(new ElectricErrorFallback(this, context)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ElectricObserver2(this, context));
        }
    }

    /**
     * Same pattern as loadPowerAnalysis, using the subentry request classes. It reads the activity
     * without a null check, so it has to run while the fragment is attached.
     */
    public final void loadElectricPower() {
        showProgress();
        LoadAnalysisActivity enclosedActivity = (LoadAnalysisActivity) getActivity();
        if (enclosedActivity.showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        final Context context = getApplicationContext();
        Observable.create(new SubentryFetcher(this, context)).onErrorReturn(new SubentryErrorMapper(this, context)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubentryCallback(this, context));
    }

    /**
     * Started by DeviceItemObserver after the device-item request. It uses the same offline check
     * and threading as the other loads, with the power-supply classes.
     */
    public final void loadSubItemRank() {
        showProgress();
        LoadAnalysisActivity enclosedActivity = (LoadAnalysisActivity) getActivity();
        if (enclosedActivity.showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        final Context context = getApplicationContext();
        Observable.create(new PowerSupplySubscriber(this, context)).onErrorReturn(new PowerSupplyErrorFallback(this, context)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PowerSupplyObserver(this, context));
    }

    /**
     * The device-item request. DeviceItemErrorMapper replaces errors with a -1112 bean, and
     * DeviceItemObserver then moves on to loadSubItemRank.
     */
    public final void loadDeviceItems() {
        showProgress();
        LoadAnalysisActivity enclosedActivity = (LoadAnalysisActivity) getActivity();
        if (enclosedActivity.showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        Context context = getApplicationContext();
        Observable.create(new DeviceListSubscriber(this, context)).onErrorReturn(new DeviceItemErrorMapper(this, context)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeviceItemObserver(this, context));
    }

    /**
     * Null-safe, so it can run before initViews has found the refresh layout.
     */
    public final void stopRefreshing() {
        TwinklingRefreshLayout twinklingRefreshLayout = this.refreshLayout;
        if (twinklingRefreshLayout != null) {
            twinklingRefreshLayout.finishRefreshing();
        }
    }

    /**
     * Called on every early exit, on view destroy and on stop. It ends both the dialog and any
     * pull-down refresh in progress.
     */
    public final void hideLoading() {
        EProgressDialog eProgressDialog = this.progressDialog;
        if (eProgressDialog != null) {
            eProgressDialog.dismiss();
        }
        stopRefreshing();
    }

    /**
     * Gives mDataList to the adapter and notifies the header adapter, which is the one the
     * recycler holds. The dataList field itself is not reassigned here.
     */
    public void updateData(List<RecyclerViewData> mDataList) {
        ModuleAnalysisAdapter moduleAnalysisAdapter = this.adapter;
        if (moduleAnalysisAdapter != null) {
            moduleAnalysisAdapter.setAllDatas(mDataList);
        }
        HeaderRecyclerAdapter headerRecyclerAdapter = this.headerAdapter;
        if (headerRecyclerAdapter != null) {
            headerRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override // drawthink.expandablerecyclerview.listener.OnRecyclerViewListener.OnItemClickListener
    public void onGroupItemClick(int groupType, int groupPosition, View view) {
        HeaderRecyclerAdapter headerRecyclerAdapter = this.headerAdapter;
        if (headerRecyclerAdapter != null) {
            headerRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override // drawthink.expandablerecyclerview.listener.OnRecyclerViewListener.OnItemClickListener
    public void onChildItemClick(int groupType, int groupPosition, int childPosition, View v) {
        // The group and child positions index into dataList and that group's children. A null
        // child shows the read_parameter_empty toast instead of opening the detail screen.
        if (this.dataList != null) {
            Context context = EApplication.getInstance().getApplicationContext();
            RecyclerViewData bigData = this.dataList.get(groupPosition);
            ModuleAnalysisBean model = (ModuleAnalysisBean) bigData.getChild(childPosition);
            if (model == null) {
                ((LoadAnalysisActivity) getActivity()).showToast(context.getString(R.string.read_parameter_empty), "");
                return;
            }
            LogUtil.logDebug(LogUtil.callerTag(), "--ModuleAnalysisBean---->" + model.toString());
            // The bean is changed in place before it is sent, so the item in dataList keeps
            // electric type -37 afterwards.
            model.setElectricType(-37);
            Intent intent = new Intent();
            intent.setClass(context, LoaderDetailActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ModuleAnalysisBean", model);
            intent.putExtra("ActivityFlag", "LoadAnalysisActivity");
            // The detail screen receives the currently selected time range along with the bean.
            intent.putExtra("timePick", this.timePicked);
            context.startActivity(intent);
        }
    }

    @Override // com.nortavo.eva.widget.TimePickerViewSmall.TimeChangedListener
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePicked) {
        // Replaces the whole range object, then reloads through loadPowerAnalysis.
        this.timePicked = timePicked;
        LogUtil.logDebug(LogUtil.callerTag(), "timePick: timeType = " + this.timePicked.timeType + "\ntimeStart = " + this.timePicked.timeStart + "\ntimeEnd = " + this.timePicked.timeEnd + "\n");
        refreshData();
    }

    public final void processPowerSupply(PowerSupplyBean deviceJson) {
        // Builds recycler data from deviceJson on an IO thread and hands it to
        // RecyclerDataObserver on the main thread. Unlike the load methods, there is no offline
        // check here.
        showProgress();
        Observable.create(new RecyclerDataSubscriber(this, deviceJson)).onErrorReturn(new RecyclerDataErrorFallback(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RecyclerDataObserver(this));
    }

    public final List<ItemAnalysisBean> updateItemTotals(PowerSupplyBean deviceJson) {
        // The last item's group total goes into the adapter; a null or empty list leaves the
        // adapter alone. For example, with three items, the one at index 2 supplies
        // getAllGroupPowerTotal. The list is returned as received, so it may be null.
        List<ItemAnalysisBean> itemlist = deviceJson.getItemAnalysisBeanList();
        ItemAnalysisBean itemBean = (itemlist == null ? 0 : itemlist.size()) > 0 ? itemlist.get(itemlist.size() - 1) : null;
        if (itemBean != null) {
            double gTotal = itemBean.getAllGroupPowerTotal();
            ModuleAnalysisAdapter moduleAnalysisAdapter = this.adapter;
            if (moduleAnalysisAdapter != null) {
                moduleAnalysisAdapter.setGroupTotal(gTotal);
            }
        }
        return itemlist;
    }

    public final List<ArrayList<ModuleAnalysisBean>> applyModuleTotals(PowerSupplyBean deviceJson) {
        // For each inner list, the last entry's total is copied onto every non-null entry, but
        // only when that total is above zero. For example, totals 40, 60, 100 become 100, 100,
        // 100, while an empty list or a last total of 0 stays unchanged. The same outer list is
        // returned.
        List<ArrayList<ModuleAnalysisBean>> moduleLists = deviceJson.getModuleAnalysisBeanList();
        for (ArrayList<ModuleAnalysisBean> moduleList : moduleLists) {
            ModuleAnalysisBean moduleBean = null;
            int size = moduleList == null ? 0 : moduleList.size();
            if (size > 0) {
                moduleBean = moduleList.get(size - 1);
            }
            double totals = size > 0 ? moduleBean.getAllPowerTotal() : 0.0d;
            if (totals > 0.0d) {
                double total = totals;
                for (ModuleAnalysisBean moduleBean1 : moduleList) {
                    if (moduleBean1 != null) {
                        moduleBean1.setAllPowerTotal(total);
                    }
                }
            }
        }
        return moduleLists;
    }
}
