/*
 * Shows one electric device's parameters, control lists, data table and time chart, and sends
 * control commands to it. initData builds every section as a vlayout DelegateAdapter stack and
 * then calls requestDictionary. Each load or command is an RxJava chain: a task class built with
 * this activity does the work on the io scheduler, onErrorReturn turns failures into ordinary
 * items, and a callback class gets the result on the main thread. Dialog replies arrive through
 * onItemChosen, onServerInputWithData and onPasswordChange, which send commands via
 * sendModuleCommand or sendTeleCommand. Those paths share commandType, the adapter fields and the
 * progress dialog, and initData must run before any request.
 */
package com.nortavo.eva.ui.operation.distribution.dictionary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.adapter.TitleAdapter;
import app.adapter.card.DataRowAdapter;
import app.adapter.card.ElectricInfoAdapter;
import app.workorder.adapter.EnergyChartAdapter;
import app.adapter.layout.TextRowAdapter;
import app.energy.chart.DataTableAdapter;
import app.energy.chart.TeleControlAdapter;
import app.data.provider.DataRowBuilder;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.service.support.ServerInputWithDataCallback;
import app.device.rx.DialogFactoryImpl;
import app.action.xa.CallbackRegistry;
import app.distribution.dictionary.task.CurveErrorMapper;
import app.distribution.dictionary.task.CurveResultCallback;
import app.distribution.dictionary.task.CurveSubscriber;
import app.distribution.dictionary.task.DictionaryErrorMapper5;
import app.distribution.dictionary.task.DictionaryCheckedClickListener;
import app.distribution.dictionary.task.DictionaryChecksumSubscriber;
import app.distribution.dictionary.task.DictionaryClickListener;
import app.distribution.dictionary.task.DictionaryDelayDismissObserver;
import app.distribution.dictionary.task.DictionaryDelayEmitter;
import app.distribution.dictionary.task.DictionaryErrorCodeMapper;
import app.distribution.dictionary.task.DictionaryErrorMapper;
import app.distribution.dictionary.task.DictionaryInfoRequest;
import app.distribution.dictionary.task.DictionaryItemListener;
import app.distribution.dictionary.task.DictionaryListSubscriber;
import app.distribution.dictionary.task.DictionaryModuleCallback;
import app.distribution.dictionary.task.DictionaryPollCallback;
import app.distribution.dictionary.task.DictionaryRefreshHandler;
import app.distribution.dictionary.task.DictionaryResultCallback;
import app.distribution.dictionary.task.DictionarySendCallback;
import app.distribution.dictionary.task.DictionarySendSubscriber;
import app.distribution.dictionary.task.DictionarySubscriber;
import app.distribution.dictionary.task.DictionaryTeleControlErrorMapper;
import app.distribution.dictionary.task.ElectricInfoSubscriber;
import app.distribution.dictionary.task.DictionaryErrorMapper4;
import app.distribution.dictionary.task.DictionaryResultCallback2;
import app.distribution.dictionary.task.DictionaryErrorMapper3;
import app.distribution.dictionary.task.DictionaryErrorMapper2;
import app.distribution.dictionary.task.TeleControlCommandSubscriber;
import app.distribution.dictionary.task.TimeOverCallback;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.FixedRecyclerView;
import com.nortavo.eva.widget.TimePickerViewWeek;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.AlertDialogScroll;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * Implements three dialog reply interfaces because the dialog builders below pass this as their
 * listener. The boolean dialog answers through onItemChosen, the server-input dialog through
 * onServerInputWithData, and the number dialog through onPasswordChange.
 */
