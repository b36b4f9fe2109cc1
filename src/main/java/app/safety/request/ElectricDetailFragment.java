/*
 * Builds a scrolling detail page for one electric device by stacking many small section adapters
 * into one DelegateAdapter on a virtual layout manager: a main-info header, a data grid, a
 * telemetry table, one to three energy line charts and an alert list. initViews reads the
 * MainFragmentBean from the arguments, builds every section, then starts loadPagedData. Each load
 * method shows the progress dialog and runs an RxJava chain: work on the io scheduler, errors
 * turned into normal values, results delivered on the main thread to a helper observer that
 * receives this fragment. Those helpers read and change shared state (combId, pageIndex,
 * tableBeans, timePicked, alertMessages, selectedAlert) through the static accessors and invoke
 * methods. A confirmed alert dialog comes back through onDataInput, which records the alert and
 * calls loadDetail.
 */
package app.safety.request;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.TitleAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.safety.SafetyActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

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

import app.adapter.ItemActionListener;
import app.adapter.card.DataRowAdapter;
import app.energy.chart.AlertAdapter;
import app.energy.chart.DataTableAdapter2;
import app.energy.chart.EnergyChartAdapter2;
import app.energy.chart.HeaderAdapter;
import app.adapter.layout.DividerAdapter;
import app.adapter.layout.TextRowAdapter;
import app.chart.ElectricChartHelper;
import app.chart.LineChartHelper;
import app.home.operation.BaseFragment2;
import app.service.support.DataInputCallback;
import app.device.rx.DialogFactoryImpl;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

/**
 * Implements DataInputCallback so that the dialog opened by showAlertDialog, which is given this
 * fragment, can report the user's choice back to onDataInput.
 */
public class ElectricDetailFragment extends BaseFragment2 implements DataInputCallback {
    public MainFragmentBean fragmentBean = null;
    public ElectricBean electricBean = null;
    public EProgressDialog progressDialog = null;
    public SwipeMenuRecyclerView recyclerView = null;
    public PtrFrameLayout refreshLayout = null;
    public TextRowAdapter statusAdapter;
    public TitleAdapter mainInfoAdapter;
    public DataRowAdapter dataRowAdapter;
    public TextRowAdapter footerStatusAdapter = null;
    public TitleAdapter detailInfoAdapter = null;
    public DataTableAdapter2 dataTableAdapter = null;
    public EnergyChartAdapter2 primaryEnergyAdapter = null;
    public EnergyChartAdapter2 secondaryEnergyAdapter = null;
    public EnergyChartAdapter2 tertiaryEnergyAdapter = null;
    /**
     * Index read from the "mPosition" argument in initViews; it stays 0 when there are no
     * arguments.
     */
    public int position = 0;
    public TextRowAdapter footerAdapter = null;
    /**
     * The 21 holds only until initViews replaces it with LineChartHelper.getCombId;
     * updateEnergyAdapters later overwrites it again with the first table's CombId.
     */
    public int combId = 21;
    /**
     * initViews sets this to time type 1, spanning the start to the end of the current date, and
     * hands the same instance to all three chart adapters.
     */
    public TimePickerViewSmall.TimePickedEntity timePicked = new TimePickerViewSmall.TimePickedEntity();
    public AlertAdapter alertAdapter = null;
    public List<AlertMessageBean> alertMessages = new ArrayList<>();
    /**
     * Starts at 1 and is set back to 1 in initViews before the first paged load; nextPageIndex
     * reads it and moves it forward.
     */
    public int pageIndex = 1;
    public int pageSize = 14;
    public List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();
    /**
     * The order of this list is the top-to-bottom order of the sections on screen, because
     * DelegateAdapter lays its adapters out in sequence.
     */
    public LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    public HeaderAdapter titleAdapter = null;
    public DividerAdapter spacerAdapter = null;
    /**
     * Applied only to view type 0 in the shared pool; other view types keep RecyclerView's default
     * pool size.
     */
    public final int maxRecycled = 10;
    /**
     * Created once per initViews by ValueFormatter.createKey(100).
     */
    public String dataKey;
    /**
     * Current time string taken in initViews, so each new view build gets its own value.
     */
    public String sessionKey = null;
    /**
     * Set in onDataInput just before loadDetail, so the result handlers can find out through
     * getSelectedAlert which alert the request was for.
     */
    public AlertMessageBean selectedAlert = null;

    /**
     * Every static method from here on takes the fragment as a parameter and only reads, writes or
     * calls the matching member. Helper classes such as the Rx subscribers and observers use them
     * to reach the fragment's state.
     */
    public static ElectricBean getElectricBean(ElectricDetailFragment f) {
        return f.electricBean;
    }

    public static AlertAdapter getAlertAdapter(ElectricDetailFragment f) {
        return f.alertAdapter;
    }

