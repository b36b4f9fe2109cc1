/*
 * Builds a pull-to-refresh list for one electric device named in the fragment arguments. The list
 * holds a real-time data table, a divider and one to three line-chart adapters, combined through a
 * vlayout DelegateAdapter. initViews wires all of this and then calls loadData, which fetches the
 * dictionary tables off the main thread. updateTableAdapters spreads those tables over the charts,
 * and loadDataDelayed fetches the curve data. The static accessors let request and callback
 * classes in this package reach the fragment's state and run these steps. showProgress and
 * hideProgress bracket each request, and hideProgress also ends the refresh animation.
 */
package app.safety.request;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import app.energy.chart.DataTableAdapter2;
import app.energy.chart.EnergyChartAdapter2;
import app.adapter.layout.DividerAdapter;
import app.adapter.layout.TextRowAdapter;
import app.chart.LineChartHelper;
import app.data.provider.DataRowBuilder;
import app.home.operation.BaseFragment2;
import app.util.DateUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.safety.SafetyActivity;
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
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class SafetyCurveFragment extends BaseFragment2 {
    /**
     * Milliseconds by which loadDataDelayed delays the curve request's emission before it reaches
     * the main thread.
     */
    public int delayMillis = 100;
    public FixedRecyclerView recyclerView = null;
    public EProgressDialog progressDialog = null;
    public PtrFrameLayout refreshLayout = null;
    public MainFragmentBean fragmentBean = null;
    /**
     * Read from the "mPosition" argument in initViews; stays 0 when there are no arguments.
     */
    public int position = 0;
    /**
     * Built in initViews from fragmentBean. Its protocol type decides which charts are added to
     * the list and which are cleared in clearAdapters.
     */
    public ElectricBean electricBean = null;

    // 实时数据表
    public DataTableAdapter2 dataAdapter = null;

    public TimePickerViewSmall.TimePickedEntity timePicked = new TimePickerViewSmall.TimePickedEntity();
    /**
     * Chart type of the first chart. It starts at 132, is replaced in initViews by
     * LineChartHelper.getChartTypeForBean, and is replaced again in updateTableAdapters by the
     * first dictionary table's CombId.
     */
    public int combId = 132;
    /**
     * updateTableAdapters fills the three chart adapters by table position: table 0 goes to
     * energyAdapter, table 1 to energyAdapter2 and table 2 to energyAdapter3.
     */
    public EnergyChartAdapter2 energyAdapter = null;
    public EnergyChartAdapter2 energyAdapter2 = null;
    public EnergyChartAdapter2 energyAdapter3 = null;

    /**
     * Dictionary tables for this device. The setters can replace the list, even with null, and
     * updateTableAdapters treats null as empty.
     */
    public List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();

    public SafetyCurveFragment() {
    }

    // ------------------供同包回调类访问------------------------
    public static void invokeLoadData(SafetyCurveFragment fragment) {
        fragment.loadData();
    }

    /**
     * The short aliases here and below delegate to the invoke and get methods, so two names reach
     * the same call; loadDataFor, for example, ends in loadData.
     */
    public static void loadDataFor(SafetyCurveFragment fragment) { invokeLoadData(fragment); }

    public static TimePickerViewSmall.TimePickedEntity getTimePicked(SafetyCurveFragment fragment) {
        return fragment.timePicked;
    }

    public static void invokeClearAdapters(SafetyCurveFragment fragment) {
        fragment.clearAdapters();
    }
    public static void clearAdaptersFor(SafetyCurveFragment fragment) { invokeClearAdapters(fragment); }

    public static void invokeResetDataRows(SafetyCurveFragment fragment) {
        fragment.resetDataRows();
    }
    public static void clearChartData(SafetyCurveFragment fragment) { invokeResetDataRows(fragment); }

    public static DataTableAdapter2 getDataAdapter(SafetyCurveFragment fragment) {
        return fragment.dataAdapter;
    }
    public static DataTableAdapter2 getChartAdapter(SafetyCurveFragment fragment) { return getDataAdapter(fragment); }

    public static void invokeUpdateTableAdapters(SafetyCurveFragment fragment) {
        fragment.updateTableAdapters();
    }

    public static int getCombId(SafetyCurveFragment fragment) {
        return fragment.combId;
    }

    public static EnergyChartAdapter2 getEnergyAdapter(SafetyCurveFragment fragment) {
        return fragment.energyAdapter;
    }
    public static EnergyChartAdapter2 getMainTableAdapter(SafetyCurveFragment fragment) { return getEnergyAdapter(fragment); }

    public static void invokeLoadDataDelayed(SafetyCurveFragment fragment) {
        fragment.loadDataDelayed();
    }
    public static void loadDataDelayedFor(SafetyCurveFragment fragment) { invokeLoadDataDelayed(fragment); }

    public static void invokeHideProgress(SafetyCurveFragment fragment) {
        fragment.hideProgress();
    }
    public static void hideLoading(SafetyCurveFragment fragment) { invokeHideProgress(fragment); }
    public static void hideProgressFor(SafetyCurveFragment fragment) { invokeHideProgress(fragment); }

    public static ElectricBean getElectricBean(SafetyCurveFragment fragment) {
        return fragment.electricBean;
    }

    public static List<DictionaryBean.TableBean> getTableBeans(SafetyCurveFragment fragment) {
        return fragment.tableBeans;
    }
    public static List<DictionaryBean.TableBean> getExistList(SafetyCurveFragment fragment) { return getTableBeans(fragment); }

    public static EnergyChartAdapter2 getEnergyAdapter2(SafetyCurveFragment fragment) {
        return fragment.energyAdapter2;
    }
    public static EnergyChartAdapter2 getSecondTableAdapter(SafetyCurveFragment fragment) { return getEnergyAdapter2(fragment); }

    public static EnergyChartAdapter2 getEnergyAdapter3(SafetyCurveFragment fragment) {
        return fragment.energyAdapter3;
    }
    public static EnergyChartAdapter2 getThirdTableAdapter(SafetyCurveFragment fragment) { return getEnergyAdapter3(fragment); }

    /**
     * Each setter returns the value it stored, so a caller can assign it and use it in one
     * expression.
     */
    public static TimePickerViewSmall.TimePickedEntity setTimePicked(SafetyCurveFragment fragment, TimePickerViewSmall.TimePickedEntity entity) {
        fragment.timePicked = entity;
        return entity;
    }

    public static int setCombId(SafetyCurveFragment fragment, int combId) {
        fragment.combId = combId;
        return combId;
    }

    public static List<DictionaryBean.TableBean> setTableBeans(SafetyCurveFragment fragment, List<DictionaryBean.TableBean> beans) {
        fragment.tableBeans = beans;
        return beans;
    }
    public static List<DictionaryBean.TableBean> setExistList(SafetyCurveFragment fragment, List<DictionaryBean.TableBean> beans) { return setTableBeans(fragment, beans); }

    /**
     * The current tableBeans are applied to the chart adapters before the curve request starts.
     * updateTableAdapters runs synchronously, so the adapters hold their tables before any reply
     * is delivered. showEmptyView only applies the tables.
     */
    public static void showChartView(SafetyCurveFragment f) {
        f.updateTableAdapters();
        f.loadDataDelayed();
    }

    public static void showEmptyView(SafetyCurveFragment f) {
        f.updateTableAdapters();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Exceptions from inflating or wiring the views are printed and not rethrown, so setup
        // stops at the failing step.
        try {
            setContentView(R.layout.fragment_safety_curve);
            initViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Dismisses the spinner and ends any refresh animation when the view is destroyed or the
        // fragment stops, so a request still in flight does not leave them showing.
        hideProgress();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Same cleanup as onDestroyViewLazy, for the stop event.
        hideProgress();
    }

    // ------------------_init_------------------------
    public final void initViews() {
        // 获取ApplicationContext作为上下文使用
        Context context = getApplicationContext();
        // Without arguments, position stays 0 and fragmentBean stays null. The device below is
        // then built from placeholder values: "" for the strings and -1 for the numbers.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("mPosition");
            fragmentBean = (MainFragmentBean) bundle.getSerializable("MainFragmentBean");
        }

        // 当前电气设备对象
        this.electricBean = new ElectricBean(
                fragmentBean == null ? "" : fragmentBean.getGatewayId(),
                fragmentBean == null ? -1 : fragmentBean.getAddress(),
                fragmentBean == null ? "" : fragmentBean.getName(),
                fragmentBean == null ? -1 : fragmentBean.getDeviceType(),
                fragmentBean == null ? -1 : fragmentBean.getDeviceType());

        // 菊花
        this.progressDialog = new EProgressDialog(getActivity(), "", false, false);
        // The spinner appears at once. loadData at the end of this method calls showProgress again
        // for the dictionary request.
        showProgress();

        // 主列表
        this.recyclerView = (FixedRecyclerView) findViewById(R.id.recycler_view);
        // Change animations are turned off, so items refreshed in place are redrawn without the
        // default cross-fade.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        //---------下拉刷新---------------------
        this.refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        // A resistance of 2.7 makes the pull feel heavier. A refresh needs a pull of 1.6 header
        // heights. With setPullToRefresh(false) the refresh fires on release rather than when the
        // threshold is crossed, and the header stays visible while refreshing.
        this.refreshLayout.setResistance(2.7f);
        this.refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        this.refreshLayout.setDurationToClose(200);
        this.refreshLayout.setDurationToCloseHeader(500);
        this.refreshLayout.setPullToRefresh(false);
        this.refreshLayout.setKeepHeaderWhenRefresh(true);

        //--------define a header for ptr----------
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The header's last-update time is tracked against this class and this key, so this list
        // keeps its own time.
        header.setLastUpdateTimeRelateObject(SafetyCurveFragment.class);
        header.setLastUpdateTimeKey("ItemSafetyCurveVLFragment");
        header.onUIReset(refreshLayout);

        //---------bind header-------------
        this.refreshLayout.setHeaderView(header);
        this.refreshLayout.addPtrUIHandler(header);
        // Pull-down refreshes are handled by a RefreshHandler bound to this fragment.
        this.refreshLayout.setPtrHandler(new RefreshHandler(this));
        //--------//---------下拉刷新------------//--------

        //--------create a layoutManager-----------
        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        this.recyclerView.setLayoutManager(layoutManager);

        //---------create a viewPool to share views between adapters-------------
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        this.recyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        //-----------define margin------------------------
        int margin = (int) context.getResources().getDimension(R.dimen.x12);

        //------1.==------> 公用行分隔线 -------------------
        LinearLayoutHelper helperLineH = new LinearLayoutHelper();
        List<String> lineDataH = new ArrayList<>();
        lineDataH.add("f4f4f4");
        TextRowAdapter adapterLineH = new TextRowAdapter(context, helperLineH, 1, lineDataH);

        //------3--------------------//------实时数据表------
        GridLayoutHelper helper3 = new GridLayoutHelper(1);
        // 1：设置行列数量
        helper3.setItemCount(2);
        // 2：设置Item间的间隔
        helper3.setVGap(1);
        // The table's background is set to the line color below. That color shows through the
        // 1-unit vertical gap and padding, which frames each row.
        helper3.setPadding(1, 1, 1, 1);
        helper3.setMargin(24, 24, 24, 24);
        // 3：设置自动填充
        helper3.setAutoExpand(false);
        // 设置整个背景颜色
        helper3.setBgColor(context.getResources().getColor(R.color.yx_data_table_line));
        // Item的个数
        List<DataRowBean> dataList2 = DataRowBuilder.electricRows(context, electricBean);
        // 后面要用到的，如网络刷新
        dataAdapter = new DataTableAdapter2(context, helper3, 2, dataList2);


        // =========================ITEM行间分割线-----------------------------------
        LinearLayoutHelper helperLine = new LinearLayoutHelper();
        List<String> lineData = new ArrayList<>();
        lineData.add("ffffff");
        DividerAdapter lineAdapter = new DividerAdapter(context, helperLine, 1, lineData);

        // ====================折线图==
        LinearLayoutHelper helperLineChart = new LinearLayoutHelper();
        // The charts start on time type 1. The period's start and end are derived from the current
        // date-time by TimePickerViewSmall, and this timePicked object is passed to all three
        // chart adapters.
        timePicked.timeType = 1;
        String dayStart = TimePickerViewSmall.padToStart(DateUtils.nowDateTime());
        String dayEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.nowDateTime());
        timePicked.timeStart = dayStart;
        timePicked.timeEnd = dayEnd;
        // Protocol type 0 stands in when there is no device. The type selects the unit and mode
        // helpers below and decides how many charts are added to the list.
        int type = (electricBean == null) ? 0 : electricBean.getElectricProtocolType();
        // ---------格式化，统一对象-----
        this.combId = LineChartHelper.getChartTypeForBean(context, electricBean);
        // ---------单位-----
        String unit = LineChartHelper.getUnitLabel(context, type);
        // ---------费率-----
        LineChartHelper.getProtocolFlag(context, type);
        // ---------图表样式：样式、单位等-----
        List<StationEnergyBean> list = new ArrayList<>();
        energyAdapter = new EnergyChartAdapter2(context, helperLineChart, 1, timePicked, list, combId, type, unit, 0, 0);

        // ====================折线图 第二==
        MarginLayoutHelper helperLineChart2 = new LinearLayoutHelper();
        helperLineChart2.setMargin(0, margin, 0, margin);
        String unit2 = LineChartHelper.getDataUnit(context, type);
        int mode2 = LineChartHelper.getChartModeByProtocol(context, type);
        List<StationEnergyBean> list2 = new ArrayList<>();
        energyAdapter2 = new EnergyChartAdapter2(context, helperLineChart2, 1, timePicked, list2, mode2, type, unit2, 1, 0);

        // ====================折线图 第三==
        MarginLayoutHelper helperLineChart3 = new LinearLayoutHelper();
        helperLineChart3.setMargin(0, margin, 0, margin);
        String unit3 = LineChartHelper.getDataUnitAlt(context, type);
        int mode3 = LineChartHelper.getChartModeSimple(context, type);
        List<StationEnergyBean> list3 = new ArrayList<>();
        energyAdapter3 = new EnergyChartAdapter2(context, helperLineChart3, 1, timePicked, list3, mode3, type, unit3, 1, 0);

        // Listeners are attached only to the first chart adapter, together with the host activity.
        energyAdapter.setListeners(new TimePickedListener2(this), getActivity());

        // 按表摆放
        // 1--为了设置不同的adapter视图元素，必须用委托适配器代理-------
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        // 3-----实时数据项-------
        adapters.add(dataAdapter);

        // 8.=======================分隔线界面-----------------------------------
        adapters.add(lineAdapter);

        // 10.折线图============================================================
        adapters.add(energyAdapter);
        // The order of adapters is the on-screen order: data table, divider, then charts. Types
        // 110 and 112 show three charts, 113 shows two, and any other type shows only the first.
        // clearAdapters uses the same grouping for types 107 to 113.
        if (type == 110 || type == 112) {
            adapters.add(energyAdapter2);
            adapters.add(energyAdapter3);
        } else if (type == 113) {
            adapters.add(energyAdapter2);
        }

        // The DelegateAdapter lets each sub-adapter lay out with its own LayoutHelper inside the
        // one RecyclerView driven by the vlayout layout manager.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        this.recyclerView.setAdapter(delegateAdapter);

        // The dictionary request starts last, after every adapter and the refresh layout exist for
        // the callbacks to use.
        loadData();
    }

    // -----------------按协议类型清空折线图-------------------------
    public final void clearAdapters() {
        // For protocol types 107 to 113, the charts that type displays are handed null stations
        // and the spinner is hidden. Any other type leaves the charts and the spinner as they are,
        // so some other step must hide the spinner.
        int protocolType = (electricBean == null) ? 0 : electricBean.getElectricProtocolType();
        switch (protocolType) {
            case 107:
            case 108:
            case 109:
            case 111: {
                energyAdapter.setStations(null);
                hideProgress();
                break;
            }
            case 110:
            case 112: {
                energyAdapter.setStations(null);
                energyAdapter2.setStations(null);
                energyAdapter3.setStations(null);
                hideProgress();
                break;
            }
            case 113: {
                energyAdapter.setStations(null);
                energyAdapter2.setStations(null);
                hideProgress();
                break;
            }
            default: {
                break;
            }
        }
    }

    // ---重置数据表格对象的列表---------
    public final void resetDataRows() {
        // 刷新前，先重置数据表格的item列表
        if (dataAdapter != null) {
            // Before a refresh, all table rows are replaced with one placeholder row built from
            // "-99@" and -99.
            List<DataRowBean> emptyRows = new ArrayList<>();
            DataRowBean emptyItem = new DataRowBean("-99@", -99);
            emptyItem.setName("-99@");
            emptyRows.add(emptyItem);
            dataAdapter.setRowsAndRefresh(emptyRows);
        }
    }

    /**
     * Shows the spinner, then returns early if the activity blocks loading. Otherwise it runs
     * CurveRequest on an io thread and delays its emission by delayMillis. Errors are turned into
     * a value by CurveErrorMapper, and the result is delivered to CurveCallback on the main
     * thread.
     */
    public final void loadDataDelayed() {
        // 1.显示正在加载
        showProgress();

        // 3.发起JSON请求获取数据-------------------
        Context context = getApplicationContext();
        // Requires the host to be a SafetyActivity. When that activity reports loading as blocked,
        // the spinner is hidden again and no request is made.
        SafetyActivity activity = (SafetyActivity) getActivity();
        if (activity.isLoadingBlocked()) {
            hideProgress();
            return;
        }

        // Because of onErrorReturn, a failure reaches CurveCallback's normal result path as the
        // mapper's bean instead of arriving as an error.
        Observable.create(new CurveRequest(this, context))
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .onErrorReturn(new CurveErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CurveCallback(this, context)
                );
    }

    // ---加载字典表数据-------------------------------
    public final void loadData() {
        // 1.显示正在加载
        showProgress();

        // 3.发起JSON请求获取数据-------------------
        Context context = getApplicationContext();
        // Same gate as loadDataDelayed. After it, DictionarySubscriber runs on an io thread
        // without a delay, DictionaryErrorMapper3 maps errors to a value, and DictionaryObserver
        // receives the result on the main thread.
        SafetyActivity activity = (SafetyActivity) getActivity();
        if (activity.isLoadingBlocked()) {
            hideProgress();
            return;
        }

        // 1.加载字典表数据
        Observable.create(new DictionarySubscriber(this, context))
                .onErrorReturn(new DictionaryErrorMapper3(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DictionaryObserver(this, context)
                );
    }

    // ------------------_更新表格_------------------------
    // 获取到字典表数据后更新折线图
    public final void updateTableAdapters() {
        // Table i goes to chart i+1 as a one-element list and makes that chart visible. At most
        // three tables are used, and charts after the last table are hidden. With two tables,
        // charts one and two show and the third is hidden. With no tables, all three are hidden. A
        // null entry is skipped, along with any hiding it would trigger.
        int chartId = 0;
        int size = this.tableBeans == null ? 0 : tableBeans.size();
        DictionaryBean.TableBean chartBean = size > 0 ? this.tableBeans.get(0) : null;
        if (chartBean != null) {
            chartId = chartBean.pointId;
            // Only a non-null first table replaces combId.
            this.combId = chartBean.CombId;
        }

        // 刷新下载的表的数据---------------------
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                DictionaryBean.TableBean table = tableBeans.get(i);
                if (table != null) {
                    List<DictionaryBean.TableBean> tableList = new ArrayList<>();
                    tableList.add(table);

                    switch (i) {
                        case 0: {
                            if (this.energyAdapter != null) {
                                this.energyAdapter.updateTables(tableList);
                                // Only the first chart also gets notifyDataSetChanged here.
                                this.energyAdapter.notifyDataSetChanged();
                                this.energyAdapter.setContainerVisible(true);
                            }
                            if (i == size - 1) {
                                if (this.energyAdapter2 != null) {
                                    this.energyAdapter2.setContainerVisible(false);
                                }
                                if (this.energyAdapter3 != null) {
                                    this.energyAdapter3.setContainerVisible(false);
                                }
                            }
                            break;
                        }
                        case 1: {
                            if (this.energyAdapter2 != null) {
                                this.energyAdapter2.updateTables(tableList);
                                this.energyAdapter2.setContainerVisible(true);
                            }
                            if (i == size - 1) {
                                if (this.energyAdapter3 != null) {
                                    this.energyAdapter3.setContainerVisible(false);
                                }
                            }
                            break;
                        }
                        case 2: {
                            if (this.energyAdapter3 != null) {
                                this.energyAdapter3.updateTables(tableList);
                                this.energyAdapter3.setContainerVisible(true);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        } else {
            if (this.energyAdapter != null) {
                this.energyAdapter.setContainerVisible(false);
            }
            if (this.energyAdapter2 != null) {
                this.energyAdapter2.setContainerVisible(false);
            }
            if (this.energyAdapter3 != null) {
                this.energyAdapter3.setContainerVisible(false);
            }
        }
    }

    // 结束下拉刷新
    public final void finishRefresh() {
        // Guarded because hideProgress can run when initViews never reached the refresh layout,
        // for example after an exception during setup.
        if (this.refreshLayout != null) {
            this.refreshLayout.refreshComplete();
        }
    }

    // ------------------_菊花_------------------------
    public final void showProgress() {
        // showProgress does nothing after detach, but hideProgress has no such check, so a dialog
        // shown earlier can still be dismissed.
        if (isDetached()) {
            return;
        }
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
    }

    public final void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        finishRefresh();
    }

}
