/*
 * Builds one energy-analysis screen, and the section it shows depends on the tab position passed
 * in the arguments. initViews, which needs setContentView to have run first, sets up a loading
 * dialog, a pull-to-refresh frame and a vlayout RecyclerView. It then creates chart adapters for
 * four sections, attaches only the chosen tab's adapters and starts that tab's load method. Each
 * load method builds an RxJava Observable: the request runs on the io scheduler, errors are turned
 * into fallback values, and the result goes to a callback on the main thread. The dialog and
 * refresh frame are shared state: showLoading opens the dialog, and dismissLoading closes it and
 * ends any refresh, also on stop and on view destruction. Static helpers let code holding a
 * fragment reference read, write or invoke its fields and load methods.
 */
package app.pdp.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.TextView;

import app.adapter.TitleAdapter;
import app.fault.curve.EnergyEfficiencyAdapter;
import app.fault.curve.EnergyStorageAdapter;
import app.fault.curve.LineChartAdapter;
import app.fault.curve.CombinedChartAdapter;
import app.fault.curve.BarChartAdapter;
import app.home.operation.BaseFragment2;
import app.util.DateUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.MitavikActivity;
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

import mivania.libdialog.dialog.EProgressDialog;

public class EnergyAnalysisFragment extends BaseFragment2 {

    /**
     * Created in initViews and null before that, so showLoading and dismissLoading leave it alone
     * until then.
     */
    public EProgressDialog progressDialog = null;
    /**
     * Set in initViews; stopRefresh checks it for null, so dismissLoading may run before the view
     * exists.
     */
    public PtrFrameLayout refreshLayout = null;
    /**
     * Chosen section, read from the arguments' position key: 0 efficiency, 1 storage, 2 microgrid
     * line and bar charts, 3 power chart. Any other value attaches no adapter and starts no
     * request.
     */
    public int tabPosition = 0;

    public EnergyEfficiencyAdapter efficiencyAdapter = null; //能效率

    public EnergyStorageAdapter storageAdapter = null; //光伏发电

    public LineChartAdapter microgridAdapter = null; //并离网

    /**
     * Bar chart stacked under microgridAdapter on tab 2; it is built with the same microgridTime
     * object and gets no pick listener of its own.
     */
    public BarChartAdapter secondaryAdapter = null;

    /**
     * Combined chart for tab 3, whose initial load is loadPowerFactor.
     */
    public CombinedChartAdapter powerAdapter = null;

    /**
     * Efficiency range: initViews takes it from the arguments' timePick entry, or builds a type-1
     * range from the current time when that entry is absent.
     */
    public TimePickerViewSmall.TimePickedEntity efficiencyTime = new TimePickerViewSmall.TimePickedEntity();

    /**
     * initViews replaces this with a fresh type-1 range computed from the current time, so a value
     * set before initViews does not survive it.
     */
    public TimePickerViewSmall.TimePickedEntity storageTime = new TimePickerViewSmall.TimePickedEntity();

    /**
     * Rebuilt from the current time in initViews like storageTime, and shared by microgridAdapter
     * and secondaryAdapter.
     */
    public TimePickerViewSmall.TimePickedEntity microgridTime = new TimePickerViewSmall.TimePickedEntity();

    /**
     * Also rebuilt from the current time in every initViews call before powerAdapter is created.
     */
    public TimePickerViewSmall.TimePickedEntity powerTime = new TimePickerViewSmall.TimePickedEntity();


    /**
     * Passed by value only to the efficiency adapter's constructor, where the other adapters get
     * 145, so it must be changed before initViews to have any effect.
     */
    public int rowCount = 12;

    /**
     * Static pass-throughs follow one pattern: each xOf method and its getX or plain-named twin do
     * the same thing, and each setter stores its argument and returns it unchanged.
     */
    public static int tabPositionOf(EnergyAnalysisFragment fragment) {
        return fragment.tabPosition;
    }

    public static int getTabPosition(EnergyAnalysisFragment fragment) { return tabPositionOf(fragment); }

    public static EnergyStorageAdapter storageAdapterOf(EnergyAnalysisFragment fragment) {
        return fragment.storageAdapter;
    }