    public static List<AlertMessageBean> getAlertMessages(ElectricDetailFragment f) {
        return f.alertMessages;
    }

    public static AlertMessageBean getSelectedAlert(ElectricDetailFragment f) {
        return f.selectedAlert;
    }

    public static int getCombId(ElectricDetailFragment f) {
        return f.combId;
    }

    public static void setCombId(ElectricDetailFragment f, int combId) {
        f.combId = combId;
    }

    public static String getDataKey(ElectricDetailFragment f) {
        return f.dataKey;
    }

    public static String getSessionKey(ElectricDetailFragment f) {
        return f.sessionKey;
    }

    public static int getPageIndex(ElectricDetailFragment f) {
        return f.pageIndex;
    }

    public static void setPageIndex(ElectricDetailFragment f, int pageIndex) {
        f.pageIndex = pageIndex;
    }

    /**
     * Post-increment: the value returned is the page to load now, and the field moves on by one.
     * With pageIndex 1, this returns 1 and leaves 2.
     */
    public static int nextPageIndex(ElectricDetailFragment f) {
        return f.pageIndex++;
    }

    public static DataRowAdapter getDataRowAdapter(ElectricDetailFragment f) {
        return f.dataRowAdapter;
    }

    public static DataTableAdapter2 getDataTableAdapter(ElectricDetailFragment f) {
        return f.dataTableAdapter;
    }

    public static EnergyChartAdapter2 getPrimaryEnergyAdapter(ElectricDetailFragment f) {
        return f.primaryEnergyAdapter;
    }

    public static EnergyChartAdapter2 getSecondaryEnergyAdapter(ElectricDetailFragment f) {
        return f.secondaryEnergyAdapter;
    }

    public static EnergyChartAdapter2 getTertiaryEnergyAdapter(ElectricDetailFragment f) {
        return f.tertiaryEnergyAdapter;
    }

    public static SwipeMenuRecyclerView getRecyclerView(ElectricDetailFragment f) {
        return f.recyclerView;
    }

    public static List<DictionaryBean.TableBean> getTableBeans(ElectricDetailFragment f) {
        return f.tableBeans;
    }

    public static void setTableBeans(ElectricDetailFragment f, List<DictionaryBean.TableBean> beans) {
        f.tableBeans = beans;
    }

    public static TimePickerViewSmall.TimePickedEntity getTimePicked(ElectricDetailFragment f) {
        return f.timePicked;
    }

    public static void setTimePicked(ElectricDetailFragment f, TimePickerViewSmall.TimePickedEntity picked) {
        f.timePicked = picked;
    }

    public static void invokeDismissDialog(ElectricDetailFragment f) {
        f.hideProgress();
    }

    /**
     * Runs refreshData, which is the load that fills the alert list.
     */
    public static void invokeLoadAlerts(ElectricDetailFragment f) {
        f.refreshData();
    }

    public static void invokeLoadCurveData(ElectricDetailFragment f) {
        f.loadCurveData();
    }

    public static void invokeLoadPagedData(ElectricDetailFragment f) {
        f.loadPagedData();
    }

    public static void invokeLoadEnergyStats(ElectricDetailFragment f) {
        f.loadEnergyStats();
    }

    public static void invokeLoadPowerCurve(ElectricDetailFragment f) {
        f.loadPowerCurve();
    }

    public static void invokeLoadTimeline(ElectricDetailFragment f) {
        f.loadTimeline();
    }

    public static void invokeResetDetailRows(ElectricDetailFragment f) {
        f.resetDetailRows();
    }

    public static void invokeResetHeaderRows(ElectricDetailFragment f) {
        f.resetHeaderRows();
    }

    public static void invokeUpdateEnergyAdapters(ElectricDetailFragment f) {
        f.updateEnergyAdapters();
    }

    public static void invokeUpdateTitles(ElectricDetailFragment f) {
        f.updateTitles();
    }

    public static void invokeShowLoadMoreError(ElectricDetailFragment f, Context context) {
        f.showLoadMoreError(context);
    }

    public static void invokeShowAlertDialog(ElectricDetailFragment f, AlertMessageBean alert, String title, String content) {
        f.showAlertDialog(alert, title, content);
    }