public class MDDictionaryActivity extends BaseActivity implements View.OnClickListener,
        ServerInputWithDataCallback<ModuleTeleControlBean>, PasswordChangeCallback, ItemCallback2 {

    /**
     * Created in initData, so before that showProgress and dismissProgress do nothing instead of
     * failing.
     */
    public EProgressDialog progressDialog = null;

    /**
     * Read from the "ElectricBean" intent extra; when it is null, protocolType falls back to 0.
     */
    public ElectricBean electricBean = null;
    /**
     * Read from the "timePick" extra; initData puts a default in its place when the extra is
     * missing.
     */
    public TimePickerViewWeek.TimePickedEntity timePicked = null;

    public PtrFrameLayout refreshLayout = null;

    /**
     * Given to timeSelectAdapter's constructor as a plain int, so setting this field afterwards
     * does not reach that adapter.
     */
    public int protocolType = 0;

    /**
     * Three-column parameter grid; it starts with an empty list and is filled later.
     */
    public DataRowAdapter gridAdapter = null;
    /**
     * Upper control list; clicks on its rows go to rowClickListener.
     */
    public TeleControlAdapter controlAdapter = null;
    /**
     * Two-item table whose first rows come from DataRowBuilder.electricRows at start-up.
     */
    public DataTableAdapter tableAdapter = null;

    /**
     * Stays 0 until updateDictionaryCombId copies CombId from the first dictionary table.
     * timeSelectAdapter got the 0 at construction, by value.
     */
    public int currentCombId = 0;

    public TextRowAdapter sectionHeader;
    public TextRowAdapter sectionFirst;
    public TextRowAdapter sectionSecond;
    /**
     * The divider placed just before the time chart; no reset method touches it.
     */
    public TextRowAdapter sectionThird = null;

    public EnergyChartAdapter timeSelectAdapter = null;

    /**
     * Both headers hold one title row, which resetHeaderValuesTop and resetHeaderValues replace
     * with a row of id 201 and text "-99".
     */
    public TitleAdapter topHeaderAdapter, lowerHeaderAdapter;
    /**
     * Can be replaced, even with null, through setTableBeans, which is why updateDictionaryCombId
     * and requestStatusData check for null before reading its size.
     */
    public List<DictionaryBean.TableBean> dictionaryTables = new ArrayList<>();

    public List<DataRowBean> dataRows = new ArrayList<>();

    public List<ModuleTeleControlBean> moduleControlBeans = new ArrayList<>();
    /**
     * Only read or written through the static accessors in this class.
     */
    public ModuleTeleControlBean currentControlBean = null;
    /**
     * Lower control list; clicks on its rows go to cellClickListener, not rowClickListener.
     */
    public TeleControlAdapter lowerControlAdapter;

    /**
     * Command type used by onItemChosen when the confirm dialog answers. It starts at 5, but
     * onPasswordChange sets it to 3 and nothing shown sets it back. So after one numeric entry, a
     * later confirm sends type 3 unless setCommandType changes it.
     */
    public int commandType = 5;

    /**
     * Built during field setup, before onCreate, and it keeps a reference to this activity.
     */
    public ItemActionListener rowClickListener = new DictionaryClickListener(this);

    public ItemActionListener cellClickListener = new DictionaryCheckedClickListener(this);

    /**
     * These static pass-throughs take the activity and read or write one field, or call one
     * instance method, with no logic of their own. hideProgressStatic goes through
     * dismissProgressStatic, so it also stops the pull-to-refresh. getSecondSpacer returns
     * sectionFirst, and getYxAdapter and getYcAdapter return gridAdapter and tableAdapter.
     */
    public static ElectricBean getElectricBean(MDDictionaryActivity a) { return a.electricBean; }
    public static void dismissProgressStatic(MDDictionaryActivity a) { a.dismissProgress(); }
    public static void hideProgressStatic(MDDictionaryActivity a) { dismissProgressStatic(a); }
    public static void stopRefreshStatic(MDDictionaryActivity a) { a.stopRefresh(); }
    public static void reloadData(MDDictionaryActivity a) { a.requestDictionary(); }
    public static void loadTeleControlStatic(MDDictionaryActivity a) { a.requestTeleControlData(); }
    public static void loadElectricStatusStatic(MDDictionaryActivity a) { a.requestStatusData(); }
    public static void requestCurve(MDDictionaryActivity a, int group, int combId) { a.requestCurveData(group, combId); }
    public static void refreshTableStatic(MDDictionaryActivity a) { a.updateDictionaryCombId(); }
    public static void resetFirstSectionStatic(MDDictionaryActivity a) { a.resetHeaderValuesTop(); }
    public static void resetHeaderValuesStatic(MDDictionaryActivity a) { a.resetHeaderValues(); }
    public static List<DictionaryBean.TableBean> getTableBeans(MDDictionaryActivity a) { return a.dictionaryTables; }
    public static List<DictionaryBean.TableBean> getDictionaryTables(MDDictionaryActivity a) { return getTableBeans(a); }
    public static void setTableBeans(MDDictionaryActivity a, List<DictionaryBean.TableBean> l) { a.dictionaryTables = l; }
    public static List<DataRowBean> getYcRows(MDDictionaryActivity a) { return a.dataRows; }
    public static void setYcRows(MDDictionaryActivity a, List<DataRowBean> l) { a.dataRows = l; }
    public static DataRowAdapter getYxAdapter(MDDictionaryActivity a) { return a.gridAdapter; }
    public static DataTableAdapter getYcAdapter(MDDictionaryActivity a) { return a.tableAdapter; }
    public static List<ModuleTeleControlBean> getModuleControlBeans(MDDictionaryActivity a) { return a.moduleControlBeans; }
    public static void setModuleControlBeans(MDDictionaryActivity a, List<ModuleTeleControlBean> l) { a.moduleControlBeans = l; }
    public static TitleAdapter getSectionTitleA(MDDictionaryActivity a) { return a.topHeaderAdapter; }
    public static TeleControlAdapter getControlAdapter(MDDictionaryActivity a) { return a.controlAdapter; }
    public static TextRowAdapter getSecondSpacer(MDDictionaryActivity a) { return a.sectionFirst; }
    public static TitleAdapter getLowerHeaderAdapter(MDDictionaryActivity a) { return a.lowerHeaderAdapter; }
    public static TeleControlAdapter getLowerControlAdapter(MDDictionaryActivity a) { return a.lowerControlAdapter; }
    public static TextRowAdapter getSectionSecond(MDDictionaryActivity a) { return a.sectionSecond; }
    public static EnergyChartAdapter getTimeSelectAdapter(MDDictionaryActivity a) { return a.timeSelectAdapter; }
    public static TimePickerViewWeek.TimePickedEntity getTimePicked(MDDictionaryActivity a) { return a.timePicked; }
    public static void setTimePicked(MDDictionaryActivity a, TimePickerViewWeek.TimePickedEntity t) { a.timePicked = t; }
    public static int getCurrentCombId(MDDictionaryActivity a) { return a.currentCombId; }
    public static void setCurrentCombId(MDDictionaryActivity a, int id) { a.currentCombId = id; }
    public static int getCommandType(MDDictionaryActivity a) { return a.commandType; }
    public static void setCommandType(MDDictionaryActivity a, int t) { a.commandType = t; }
    public static ModuleTeleControlBean getCurrentControlBean(MDDictionaryActivity a) { return a.currentControlBean; }
    public static void setCurrentControlBean(MDDictionaryActivity a, ModuleTeleControlBean b) { a.currentControlBean = b; }
    public static void showSecurityCodeDialog(MDDictionaryActivity a, Context c, int mode, ModuleTeleControlBean b) { a.showSecurityCodeDialog(c, mode, b); }
    public static void showSetDialog(MDDictionaryActivity a, Context c, int type, ModuleTeleControlBean b) { a.showSetConfirmDialog(c, type, b); }
    public static void showValueDialog(MDDictionaryActivity a, int mode, ModuleTeleControlBean b, String content, double value, String code, TextView tv) { a.showNumberDialog(mode, b, content, value, code, tv); }
    public static void dismissDelayedStatic(MDDictionaryActivity a, AlertDialogScroll d, long delay) { a.dismissDelayed(d, delay); }
    public static void showMessage(MDDictionaryActivity a, String title, String msg) { a.showTextDialog(title, msg); }
    public static void queryControlResult(MDDictionaryActivity a, int checkType, int delay, int station, ModuleTeleControlBean b) { a.queryControlResult(checkType, delay, station, b); }


    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.md_dictionary;
    }

    /**
     * Only the back layout's id leads to an action, closing the screen. Clicks from any other
     * view, ele_effective included, fall through and are ignored.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.addresseeBackLayout) {
            finish();
        }
    }

    /**
     * The order matters: extras are read first, then the views and progress dialog are set up,
     * then every section adapter is built and added to one DelegateAdapter. requestDictionary
     * comes last, so its callbacks find the adapters already in place.
     */
    @Override
    public void initData() {
        // The application context supplies strings, resources and adapter inflation. Dialogs
        // instead get this, so they attach to the activity window.
        final Context context = this.getApplicationContext();
        /**获取数据*/
        Bundle bData = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, and this line then throws.
        // Launching this screen therefore needs a bundle, even if ElectricBean itself is absent.
        this.electricBean = (ElectricBean) bData.getSerializable("ElectricBean");
        this.timePicked = (TimePickerViewWeek.TimePickedEntity) bData.getSerializable("timePick");

        /**设置顶部信息*/
        RelativeLayout addresseeBackLayout = findViewById(R.id.addresseeBackLayout);
        RelativeLayout ele_effective = findViewById(R.id.ele_effective);
        // Both top bar buttons are made visible and routed to onClick.
        ele_effective.setVisibility(View.VISIBLE);
        addresseeBackLayout.setVisibility(View.VISIBLE);
        addresseeBackLayout.setOnClickListener(this);
        ele_effective.setOnClickListener(this);

        TextView topTitle = findViewById(R.id.topTitle);
        final String title = context.getString(R.string.md_dic_title);
        topTitle.setText(title);
        topTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        topTitle.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));

        /**加载对话框*/
        progressDialog = new EProgressDialog(this, "", false, false);
        // The progress dialog goes up before any data is requested; the request chains started
        // later take it down through dismissProgress.
        showProgress();

        FixedRecyclerView recyclerView = findViewById(R.id.recyclerView);
        // 关闭条目变化动画
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // The cast assumes RecyclerView's default animator. With change animations off, items
        // refreshed by notify calls are rebound in place instead of cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);
        //下拉刷新
        refreshLayout = findViewById(R.id.cardRefreshLayout);
        // A resistance of 2.7 makes the header move slower than the finger. A ratio of 1.6 means
        // the pull must reach 1.6 times the header height to trigger. With pull-to-refresh off,
        // the refresh fires on release rather than mid-pull, and the header stays visible while it
        // runs.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The "last updated" time shown in the header is stored under this class's simple name, so
        // it is kept between visits to this screen.
        header.setLastUpdateTimeRelateObject(MDDictionaryActivity.class);
        header.setLastUpdateTimeKey(MDDictionaryActivity.class.getSimpleName());
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        // Pull gestures are handed to DictionaryRefreshHandler, which gets this activity to call
        // back into.
        final PtrHandler refreshHandler = new DictionaryRefreshHandler(this);

        refreshLayout.setPtrHandler(refreshHandler);

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps the recycled views of type 0 at 10 in a pool private to this list.
        viewPool.setMaxRecycledViews(0, 10);