    public static TimePickerViewSmall.TimePickedEntity microgridTimeOf(EnergyAnalysisFragment fragment) {
        return fragment.microgridTime;
    }
    public static TimePickerViewSmall.TimePickedEntity getMicrogridTime(EnergyAnalysisFragment fragment) { return microgridTimeOf(fragment); }

    public static LineChartAdapter microgridAdapterOf(EnergyAnalysisFragment fragment) {
        return fragment.microgridAdapter;
    }
    public static LineChartAdapter getMicrogridAdapter(EnergyAnalysisFragment fragment) { return microgridAdapterOf(fragment); }

    public static BarChartAdapter secondaryAdapterOf(EnergyAnalysisFragment fragment) {
        return fragment.secondaryAdapter;
    }
    public static BarChartAdapter getSecondaryAdapter(EnergyAnalysisFragment fragment) { return secondaryAdapterOf(fragment); }

    public static TimePickerViewSmall.TimePickedEntity powerTimeOf(EnergyAnalysisFragment fragment) {
        return fragment.powerTime;
    }
    public static TimePickerViewSmall.TimePickedEntity getPowerTime(EnergyAnalysisFragment fragment) { return powerTimeOf(fragment); }

    public static CombinedChartAdapter powerAdapterOf(EnergyAnalysisFragment fragment) {
        return fragment.powerAdapter;
    }

    public static void dismissLoadingOf(EnergyAnalysisFragment fragment) {
        fragment.dismissLoading();
    }
    public static void closeLoading(EnergyAnalysisFragment fragment) { dismissLoadingOf(fragment); }

    public static TimePickerViewSmall.TimePickedEntity efficiencyTimeOf(EnergyAnalysisFragment fragment) {
        return fragment.efficiencyTime;
    }
    public static TimePickerViewSmall.TimePickedEntity getEfficiencyTime(EnergyAnalysisFragment fragment) { return efficiencyTimeOf(fragment); }

    public static EnergyEfficiencyAdapter efficiencyAdapterOf(EnergyAnalysisFragment fragment) {
        return fragment.efficiencyAdapter;
    }
    public static EnergyEfficiencyAdapter getEfficiencyAdapter(EnergyAnalysisFragment fragment) { return efficiencyAdapterOf(fragment); }

    public static TimePickerViewSmall.TimePickedEntity storageTimeOf(EnergyAnalysisFragment fragment) {
        return fragment.storageTime;
    }
    public static TimePickerViewSmall.TimePickedEntity getStorageTime(EnergyAnalysisFragment fragment) { return storageTimeOf(fragment); }

    public static void loadEfficiencyOf(EnergyAnalysisFragment fragment, boolean showInfo) {
        fragment.loadEfficiency(showInfo);
    }
    public static void loadEfficiency(EnergyAnalysisFragment fragment, boolean showInfo) { loadEfficiencyOf(fragment, showInfo); }

    /**
     * Only replaces the field and returns the argument; no reload is started here.
     */
    public static TimePickerViewSmall.TimePickedEntity setPowerTime(EnergyAnalysisFragment fragment, TimePickerViewSmall.TimePickedEntity time) {
        fragment.powerTime = time;
        return time;
    }

    public static void loadMicrogridOf(EnergyAnalysisFragment fragment, boolean showInfo) {
        fragment.loadMicrogrid(showInfo);
    }
    public static void loadMicrogrid(EnergyAnalysisFragment fragment, boolean showInfo) { loadMicrogridOf(fragment, showInfo); }

    public static void loadStorageOf(EnergyAnalysisFragment fragment, boolean showInfo) {
        fragment.loadStorage(showInfo);
    }
    public static void loadStorage(EnergyAnalysisFragment fragment, boolean showInfo) { loadStorageOf(fragment, showInfo); }

    public static void loadCurrentOf(EnergyAnalysisFragment fragment, boolean showInfo) {
        fragment.loadCurrent(showInfo);
    }
    public static void loadCurrent(EnergyAnalysisFragment fragment, boolean showInfo) { loadCurrentOf(fragment, showInfo); }