    // The same accessors in the instance form that AlertVerifySubscriber, PullRefreshHandler, ResultCallback and ResultCodeCallback call them.
    public AlertAdapter getAlertAdapter() { return getAlertAdapter(this); }
    public List<AlertMessageBean> getAlertMessages() { return getAlertMessages(this); }
    public AlertMessageBean getSelectedAlert() { return getSelectedAlert(this); }
    public void setCombId(int combId) { setCombId(this, combId); }
    public void setPageIndex(int pageIndex) { setPageIndex(this, pageIndex); }
    public List<DictionaryBean.TableBean> getTableBeans() { return getTableBeans(this); }
    public void invokeDismissDialog() { invokeDismissDialog(this); }
    public void invokeLoadCurveData() { invokeLoadCurveData(this); }
    public void invokeLoadPagedData() { invokeLoadPagedData(this); }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // The layout and the whole view build share one try block. If any step in initViews
        // throws, the trace is printed and the page stays only partly built.
        super.onCreateViewLazy(savedInstanceState);
        try {
            setContentView(R.layout.fragment_electric_detail);
            initViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Dismisses the dialog when the view goes away, so it is not left showing over a torn-down
        // page.
        hideProgress();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Stopping the fragment also ends any progress dialog and pull-to-refresh animation that
        // are still running.
        hideProgress();
    }