//添加头部**********************************************************************************
        final LinearLayoutHelper blankHelper = new LinearLayoutHelper();

        // Device info card at the top, built once from electricBean as passed in.
        ElectricInfoAdapter electricInfoAdapter = new ElectricInfoAdapter(context, blankHelper, 1, electricBean);

/**
 * 加入头部参数
 */
        LinearLayoutHelper layoutHelper_02 = new LinearLayoutHelper();

        List<MainFragmentBean> headerData = new ArrayList<>();

        // The ids given to MainFragmentBean (143 here, 201, 202 and 103 below) are handed to
        // TitleAdapter unchanged.
        headerData.add(new MainFragmentBean(143, context.getString(R.string.md_dic_param)));

        TitleAdapter paramTitleAdapter = new TitleAdapter(context, layoutHelper_02, 1, headerData);

        GridLayoutHelper itemsHelper_03 = new GridLayoutHelper(3);
        itemsHelper_03.setPadding(1, 1, 1, 1);
        itemsHelper_03.setMargin(12, 0, 12, 24);
        // With autoExpand off, a last row holding fewer than three items keeps one-column widths
        // instead of stretching to fill the row.
        itemsHelper_03.setAutoExpand(false);

        ArrayList<DataRowBean> gridData = new ArrayList<>();

        gridAdapter = new DataRowAdapter(context, itemsHelper_03, 1, gridData);