    public static void loadPowerFactorOf(EnergyAnalysisFragment fragment, boolean showInfo) {
        fragment.loadPowerFactor(showInfo);
    }
    public static void loadPowerFactor(EnergyAnalysisFragment fragment, boolean showInfo) { loadPowerFactorOf(fragment, showInfo); }

    public static TimePickerViewSmall.TimePickedEntity setMicrogridTime(EnergyAnalysisFragment fragment, TimePickerViewSmall.TimePickedEntity time) {
        fragment.microgridTime = time;
        return time;
    }

    public static void loadPowerDistributionOf(EnergyAnalysisFragment fragment, boolean showInfo) {
        fragment.loadPowerDistribution(showInfo);
    }
    public static void loadPowerDistribution(EnergyAnalysisFragment fragment, boolean showInfo) { loadPowerDistributionOf(fragment, showInfo); }

    public static TimePickerViewSmall.TimePickedEntity setEfficiencyTime(EnergyAnalysisFragment fragment, TimePickerViewSmall.TimePickedEntity time) {
        fragment.efficiencyTime = time;
        return time;
    }

    public static TimePickerViewSmall.TimePickedEntity setStorageTime(EnergyAnalysisFragment fragment, TimePickerViewSmall.TimePickedEntity time) {
        fragment.storageTime = time;
        return time;
    }

    /**
     * Changes only adapters built afterwards, because initViews copies the int into the efficiency
     * adapter when it constructs it.
     */
    public static int setRowCount(EnergyAnalysisFragment fragment, int rowCount) {
        fragment.rowCount = rowCount;
        return rowCount;
    }

    /**
     * Every findViewById result here is cast and used without a null check, so the layout must
     * contain these ids. Bundle.getInt returns 0 when position is missing, which makes efficiency
     * the default tab.
     */
    public final void initViews() {
        final Context context = getApplicationContext();
        ElectricBean electricBean = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabPosition = bundle.getInt("position");
            electricBean = (ElectricBean) bundle.getSerializable("ElectricBean");
            // May be null when timePick is absent; the null check further down then supplies a
            // default range.
            this.efficiencyTime = (TimePickerViewSmall.TimePickedEntity) bundle.getSerializable("timePick");
        }