    /**
     * The order of steps matters. fragmentBean must be read before electricBean is built,
     * electricBean must exist before the chart helpers and buildDataRows use it, every adapter
     * must exist before the list is handed to DelegateAdapter, and the keys must be set before the
     * first load.
     */
    public final void initViews() {
        Context appContext = getApplicationContext();
        Bundle param = getArguments();
        if (param != null) {
            position = param.getInt("mPosition");
            fragmentBean = (MainFragmentBean) param.getSerializable("MainFragmentBean");
        }
        // Without arguments the bean gets "" and -1 in place of the gateway, address, name and
        // type values, so the later code never has to null-check it.
        electricBean = new ElectricBean(fragmentBean == null ? "" : fragmentBean.getGatewayId(),
                fragmentBean == null ? -1 : fragmentBean.getAddress(), fragmentBean == null ? ""
                : fragmentBean.getName(),
                fragmentBean == null ? -1 : fragmentBean.getDeviceType(),
                fragmentBean == null ? -1 : fragmentBean.getDeviceType());

        // The dialog has to be created before showProgress, which does nothing while
        // progressDialog is null.
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.verticalRecyclerView);
        // 解决局部刷新闪烁
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // add a footer view at the bottom of the list
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getActivity());
        // The same footer is added as a list footer and registered as the load-more view, so the
        // recycler view's load-more callbacks drive its visibility and text.
        recyclerView.addFooterView(loadMoreView);
        //设置底部加载更多
        recyclerView.setLoadMoreView(loadMoreView);
        recyclerView.setLoadMoreListener(loadMoreListener);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refreshLayout);
        // Pull tuning: a resistance of 2.7 makes the header move slowly. A refresh needs a pull of
        // 1.6 times the header height, and with pull-to-refresh off it starts on release instead
        // of as soon as that distance is reached.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(appContext);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The header keeps its "last updated" time under this class and key, so the time shown
        // carries over between pulls.
        header.setLastUpdateTimeRelateObject(ElectricDetailFragment.class);
        header.setLastUpdateTimeKey("ItemSafetyCurveVLFragment");
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // The pull handler gets the fragment itself, so a completed pull can start a reload
        // through the fragment's own methods.
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(appContext);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Only view type 0 is limited to maxRecycled (10) cached views.
        viewPool.setMaxRecycledViews(0, maxRecycled);

        //管理器1：放置status
        int statusSpace = (int) (appContext.getResources().getDimension(R.dimen.x12));
        MarginLayoutHelper statusHelper = new LinearLayoutHelper();
        statusHelper.setMarginTop(statusSpace);
        statusHelper.setMarginBottom(statusSpace);
        List<String> statusData = new ArrayList<>();
        statusData.add("f4f4f4");
        // statusAdapter and footerStatusAdapter are built on the very same statusData list object.
        // The reset methods later give each of them a new list of its own.
        statusAdapter = new TextRowAdapter(appContext, statusHelper, 1, statusData);
        MarginLayoutHelper footerStatusHelper = new LinearLayoutHelper();
        footerStatusHelper.setMarginTop(statusSpace);
        footerStatusHelper.setMarginBottom(statusSpace);
        footerStatusAdapter = new TextRowAdapter(appContext, footerStatusHelper, 1, statusData);

        //管理器2：放置主信息区
        LinearLayoutHelper mainInfoHelper = new LinearLayoutHelper();
        List<MainFragmentBean> mainInfoData = new ArrayList<>();
        mainInfoData.add(new MainFragmentBean(143, appContext.getString(R.string.telecommunication)));
        mainInfoAdapter = new TitleAdapter(appContext, mainInfoHelper, 1, mainInfoData);

        //管理器3：放置数据区
        GridLayoutHelper dataRowHelper = new GridLayoutHelper(3);
        int dataRowSpace = 1;
        //全内边距
        dataRowHelper.setPadding(dataRowSpace, dataRowSpace, dataRowSpace, dataRowSpace);
        //全外边距
        dataRowHelper.setMargin(12, 0, 12, 24);
        dataRowHelper.setAutoExpand(false);
        ArrayList<DataRowBean> dataRowData = new ArrayList<>();
        // Starts empty; the rows are filled later by the load callbacks through getDataRowAdapter.
        dataRowAdapter = new DataRowAdapter(appContext, dataRowHelper, 1, dataRowData);

        //管理器4：子模块标题
        MarginLayoutHelper detailInfoHelper = new LinearLayoutHelper();
        detailInfoHelper.setMargin(0, 12, 0, 12);
        List<MainFragmentBean> detailInfoData = new ArrayList<>();
        detailInfoData.add(new MainFragmentBean(103, appContext.getString(R.string.telemetry)));
        detailInfoAdapter = new TitleAdapter(appContext, detailInfoHelper, 1, detailInfoData);

        //管理器5：子模块
        GridLayoutHelper dataTableHelper = new GridLayoutHelper(1);
        int dataTablePadding = 1;
        dataTableHelper.setVGap(1);
        //全内边距
        dataTableHelper.setPadding(dataTablePadding, dataTablePadding, dataTablePadding, dataTablePadding);
        //全外边距
        dataTableHelper.setMargin(24, 12, 24, 24);
        dataTableHelper.setAutoExpand(false);
        dataTableHelper.setBgColor(appContext.getResources().getColor(R.color.yx_data_table_line));
        // The initial table rows come from the device bean and the fragment's value list; the
        // value list is null when no MainFragmentBean was passed.
        List<DataRowBean> dataTableRows = ElectricChartHelper.buildDataRows(appContext,
                electricBean, fragmentBean == null ? null : fragmentBean.getValueList());
        dataTableAdapter = new DataTableAdapter2(appContext, dataTableHelper, 1, dataTableRows);

        List<String> footerData = new ArrayList<>();
        footerData.add("f4f4f4");
        //管理器6：EChart折线图控件
        LinearLayoutHelper primaryEChartHelper = new LinearLayoutHelper();
        timePicked.timeType = 1;
        timePicked.timeStart = TimePickerViewSmall.toTimeStart(DateUtils.currentDate());
        timePicked.timeEnd = TimePickerViewSmall.toTimeEnd(DateUtils.currentDate());
        // The protocol flag picks the chart titles and comb ids below, and later decides whether
        // the second and third charts appear at all.
        int protocolFlag = electricBean == null ? 0 : electricBean.getElectricProtocolType();
        ArrayList<StationEnergyBean> primaryStations = new ArrayList<>();
        // This is the value that replaces the field's default of 21.
        combId = LineChartHelper.getCombId(appContext, electricBean);
        String primaryTitle = LineChartHelper.getPrimaryTitle(appContext, protocolFlag);
        primaryEnergyAdapter = new EnergyChartAdapter2(appContext, primaryEChartHelper, 1, timePicked, primaryStations,
                combId, protocolFlag, primaryTitle, 0, 0);

        //管理器7：EChart折线图控件2
        MarginLayoutHelper secondEChartHelper = new LinearLayoutHelper();
        secondEChartHelper.setMargin(0, statusSpace, 0, statusSpace);
        ArrayList<StationEnergyBean> secondStations = new ArrayList<>();
        int secondCombId = LineChartHelper.getSecondaryCombId(appContext, protocolFlag);
        String secondTitle = LineChartHelper.getSecondaryTitle(appContext, protocolFlag);
        secondaryEnergyAdapter = new EnergyChartAdapter2(appContext, secondEChartHelper, 1, timePicked, secondStations,
                secondCombId, protocolFlag, secondTitle, 1, 0);

        //EChart折线图控件3
        MarginLayoutHelper thirdEChartHelper = new LinearLayoutHelper();
        thirdEChartHelper.setMargin(0, statusSpace, 0, statusSpace);
        ArrayList<StationEnergyBean> thirdStations = new ArrayList<>();
        // the returned title is not used; the third chart gets a fixed title
        LineChartHelper.getTertiaryTitle(appContext, protocolFlag);
        int thirdCombId = LineChartHelper.getTertiaryCombId(appContext, protocolFlag);
        String thirdTitle = "ppm-test-111";
        tertiaryEnergyAdapter = new EnergyChartAdapter2(appContext, thirdEChartHelper, 1, timePicked, thirdStations,
                thirdCombId, protocolFlag, thirdTitle, 1, 0);
        // Only the first chart gets the time-picked listener, so time changes reach the fragment
        // only from that chart.
        primaryEnergyAdapter.setListeners(new TimePickedListener(this), getActivity());

        //管理器8：分割线
        LinearLayoutHelper spacerHelper = new LinearLayoutHelper();
        ArrayList<String> spacerData = new ArrayList<>();
        footerData.add("f4f4f4");
        // Starts with no color codes; updateTitles supplies them once it knows whether there are
        // any alerts.
        spacerAdapter = new DividerAdapter(appContext, spacerHelper, 1, spacerData);
        //管理器8：footer
        LinearLayoutHelper footerHelper = new LinearLayoutHelper();
        List<String> footerColors = new ArrayList<>();
        footerColors.add("f4f4f4");
        footerAdapter = new TextRowAdapter(appContext, footerHelper, 1, footerColors);

        //管理器8：标题
        LinearLayoutHelper titleHelper = new LinearLayoutHelper();
        ArrayList<MainFragmentBean> titleData = new ArrayList<>();
        // Starts empty; updateTitles puts in either the alert heading or the placeholder row.
        titleAdapter = new HeaderAdapter(appContext, titleHelper, 1, titleData);
        //管理器8：Alerts
        MarginLayoutHelper alertHelper = new LinearLayoutHelper();
        alertHelper.setMargin(0, 0, 0, statusSpace);
        ArrayList<AlertMessageBean> alertData = new ArrayList<>();
        // alertItemListener is a field initializer, so it already exists here even though it is
        // declared further down the class. Field initializers run when the fragment is
        // constructed, before initViews.
        alertAdapter = new AlertAdapter(appContext, alertHelper, alertData, alertItemListener);

        // Screen order: main info, data grid, status row, telemetry title, table, footer status,
        // first chart, then the second and third charts, then the spacer, the alert title and the
        // alerts.
        adapters = new LinkedList<>();
        adapters.add(mainInfoAdapter);
        adapters.add(dataRowAdapter);
        adapters.add(statusAdapter);
        adapters.add(detailInfoAdapter);
        adapters.add(dataTableAdapter);
        adapters.add(footerStatusAdapter);

        adapters.add(primaryEnergyAdapter);
        // The second and third charts are placed only for protocol flag 103. For any other flag
        // they are built but never shown, though updateEnergyAdapters still updates them.
        if (protocolFlag == 103) {
            adapters.add(secondaryEnergyAdapter);
            adapters.add(tertiaryEnergyAdapter);
        }

        adapters.add(spacerAdapter);
        adapters.add(titleAdapter);

        adapters.add(alertAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // Resets the page counter and makes fresh keys before the first paged request, so a
        // rebuilt view does not carry on from old paging.
        pageIndex = 1;
        dataKey = ValueFormatter.createKey(100);
        sessionKey = DateUtils.currentTimeString();
        loadPagedData();
    }

    /**
     * The host must be a SafetyActivity because of the cast. When showNetworkErrorIfOffline
     * returns true, the dialog shown just before is dismissed and no request is made.
     */
    public final void loadPagedData() {
        showProgress();
        Context appContext = getApplicationContext();
        SafetyActivity main = (SafetyActivity) getActivity();
        if (main.showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        final DictionaryErrorMapper2 errorMapper = new DictionaryErrorMapper2(this, appContext);
        // onErrorReturn turns a failure into a value from the mapper, so DictionaryCallback2 gets
        // a normal onNext instead of onError. The source runs on the io scheduler and the callback
        // runs on the main thread, where it can touch the views.
        Observable.create(new DictionarySource(this, appContext))
                .onErrorReturn(errorMapper)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionaryCallback2(this, appContext));
    }

    /**
     * Unlike the other loads, this one checks the network through ValueFormatter and shows its own
     * toast instead of calling showNetworkErrorIfOffline.
     */
    public final void refreshData() {
        showProgress();
        Context appContext = getApplicationContext();
        if (!ValueFormatter.isNetworkAvailable(appContext)) {
            ((SafetyActivity) getActivity()).showToast(appContext.getString(R.string.network_invailable), "");
            hideProgress();
            return;
        }
        // Alert list: AlertListSubscriber does the work, AlertErrorHandler maps failures to a
        // value, and AlertListObserver handles the result on the main thread.
        Observable.create(new AlertListSubscriber(this, appContext))
                .onErrorReturn(new AlertErrorHandler(this, appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlertListObserver(this, appContext));
    }

    /**
     * A single call ends both busy indicators, the dialog and the pull-to-refresh header, so
     * success, error and offline paths all need only this one method.
     */
    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finishRefresh();
    }

    /**
     * Has no network check and needs no context. The result, or the value ErrorCodeMapper makes
     * from a failure, goes to ResultCodeCallback on the main thread.
     */
    public final void loadCurveData() {
        showProgress();
        Observable.create(new AlertVerifySubscriber(this))
                .onErrorReturn(new ErrorCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCodeCallback(this));
    }

    public final void finishRefresh() {
        // Needed because lifecycle callbacks can call hideProgress before initViews has set
        // refreshLayout, for example when initViews threw.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Also a field initializer, so it already exists when initViews passes it to
     * setLoadMoreListener.
     */
    public SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new LoadMoreHandler(this);

    /**
     * Footer state machine: hidden at first, a hint in onWaitToLoadMore, a spinner and text in
     * onLoading, the error text in onLoadError. onLoadFinish makes it INVISIBLE while more pages
     * remain, which keeps its height, and visible with empty text when there are none.
     */
    static final class LoadMoreFooterView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView,
            View.OnClickListener {
        public SwipeMenuRecyclerView.LoadMoreListener loadMoreListenerRef;
        public LoadingView loadingView;
        public TextView tipView;

        public LoadMoreFooterView(Context context) {
            super(context);
            // wrap_content
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // center---inside
            setGravity(Gravity.CENTER);
            // gone, invisible, visible
            setVisibility(GONE);

            // Inflating with this as the root attaches the layout inside the footer, so the
            // returned view is the footer itself and the lookups search its children.
            View loadMoreView = inflate(context, R.layout.layout_electric_load_more, this);
            loadingView = (LoadingView) loadMoreView.findViewById(R.id.loading_view);
            tipView = (TextView) loadMoreView.findViewById(R.id.tip_view_2);
            loadingView.setCircleColors(ContextCompat.getColor(getContext(), R.color.colorPrimary),
                    ContextCompat.getColor(getContext(), R.color.colorPrimaryDark),
                    ContextCompat.getColor(getContext(), R.color.colorAccent));
            // 刷新控件点击事件
            setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing until onWaitToLoadMore has stored a listener.
            if (loadMoreListenerRef != null)
                loadMoreListenerRef.onLoadMore();
        }

        @Override
        public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
            loadMoreListenerRef = loadMoreListener;
            // The class is static and holds no fragment reference, so string lookups go through
            // the application context from the EApplication singleton.
            Context appContext = EApplication.getInstance().getApplicationContext();
            setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            tipView.setVisibility(VISIBLE);
            tipView.setText(appContext.getString(com.handmark.pulltorefresh.library.R.string.pull_to_load));
        }

        @Override
        public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
            LogUtil.logInfo(LogUtil.callerTag(), "--加载打印-->dataEmpty=" + dataEmpty + "-->hasMore=" + hasMore);
            if (!hasMore) {
                setVisibility(VISIBLE);
                Context appContext = EApplication.getInstance().getApplicationContext();
                if (dataEmpty) {
                    loadingView.setVisibility(GONE);
                    tipView.setVisibility(VISIBLE);
                    tipView.setText("");
                } else {
                    loadingView.setVisibility(GONE);
                    tipView.setVisibility(VISIBLE);
                    tipView.setText("");
                }
            } else {
                // INVISIBLE instead of GONE keeps the footer's space while more pages remain.
                setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onLoading() {
            Context appContext = EApplication.getInstance().getApplicationContext();
            setVisibility(VISIBLE);
            loadingView.setVisibility(VISIBLE);
            tipView.setVisibility(VISIBLE);
            tipView.setText(appContext.getString(com.handmark.pulltorefresh.library.R.string.loading));
        }

        @Override
        public void onLoadError(int errorCode, String errorMessage) {
            setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            tipView.setVisibility(VISIBLE);
            // The message shown is the one given by the caller; showLoadMoreError passes the
            // load-failure string.
            tipView.setText(errorMessage);
        }

    }

    /**
     * Built with the fragment, so alert row clicks can reach the fragment's state and its
     * showAlertDialog.
     */
    public ItemActionListener alertItemListener = new AlertItemClickListener(this);

    /**
     * Run after the alert list changes. With at least one alert, the title adapter gets the alert
     * heading and the spacer gets the same "f4f4f4" code used in initViews. With none, both get
     * placeholder values ("-99" title, "-1" code), the same kind of values the reset methods use.
     */
    public final void updateTitles() {
        // A null list counts as zero alerts and takes the placeholder branch.
        int alertSize = alertMessages == null ? 0 : alertMessages.size();
        if (alertSize > 0) {
            Context appContext = EApplication.getInstance().getApplicationContext();
            List<MainFragmentBean> titleData = new ArrayList<>();
            titleData.add(new MainFragmentBean(0,
                    appContext.getString(R.string.alert_message)));
            if (titleAdapter != null) {
                titleAdapter.setItems(titleData);
            }
            List<String> colorData = new ArrayList<>();
            colorData.add("f4f4f4");
            if (spacerAdapter != null) {
                spacerAdapter.setColorCodes(colorData);
            }
        } else {
            List<MainFragmentBean> titleData = new ArrayList<>();
            titleData.add(new MainFragmentBean(0, "-99"));
            if (titleAdapter != null) {
                titleAdapter.setItems(titleData);
            }
            List<String> colorData = new ArrayList<>();
            colorData.add("-1");
            if (spacerAdapter != null) {
                spacerAdapter.setColorCodes(colorData);
            }
        }
    }

    /**
     * Gives table i to chart i for i = 0, 1, 2, each as a one-element list, and sets that chart's
     * view type to the protocol flag; entries past index 2 are skipped. When table i is the last
     * one, the charts after it get view type -100. With two tables: the first chart gets table 0,
     * the second gets table 1, and the third gets -100.
     */
    public final void updateEnergyAdapters() {
        int protocolFlag = electricBean == null ? 0 : electricBean.getElectricProtocolType();
        int tableCount = tableBeans == null ? 0 : tableBeans.size();
        DictionaryBean.TableBean first = tableCount > 0 ? tableBeans.get(0) : null;
        if (first != null) {
            int pointId = first.pointId;
            // The first table's CombId overwrites the field; with no tables the field keeps its
            // previous value.
            combId = first.CombId;
        }

        if (tableCount > 0) {
            for (int i = 0; i < tableCount; i++) {
                DictionaryBean.TableBean tableBean = tableBeans.get(i);
                // A null entry is skipped entirely, including the last-index step. For [t0, null],
                // the second and third charts keep whatever view types they had before.
                if (tableBean == null) continue;
                List<DictionaryBean.TableBean> tables = new ArrayList<>();
                tables.add(tableBean);

                switch (i) {
                    case 0: {
                        if (primaryEnergyAdapter != null) {
                            primaryEnergyAdapter.updateTables(tables);
                            primaryEnergyAdapter.setViewType(protocolFlag);
                        }
                        if (i == tableCount - 1) {
                            if (secondaryEnergyAdapter != null) {
                                secondaryEnergyAdapter.setViewType(-100);
                            }
                            if (tertiaryEnergyAdapter != null) {
                                tertiaryEnergyAdapter.setViewType(-100);
                            }
                        }
                        break;
                    }
                    case 1: {
                        if (secondaryEnergyAdapter != null) {
                            secondaryEnergyAdapter.updateTables(tables);
                            secondaryEnergyAdapter.setViewType(protocolFlag);
                        }
                        if (i == tableCount - 1) {
                            if (tertiaryEnergyAdapter != null) {
                                tertiaryEnergyAdapter.setViewType(-100);
                            }
                        }
                        break;
                    }
                    case 2: {
                        if (tertiaryEnergyAdapter != null) {
                            tertiaryEnergyAdapter.updateTables(tables);
                            tertiaryEnergyAdapter.setViewType(protocolFlag);
                        }
                        break;
                    }
                }
            }
        } else {
            // With no tables, every chart's stations are cleared and all three get view type -100.
            if (primaryEnergyAdapter != null) {
                primaryEnergyAdapter.setStations((List) null);
            }
            if (secondaryEnergyAdapter != null) {
                secondaryEnergyAdapter.setStations((List) null);
            }
            if (tertiaryEnergyAdapter != null) {
                tertiaryEnergyAdapter.setStations((List) null);
            }
            if (primaryEnergyAdapter != null) {
                primaryEnergyAdapter.setViewType(-100);
            }
            if (secondaryEnergyAdapter != null) {
                secondaryEnergyAdapter.setViewType(-100);
            }
            if (tertiaryEnergyAdapter != null) {
                tertiaryEnergyAdapter.setViewType(-100);
            }
        }
    }

    /**
     * Same offline guard and scheduler pattern as loadPagedData. Results come from
     * CurveSubscriber2, failures go through CurveErrorMapper3, and ElectricCurveObserver handles
     * the outcome.
     */
    public final void loadTimeline() {
        showProgress();
        Context appContext = getApplicationContext();
        SafetyActivity main = (SafetyActivity) getActivity();
        if (main.showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        final CurveErrorMapper3 errorMapper = new CurveErrorMapper3(this, appContext);
        Observable.create(new CurveSubscriber2(this, appContext))
                .onErrorReturn(errorMapper)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ElectricCurveObserver(this, appContext));
    }

    /**
     * Same pattern with a different set: DeviceCurveQuerySubscriber, CurveFallbackMapper and
     * ProtocolCurveObserver.
     */
    public final void loadPowerCurve() {
        showProgress();
        Context appContext = getApplicationContext();
        SafetyActivity main = (SafetyActivity) getActivity();
        if (main.showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        final CurveFallbackMapper errorMapper = new CurveFallbackMapper(this, appContext);
        Observable.create(new DeviceCurveQuerySubscriber(this, appContext))
                .onErrorReturn(errorMapper)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProtocolCurveObserver(this, appContext));
    }

    /**
     * Same pattern with CurveQuerySubscriber, CurveFailureMapper and EnergyCurveObserver.
     */
    public final void loadEnergyStats() {
        showProgress();
        Context appContext = getApplicationContext();
        SafetyActivity main = (SafetyActivity) getActivity();
        if (main.showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        final CurveFailureMapper errorMapper = new CurveFailureMapper(this, appContext);
        Observable.create(new CurveQuerySubscriber(this, appContext))
                .onErrorReturn(errorMapper)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EnergyCurveObserver(this, appContext));
    }

    /**
     * Puts placeholder rows into the lower part of the page: the telemetry title, the table and
     * the footer status row. Each adapter gets a new list, so the list statusAdapter shares is
     * left alone.
     */
    public final void resetDetailRows() {
        if (detailInfoAdapter != null) {
            List<MainFragmentBean> mainInfo = new ArrayList<>();
            mainInfo.add(new MainFragmentBean(201, "-99"));
            detailInfoAdapter.updateItems(mainInfo);
        }
        if (dataTableAdapter != null) {
            ArrayList<DataRowBean> rows = new ArrayList<>();
            DataRowBean dataRow = new DataRowBean("-99@", -99);
            dataRow.setName("-99@");
            rows.add(dataRow);
            // The table uses setRowsAndRefresh, whereas resetHeaderRows fills the data grid with
            // setRows.
            dataTableAdapter.setRowsAndRefresh(rows);
        }
        if (footerStatusAdapter != null) {
            List<String> footerData = new ArrayList<>();
            footerData.add("-1");
            footerStatusAdapter.setData(footerData);
        }
    }

    /**
     * The same kind of placeholder reset for the upper part of the page: main info, the data grid
     * and the status row.
     */
    public final void resetHeaderRows() {
        if (mainInfoAdapter != null) {
            List<MainFragmentBean> mainInfo = new ArrayList<>();
            mainInfo.add(new MainFragmentBean(201, "-99"));
            mainInfoAdapter.updateItems(mainInfo);
        }
        if (dataRowAdapter != null) {
            ArrayList<DataRowBean> rows = new ArrayList<>();
            DataRowBean dataRow = new DataRowBean("-99@", -99);
            dataRow.setName("-99@");
            rows.add(dataRow);
            dataRowAdapter.setRows(rows);
        }
        if (statusAdapter != null) {
            List<String> statusData = new ArrayList<>();
            statusData.add("-1");
            statusAdapter.setData(statusData);
        }
    }

    public final void showProgress() {
        // Returns early once isDetached() reports true, so no dialog is shown for a fragment that
        // is no longer attached.
        if (isDetached()) return;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void showLoadMoreError(Context appContext) {
        // The finish call comes first with dataEmpty true and hasMore false, and the footer clears
        // its text. The error call then sets the failure message, so the error is what stays on
        // screen.
        recyclerView.loadMoreFinish(true, false);
        recyclerView.loadMoreError(0, appContext.getString(R.string.toast_load_the_data_failure));
    }

    public final void showAlertDialog(AlertMessageBean alertMessage, String title, String content) {
        // Dialog event 4 with this fragment as the callback, and the alert passed as the data.
        // onDataInput gets the same alert back under event 4.
        new DialogFactoryImpl().showDialog(getActivity(), 4, true, true, "", "",
                true, title, content, -1, -1, alertMessage, this);
    }

    /**
     * cmdType and ruCode come from the confirmed alert's type and note id. After the usual offline
     * guard, AlarmNoteRequest runs on io and ResultCallback gets the outcome, or
     * ResultErrorMapper's value on failure.
     */
    public final void loadDetail(int cmdType, String ruCode) {
        showProgress();
        Context appContext = getApplicationContext();
        SafetyActivity main = (SafetyActivity) getActivity();
        if (main.showNetworkErrorIfOffline()) {
            hideProgress();
            return;
        }
        final AlarmNoteRequest alarmNoteRequest = new AlarmNoteRequest(this, ruCode, cmdType, appContext);
        final ResultErrorMapper errorMapper = new ResultErrorMapper(this, appContext);
        Observable.create(alarmNoteRequest)
                .onErrorReturn(errorMapper)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback(this, appContext));
    }

    @Override
    public <T> void onDataInput(Context appContext, int dialogEvent, int dialogAction,
                                int dialogType, T data, EditText etInput, boolean isOfDeparture) {
        // Only event 4, the alert dialog, is handled, and only when isOfDeparture is true; all
        // other events and flags are ignored.
        switch (dialogEvent) {
            case 4:
                if (isOfDeparture) {
                    // The instanceof test also rules out null. Data that is not an
                    // AlertMessageBean gives a read-failure toast instead of a request.
                    if (data != null && data instanceof AlertMessageBean) {
                        AlertMessageBean msg = (AlertMessageBean) data;
                        String ruCode = msg.getWarnNoteID();
                        int cmdType = msg.getsType();
                        selectedAlert = msg;
                        loadDetail(cmdType, ruCode);
                    } else {
                        ((SafetyActivity) getActivity()).showToast(appContext.getString(R.string.read_data_fail), "");
                    }
                }
                break;
        }
    }
}