/***************************分割线******************************************************/
        /**
         * 标头1
         */
        MarginLayoutHelper layoutHelper_08 = new LinearLayoutHelper();
        // vlayout margins run left, top, right, bottom, so this adds 12 above the first control
        // header only.
        layoutHelper_08.setMargin(0, 12, 0, 0);

        List<MainFragmentBean> data_sectionOne = new ArrayList<>();

        data_sectionOne.add(new MainFragmentBean(201, context.getString(R.string.md_dic_code_one)));

        topHeaderAdapter = new TitleAdapter(context, layoutHelper_08, 1, data_sectionOne);

        /**
         * 方正的内容
         */
        LinearLayoutHelper linearHelper = new LinearLayoutHelper();
        linearHelper.setPadding(1, 1, 1, 1);
        linearHelper.setMargin(2, 0, 2, 36);

        ArrayList<ModuleTeleControlBean> adapterData = new ArrayList<>();

        controlAdapter = new TeleControlAdapter(context, linearHelper, 1, adapterData);
        // Attached here, right after construction, so the first data delivered already has a click
        // handler.
        controlAdapter.setCallback(rowClickListener);

//CMD 2
        LinearLayoutHelper layoutHelper_14 = new LinearLayoutHelper();
        layoutHelper_14.setMargin(0, 12, 0, 0);

        List<MainFragmentBean> data_titleHeaderOne = new ArrayList<>();

        data_titleHeaderOne.add(new MainFragmentBean(202, context.getString(R.string.md_dic_code_cmd_two)));

        // Header over the lower control list; its title comes from the second command string.
        lowerHeaderAdapter = new TitleAdapter(context, layoutHelper_14, 1, data_titleHeaderOne);

        LinearLayoutHelper layoutHelper_16 = new LinearLayoutHelper();
        layoutHelper_16.setPadding(1, 1, 1, 1);
        layoutHelper_16.setMargin(12, 0, 12, 36);

        List<ModuleTeleControlBean> adapterDataTeleListOne = new ArrayList<>();

        lowerControlAdapter = new TeleControlAdapter(context, layoutHelper_16, 1, adapterDataTeleListOne);
        // This second list uses the checked-click listener, so clicks on its rows are handled
        // apart from those of the first list.
        lowerControlAdapter.setCallback(cellClickListener);
        /**
         * 标头2
         */
        LinearLayoutHelper layoutHelper_18 = new LinearLayoutHelper();
        layoutHelper_18.setMargin(0, 12, 0, 12);

        List<MainFragmentBean> headerDataTwo = new ArrayList<>();

        headerDataTwo.add(new MainFragmentBean(103, context.getString(R.string.md_dic_title_list)));

        // Despite its name, this is a TitleAdapter for the list heading above the data table.
        TitleAdapter layoutHelper = new TitleAdapter(context, layoutHelper_18, 1, headerDataTwo);

        /**
         * 数据
         */
        GridLayoutHelper layoutHelper_tableChart = new GridLayoutHelper(1);
        // A one-column grid of two items, one pixel apart. With one pixel of padding and a
        // background colour, that colour shows between and around the rows.
        layoutHelper_tableChart.setItemCount(2);
        layoutHelper_tableChart.setVGap(1);
        layoutHelper_tableChart.setPadding(1, 1, 1, 1);
        layoutHelper_tableChart.setMargin(24, 2, 24, 24);
        layoutHelper_tableChart.setAutoExpand(false);
        layoutHelper_tableChart.setBgColor(context.getResources().getColor(mivania.libdialog.R.color.yx_data_table_line));

        // The table's starting rows are built straight from electricBean, before any request
        // returns.
        List<DataRowBean> rows = DataRowBuilder.electricRows(context, electricBean);

        // The item count of 2 matches the helper's setItemCount(2) above.
        tableAdapter = new DataTableAdapter(context, layoutHelper_tableChart, 2, rows);