        TextView textView = (TextView) findViewById(R.id.text_item_header);
        textView.setText(context.getString(R.string.title_operation));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Header text is white at 16sp, and its string comes from the application context.
        textView.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));

        this.progressDialog = new EProgressDialog(getActivity(), "", false, false);
        // The dialog opens before any request. loadEfficiency does not open it itself and relies
        // on this call, and tabs outside 0 to 3 close it again in the default branch below.
        showLoading();

        FixedRecyclerView recyclerView = (FixedRecyclerView) findViewById(R.id.recycler_view);
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops the cross-fade RecyclerView runs when an item is
        // rebound, for example after chart data changes.
        defaultItemAnimator.setSupportsChangeAnimations(false);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);

        // Content moves 1/2.7 of the finger's travel. Refresh fires on release once the header is
        // pulled 1.6 times its height, because pull-to-refresh is off. Closing takes 200 ms and
        // the header 500 ms, and the header stays visible during refresh.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The last-update time is stored under this class and key, so the header can show when
        // this screen last refreshed.
        header.setLastUpdateTimeRelateObject(EnergyAnalysisFragment.class);
        header.setLastUpdateTimeKey("ItemMitaVikAnalysisFragment");
        // The header is reset to its idle state before it is attached. addPtrUIHandler then feeds
        // it pull progress so its text and arrow follow the gesture.
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PullToRefreshHandler(this));

        final FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The list gets a private pool that keeps up to ten recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);


        LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
        // vlayout margins in pixels, in left, top, right, bottom order: 12 above and below the
        // title.
        titleLayoutHelper.setMargin(0, 12, 0, 12);

        List<MainFragmentBean> datas = new ArrayList<>();
        datas.add(new MainFragmentBean(103, "储能效率分析"));

        new TitleAdapter(context, titleLayoutHelper, 1, datas);


        LinearLayoutHelper resultLayoutHelper = new LinearLayoutHelper();
        // 设置计算好的时间
        if (this.efficiencyTime == null) {
            this.efficiencyTime = new TimePickerViewSmall.TimePickedEntity();
            this.efficiencyTime.timeType = 1;

            //计算出时间
            this.efficiencyTime.timeStart = TimePickerViewSmall.startTimeOf(DateUtils.nowDateTime(), this.efficiencyTime.timeType);
            this.efficiencyTime.timeEnd = TimePickerViewSmall.endTimeOf(DateUtils.nowDateTime(), this.efficiencyTime.timeType);

        }

        EnergyStorageEfficiencyBean efficiencyBean = new EnergyStorageEfficiencyBean();
        // The adapter starts with an empty bean and gets rowCount and 0 in the places where the
        // other chart adapters get 145 and 1.
        this.efficiencyAdapter = new EnergyEfficiencyAdapter(context, resultLayoutHelper, 1, this.efficiencyTime, efficiencyBean, rowCount, 0, "");
        this.efficiencyAdapter.setListener(new StartTimePickListener(this), getActivity());

        LinearLayoutHelper titleLayoutHelper2 = new LinearLayoutHelper();
        titleLayoutHelper2.setMargin(0, 12, 0, 12);

        List<MainFragmentBean> datas2 = new ArrayList<>();
        datas2.add(new MainFragmentBean(103, "光伏发电分析"));

        new TitleAdapter(context, titleLayoutHelper2, 1, datas2);
        LinearLayoutHelper resultLayoutHelper2 = new LinearLayoutHelper();
        // Either side of this test is true for any value, so storageTime is rebuilt from the
        // current time on every call.
        if (this.storageTime == null || this.storageTime != null) {
            this.storageTime = new TimePickerViewSmall.TimePickedEntity();
            this.storageTime.timeType = 1;

            //计算出时间
            this.storageTime.timeStart = TimePickerViewSmall.startTimeOf(DateUtils.nowDateTime(), this.storageTime.timeType);
            this.storageTime.timeEnd = TimePickerViewSmall.endTimeOf(DateUtils.nowDateTime(), this.storageTime.timeType);

        }
        EnergyStorageEfficiencyBean storageEfficiencyBean = new EnergyStorageEfficiencyBean();
        // The Y-axis label is the localized report_ability text plus a kWh unit; the power chart
        // below uses kW instead.
        final String yLabelName = context.getString(R.string.report_ability) + "(kWh)";

        this.storageAdapter = new EnergyStorageAdapter(context, resultLayoutHelper2, 1, this.storageTime, storageEfficiencyBean, 145, 1, yLabelName);
        this.storageAdapter.setListener(new EndTimePickListener(this), getActivity());

        LinearLayoutHelper titleLayoutHelper3 = new LinearLayoutHelper();
        titleLayoutHelper3.setMargin(0, 12, 0, 12);

        List<MainFragmentBean> datas3 = new ArrayList<>();
        datas3.add(new MainFragmentBean(103, "并离网分析"));

        new TitleAdapter(context, titleLayoutHelper3, 1, datas3);
        LinearLayoutHelper resultLayoutHelper3 = new LinearLayoutHelper();
        // Like storageTime, this block runs for any value, so microgridTime is always a fresh
        // type-1 range.
        if (this.microgridTime == null || this.microgridTime != null) {
            this.microgridTime = new TimePickerViewSmall.TimePickedEntity();
            this.microgridTime.timeType = 1;

            //计算出时间
            this.microgridTime.timeStart = TimePickerViewSmall.startTimeOf(DateUtils.nowDateTime(), this.microgridTime.timeType);
            this.microgridTime.timeEnd = TimePickerViewSmall.endTimeOf(DateUtils.nowDateTime(), this.microgridTime.timeType);

        }

        EnergyStorageEfficiencyBean microgridEfficiencyBean = new EnergyStorageEfficiencyBean();

        // The microgrid line chart gets an empty Y-axis label, unlike the storage and bar charts.
        this.microgridAdapter = new LineChartAdapter(context, resultLayoutHelper3, 1, this.microgridTime, microgridEfficiencyBean, 145, 1, "");
        this.microgridAdapter.setListener(new MicrogridRangePickListener(this), getActivity());

        LinearLayoutHelper resultLayoutHelper5 = new LinearLayoutHelper();
        resultLayoutHelper5.setMarginTop(12);

        EnergyStorageEfficiencyBean microgridEfficiencyBean2 = new EnergyStorageEfficiencyBean();
        final String yLabelName2 = context.getString(R.string.report_ability) + "(kWh)";
        // It receives the same microgridTime object as microgridAdapter, so both charts start from
        // one range entity.
        this.secondaryAdapter = new BarChartAdapter(context, resultLayoutHelper5, 1, this.microgridTime, microgridEfficiencyBean2, 145, 1, yLabelName2);

        LinearLayoutHelper titleLayout3 = new LinearLayoutHelper();
        titleLayout3.setMargin(0, 12, 0, 12);

        List<MainFragmentBean> datas5 = new ArrayList<>();
        datas5.add(new MainFragmentBean(103, "并离网分析"));

        new TitleAdapter(context, titleLayout3, 1, datas5);
        LinearLayoutHelper resultLayoutHelper4 = new LinearLayoutHelper();
        // Runs for any value too, so powerTime is always rebuilt before powerAdapter is created.
        if (this.powerTime == null || this.powerTime != null) {
            this.powerTime = new TimePickerViewSmall.TimePickedEntity();
            this.powerTime.timeType = 1;

            //计算出时间
            this.powerTime.timeStart = TimePickerViewSmall.startTimeOf(DateUtils.nowDateTime(), this.powerTime.timeType);
            this.powerTime.timeEnd = TimePickerViewSmall.endTimeOf(DateUtils.nowDateTime(), this.powerTime.timeType);

        }
        EnergyStorageEfficiencyBean efficiencyBean2 = new EnergyStorageEfficiencyBean();
        final String yLabelName3 = context.getString(R.string.report_ability) + "(kW)";
        this.powerAdapter = new CombinedChartAdapter(context, resultLayoutHelper4, 1, this.powerTime, efficiencyBean2, 145, 1, yLabelName3);
        this.powerAdapter.setListener(new PowerRangePickListener(this), getActivity());

        // Only the chosen tab's adapters go into the list, and the rest are built but not attached
        // here. On tab 2 the line chart sits above the bar chart; with no match the list stays
        // empty.
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        switch (tabPosition) {
            case 0: {
                adapters.add(this.efficiencyAdapter);
                break;
            }
            case 1: {
                adapters.add(this.storageAdapter);
                break;
            }
            case 2: {
                adapters.add(this.microgridAdapter);
                adapters.add(secondaryAdapter);
                break;
            }
            case 3: {
                adapters.add(this.powerAdapter);
                break;
            }
        }
        // The DelegateAdapter must use the same layout manager as the list, so that vlayout can
        // place each sub-adapter with its LayoutHelper.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // showInfo is false for tabs 0 and 1 and true for tabs 2 and 3. The default branch closes
        // the dialog opened above, since no request will.
        switch (tabPosition) {
            case 0: {
                loadEfficiency(false);
                break;
            }
            case 1: {
                loadStorage(false);
                break;
            }
            case 2: {
                loadCurrent(true);
                break;
            }
            case 3: {
                loadPowerFactor(true);
                break;
            }
            default: {
                dismissLoading();
                break;
            }
        }
    }

    /**
     * Opens the dialog, then, unless offline, subscribes EnergyStorageTimeSubscriber. It runs and
     * is disposed on io, EnergyStorageErrorMapper turns any error into a value, and
     * EnergyStorageResponseCallback receives that value with showInfo on the main thread.
     */
    public final void loadPowerFactor(final boolean showInfo) {
        showLoading();// 显示加载中框

        // The host activity must be a MitavikActivity, or this cast throws. With no activity
        // attached, the check is skipped and the request still runs.
        if (getActivity() != null && ((MitavikActivity) (getActivity())).showNetworkErrorIfOffline()) {
            // When offline, the dialog is closed and refresh ended here, because no request will
            // run to do it.
            dismissLoading();
            return;
        }
        final Context context = getApplicationContext();
        final EnergyStorageTimeSubscriber subscriber = new EnergyStorageTimeSubscriber(this, context);
        Observable.create(subscriber)
                .onErrorReturn(new EnergyStorageErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EnergyStorageResponseCallback(this, context, showInfo));
    }

    /**
     * Same pipeline built on RangeRequest, EnergyStorageFallbackMapper and EnergyStorageCallback;
     * it opens no dialog itself.
     */
    public final void loadMicrogrid(final boolean showInfo) {
        if (getActivity() != null && ((MitavikActivity) (getActivity())).showNetworkErrorIfOffline()) {
            dismissLoading();
            return;
        }
        final Context context = getApplicationContext();
        Observable.create(new RangeRequest(this, context))
                .onErrorReturn(new EnergyStorageFallbackMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EnergyStorageCallback(this, context));
    }

    /**
     * Same pipeline with EnergyStorageQuerySubscriber, EnergyStorageErrorMapper3 and
     * EnergyStorageObserver2; no dialog is opened here either.
     */
    public final void loadPowerDistribution(final boolean showInfo) {
        if (getActivity() != null && ((MitavikActivity) (getActivity())).showNetworkErrorIfOffline()) {
            dismissLoading();
            return;
        }
        final Context context = getApplicationContext();
        final EnergyStorageQuerySubscriber subscriber = new EnergyStorageQuerySubscriber(this, context);
        Observable.create(subscriber)
                .onErrorReturn(new EnergyStorageErrorMapper3(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EnergyStorageObserver2(this, context, showInfo));
    }

    // 储能效率分析
    public final void loadEfficiency(final boolean showInfo) {
        // No showLoading here: the dialog is expected to be open already, as initViews leaves it,
        // and the offline branch still closes it.
        if (getActivity() != null && ((MitavikActivity) (getActivity())).showNetworkErrorIfOffline()) {
            dismissLoading();
            return;
        }
        final Context context = getApplicationContext();
        final EnergyStorageRequest subscriber = new EnergyStorageRequest(this, context);
        Observable.create(subscriber)
                .onErrorReturn(new EnergyStorageErrorMapper2(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EnergyStorageObserver(this, context, showInfo));
    }

    // 光伏发电分析
    public final void loadStorage(final boolean showInfo) {
        showLoading();// 显示加载中框

        if (getActivity() != null && ((MitavikActivity) (getActivity())).showNetworkErrorIfOffline()) {
            dismissLoading();
            return;
        }
        final Context context = getApplicationContext();
        // Storage pipeline: EnergyStorageFetcher runs on io, EnergyErrorMapper supplies the value
        // on error, and EnergyStorageRetryObserver gets it on the main thread with showInfo.
        final EnergyStorageFetcher subscriber = new EnergyStorageFetcher(this, context);
        Observable.create(subscriber)
                .onErrorReturn(new EnergyErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EnergyStorageRetryObserver(this, context, showInfo));
    }

    public final void loadCurrent(final boolean showInfo) {
        showLoading();// 显示加载中框

        if (getActivity() != null && ((MitavikActivity) (getActivity())).showNetworkErrorIfOffline()) {
            dismissLoading();
            return;
        }
        final Context context = getApplicationContext();
        // Tab 2's loader: EnergyStorageRequest2 feeds EnergyStorageCallback2 through
        // EnergyStorageFailureMapper, after the dialog was opened above.
        final EnergyStorageRequest2 subscriber = new EnergyStorageRequest2(this, context);
        Observable.create(subscriber)
                .onErrorReturn(new EnergyStorageFailureMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EnergyStorageCallback2(this, context, showInfo));
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // Exceptions from inflating the layout or from initViews are printed and not rethrown, so
        // the view stays as far as setup got.
        try {
            setContentView(R.layout.fragment_item_microgrid_analysis);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The dialog and any refresh are closed so that neither outlives the view.
        dismissLoading();
    }

    public final void showLoading() {
        // A detached fragment opens no dialog, and before initViews the null field leaves nothing
        // to show.
        if (isDetached()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Closing the dialog and completing refresh happen together, so every path that ends a load
     * also retracts a pulled header.
     */
    public final void dismissLoading() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        stopRefresh();
    }

    public final void stopRefresh() {
        // The field is read once into a local, and that local is both checked and used.
        final PtrFrameLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Stopping the fragment closes the dialog and any refresh in progress.
        dismissLoading();
    }

}
