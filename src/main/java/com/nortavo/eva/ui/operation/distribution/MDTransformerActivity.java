package com.nortavo.eva.ui.operation.distribution;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ActivityLifecycle;
import app.adapter.ItemEventListener;
import app.adapter.ItemActionListener;
import app.adapter.ModuleControlAdapter;
import app.adapter.StationNameAdapter;
import app.chart.ElectricChartHelper;
import app.config.StationManager;
import app.service.support.CancelCallback;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.service.support.ServerInputWithDataCallback;
import app.device.rx.DialogFactoryImpl;
import app.action.xa.CallbackRegistry;
import app.distribution.callback.RefreshCompleteRunnable;
import app.distribution.callback.ControlErrorMapper;
import app.distribution.callback.ControlResultCallback;
import app.distribution.callback.CurveErrorMapper;
import app.distribution.callback.CurveRequest;
import app.distribution.callback.CurveResultObserver;
import app.distribution.callback.DelayEmitter;
import app.distribution.callback.DelayErrorMapper;
import app.distribution.callback.DismissDelayCallback;
import app.distribution.callback.ModuleControlCallback;
import app.distribution.callback.ModuleControlSubscriber;
import app.distribution.callback.ModuleErrorMapper;
import app.distribution.callback.StationSignedSubscriber;
import app.distribution.callback.TimePickListener;
import app.distribution.callback.TransformerActivityProvider;
import app.distribution.callback.TransformerControlClickListener;
import app.distribution.callback.TransformerControlTask;
import app.distribution.callback.TransformerDataObserver;
import app.distribution.callback.TransformerDeviceLookupTask;
import app.distribution.callback.TransformerDictionaryErrorMapper;
import app.distribution.callback.TransformerDictionaryObserver;
import app.distribution.callback.TransformerErrorMapper;
import app.distribution.callback.TransformerErrorMapper2;
import app.distribution.callback.TransformerErrorMapper3;
import app.distribution.callback.TransformerInfoRequest;
import app.distribution.callback.TransformerListCallback;
import app.distribution.callback.TransformerModeClickListener;
import app.distribution.callback.TransformerRequestSubscriber2;
import app.distribution.callback.TransformerResultCallback;
import app.distribution.callback.TransformerTabAdapter;
import app.distribution.callback.TransformerTabSelectListener;
import app.distribution.callback.TransformerTimeoutListener;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.TransformerBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.AlertDialogScroll;
import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.util.Util;
import mivania.libdialog.widget.ScrollListview;

/**
 * The activity is its own click listener for the title bar, the refresh listener of the
 * pull-to-refresh list, and the callback target for the dialogs built in showConfirmDialog,
 * showSetDialog and showValueDialog. That is why the dialog factory calls below pass this as their
 * last argument.
 */