//section*******************************************************************
        int sectionHeight = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x12);
        // All four divider adapters below share the one-item sectionData list, each with its own
        // helper. The reset methods later give sectionFirst and sectionSecond lists of their own.
        LinearLayoutHelper layoutHelper_04 = new LinearLayoutHelper();
        layoutHelper_04.setMarginTop(sectionHeight);
        layoutHelper_04.setMarginBottom(sectionHeight);

        List<String> sectionData = new ArrayList<>();
        sectionData.add("f4f4f4");

        sectionHeader = new TextRowAdapter(context, layoutHelper_04, 1, sectionData);

        LinearLayoutHelper layoutHelper_05 = new LinearLayoutHelper();
        layoutHelper_05.setMargin(0, sectionHeight, 0, sectionHeight);
        sectionFirst = new TextRowAdapter(context, layoutHelper_05, 1, sectionData);

        LinearLayoutHelper layoutHelper_06 = new LinearLayoutHelper();
        layoutHelper_06.setMargin(0, sectionHeight, 0, sectionHeight);
        sectionSecond = new TextRowAdapter(context, layoutHelper_06, 1, sectionData);

        LinearLayoutHelper layoutHelper_07 = new LinearLayoutHelper();
        layoutHelper_07.setMargin(0, sectionHeight, 0, sectionHeight);
        sectionThird = new TextRowAdapter(context, layoutHelper_07, 1, sectionData);
//*****************************************************************底部
        LinearLayoutHelper blankHelper0 = new LinearLayoutHelper();

        // Without a time range in the extras, the chart opens on a default range with timeType 1.
        // Its start is padStartTime of now and its end is computeEndTime of now.
        if (timePicked == null) {
            /**时间*/
            timePicked = new TimePickerViewWeek.TimePickedEntity();
            timePicked.timeType = 1;
            timePicked.timeStart = TimePickerViewWeek.padStartTime(DateUtils.nowDateTime());
            timePicked.timeEnd = TimePickerViewWeek.computeEndTime(DateUtils.nowDateTime());
        }

        // Read once here, before the chart adapter is built, because the adapter takes it as a
        // constructor argument.
        this.protocolType = electricBean == null ? 0 : electricBean.getElectricProtocolType();

        ArrayList<StationEnergyBean> adapterDataTimeSelect = new ArrayList<>();

        // Axis unit label: a localized string followed by "(A)".
        String unit = context.getString(R.string.local_local_freshact_dianliu) + "(A)";

        // currentCombId is still 0 here because no dictionary has loaded yet. Later table data
        // reaches this adapter through setTableData in updateDictionaryCombId.
        timeSelectAdapter = new EnergyChartAdapter(context, blankHelper0, 1, timePicked, adapterDataTimeSelect, currentCombId, protocolType, unit);

        // The chart gets a DictionaryItemListener and this activity so it can open dialogs and
        // report picks back here.
        timeSelectAdapter.setDialogHost(new DictionaryItemListener(this), this);
        timeSelectAdapter.setSmallEntity(timePicked);

        // List order is on-screen order from top to bottom: info card, parameter grid, the two
        // control sections, the table section, then the chart. Adding, removing or moving an entry
        // moves that section.
        List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
        mAdapters.add(electricInfoAdapter);
        mAdapters.add(paramTitleAdapter);
        mAdapters.add(gridAdapter);
        mAdapters.add(sectionHeader);
        mAdapters.add(topHeaderAdapter);

        mAdapters.add(controlAdapter);
        mAdapters.add(sectionFirst);
        mAdapters.add(lowerHeaderAdapter);
        mAdapters.add(lowerControlAdapter);
        mAdapters.add(sectionSecond);
        mAdapters.add(layoutHelper);
        mAdapters.add(tableAdapter);
        mAdapters.add(sectionThird);
        mAdapters.add(timeSelectAdapter);

        // The DelegateAdapter must share the layout manager set on the list, or the vlayout
        // helpers are never applied.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(mAdapters);
        recyclerView.setAdapter(delegateAdapter);

        /**加载字典数据*/
        requestDictionary();

    }

    public final void onContextReady(Context context) {
    }

    /**
     * Tells the pull-to-refresh layout the refresh is done so its header closes. Before initData
     * sets the layout, this does nothing.
     */
    public final void stopRefresh() {
        final PtrFrameLayout refresh = refreshLayout;
        if (null != refresh)
            refresh.refreshComplete();
    }

    /**
     * Skips showing while the activity is finishing, since a window can't be attached to a closing
     * activity.
     */
    public final void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    /**
     * Also ends any pull-to-refresh, so one call clears both indicators. While finishing, it
     * returns early and leaves both untouched.
     */
    public final void dismissProgress() {
        if (isFinishing()) {
            return;
        }
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        stopRefresh();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

//加载数据*************************************************************************************************************************

    public final void requestDictionary() {
        this.showProgress();
        final Context context = this.getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }

        // onErrorReturn makes DictionaryErrorMapper4 turn any failure into a normal item, so
        // DictionaryResultCallback2 gets errors as data on the main thread instead of an error
        // event.
        Observable
                .create(new DictionarySubscriber(this, context))
                .onErrorReturn(new DictionaryErrorMapper4(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionaryResultCallback2(this, context));
    }

    /**
     * Loads the control data. It has the same offline early return and the same error-to-item
     * mapping as requestDictionary, with the result going to DictionaryModuleCallback.
     */
    public final void requestTeleControlData() {
        this.showProgress();
        final Context context = this.getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }

        Observable
                .create(new DictionaryInfoRequest(this, context))
                .onErrorReturn(new DictionaryErrorMapper5(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionaryModuleCallback(this, context));
    }

//数据返回设置**********************************************************************************************************


    public final void requestCurveData(int group, int combId) {
        this.showProgress();
        final Context context = this.getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }

        Observable
                .create(new CurveSubscriber(this, context, combId))
                .onErrorReturn(new CurveErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CurveResultCallback(this, context));
    }

    /**
     * Loads status data with the same offline check as the other loaders.
     */
    public final void requestStatusData() {
        this.showProgress();
        final Context context = this.getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }

        // The table count is taken on the main thread when the call is made and passed by value.
        // With 3 tables, DictionaryListSubscriber gets 3 even if the list changes before the
        // reply. A null list counts as 0.
        int tableCount = dictionaryTables == null ? 0 : dictionaryTables.size();

        Observable
                .create(new ElectricInfoSubscriber(this, context))
                .onErrorReturn(new DictionaryTeleControlErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionaryListSubscriber(this, context, tableCount));

    }


    /**
     * Takes the combination id from the first dictionary table and passes the whole list to the
     * chart. With tables [CombId 7, CombId 9], currentCombId becomes 7. With a null or empty list,
     * currentCombId keeps its old value and the chart gets null.
     */
    public final void updateDictionaryCombId() {

        int count = dictionaryTables == null ? 0 : dictionaryTables.size();

        DictionaryBean.TableBean table = null;

        if (count > 0) {
            table = this.dictionaryTables.get(0);
        }

        if (null != table) {
            int pointId = table.pointId;
            currentCombId = table.CombId;
        }

        // 有数据时传入表数据，否则清空
        if (count > 0 && null != this.timeSelectAdapter) {
            this.timeSelectAdapter.setTableData(dictionaryTables);
        } else if (null != this.timeSelectAdapter) {
            this.timeSelectAdapter.setTableData((List<DictionaryBean.TableBean>) null);
        }
    }

    /**
     * Fresh lists are built instead of editing the current ones. This matters because
     * sectionSecond first shared one list with the other dividers, so editing it in place would
     * change sectionHeader and sectionThird too.
     */
    public final void resetHeaderValues() {

        if (null != lowerHeaderAdapter) {
            List<MainFragmentBean> list = new ArrayList<>();
            list.add(new MainFragmentBean(201, "-99"));
            lowerHeaderAdapter.setData(list);
        }

        if (null != sectionSecond) {
            List<String> list = new ArrayList<>();
            list.add("-1");
            sectionSecond.setData(list);
        }
    }

    /**
     * Mirror of resetHeaderValues for the upper section: the top header gets id 201 with "-99",
     * and sectionFirst gets its own list holding "-1".
     */
    public final void resetHeaderValuesTop() {

        if (null != topHeaderAdapter) {
            List<MainFragmentBean> list = new ArrayList<>();
            list.add(new MainFragmentBean(201, "-99"));
            topHeaderAdapter.setData(list);
        }

        if (null != sectionFirst) {
            List<String> list = new ArrayList<>();
            list.add("-1");
            sectionFirst.setData(list);
        }
    }

//组合指令**************************************************************************************************************************

    public final void sendModuleCommand(int checkType, ModuleTeleControlBean parcelValue) {
        this.showProgress();

        final Context context = this.getApplicationContext();

        // Unlike the loaders, this checks the network through ValueFormatter and shows a toast
        // when it is down, not showNetworkErrorIfOffline.
        boolean can = ValueFormatter.isNetworkAvailable(context);
        if (!can) {
            dismissProgress();
            final String msg = EApplication.getInstance().getString(R.string.message_service_disconnected);
            showToast(msg, "");
            return;
        }

        // The loading dialog is opened before the send and handed to DictionaryResultCallback,
        // along with the bean and checkType, so the reply handler can close it. An empty title
        // becomes the "okayed" string.
        AlertDialogScroll alertDialogScroll = createAlertDialog(false, "", context.getString(R.string.dialog_operation_loading), true);

        Observable
                .create(new DictionarySendSubscriber(this, parcelValue, checkType, context))
                .onErrorReturn(new DictionaryErrorMapper2(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionaryResultCallback(this, context, alertDialogScroll, parcelValue, checkType));
    }

    /**
     * 处理指令返回之后的动作
     *
     * @param scrollDialog
     * @param delayMillis
     */
    public final void dismissDelayed(AlertDialogScroll scrollDialog, long delayMillis) {

        // Both the emitter and the delay receive delayMillis, so the result reaches
        // DictionaryDelayDismissObserver about delayMillis milliseconds after it is produced. For
        // example, 2000 holds it back roughly two seconds. onErrorReturn sits before delay, so a
        // failure becomes an ordinary item and waits just as long instead of arriving at once. The
        // dialog passed in is handed to that observer.
        this.showProgress();
        //判断指令状态
        Observable
                .create(new DictionaryDelayEmitter(this, delayMillis))
                .onErrorReturn(new DictionaryErrorCodeMapper(this))
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionaryDelayDismissObserver(this, scrollDialog));
    }

    /**
     * 指令返回的处理，分类处理
     */
    public final void queryControlResult(int checkType, int delayMillis, int station, ModuleTeleControlBean parcelValue) {
        // Handles a command reply on the main thread and then starts a fresh query. For checkType
        // 1 the sensor handler hears -99, and for every other type it hears -98. Either way the
        // call is skipped when no handler is registered. The follow-up query is sent only after
        // delayMillis milliseconds, so mapped failures come after that wait too.
        final Context context = this.getApplicationContext();

        // getRefresh is cast to int, which drops any fraction, so a value of 2.5 counts as 2 and
        // also shows the progress dialog. Every other value leaves progress as it is.
        int operateId = (int) parcelValue.getRefresh();

        if (operateId == 2) {
            this.showProgress();
        }

        if (checkType == 1) {
            // Only checkType 1 opens the timeout wait dialog, and it does so before the sensor
            // handler is told.
            this.showWaitDialog(station, parcelValue);

            ItemEventListener callback = CallbackRegistry.getSensorHandler();
            if (null != callback) {
                callback.onItemEvent(station, -99, null);
            }
        } else {
            ItemEventListener callback = CallbackRegistry.getSensorHandler();
            if (null != callback) {
                callback.onItemEvent(station, -98, null);
            }
        }

        //重新查询数据
        Observable
                .create(new TeleControlCommandSubscriber(this, parcelValue, context))
                .onErrorReturn(new DictionaryErrorMapper3(this, context))
                .delaySubscription(delayMillis, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionaryPollCallback(this, context, parcelValue, station, checkType));
    }