public class MDTransformerActivity extends BaseActivity
        implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, ActivityLifecycle
        , ServerInputWithDataCallback<ModuleTeleControlBean>, CancelCallback, ItemCallback2,
        PasswordChangeCallback {

    /**
     * Application context, set at the start of initData. onServerInputWithData treats a null value
     * here as a data error and stops before sending anything.
     */
    public Context appContext = null;
    /**
     * Device passed in the intent extras. When it is missing, initData shows an error toast and
     * finishes the activity. Its telecontrol code is the first value of splitValue.
     */
    public ElectricBean mElectricBean = null;
    public PullToRefreshListView mRefreshListView = null;
    public EProgressDialog progressDialog = null;
    public TextView dtText = null;
    public LineChart chart1 = null;
    /**
     * Time range for the chart. initData replaces this default with the "timePick" extra, and when
     * that extra is absent it builds a range of type 1 from the current time, so refreshChartData
     * can read timeType.
     */
    public TimePickerViewWeek.TimePickedEntity timePickEntity = new TimePickerViewWeek.TimePickedEntity();
    public boolean isFirst = false;
    /**
     * Set to false at the start of a pull-down refresh.
     */
    public boolean scrollRefresh = false;
    public String stationId = null;
    public LinearLayout ll_transformerInfo = null;
    public View view_transformerInfo = null;
    public LinearLayout ll_controlInfo = null;
    public View view_controlInfo = null;
    /**
     * Adapter of the low voltage control list. It starts with an empty list and is handed to the
     * callback classes through getLowVoltageAdapter and its alias getFirstAdapter.
     */
    public ModuleControlAdapter lowVoltageAdapter = null;
    /**
     * Adapter of the superior setting list, built the same way as lowVoltageAdapter and reached
     * through getSuperiorAdapter or getSecondAdapter.
     */
    public ModuleControlAdapter superiorAdapter = null;
    /**
     * Unit label shown in unitText and passed to the chart helpers. updateUnitAndPoints replaces
     * it with a localized label plus the unit in parentheses, or with "" when the first table
     * entry has no unit.
     */
    public String unitName = "kW";
    public View viewBlank = null;
    public int tabPositon = 0;
    public int combStatus = -1;
    public TransformerBean mTransformerBean = null;
    /**
     * Combination id passed to populateChartWithLimits. It starts at 12 and updateUnitAndPoints
     * replaces it with CombId from the first dictionary entry, or with 0 when that entry is null.
     */
    public int combId = 12;
    /**
     * Split count passed to the chart. It is seeded from the device's telecontrol code in initData
     * and replaced in updateUnitAndPoints by the number of '>'-separated parts in the first
     * entry's comment.
     */
    public int splitValue = 0;

    public ScrollIndicatorView indicatorView = null;
    public TextView dtTimeText;
    public TextView baseTimeText;
    public TextView nameText;
    public TextView hiddenText;
    public ImageView iconView;
    public TextView unitText;
    public TextView voltageText;
    public TextView lowVoltageText;
    public TextView loadRatioText;
    public TextView lowPfText;
    public TextView phaseAText;
    public TextView actionText = null;
    /**
     * Transformer readings from the intent extras. updateTransformerInfo displays them and the
     * header name comes from its name field.
     */
    public TransformerJsonBean.Transformer mTransformerJson = null;
    public TextView tv_note = null;
    /**
     * Dictionary table for the chart. Callback classes replace the whole list through setTableList
     * or setExtraTables, and updateUnitAndPoints reads only its first entry.
     */
    public List<DictionaryBean.TableBean> mTableList = new ArrayList<>();
    /**
     * Module bean the current control acts on, read and written by the callback classes through
     * getSelectedBean and setSelectedBean.
     */
    public ModuleTeleControlBean mCurrentModuleTeleControlBean = null;
    /**
     * Operation code used when a confirmed control is sent from onItemChosen. It starts at 5, and
     * onPasswordChange sets it to 3 before sending a value command. That value stays in place for
     * later sends unless a callback changes it through setOperation.
     */
    public int operation = 5;

    // Accessors used by the callback classes
    public static TimePickerViewWeek.TimePickedEntity getTimePickEntity(MDTransformerActivity activity) {
        // Returns the field itself, so a caller that changes the entity's members changes the
        // activity's time range too.
        return activity.timePickEntity;
    }

    /**
     * Alias that forwards to getTimePickEntity. Several accessors below come in such pairs, so
     * callback classes may use either name for the same field or method.
     */
    public static TimePickerViewWeek.TimePickedEntity getTimePickedEntity(MDTransformerActivity activity) { return getTimePickEntity(activity); }

    public static void invokeRefreshTeleControlData(MDTransformerActivity activity) {
        // Starts the pipeline that ends in TransformerListCallback.
        activity.refreshTeleControlData();
    }

    public static int getCombId(MDTransformerActivity activity) {
        return activity.combId;
    }

    public static ModuleControlAdapter getLowVoltageAdapter(MDTransformerActivity activity) {
        return activity.lowVoltageAdapter;
    }
    /**
     * Same adapter as getLowVoltageAdapter.
     */
    public static ModuleControlAdapter getFirstAdapter(MDTransformerActivity activity) { return getLowVoltageAdapter(activity); }

    public static void invokeRefreshRealtimeData(MDTransformerActivity activity) {
        // Starts the dictionary pipeline: TransformerDeviceLookupTask on io, then
        // TransformerDictionaryObserver on the main thread.
        activity.refreshRealtimeData();
    }
    // TransformerListCallback calls this after the control list; what follows there is the dictionary load.
    public static void fetchMonthEnergyStatic(MDTransformerActivity activity) { invokeRefreshRealtimeData(activity); }

    public static ModuleControlAdapter getSuperiorAdapter(MDTransformerActivity activity) {
        return activity.superiorAdapter;
    }
    /**
     * Same adapter as getSuperiorAdapter.
     */
    public static ModuleControlAdapter getSecondAdapter(MDTransformerActivity activity) { return getSuperiorAdapter(activity); }

    public static void invokeRefreshChart(MDTransformerActivity activity) {
        // Rebuilds the chart with the current unitName. The static alias refreshChartStatic below
        // does the same.
        activity.refreshChart();
    }
    public static void refreshChartStatic(MDTransformerActivity activity) { invokeRefreshChart(activity); }

    public static PullToRefreshListView getRefreshListView(MDTransformerActivity activity) {
        return activity.mRefreshListView;
    }
    /**
     * Same list view as getRefreshListView.
     */
    public static PullToRefreshListView getRefreshView(MDTransformerActivity activity) { return getRefreshListView(activity); }

    public static void invokeDismissProgressDialog(MDTransformerActivity activity) {
        // Hides the progress dialog and also schedules the end of the pull-to-refresh animation,
        // because disMissProgressDialog calls postRefreshComplete.
        activity.disMissProgressDialog();
    }
    public static void dismissProgressStatic(MDTransformerActivity activity) { invokeDismissProgressDialog(activity); }
    /**
     * A third name for the same dismiss call, next to dismissProgressStatic.
     */
    public static void dismissLoading(MDTransformerActivity activity) { invokeDismissProgressDialog(activity); }

    public static int getOperation(MDTransformerActivity activity) {
        // Returns the operation field, which is the value onItemChosen will pass to sendCommand.
        return activity.operation;
    }
    public static int getPendingOperation(MDTransformerActivity activity) { return getOperation(activity); }

    public static ModuleTeleControlBean getCurrentModuleTeleControlBean(MDTransformerActivity activity) {
        // Returns the selected module bean, which may still be null when no control has been
        // picked.
        return activity.mCurrentModuleTeleControlBean;
    }
    public static ModuleTeleControlBean getSelectedBean(MDTransformerActivity activity) { return getCurrentModuleTeleControlBean(activity); }

    public static void invokeShowProgressDialog(MDTransformerActivity activity) {
        activity.showProgressDialog();
    }
    public static void showProgressStatic(MDTransformerActivity activity) { invokeShowProgressDialog(activity); }

    public static ElectricBean getElectricBean(MDTransformerActivity activity) {
        return activity.mElectricBean;
    }
    /**
     * Same device as getElectricBean, the bean taken from the intent extras.
     */
    public static ElectricBean getDevice(MDTransformerActivity activity) { return getElectricBean(activity); }

    public static List<DictionaryBean.TableBean> getTableList(MDTransformerActivity activity) {
        // Returns the live list, so an item added by a caller is seen by updateUnitAndPoints.
        return activity.mTableList;
    }

    public static void invokeRefreshYearEnergy(MDTransformerActivity activity) {
        // Starts the first loading step, the same one initData and pull-down refresh start.
        activity.refreshYearEnergy();
    }
    // ControlResultCallback calls this after a control succeeds, to reload the module values (refreshYearEnergy).
    public static void updateUnitStatic(MDTransformerActivity activity) { invokeRefreshYearEnergy(activity); }

    public static void invokeUpdateUnitAndPoints(MDTransformerActivity activity) {
        // Applies the first dictionary entry to the unit label, combId, splitValue and the tab
        // indicator.
        activity.updateUnitAndPoints();
    }
    /**
     * Alias of invokeUpdateUnitAndPoints.
     */
    public static void updateTables(MDTransformerActivity activity) { invokeUpdateUnitAndPoints(activity); }

    public static void invokeRequestCurveData(MDTransformerActivity activity) {
        // Starts the curve pipeline, whose result goes to CurveResultObserver.
        activity.requestCurveData();
    }

    public static TransformerJsonBean.Transformer getTransformerJson(MDTransformerActivity activity) {
        return activity.mTransformerJson;
    }
    public static TransformerJsonBean.Transformer getTransformerInfo(MDTransformerActivity activity) { return getTransformerJson(activity); }
    /**
     * Second alias of getTransformerJson; getTransformerInfo and getTransformer return the same
     * object.
     */
    public static TransformerJsonBean.Transformer getTransformer(MDTransformerActivity activity) { return getTransformerJson(activity); }

    public static Context getAppContext(MDTransformerActivity activity) {
        // Application context set in initData, not the activity itself, so it is null before
        // initData runs.
        return activity.appContext;
    }
    public static Context getActivityContext(MDTransformerActivity activity) { return getAppContext(activity); }

    public static String getUnitName(MDTransformerActivity activity) {
        return activity.unitName;
    }
    public static String getUnitLabel(MDTransformerActivity activity) { return getUnitName(activity); }

    public static TextView getUnitText(MDTransformerActivity activity) {
        // Label above the chart; updateUnitAndPoints writes unitName into it, or clears it when
        // the table is empty.
        return activity.unitText;
    }

    /**
     * Each setter stores the value and returns it unchanged, so a caller can assign and use the
     * value in one expression.
     */
    public static TimePickerViewWeek.TimePickedEntity setTimePickEntity(MDTransformerActivity activity,
            TimePickerViewWeek.TimePickedEntity entity) {
        activity.timePickEntity = entity;
        // A null entity is stored as given, and refreshChartData would then fail when it reads
        // timeType.
        return entity;
    }

    public static TimePickerViewWeek.TimePickedEntity setTimePicked(MDTransformerActivity activity, TimePickerViewWeek.TimePickedEntity entity) { return setTimePickEntity(activity, entity); }

    public static int setCombId(MDTransformerActivity activity, int combId) {
        // The new value is used the next time refreshChartData builds the chart.
        activity.combId = combId;
        return combId;
    }

    public static int setOperation(MDTransformerActivity activity, int operation) {
        // Changes which operation onItemChosen sends for the next confirmed control.
        activity.operation = operation;
        return operation;
    }
    public static int setPendingOperation(MDTransformerActivity activity, int operation) { return setOperation(activity, operation); }

    public static int setSplitValue(MDTransformerActivity activity, int splitValue) {
        activity.splitValue = splitValue;
        return splitValue;
    }
    /**
     * Alias of setSplitValue despite its name, and it sets the same field.
     */
    public static int setCount(MDTransformerActivity activity, int splitValue) { return setSplitValue(activity, splitValue); }

    public static void invokeShowControlInfo(MDTransformerActivity activity, boolean show) {
        // Shows or hides the control section and its separator through showControlInfo.
        activity.showControlInfo(show);
    }
    /**
     * Alias of invokeShowControlInfo.
     */
    public static void setDataVisible(MDTransformerActivity activity, boolean show) { invokeShowControlInfo(activity, show); }

    public static void invokeShowTransformerInfo(MDTransformerActivity activity, boolean show) {
        // Shows or hides the transformer readings section and its separator.
        activity.showTransformerInfo(show);
    }
    /**
     * Alias of invokeShowTransformerInfo.
     */
    public static void setSummaryVisible(MDTransformerActivity activity, boolean show) { invokeShowTransformerInfo(activity, show); }

    public static void invokeShowConfirmDialog(MDTransformerActivity activity, Context context, int index,
            ModuleTeleControlBean bean) {
        activity.showConfirmDialog(context, index, bean);
    }

    public static void invokeRefreshChartData(MDTransformerActivity activity, List<StationEnergyBean> list) {
        // Draws the given energy list into the chart using the current combId, splitValue and time
        // type.
        activity.refreshChartData(list);
    }
    /**
     * Alias of invokeRefreshChartData.
     */
    public static void graphHisotry(MDTransformerActivity activity, List<StationEnergyBean> list) { invokeRefreshChartData(activity, list); }

    public static List<DictionaryBean.TableBean> setTableList(MDTransformerActivity activity,
            List<DictionaryBean.TableBean> tableList) {
        // Replaces the list reference instead of copying items, so the caller's list becomes the
        // activity's table.
        activity.mTableList = tableList;
        return tableList;
    }
    /**
     * Alias of setTableList.
     */
    public static List<DictionaryBean.TableBean> setExtraTables(MDTransformerActivity activity, List<DictionaryBean.TableBean> tableList) { return setTableList(activity, tableList); }

    public static ModuleTeleControlBean setCurrentModuleTeleControlBean(MDTransformerActivity activity,
            ModuleTeleControlBean bean) {
        // Stores the bean that the current control acts on.
        activity.mCurrentModuleTeleControlBean = bean;
        return bean;
    }
    public static ModuleTeleControlBean setSelectedBean(MDTransformerActivity activity, ModuleTeleControlBean bean) { return setCurrentModuleTeleControlBean(activity, bean); }

    public static void invokeShowSetDialog(MDTransformerActivity activity, Context context, int index,
            ModuleTeleControlBean bean) {
        activity.showSetDialog(context, index, bean);
    }

    public static void invokeShowValueDialog(MDTransformerActivity activity, int index, ModuleTeleControlBean bean,
            String title, double value, String unit, TextView view) {
        activity.showValueDialog(index, bean, title, value, unit, view);
    }

    public static void invokeShowMessageDialog(MDTransformerActivity activity, String name, String msg) {
        // Calls the instance method showMessageDialog(String, String) declared further down.
        activity.showMessageDialog(name, msg);
    }
    /**
     * This static overload takes the activity as its first argument, so it does not clash with the
     * instance method of the same name.
     */
    public static void showMessageDialog(MDTransformerActivity activity, String name, String msg) { invokeShowMessageDialog(activity, name, msg); }
    public static void showMessage(MDTransformerActivity activity, String name, String msg) { invokeShowMessageDialog(activity, name, msg); }

    public static void invokeDismissDelayed(MDTransformerActivity activity, AlertDialogScroll dialogScroll,
            long waitTime) {
        activity.dismissDelayed(dialogScroll, waitTime);
    }
    /**
     * Static overload next to the instance dismissDelayed; the extra activity parameter keeps the
     * two signatures distinct.
     */
    public static void dismissDelayed(MDTransformerActivity activity, AlertDialogScroll dialogScroll, long waitTime) { invokeDismissDelayed(activity, dialogScroll, waitTime); }

    public static void invokeQueryControlResult(MDTransformerActivity activity, int state, int delay, int index,
            ModuleTeleControlBean bean) {
        activity.queryControlResult(state, delay, index, bean);
    }

    public static String setUnitName(MDTransformerActivity activity, String unitName) {
        // Changes the label used by the next chart build. unitText is not updated here.
        activity.unitName = unitName;
        return unitName;
    }
    public static String setUnitLabel(MDTransformerActivity activity, String unitName) { return setUnitName(activity, unitName); }

    @Override
    public int getLayoutId() {
        // Layout that holds the title bar and the pull-to-refresh list that the content is added
        // into.
        return R.layout.activity_base_rsrp;
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button has a case; it closes the activity.
        switch (v.getId()) {
            case R.id.base_layout_title_return:
                this.finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing after the base teardown keeps the dialog from outliving the activity window,
        // and it also posts the refresh-complete runnable.
        super.onDestroy();
        disMissProgressDialog();

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down reloads from the first step, the same call initData makes, after showing the
        // progress dialog.
        scrollRefresh = false;
        showProgressDialog();
        refreshYearEnergy();

        //下拉刷新
        if (refreshView != null) {
            // Stamps the pull header with the current date and time as the last update.
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }
    }

    /**
     * Pull-up loads nothing more; it only schedules the end of the refresh animation one second
     * later.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        //上拉刷新
        postRefreshComplete();
    }


    @Override
    public void initData() {

        // Application context used for views, adapters and strings throughout the activity.
        appContext = EApplication.getInstance().getApplicationContext();
        Bundle bundle = getIntent().getExtras();
        // Extras are read by fixed keys and cast to their types; a key that is absent gives null.
        mElectricBean = (ElectricBean) bundle.getSerializable("ElectricBean");
        mTransformerJson = (TransformerJsonBean.Transformer) bundle.getSerializable("TransformerJsonBean.Transformer");
        mTransformerBean = (TransformerBean) bundle.getSerializable("TransformerBean");
        // Replaces the default entity. When the extra is absent the field becomes null until the
        // check further down rebuilds it.
        timePickEntity = (TimePickerViewWeek.TimePickedEntity) bundle.getSerializable("timePick");
        RelativeLayout base_layout_title_return = findViewById(R.id.base_layout_title_return);
        RelativeLayout base_layout_title_save = findViewById(R.id.base_layout_title_save);
        base_layout_title_return.setVisibility(View.VISIBLE);
        base_layout_title_return.setOnClickListener(this);
        base_layout_title_save.setVisibility(View.INVISIBLE);
        TextView base_layout_title_name = findViewById(R.id.base_layout_title_name);
        base_layout_title_name.setText(EApplication.getInstance().getResources().getString(R.string.distri_footer_transformer_name));
        // The progress dialog must exist before showProgressDialog, which does nothing while the
        // field is null.
        progressDialog = new EProgressDialog(this, "", false, false);
        showProgressDialog();


        mRefreshListView = findViewById(R.id.id_activity_base_rsrp_PullToRefreshListView1);
        // Pull-up refresh starts in the off state.
        mRefreshListView.isPullUpRefreshing(false);
        mRefreshListView.setOnRefreshListener(this);
        // The list's own adapter only gives the list a data source; the visible content is the two
        // header views added below.
        StationNameAdapter adapter = new StationNameAdapter(appContext, R.layout.list_item_station_name, ValueFormatter.defaults());
        mRefreshListView.setAdapter(adapter);

        // Without a device nothing can be shown. The activity shows an error toast and finishes
        // before any view is bound or request started, and onDestroy then dismisses the progress
        // dialog shown above.
        if (mElectricBean == null) {
            showToast(appContext.getString(R.string.network_data_error), "");
            finish();
            return;
        }
        //header view
        View header = View.inflate(appContext, R.layout.xlistview_header, null);
        // Header row with the device name, a hidden description and an icon that initData may swap
        // based on the sub-metering name.
        nameText = header.findViewById(R.id.electricName);
        hiddenText = header.findViewById(R.id.electricInternalDesc);
        hiddenText.setVisibility(View.GONE);
        iconView = header.findViewById(R.id.electicImage);
        iconView.setImageResource(R.mipmap.nav_ic_leaf);
        // Added as a header so it scrolls together with the list content.
        mRefreshListView.getRefreshableView().addHeaderView(header, 1, true);
        // This layout holds the readings, the two control lists, the time picker, the tab
        // indicator and the chart. It is also added as a header, at 484, after its views are
        // wired.
        View footer = View.inflate(appContext, R.layout.include_electric_transformer, null);
        voltageText = footer.findViewById(R.id.id_transformer_kva_voltage);
        lowVoltageText = footer.findViewById(R.id.id_transformer_electric_voltage_low);
        loadRatioText = footer.findViewById(R.id.id_transformer_electric_load_rate);
        lowPfText = footer.findViewById(R.id.id_transformer_electric_power_factor);
        phaseAText = footer.findViewById(R.id.id_transformer_temperature_a);
        // updateTransformerInfo writes the B phase temperature into baseTimeText and the C phase
        // temperature into dtTimeText, with dtText holding the DT value.
        baseTimeText = footer.findViewById(R.id.id_transformer_temperature_b);
        dtTimeText = footer.findViewById(R.id.id_transformer_temperature_c);
        dtText = footer.findViewById(R.id.id_transformer_temperature_dt);
        ll_transformerInfo = footer.findViewById(R.id.ll_transformer_electric_position);
        // Both sections start visible; showTransformerInfo and showControlInfo toggle them later.
        ll_transformerInfo.setVisibility(View.VISIBLE);
        view_transformerInfo = footer.findViewById(R.id.id_transformer_electric_view_position);
        view_transformerInfo.setVisibility(View.VISIBLE);
        ll_controlInfo = footer.findViewById(R.id.ll_transformer_control);
        ll_controlInfo.setVisibility(View.VISIBLE);
        view_controlInfo = footer.findViewById(R.id.id_transformer_view_control);
        view_controlInfo.setVisibility(View.VISIBLE);

        tv_note = footer.findViewById(R.id.id_dialog_messgaes_tv_note);
        tv_note.setVisibility(View.GONE);
        // Looked up with the same id as view_transformerInfo, so it refers to that same separator
        // view.
        viewBlank = footer.findViewById(R.id.id_transformer_electric_view_position);

        ScrollListview lowVoltageListView = footer.findViewById(R.id.id_transformer_electric_low_voltage_listview);
        lowVoltageListView.setVisibility(View.VISIBLE);
        // Width in pixels given to both adapters; the dp value is only logged.
        int screenWidth = ValueFormatter.forContext(appContext).screenWidth(this);
        LogUtil.logInfo(LogUtil.callerTag(), "-->screenWidth=" + screenWidth);
        int screenWidthDP = Util.px2dip(appContext, screenWidth);
        LogUtil.logInfo(LogUtil.callerTag(), "-->screenWidthDP=" + screenWidthDP);

        List<ModuleTeleControlBean> listVoltage = new ArrayList<>();
        // Both control adapters start with empty lists and share one row layout.
        lowVoltageAdapter = new ModuleControlAdapter(appContext, R.layout.itemlist_transformer_control, listVoltage, screenWidth);
        // Listener fields are set in their declarations, which run when the activity is
        // constructed, so they are not null by the time initData runs.
        lowVoltageAdapter.setActionListener(lowVoltageListener);
        lowVoltageListView.setAdapter(lowVoltageAdapter);

        ScrollListview superiorSetListView = footer.findViewById(R.id.id_transformer_electric_higher_position_listview);
        superiorSetListView.setVisibility(View.VISIBLE);

        List<ModuleTeleControlBean> listSuperior = new ArrayList<>();
        superiorAdapter = new ModuleControlAdapter(appContext, R.layout.itemlist_transformer_control, listSuperior, screenWidth);
        superiorAdapter.setActionListener(superiorSetListener);
        superiorSetListView.setAdapter(superiorAdapter);
        // Chart view; refreshChart and refreshChartData replace this field with the chart returned
        // by ElectricChartHelper.
        chart1 = footer.findViewById(R.id.id_rsrp_detail_chart);
        unitText = footer.findViewById(R.id.power_unit);
        // Shows the default "kW" until updateUnitAndPoints changes the label.
        unitText.setText(unitName);

        LinearLayout ll_indicator = footer.findViewById(R.id.ll_indicator);
        // The time picker lives inside the indicator row together with the tab strip.
        TimePickerViewWeek timePickerViewWeek = ll_indicator.findViewById(R.id.id_rsrp_detail_time);
        indicatorView = ll_indicator.findViewById(R.id.tabmenu);
        actionText = footer.findViewById(R.id.id_activity_base_rsrp_listview_bottom_action);
        actionText.setVisibility(View.GONE);
        actionText.setOnClickListener(this);

        // Without a passed range the chart uses type 1, with start and end computed from the
        // current time by the picker's helpers.
        if (timePickEntity == null) {
            timePickEntity = new TimePickerViewWeek.TimePickedEntity();
            timePickEntity.timeType = 1;
            timePickEntity.timeStart = TimePickerViewWeek.padStartTime(DateUtils.nowDateTime());
            timePickEntity.timeEnd = TimePickerViewWeek.computeEndTime(DateUtils.nowDateTime());
        }
        timePickerViewWeek.setTimePickerViewTime(timePickEntity);
        // TransformerActivityProvider gives the picker this activity for its dialogs, and
        // TimePickListener receives range changes.
        timePickerViewWeek.setObtainActivityShowDialogListener(new TransformerActivityProvider(this));
        timePickerViewWeek.setTimeChangedListener(new TimePickListener(this));

        // Added only after all its child views and adapters are set up.
        mRefreshListView.getRefreshableView().addHeaderView(footer, 2, true);

        StationBean stationBean = StationManager.getInstance().getStation();
        // The station id stays null when no station is selected.
        if (stationBean != null) {
            stationId = stationBean.getStationID();
        }

        if (mElectricBean != null) {
            // Starting split count, which updateUnitAndPoints may later replace.
            splitValue = mElectricBean.getTelecontrolCode();
        }
        // Binds the name, description and icon, and the checks below may then replace the icon.
        ElectricChartHelper.bindElectricView(appContext, mElectricBean, nameText, hiddenText, iconView);
        String subMeteringName = mElectricBean.getUserSubMeteringName();
        // The sub-metering name is matched against three localized strings in order, and the first
        // one it contains picks the icon. With no match the icon from bindElectricView stays.
        if (!TextUtils.isEmpty(subMeteringName) && subMeteringName.contains(appContext.getString(R.string.electric_user_type_one))) {
            iconView.setImageResource(R.mipmap.nav_ic_model);
        } else if (!TextUtils.isEmpty(subMeteringName) && subMeteringName.contains(appContext.getString(R.string.electric_user_type))) {
            iconView.setImageResource(R.mipmap.nav_ic_lab);
        } else if (!TextUtils.isEmpty(subMeteringName) && subMeteringName.contains(appContext.getString(R.string.electric_user_net))) {
            iconView.setImageResource(R.mipmap.nav_ic_tree);
        }
        // The next setText replaces this, so the header ends up with the transformer's name, or ""
        // when that extra is absent.
        nameText.setText(mElectricBean.getCabinetName());
        // Fills the readings section; it returns without change when the transformer extra is
        // null.
        updateTransformerInfo(appContext, mTransformerJson);
        nameText.setText(mTransformerJson != null ? mTransformerJson.name : "");
        // Starts the first loading step once every view is ready.
        refreshYearEnergy();
    }

    /**
     * Every early exit and error path ends here, which both hides the dialog and stops the
     * pull-to-refresh indicator one second later.
     */
    public final void disMissProgressDialog() {


        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        postRefreshComplete();
    }

    /**
     * Rebuilds the chart with the current unitName and keeps the chart object the helper returns.
     */
    public final void refreshChart() {

        chart1 = ElectricChartHelper.setupChart(appContext, chart1, unitName);
    }

    public final void requestCurveData() {

        showProgressDialog();
        Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            disMissProgressDialog();
            return;
        }
        // onErrorReturn turns a failure into one fallback item and completion, so
        // CurveResultObserver gets onNext instead of onError. The work runs on the io scheduler, and
        // results arrive on the main thread, where views may be touched.
        Observable.create(new CurveRequest(this, context)).onErrorReturn(new CurveErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CurveResultObserver(this, context));
    }

    /**
     * Dictionary step: TransformerDeviceLookupTask runs on io, TransformerDictionaryErrorMapper
     * replaces a failure, and TransformerDictionaryObserver handles the item on the main thread.
     */
    public final void refreshRealtimeData() {

        showProgressDialog();
        Context context = getApplicationContext();
        // When the base class reports no network, the request is not made and the dialog is
        // dismissed.
        if (showNetworkErrorIfOffline()) {
            disMissProgressDialog();
            return;
        }
        Observable.create(new TransformerDeviceLookupTask(this, context)).onErrorReturn(new TransformerDictionaryErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransformerDictionaryObserver(this, context));
    }

    /**
     * Control list step: TransformerInfoRequest runs on io with ModuleErrorMapper as fallback, and
     * TransformerListCallback then calls fetchMonthEnergyStatic, which runs refreshRealtimeData.
     */
    public final void refreshTeleControlData() {

        showProgressDialog();
        Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            disMissProgressDialog();
            return;
        }
        Observable.create(new TransformerInfoRequest(this, context)).onErrorReturn(new ModuleErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransformerListCallback(this, context));
    }

    /**
     * First loading step, run from initData, from a pull-down and after a successful control:
     * TransformerRequestSubscriber2 on io, TransformerErrorMapper3 as fallback,
     * TransformerDataObserver on the main thread.
     */
    public final void refreshYearEnergy() {

        showProgressDialog();
        Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            disMissProgressDialog();
            return;
        }
        Observable.create(new TransformerRequestSubscriber2(this, context)).onErrorReturn(new TransformerErrorMapper3(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransformerDataObserver(this, context));
    }

    /**
     * Null data is accepted; updateUnitAndPoints passes null to draw an empty chart. Reading
     * timeType needs a non-null timePickEntity.
     */
    public final void refreshChartData(final List<StationEnergyBean> data) {

        chart1 = ElectricChartHelper.populateChartWithLimits(appContext, chart1, unitName, data, combId, 39, splitValue, timePickEntity.timeType);
    }

    /**
     * Reads only the first dictionary entry to set combId, the unit label and splitValue, then
     * sets up the tab strip. An empty or null table instead resets the chart and clears the unit
     * text.
     */
    public final void updateUnitAndPoints() {

        // A null table counts as size 0 and takes the reset branch.
        int pointSize = this.mTableList == null ? 0 : this.mTableList.size();
        DictionaryBean.TableBean dataTableBean = null;
        if (pointSize > 0) {
            dataTableBean = this.mTableList.get(0);
        }
        if (dataTableBean != null) {
            int pointId = dataTableBean.pointId;
            combId = dataTableBean.CombId;
        }
        if (pointSize > 0) {
            if (pointSize > 0) {
                dataTableBean = this.mTableList.get(0);
                String unitStr = dataTableBean == null ? "" : dataTableBean.unit;
                if (TextUtils.isEmpty(unitStr)) {
                    unitStr = "";
                }
                // With unit "kWh" the label becomes the localized unit name followed by "(kWh)";
                // with no unit the label is "".
                unitName = TextUtils.isEmpty(unitStr) ? "" : (appContext.getString(R.string.easy_unit_name) + "(" + unitStr + ")");

                String comment = dataTableBean == null ? "" : dataTableBean.comment;
                comment = TextUtils.isEmpty(comment) ? "" : comment;
                // Only a comment with '>' changes splitValue. For "a>b>c" split gives 3 parts and
                // splitValue becomes 3. String.split drops trailing empty parts, so "a>b>" gives
                // 2.
                if (!TextUtils.isEmpty(comment) && comment.contains(">")) {
                    String[] comments = comment.split(">");
                    splitValue = comments == null ? 0 : comments.length;
                }

                combId = dataTableBean == null ? 0 : dataTableBean.CombId;
            }
            // unitText is set only here and in the empty branch, so a label change through
            // setUnitName shows only after this runs.
            unitText.setText(unitName);

            // The tab strip gets its bar, colors, adapter and select listener each time this
            // branch runs, and the adapter and listener are new objects on every call.
            indicatorView.setItemClickable(true);
            indicatorView.setScrollBar(new ColorBar(appContext, Color.parseColor("#009b42"), 4));
            indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(appContext, R.color.color_009b42, mivania.libdialog.R.color.color_222222));
            indicatorView.setAdapter(new TransformerTabAdapter(this));
            indicatorView.setOnItemSelectListener(new TransformerTabSelectListener(this));
        } else {
            // The empty branch leaves unitName as it was but clears the visible label.
            refreshChart();
            refreshChartData(null);
            if (unitText != null) {
                unitText.setText("");
            }
        }
    }

    /**
     * Ends the pull-to-refresh animation through RefreshCompleteRunnable one second after the
     * call, so it runs on the list view's thread after the current frame.
     */
    public final void postRefreshComplete() {

        if (mRefreshListView != null) {
            ((ListView) this.mRefreshListView.getRefreshableView()).postDelayed(runnable, 1000L);
        }
    }

    public final void showProgressDialog() {

        // A finishing activity must not show a dialog, because its window is being removed.
        if (isFinishing()) {
            return;
        }
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
    }

    /**
     * Shows or hides both the readings block and its separator; each view is checked for null
     * because this can be called before initData binds them.
     */
    public final void showTransformerInfo(boolean show) {

        if (ll_transformerInfo != null) {
            ll_transformerInfo.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (view_transformerInfo != null) {
            view_transformerInfo.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same pattern as showTransformerInfo for the control block and its separator.
     */
    public final void showControlInfo(boolean show) {

        if (ll_controlInfo != null) {
            ll_controlInfo.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (view_controlInfo != null) {
            view_controlInfo.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Posted by postRefreshComplete; it is set at declaration, so it exists before any delayed
     * post.
     */
    public Runnable runnable = new RefreshCompleteRunnable(this);

    //for control
    public ItemActionListener lowVoltageListener = new TransformerControlClickListener(this);

    /**
     * The superior setting list uses TransformerModeClickListener and the low voltage list above
     * uses TransformerControlClickListener; both get this activity.
     */
    public ItemActionListener superiorSetListener = new TransformerModeClickListener(this);

    /**
     * Code 1001 marks this dialog, so its confirm answer reaches onItemChosen case 1001 with the
     * same bean.
     */
    public final void showConfirmDialog(Context context, final int index, ModuleTeleControlBean bean) {

        DialogFactoryImpl dialogFactory = new DialogFactoryImpl();
        dialogFactory.createBooleanDialog(this, 1001, true, true, context.getString(R.string.action_detail), "", false, "", context.getString(R.string.action_cancel), true, bean, this);
    }

    /**
     * Loading dialog shown while a control result is awaited; TransformerTimeoutListener handles
     * its timeout.
     */
    public final void showWaitDialog(final int index, ModuleTeleControlBean bean) {

        Context context = getApplicationContext();
        String text = context.getString(R.string.easy_transformer_control_tips);
        // Index 5 selects the message for the higher-level setting, and every other index uses the
        // general control message.
        if (index == 5) {
            text = context.getString(R.string.easy_transformer_control_server_higher_tips);
        }
        String finalMsg = text;
        DialogFactoryImpl dialogFactory = new DialogFactoryImpl();
        dialogFactory.createLoadingDialog(this, finalMsg, "", new TransformerTimeoutListener(this));
    }

    /**
     * Single-field input dialog; its answer comes back to onServerInputWithData with the same
     * index and bean.
     */
    public final void showSetDialog(Context context, final int index, ModuleTeleControlBean data) {

        String title = context.getString(R.string.easy_transformer_control_server_danger_voltage);
        String content = "";
        String hint = "";
        String actionBtn = context.getString(R.string.action_save);
        boolean isCancel = true;
        boolean isSingle = true;
        DialogFactoryImpl dialogFactory = new DialogFactoryImpl();
        dialogFactory.createSetServerDialogWithData(this, isCancel, isSingle, true, title, actionBtn, content, hint, index, data, this);
    }

    @Override
    public void onServerInputWithData(Context context, String input, String credential, EditText ed_input, int index, ModuleTeleControlBean tele, boolean isDone) {

        // This local application context is used for the toasts below, while the field appContext
        // is only checked for null.
        Context appContext = getApplicationContext();
        // The keyboard is hidden first, so it closes on every outcome, including errors.
        if(ed_input != null) {
            hideInput(EApplication.getInstance(), ed_input);
        }
        if (this.appContext == null || tele == null) {
            showToast(appContext.getString(R.string.network_data_error), "");
            disMissProgressDialog();
            return;
        }
        // A dialog that was not completed only closes the progress dialog.
        if (!isDone) {
            disMissProgressDialog();
            return;
        }
        if (TextUtils.isEmpty(input)) {
            disMissProgressDialog();
            showToast(appContext.getString(R.string.action_save), "");
            return;
        }
        // Only indexes 101, 102 and 103 lead to a request, and any other index is treated as a
        // data error.
        switch (index) {
            case 101:
            case 102:
            case 103:
                requestServer(input, index, tele);
                break;
            default:
                disMissProgressDialog();
                showToast(appContext.getString(R.string.network_data_error), "");
                break;
        }
    }

    @Override
    public void onCancel(Context context) {

    }

    /**
     * The entered text is sent as the username to StationSignedSubscriber, and
     * TransformerResultCallback gets the index and bean to continue the control.
     */
    public final void requestServer(final String username, final int index, ModuleTeleControlBean data) {

        final Context context = getApplicationContext();
        showProgressDialog();
        // Unlike the load methods, the network check here shows its own no-network toast.
        if (!ValueFormatter.isNetworkAvailable(context)) {
            disMissProgressDialog();
            showToast(context.getString(R.string.no_network), "");
            return;
        }
        Observable.create(new StationSignedSubscriber(this, username, context)).onErrorReturn(new TransformerErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransformerResultCallback(this, index, data, context));
    }

    /**
     * The current value is shown as String.valueOf of the double, so 220 appears as "220.0".
     */
    public final void showValueDialog(int index, ModuleTeleControlBean bean, String title, double value, String unit, TextView view) {

        DialogFactoryImpl dialogFactory = new DialogFactoryImpl();
        dialogFactory.createValueDialog(this, index, true, true, true, false, "", "", title, String.valueOf(value), unit, bean, view, this);
    }

    @Override
    public <T> void onPasswordChange(Context context, int index, int command, T data, EditText mEd_old, TextView mTv_message) {

        // Nothing happens unless context, input field and data are all present; otherwise only an
        // error toast is shown.
        Context appContext = getApplicationContext();
        if (context != null && mEd_old != null && data != null) {
            switch (command) {
                // Command 0 closes the input: it hides the keyboard and the progress dialog.
                case 0:
                    hideInput(context, mEd_old);
                    disMissProgressDialog();
                    break;
                // Command 1 parses the entered text as a number, rounds it with roundTo using 1 as
                // its second argument, and writes it into the bean as both command value and valid
                // value.
                case 1:
                    hideInput(context, mEd_old);
                    if (data instanceof ModuleTeleControlBean) {
                        String credential = mEd_old.getText().toString();
                        ModuleTeleControlBean info = (ModuleTeleControlBean) data;
                        if (!TextUtils.isEmpty(credential)) {
                            ValueFormatter.forContext(appContext).isNumeric(credential);
                        }

                        if (!TextUtils.isEmpty(credential) && ValueFormatter.forContext(appContext).isNumeric(credential)) {
                            double credentialValue = Double.parseDouble(credential);
                            credentialValue = ValueFormatter.forContext(appContext).roundTo(credentialValue, 1);
                            info.setCommandValue(credentialValue);
                            info.setValidValues(credentialValue);
                        } else {
                            showMessageDialog("", appContext.getString(R.string.input_error));
                            disMissProgressDialog();
                            return;
                        }
                        // Stored in the field before sending, so callback classes reading
                        // getOperation during this send see 3.
                        operation = 3;
                        sendCommand(operation, info);
                    } else {
                        showToast(appContext.getString(R.string.network_data_error), "");
                        disMissProgressDialog();
                    }
                    break;
                default:
                    break;
            }
        } else {
            showToast(appContext.getString(R.string.network_data_error), "");
        }
    }

    @Override
    public void onItemChosen(Context context, int index, Object data) {

        Context appContext = getApplicationContext();
        // Only the confirm dialog's code 1001 sends a command; any other code just closes the
        // progress dialog.
        switch (index) {
            case 1001:
                if (data == null) {
                    showToast(appContext.getString(R.string.network_data_error), "");
                    return;
                }
                if (!(data instanceof ModuleTeleControlBean)) {
                    showToast(appContext.getString(R.string.network_data_error), "");
                    return;
                }

                ModuleTeleControlBean bean = (ModuleTeleControlBean) data;
                // Sends with the current operation field, which is 5 unless a value command or a
                // callback changed it.
                sendCommand(operation, bean);
                break;
            default:
                disMissProgressDialog();
                break;
        }

    }

    /**
     * The parameter operation shadows the field of the same name, so this method never changes the
     * field.
     */
    public final void sendCommand(int operation, ModuleTeleControlBean bean) {

        showProgressDialog();
        final Context context = getApplicationContext();
        if (!ValueFormatter.isNetworkAvailable(context)) {
            disMissProgressDialog();
            showToast(EApplication.getInstance().getString(R.string.no_network), "");
            return;
        }
        // The result dialog is created on the main thread before the request starts, and
        // ModuleControlCallback receives it together with the bean and operation.
        final AlertDialogScroll dialogScroll = createScrollDialog(false, "", context.getString(R.string.easy_user_action_constrol_result), true);
        Observable.create(new ModuleControlSubscriber(this, bean, operation, context)).onErrorReturn(new TransformerErrorMapper2(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModuleControlCallback(this, context, dialogScroll, bean, operation));
    }

    public final void queryControlResult(int state, int delay, int index, ModuleTeleControlBean bean) {

        final Context context = getApplicationContext();
        // A bean whose refresh value is 2 also shows the progress dialog during the wait. The bean
        // must not be null, because it is read before anything else.
        if ((int) bean.getRefresh() == 2) {
            showProgressDialog();
        }
        // State 1 opens the wait dialog and reports -99 to the registered control-state listener;
        // any other state reports -98 without a dialog. When no listener is registered nothing is
        // reported.
        if (state == 1) {
            showWaitDialog(index, bean);
            ItemEventListener listener = CallbackRegistry.getControlStateListener();
            if (listener != null) {
                listener.onControlState(index, -99, null);
            }
        } else {
            ItemEventListener listener = CallbackRegistry.getControlStateListener();
            if (listener != null) {
                listener.onControlState(index, -98, null);
            }
        }
        // The query is sent only after delay milliseconds, so a fallback item from
        // ControlErrorMapper comes after that wait too, and observeOn then moves the result to the
        // main thread. With delay 3000 the query goes out 3 s after this is called.
        Observable.create(new TransformerControlTask(this, bean, context)).onErrorReturn(new ControlErrorMapper(this, context))
                .delaySubscription(delay, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ControlResultCallback(this, context, bean, index, state));
    }

    /**
     * This shows the spinner, then lets DismissDelayCallback handle dialogMessages once
     * wait_time ms have passed after the source emits. The same wait_time is also given to the
     * source.
     */
    public final void dismissDelayed(final AlertDialogScroll dialogMessages, long wait_time) {

        showProgressDialog();
        // onErrorReturn sits before delay, so a fallback item from DelayErrorMapper is also held
        // back wait_time ms. With 2000 ms, DismissDelayCallback runs about two seconds after the
        // source emits or fails.
        Observable.create(new DelayEmitter(this, wait_time)).onErrorReturn(new DelayErrorMapper(this))
                .delay(wait_time, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DismissDelayCallback(this, dialogMessages));
    }

    /**
     * An empty name falls back to the app name. The dialog has only a confirm text, since the
     * cancel text is "".
     */
    public final void showMessageDialog(String name, String msg) {

        Context context = getApplicationContext();
        String nameStr = TextUtils.isEmpty(name) ? context.getString(R.string.app_name) : name;
        String confirmTxt = context.getString(R.string.action_detail);
        String cancelTxt = "";
        DialogFactoryImpl factory = new DialogFactoryImpl();
        factory.createScrollDialog(this, true, false, true, false, nameStr, confirmTxt, cancelTxt, msg, false);
    }

    /**
     * Returns the dialog so the caller can hand it on; sendCommand gives it to
     * ModuleControlCallback.
     */
    public final AlertDialogScroll createScrollDialog(boolean single, String name, String message, boolean cancel) {

        Context context = getApplicationContext();
        String nameStr = TextUtils.isEmpty(name) ? context.getString(R.string.app_name) : name;
        String actionTxt = context.getString(R.string.action_detail);
        String confirmTxt = "";
        DialogFactoryImpl factory = new DialogFactoryImpl();
        return factory.createScrollDialogWithOption(this, true, false, single, false, nameStr, actionTxt, confirmTxt, message, cancel, false);
    }

    /**
     * Does nothing until both the context and the readings exist. A reading of -99 shows the
     * placeholder, which is the valueinit string written twice, instead of a number.
     */
    public final void updateTransformerInfo(Context context, TransformerJsonBean.Transformer data) {

        if (context == null || data == null) {
            return;
        }
        double kva = data.kva;
        double lowVP = data.lowVP;
        float loadRatio = data.loadRatio;
        double sP = data.lowPF;
        double phaseA = data.AT;
        double phaseB = data.BT;
        double phaseC = data.CT;
        double dt = data.DT;
        // kv and yuandian are both 1, so the multiplications and divisions below leave each value
        // unchanged: lowVP 230 is formatted as 230 and shown with "kVA".
        double kv = 1;
        double yuandian = 1;
        String initValue = context.getResources().getString(R.string.valueinit) + context.getResources().getString(R.string.valueinit);
        String kva1 = (kva == -99) ? initValue : (ValueFormatter.forContext(context).formatValue(String.valueOf(kva)) + "kVA");
        voltageText.setText(String.valueOf(kva1));
        String lowVPStr = (lowVP == -99) ? initValue : (ValueFormatter.forContext(context).formatNumber(String.valueOf(lowVP * yuandian / kv)) + "kVA");
        lowVoltageText.setText(String.valueOf(lowVPStr));
        // The load ratio is a float, so it goes through String.valueOf of the float before
        // formatting, and the localized load rate unit is appended.
        String loadStr = (loadRatio == -99) ? initValue
                : (ValueFormatter.forContext(context).formatNumber(String.valueOf(loadRatio)) + context.getString(R.string.easy_electric_load_rate_unit));
        loadRatioText.setText(loadStr);
        String powerStr = ValueFormatter.forContext(context).formatNumber((sP == -99) ? initValue : String.valueOf(sP * yuandian / kv));
        lowPfText.setText(powerStr);
        // All four temperatures are formatted first, and the -99 check below decides whether the
        // formatted text or the placeholder is shown.
        String phaseAStr = ValueFormatter.forContext(context).formatValue(String.valueOf(phaseA / kv));
        String phaseBStr = ValueFormatter.forContext(context).formatValue(String.valueOf(phaseB / kv));
        String phaseCStr = ValueFormatter.forContext(context).formatValue(String.valueOf(phaseC / kv));
        String dtStr = ValueFormatter.forContext(context).formatValue(String.valueOf(dt / kv));
        // Each temperature shows the formatted value plus the Celsius unit; phase B goes to
        // baseTimeText and phase C to dtTimeText.
        phaseAText.setText(String.valueOf((phaseA == -99) ? initValue : (phaseAStr + context.getString(R.string.unit_celsius))));
        baseTimeText.setText(String.valueOf((phaseB == -99) ? initValue : (phaseBStr + context.getString(R.string.unit_celsius))));
        dtTimeText.setText(String.valueOf((phaseC == -99) ? initValue : (phaseCStr + context.getString(R.string.unit_celsius))));
        dtText.setText(String.valueOf((dt == -99) ? initValue : (dtStr + context.getString(R.string.unit_celsius))));
    }
}