//弹出输入框****************************************************************************************************************

    /**
     * 显示确认框
     *
     * @param station
     * @param parcelValue
     */
    public final void showSetConfirmDialog(Context context, int station, ModuleTeleControlBean parcelValue) {
        DialogFactoryImpl viewFactory = new DialogFactoryImpl();
        viewFactory.createBooleanDialog(this, 1001, true, true, context.getString(R.string.button_operation_cancel), "", false, "", context.getString(R.string.md_set_set), true, parcelValue, this);
    }

    /**
     * 显示设置参数
     *
     * @param station
     * @param parcelValue
     */
    public final void showSecurityCodeDialog(Context context, int station, ModuleTeleControlBean parcelValue) {
        // The reply comes back through onServerInputWithData, which sends only for mode types 101,
        // 102 and 103. The same string serves as both content and value.
        DialogFactoryImpl viewFactory = new DialogFactoryImpl();
        String content = context.getString(R.string.md_set_set_param);
        String value = context.getString(R.string.md_set_set_param);
        viewFactory.createSetServerDialogWithData(this, true, true, true, content, value, "", "", station, parcelValue, this);
    }

    /**
     * 弹出确认框
     */
    public final void showTextDialog(String resultCode, String resultMessage) {
        final Context context = this.getApplicationContext();

        String dialogTitleValue = TextUtils.isEmpty(resultCode) ? context.getString(R.string.button_operation_okayed) : resultCode;
        String constantsValue = context.getString(R.string.button_operation_cancel);
        String privacyMessage = resultMessage;
        DialogFactoryImpl viewFactory = new DialogFactoryImpl();
        viewFactory.createScrollDialog(this, true, false, true, false, dialogTitleValue, constantsValue, "", privacyMessage, false);
    }

    /**
     * 显示输入数据
     *
     * @param modeType
     * @param parcelValue
     */
    public final void showNumberDialog(int modeType, ModuleTeleControlBean parcelValue, String content, double value, String code, TextView tv) {
        // The current value is shown as text through String.valueOf, so 12.0 appears as "12.0".
        // The typed reply comes back through onPasswordChange.
        DialogFactoryImpl viewFactory = new DialogFactoryImpl();
        viewFactory.createChangePasswordDialog(this, modeType, true, true, true, false, "", "", content, String.valueOf(value), code, parcelValue, tv, this);
    }

    /**
     * 弹出框处理
     */
    public final AlertDialogScroll createAlertDialog(boolean isFinish, String titleValue, String messageValue, boolean isError) {

        final Context context = this.getApplicationContext();

        String dialogTitleValue = TextUtils.isEmpty(titleValue) ? context.getString(R.string.button_operation_okayed) : titleValue;
        String constantsValue = context.getString(R.string.button_operation_cancel);
        String privacyMessage = messageValue;

        DialogFactoryImpl viewFactory = new DialogFactoryImpl();
        AlertDialogScroll scrollDialog = viewFactory.createScrollDialogWithOption(this, true, false, isFinish, false, dialogTitleValue, constantsValue, "", privacyMessage, isError, false);

        return scrollDialog;
    }

    /*选择框的回复*/
    @Override
    public void onItemChosen(Context context, int requestCode, Object userValue) {
        final Context appContext = this.getApplicationContext();

        // 1001 matches the request code given in showSetConfirmDialog. A null or non-bean value
        // shows a toast and returns. Any other request code only clears progress.
        if (requestCode == 1001) {

            if (null == userValue) {
                final String msg = appContext.getString(R.string.message_need_reinput_data);
                showToast(msg, "");
                return;
            } else if (!(userValue instanceof ModuleTeleControlBean)) {
                final String msg = appContext.getString(R.string.message_need_reinput_data);
                showToast(msg, "");
                return;
            }

            ModuleTeleControlBean parcelValue = (ModuleTeleControlBean) userValue;

            // Sends with whatever commandType holds now: 5 at first, 3 once onPasswordChange has
            // run.
            sendModuleCommand(commandType, parcelValue);

        } else {
            dismissProgress();
        }
    }

    /*输入框的回复*/
    @Override
    public void onServerInputWithData(Context appContext, String ip, String port, EditText networkEditor, int modeType, ModuleTeleControlBean parcelValue, boolean isNegativeBtn) {
        final Context context = this.getApplicationContext();

        if (null != networkEditor) {
            hideInput(EApplication.getInstance(), networkEditor);
        }

        if (null == appContext || null == parcelValue) {
            final String msg = context.getString(R.string.message_need_reinput_data);
            showToast(msg, "");
            dismissProgress();
            return;
        }

        // When isNegativeBtn is false, the dialog's progress is cleared and nothing is sent.
        if (!isNegativeBtn) {
            dismissProgress();
            return;
        }

        //进行相关数据校验
        if (TextUtils.isEmpty(ip)) {
            dismissProgress();
            final String msg = context.getString(R.string.message_input_server_illegal);
            showToast(msg, "");
            return;
        }

        // Mode types other than 101–103 are reported as needing new input.
        switch (modeType) {
            case 101:
            case 102:
            case 103:
                sendTeleCommand(ip, modeType, parcelValue);

                // Logged after the send has started, so a failure inside sendTeleCommand still
                // leaves this line unreached only if it throws.
                LogUtil.logInfo(LogUtil.callerTag(), "-->mCurrentClickModuleTeleControlBean=" + parcelValue.toString());
                break;
            default:
                dismissProgress();
                final String msg = context.getString(R.string.message_need_reinput_data);
                this.showToast(msg, "");
                break;
        }
    }

    /*确认密码框的回复*/
    @Override
    public <T> void onPasswordChange(Context appContext, int dialogId, int clickedId, T parcelValue, EditText editText, TextView tv) {
        final Context context = this.getApplicationContext();

        // This early return shows a toast but leaves any progress dialog open.
        if (null == appContext || null == editText || null == parcelValue) {
            final String msg = context.getString(R.string.message_need_reinput_data);
            showToast(msg, "");
            return;
        }

        switch (clickedId) {
            case 1:
                hideInput(appContext, editText);
                if (!(parcelValue instanceof ModuleTeleControlBean)) {
                    showToast(context.getString(R.string.message_need_reinput_data), "");
                    dismissProgress();
                    return;
                }
                String newPwdText = editText.getText().toString();
                ModuleTeleControlBean userValue = (ModuleTeleControlBean) parcelValue;
                if (!TextUtils.isEmpty(newPwdText)) {
                    ValueFormatter.getInstance(context).isNumeric(newPwdText);
                }
                // Empty or non-numeric text opens a text dialog and sends nothing; "abc", for
                // example, stops here.
                if (TextUtils.isEmpty(newPwdText) || !ValueFormatter.getInstance(context).isNumeric(newPwdText)) {
                    String mesage = context.getString(R.string.message_illegal_set_float);
                    this.showTextDialog("", mesage);
                    dismissProgress();
                    return;
                }
                // For input "7": parsed to 7.0, rounded to one decimal place (still 7.0), then
                // stored as both command value and valid value.
                double tempUserValue = Double.parseDouble(newPwdText);
                double sourceNumber = ValueFormatter.getInstance(context).round(tempUserValue, 1);

                userValue.setCommandValue(sourceNumber);
                userValue.setValidValues((double) sourceNumber);

                // Stored in the field, not just passed on, so later confirms from onItemChosen
                // also send type 3.
                commandType = 3;//设置的就是数字
                sendModuleCommand(commandType, userValue);
                break;
            case 0:
                hideInput(appContext, editText);
                dismissProgress();
                break;
            default:
                break;
        }
    }

    /**
     * 弹框结束*****************************************************************************
     */
    public final void sendTeleCommand(String sid, int modeType, ModuleTeleControlBean value) {
        final Context context = this.getApplicationContext();

        this.showProgress();
        // Same network check and toast as sendModuleCommand; when offline, progress is cleared and
        // nothing is sent.
        boolean can = ValueFormatter.isNetworkAvailable(context);
        if (!can) {
            dismissProgress();
            final String msg = context.getString(R.string.message_service_disconnected);
            showToast(msg, "");
            return;
        }

        Observable
                .create(new DictionaryChecksumSubscriber(this, sid, context))
                .onErrorReturn(new DictionaryErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionarySendCallback(this, modeType, value, context));
    }

    /**
     * Opens a loading dialog with the timeout text and a TimeOverCallback bound to this activity.
     * station and value are not used.
     */
    public final void showWaitDialog(int station, ModuleTeleControlBean value) {
        DialogFactoryImpl viewFactory = new DialogFactoryImpl();
        final Context context = this.getApplicationContext();
        String text = context.getString(R.string.text_network_request_time_over);

        viewFactory.createLoadingDialog(this, text, "", new TimeOverCallback(this));
    }
}
