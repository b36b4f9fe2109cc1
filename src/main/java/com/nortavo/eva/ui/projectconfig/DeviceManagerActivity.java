/*
 * Screen for editing the device configurations under one gateway, which arrives as the
 * "GatewayBean" intent extra. initData builds the top bar, a header for reporting cycle and
 * infrared delay, and a pull-to-refresh list whose HeaderRecyclerAdapter wraps a
 * DeviceConfigAdapter over deviceList. Row taps reach onItemAction, which sets selectedBean and
 * selectedIndex; header and top-bar taps reach onClick; new values return through onPasswordChange
 * or onItemEvent, and confirm-dialog choices through onItemChosen. Requests run as RxJava chains
 * on the io scheduler, with results observed on the main thread by helper classes given this
 * activity, and each request first shows the progress dialog.
 */
package com.nortavo.eva.ui.projectconfig;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.adapter.DeviceConfigAdapter;
import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.device.rx.DialogFactoryImpl;
import app.service.support.DialogFactory;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.action.xa.DeviceConfigureViewType;
import app.action.xa.DeviceManufacturerPickListener;
import app.action.xa.DeviceModelResultCallback;
import app.action.xa.DeviceErrorMapper;
import app.action.xa.DeviceQueryOnSubscribe;
import app.action.xa.DeviceLoadCallback;
import app.action.xa.DeviceFailureMapper;
import app.action.xa.DeviceRequestOnSubscribe;
import app.action.xa.DeviceFinishCallback;
import app.action.xa.DeviceNetworkErrorMapper;
import app.action.xa.DeviceDelayOnSubscribe;
import app.action.xa.DeviceRefreshListener;
import app.action.xa.DeviceResultObserver;
import app.action.xa.DeviceConfigErrorFunction;
import app.action.xa.DeviceConfigureSubscriber;
import app.action.xa.CallbackRegistry;
import app.action.xa.ManufacturerSelectObserver;
import app.action.xa.DeviceManufacturerErrorFunction;
import app.action.xa.DeviceSyncSubscriber;
import app.data.parse.ManufacturerParser;
import app.chart.ConfigUtils;
import app.util.DateUtils;
import app.widget.adapter.ItemTypeProvider;
import adapter.multitype.HeaderRecyclerAdapter;

import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugLinearLayoutManager;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.entity.stationconfig.ManufacturerBean;
import com.nortavo.eva.entity.stationconfig.SerialPortBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.user.DataModificationActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

// ====================== 设备配置主页面 ======================
public class DeviceManagerActivity extends BaseActivity implements View.OnClickListener, ItemActionListener,
        ItemEventListener, ItemCallback2, PasswordChangeCallback {

    /**
     * Header view holding the reporting cycle; onItemEvent code 408 writes into it, and onClick
     * reads its text as the starting value for the edit screen.
     */
    public TextView reportingCycleView;
    /**
     * Set first in initData; the strings, resources, views and intents in this class are built
     * from it, so none of them can be used before initData runs.
     */
    public Context appContext = null; //全局应用
    /**
     * May be null when the extra is missing; the electrical type then defaults to 0 for COM titles
     * and conflict checks but to 1 when creating a device template.
     */
    public GatewayBean gatewayBean = null; //网关配置
    /**
     * Created once in initData; showProgressDialog and dismissProgress both do nothing while it is
     * still null.
     */
    public EProgressDialog progressDialog = null; //加载框

    public FixedRecyclerView recyclerView = null;
    /**
     * Pull-to-refresh container; pulls go to a DeviceRefreshListener, and finishRefresh stops its
     * animation.
     */
    public TwinklingRefreshLayout refreshLayout = null;

    /**
     * Inner adapter over deviceList; field edits only call notifyDataSetChanged on it, while
     * adding or removing rows goes through notifyDataChanged and replaceItems.
     */
    public DeviceConfigAdapter adapter = null;
    /**
     * Device configurations in display order; addDevice puts new ones at the front and
     * onItemChosen removes by equality. The static accessors hand out this same list object, not a
     * copy.
     */
    public List<DeviceConfigureBean> deviceList = new ArrayList<>();

    /**
     * Header view holding the infrared delay; onItemEvent code 409 writes into it.
     */
    public TextView infraredDelayView = null;
    //当前选中的设备配置
    public DeviceConfigureBean selectedBean = null;
    //当前选择的设备索引
    public int selectedIndex = 0;
    /**
     * Wraps adapter and places headerView above the rows; onItemAction subtracts one from the
     * tapped position to reach a deviceList index.
     */
    public HeaderRecyclerAdapter headerAdapter = null;
    //RecyclerView 的头部的操作视图
    public View headerView = null;

    public ItemTypeProvider<DeviceConfigureBean> typeProvider = new DeviceConfigureViewType(this);

    // Accessors used by the request and result callbacks
    public static Context getContext(DeviceManagerActivity activity) {
        return activity.appContext;
    }

    public static GatewayBean getDeviceBean(DeviceManagerActivity activity) {
        return activity.gatewayBean;
    }

    /**
     * getDeviceList and getConfigureItems both return the live deviceList field, so changes made
     * through either show in the list after the next adapter notify.
     */
    public static List<DeviceConfigureBean> getDeviceList(DeviceManagerActivity activity) {
        return activity.deviceList;
    }

    public static List<DeviceConfigureBean> getConfigureItems(DeviceManagerActivity activity) {
        return activity.deviceList;
    }

    /**
     * hideLoading and dismissLoading both end in dismissProgress, so calling either also finishes
     * a running pull-to-refresh.
     */
    public static void hideLoading(DeviceManagerActivity activity) {
        activity.dismissProgress();
    }
    public static void dismissLoading(DeviceManagerActivity activity) { hideLoading(activity); }

    /**
     * showAlert and showMessage both end in showMessageDialog, where an empty or null title
     * becomes the default hint title.
     */
    public static void showAlert(DeviceManagerActivity activity, String title, String message) {
        activity.showMessageDialog(title, message);
    }
    public static void showMessage(DeviceManagerActivity activity, String title, String message) { showAlert(activity, title, message); }

    /**
     * Forwards to showPickerPopup; type 1 lists manufacturers, type 2 lists models, and a view
     * that is not a TextView shows nothing.
     */
    public static void showManufacturerPicker(DeviceManagerActivity activity, int type, TextView view,
                                              List<ManufacturerBean> list, DeviceConfigureBean bean) {
        activity.showPickerPopup(type, view, list, bean);
    }

    /**
     * Forwards to addDevice, which inserts the new configuration at the top of the list and hides
     * the progress dialog.
     */
    public static void addDeviceTo(DeviceManagerActivity activity, DeviceConfigureBean bean,
                                   List<ManufacturerBean> list) {
        activity.addDevice(bean, list);
    }

    /**
     * loadDeviceModels and selectManufacturer both run queryDevice with the manufacturer as its
     * query string; the show flag is only passed on to DeviceModelResultCallback.
     */
    public static void loadDeviceModels(DeviceManagerActivity activity, DeviceConfigureBean bean,
                                        String manufacturer, boolean show) {
        activity.queryDevice(bean, manufacturer, show);
    }
    public static void selectManufacturer(DeviceManagerActivity activity, DeviceConfigureBean bean, String manufacturer, boolean show) { loadDeviceModels(activity, bean, manufacturer, show); }

    public static void refreshDeviceList(DeviceManagerActivity activity) {
        activity.refreshState();
    }

    /**
     * Runs delayRefresh; the delay is in milliseconds.
     */
    public static void refreshDelayed(DeviceManagerActivity activity, long delay) {
        activity.delayRefresh(delay);
    }

    @Override
    public int getLayoutId() {
        return (R.layout.activity_device_manager);
    }

    /**
     * Order matters here: appContext and gatewayBean are read first because the title, header
     * labels and every later string use them, the progress dialog is created before it is shown,
     * and the list and refresh layout exist before refreshState runs at the end.
     */
    @Override
    public void initData() {
        appContext = EApplication.getInstance().getApplicationContext();
        // Null when the extra is missing; later code checks for null before reading the gateway's
        // name or electrical type.
        gatewayBean = (GatewayBean) getIntent().getSerializableExtra("GatewayBean");
        //是否显示回退按钮(topbar)
        RelativeLayout headBackLayout = findViewById(R.id.head_back_layout);
        RelativeLayout headRightLayout = findViewById(R.id.head_right_layout);

        //显示回退按钮操作
        headBackLayout.setVisibility(View.VISIBLE);
        headBackLayout.setOnClickListener(this);
        headRightLayout.setVisibility(View.VISIBLE);
        headRightLayout.setOnClickListener(this);
        //按钮图标设置
        RelativeLayout.LayoutParams ivGateRightParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置view左间距
        ivGateRightParams.setMargins((int) appContext.getResources().getDimension(mivania.libdialog.R.dimen.x12), 0, 0, 0);
        // The icon is set up but hidden; the text label beside it is the visible save control, and
        // the whole head_right_layout routes taps to onClick.
        ImageView ivGateRight = this.findViewById(R.id.iv_head_right);
        ivGateRight.setImageResource(R.mipmap.icon_setting);
        ivGateRight.setLayoutParams(ivGateRightParams);
        ivGateRight.setVisibility(View.GONE);
        TextView headRightName = findViewById(R.id.tv_head_right);
        headRightName.setVisibility(View.VISIBLE);
        String settingName = appContext.getString(R.string.configure);
        headRightName.setText(settingName);
        //字体大小
        headRightName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        //标题
        TextView headCenterView = this.findViewById(R.id.tv_head_center);
        // Empty title when no gateway was passed.
        String headCenterText = gatewayBean == null ? "" : gatewayBean.getDeviceName();
        headCenterView.setText(headCenterText);
        //加载对话框
        progressDialog = new EProgressDialog(this, "", false, false);
        // Shown before the list is built; refreshState at the end of this method dismisses it.
        showProgressDialog();
        CallbackRegistry.register(this);
        recyclerView = findViewById(R.id.recyclerView);
        RVAvoidBugLinearLayoutManager layoutManager = new RVAvoidBugLinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //适配器
        adapter = new DeviceConfigAdapter(appContext, R.layout.listview_item_device_configure, deviceList, this);
        //添加header
        headerAdapter = new HeaderRecyclerAdapter<>(adapter);
        // Inflated without a parent; it holds the two value views kept in fields and three
        // clickable rows, all of which route taps to onClick.
        headerView = View.inflate(appContext, R.layout.recyclerview_header, null);
        reportingCycleView = headerView.findViewById(R.id.autoReport);
        infraredDelayView = headerView.findViewById(R.id.infraredDelay);

        TextView autoReportItem = headerView.findViewById(R.id.autoReportItem);
        TextView infraredItem = headerView.findViewById(R.id.infraredItem);
        // Labels are the item name followed by the seconds unit in parentheses, e.g. a name
        // "Report" and unit "s" give "Report(s)".
        String autoReportText = appContext.getString(R.string.autorepotId) + "(" + appContext.getString(R.string.secondDes) + ")";
        autoReportItem.setText(autoReportText);
        String infraredText = appContext.getString(R.string.infraredDelayID) + "(" + appContext.getString(R.string.secondDes) + ")";
        infraredItem.setText(infraredText);

        LinearLayout autoReportLinear = headerView.findViewById(R.id.linear_auto_report);
        LinearLayout infraredLinear = headerView.findViewById(R.id.linear_infrared);
        LinearLayout setView = headerView.findViewById(R.id.linear_setting);
        autoReportLinear.setOnClickListener(this);
        infraredLinear.setOnClickListener(this);
        setView.setOnClickListener(this);

        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);
        headerAdapter.notifyDataSetChanged();

        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-down spinner whose last-update text is the current date-time, set once here and not
        // changed elsewhere in this class.
        ProgressWheelView headerProgressView = new ProgressWheelView(appContext);
        headerProgressView.setRootViewBackground(appContext.getResources().getColor(R.color.windowBackground));
        // 设置下拉显示的类型
        headerProgressView.setLoadingType(1);
        // 设置最后更新时间
        headerProgressView.setTextViewTime(DateUtils.currentDateTime());
        refreshLayout.setHeaderView(headerProgressView);
        FooterView footerView = new FooterView(appContext);
        refreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(appContext.getResources().getColor(R.color.windowBackground));
        //上拉加载不显示
        footerView.setRootViewInvisible(-1);
        //上拉/下拉 最大高度
        refreshLayout.setMaxHeadHeight(540);
        refreshLayout.setMaxBottomHeight(280);

        refreshLayout.setHeaderHeight(120);
        refreshLayout.setBottomHeight(120);
        // 设置是否开启越界回弹
        refreshLayout.setEnableOverScroll(false);
        // Pull gestures go to DeviceRefreshListener, which is given this activity.
        refreshLayout.setOnRefreshListener(new DeviceRefreshListener(this));

        //刷新状态
        refreshState();

    }


    /**
     * Hides the progress dialog and also stops any running pull-to-refresh, so callers clear both
     * indicators with this one call.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finishRefresh();
    }

    /**
     * 刷新状态
     */
    public final void refreshState() {
        showProgressDialog();
        boolean isOffLine = isShowNetworkErrorIfOffline();
        if (isOffLine) {
            dismissProgress();
        }
        dismissProgress(); // nothing loads here, so the dialog and the pull-down end at once
    }

    /**
     * 通知数据更新
     */
    public void notifyDataChanged() {
        // replaceItems hands the inner adapter the current list, needed after rows are added or
        // removed; the wrapper is then notified as well so the rows behind the header redraw.
        if (adapter != null) adapter.replaceItems(deviceList);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public void refreshList() { notifyDataChanged(); }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_layout:
                //页面返回
                finish();
                break;
            case R.id.head_right_layout:
                //保存配置
                boolean hasDuplicate = ConfigUtils.hasDuplicateModel(deviceList);
                if (hasDuplicate) {
                    String des = appContext.getString(R.string.modifyDeviceModel) + "!";
                    showMessageDialog("", des);
                    return;
                }
                sendConfigure(selectedBean);
                break;
            case R.id.linear_auto_report:
                // The header's current value seeds the edit screen; 408 is the code that
                // onItemEvent and onPasswordChange switch on for the reporting cycle.
                String reportText = reportingCycleView.getText().toString();
                //修改自动上报周期
                Intent pswIntent = new Intent();
                pswIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pswIntent.setClass(appContext, DataModificationActivity.class);
                pswIntent.putExtra("type", 408);
                pswIntent.putExtra("title", appContext.getString(R.string.autorepotId));

                pswIntent.putExtra("content", reportText);

                startActivity(pswIntent);
                break;
            case R.id.linear_infrared:
                // Same steps as the reporting cycle, using code 409 for the infrared delay.
                String infraredText = infraredDelayView.getText().toString();
                //修改红外激活延时
                Intent bindIntent = new Intent();
                bindIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                bindIntent.setClass(appContext, DataModificationActivity.class);
                bindIntent.putExtra("type", 409);
                bindIntent.putExtra("title", appContext.getString(R.string.infraredDelayID));

                bindIntent.putExtra("content", infraredText);

                startActivity(bindIntent);
                break;
            case R.id.linear_setting: {
                //添加设备
                DeviceConfigureBean bean = ConfigUtils.createDeviceConfigure(gatewayBean == null ? 1 : gatewayBean.getDeviceElecType(),
                        null, "manu", "model");
                // A null template stops the add flow with the server-error message and no dialog.
                if (bean == null) {
                    showMessageDialog("", appContext.getString(R.string.serveErr));
                    return;
                }
                // The template, built for the gateway's electrical type (1 without a gateway) with
                // placeholder manufacturer and model text, goes into the confirm dialog with code
                // 102 and this activity as listener; onItemChosen handles code 102.
                DialogFactory dialogFactory = new DialogFactoryImpl();
                String des = appContext.getString(R.string.addDevice) + "?";
                String title = appContext.getString(R.string.create_equipment);
                dialogFactory.showConfirmDialog(this, 102, true, true, appContext.getString(R.string.confirm), "",
                        true, title, des, bean, this);
                break;
            }
            default:
                break;
        }
    }

    /**
     * refreshLayout is assigned late in initData, after the dialog is already shown, so this check
     * keeps an early dismissProgress call from failing.
     */
    public final void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }
    }

    /**
     * 显示加载提示框
     */
    public final void showProgressDialog() {
        // A finishing activity has no usable window for a new dialog, so the call is skipped then.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }

    }

    /**
     * 显示提示对话框,标题为空时使用默认标题
     */
    public final void showMessageDialog(String title, String message) {
        // Tip dialog with a confirm label and an empty second label; TextUtils.isEmpty treats both
        // null and "" titles as missing and substitutes the dialog_hint string.
        new DialogFactoryImpl().showTipDialog(this, true, false, true, false,
                TextUtils.isEmpty(title) ? appContext.getString(R.string.dialog_hint) : title,
                appContext.getString(R.string.confirm), "", message, false);
    }

    /**
     * 下发设备配置
     */
    public final void sendConfigure(DeviceConfigureBean bean) {
        // Needs a bean with a non-empty configure string; both failure cases show the server-error
        // message and clear the indicators before returning.
        if (bean == null) {
            showMessageDialog("", appContext.getString(R.string.serveErr));
            dismissProgress();
            return;
        }
        // Version and configure are wrapped in one-element arrays and handed to
        // DeviceConfigureSubscriber together with the bean.
        int[] versions = {bean.getVersion()};
        String[] configures = {bean.getConfigure()};
        if (TextUtils.isEmpty(configures[0])) {
            showMessageDialog("", appContext.getString(R.string.serveErr));
            dismissProgress();
            return;
        }
        showProgressDialog();
        // The offline check comes after the dialog is shown, so the offline path has to dismiss it
        // again.
        boolean isOffLine = isShowNetworkErrorIfOffline();
        if (isOffLine) {
            dismissProgress();
            return;
        }
        // onErrorReturn turns an error into a normal item from DeviceConfigErrorFunction, so
        // DeviceResultObserver sees failures as onNext followed by completion rather than onError;
        // the work runs on the io scheduler and the observer on the main thread, where views may
        // be touched.
        Observable.create(new DeviceConfigureSubscriber(this, bean, versions, configures))
                .onErrorReturn(new DeviceConfigErrorFunction(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceResultObserver(this));
    }

    @Override
    public <T> void onItemAction(int type, View view, int position, T data) {
        // Null data aborts before any selection state changes, so selectedBean and selectedIndex
        // keep the previous row.
        if (data == null) {
            String des = appContext.getString(R.string.serveErr);
            showMessageDialog("", des);
            return;
        }
        DeviceConfigureBean bean = (DeviceConfigureBean) data;
        selectedBean = bean;
        // Positions above zero are reduced by one: position 4 gives index 3, while positions 0 and
        // 1 both give index 0.
        selectedIndex = position > 0 ? (position - 1) : 0;

        TextView editText;
        switch (type) {
            // Type 11 only shows a fixed message and changes no data.
            case 11:
                String des = "修改网关信息";
                showMessageDialog("", des);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Types 1 to 7 need the tapped view to be a TextView, which is later updated with
                // the new value; any other view is ignored without a message.
                if (!(view instanceof TextView)) {
                    return;
                }
                editText = (TextView) view;
                handleSerialPortClick(type, bean, editText);
                break;
            case 8: //删除厂家
                // The delete confirmation carries the bean with code 101, which onItemChosen uses
                // to remove it from deviceList.
                String manufacturerName = bean.getManufacturer();

                String content = "确定要进行删除厂家 [ " + manufacturerName + " ] ?";
                DialogFactory dialogFactory = new DialogFactoryImpl();
                String title = appContext.getString(com.handmark.pulltorefresh.library.R.string.delete);
                dialogFactory.showConfirmDialog(this, 101, true, true,
                        appContext.getString(R.string.confirm), "", true, title, content, bean, this);
                break;
            default:
                break;
        }
    }

    /**
     * 显示配置项编辑
     */
    public final void handleSerialPortClick(int type, DeviceConfigureBean bean, TextView editText) {
        // Maps the row type to an edit code and prefilled text: types 1 and 2 open pickers, types
        // 4 to 7 open the edit screen with codes 404 to 407 and the address of the matching COM
        // port, and any other type keeps code 101, an empty title and the manufacturer as content.
        String manufacturer = bean.getManufacturer();
        String oText = manufacturer;
        String hint = "";
        int passTye = 101;
        List<SerialPortBean> serialPortBeanList = bean.getmSerialPortBeanList();
        // A null port list counts as empty, so the loops below do nothing and the prefill stays
        // "".
        int size = serialPortBeanList == null ? 0 : serialPortBeanList.size();

        switch (type) {
            case 1:
                //厂家
                passTye = 401;
                hint = "厂家";
                break;
            case 2:
                //型号
                oText = bean.getModel();
                passTye = 402;
                hint = "型号";
                break;
            case 4:
                oText = "";
                // The last matching entry wins: with ports in the order (1, "A") then (0, "B") the
                // prefill is "B"; with neither port 0 nor port 1 it stays empty.
                for (int index = 0; index < size; index++) {
                    SerialPortBean addBean = serialPortBeanList.get(index);
                    if (addBean == null) continue;
                    int sNum = addBean.getSerialPortNumber();
                    if (sNum == 1 || sNum == 0) {
                        oText = addBean.getElecAddress();
                    }
                }//End for()
                GatewayBean parent = gatewayBean;
                int parentType = parent == null ? 0 : parent.getDeviceElecType();
                // The title is COM-0 for electrical type 0, including when there is no gateway,
                // and COM-1 otherwise; the code-404 branches in onPasswordChange and onItemEvent
                // use the same split to pick port 0 or port 1.
                hint = parentType == 0 ? "COM-0" : "COM-1";
                passTye = 404;
                break;
            case 5:
                oText = "";
                for (int index = 0; index < size; index++) {
                    SerialPortBean addBean = serialPortBeanList.get(index);
                    if (addBean == null) continue;
                    int sNum = addBean.getSerialPortNumber();
                    if (sNum == 2) {
                        oText = addBean.getElecAddress();
                    }
                }//End for()
                hint = "COM-2";
                passTye = 405;
                break;
            case 6:
                oText = "";
                for (int index = 0; index < size; index++) {
                    SerialPortBean addBean = serialPortBeanList.get(index);
                    if (addBean == null) continue;
                    int sNum = addBean.getSerialPortNumber();
                    if (sNum == 3) {
                        oText = addBean.getElecAddress();
                    }
                }//End for()
                hint = "COM-3";
                passTye = 406;
                break;
            case 7:
                oText = "";
                for (int index = 0; index < size; index++) {
                    SerialPortBean addBean = serialPortBeanList.get(index);
                    if (addBean == null) continue;
                    int sNum = addBean.getSerialPortNumber();
                    if (sNum == 4) {
                        oText = addBean.getElecAddress();
                    }
                }//End for()
                hint = "COM-4";
                passTye = 407;
                break;
            default:
                break;
        }//End switch()

        //除厂家和型号外的所有配置项
        if (type != 1 && type != 2) {
            // The code passed here matches the codes that onPasswordChange and onItemEvent switch
            // on when they store a new value.
            Intent psdIntent = new Intent();
            psdIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            psdIntent.setClass(appContext, DataModificationActivity.class);
            psdIntent.putExtra("type", passTye);
            psdIntent.putExtra("title", hint);

            psdIntent.putExtra("content", oText);

            startActivity(psdIntent);
        } else if (type == 2) {
            // Models depend on the manufacturer, so they are fetched through showModelPopup rather
            // than taken from local data.
            showModelPopup(type, editText, bean, bean.getManufacturer());
        } else {
            // Manufacturer choices come from ManufacturerParser's list; a missing or empty list
            // shows the server-error message and no picker.
            List<ManufacturerBean> manufacturerList = ManufacturerParser.getInstance().getManufacturers();
            if (manufacturerList == null || manufacturerList.size() < 1) {
                showMessageDialog("", appContext.getString(R.string.serveErr));
                return;
            }
            showPickerPopup(type, editText, manufacturerList, bean);
        }
    }

    /**
     * 显示选择例表
     */
    public final void showPickerPopup(int type, View view, List<ManufacturerBean> dataList, DeviceConfigureBean bean) {

        // Builds popup rows from dataList, works out which row is preselected from the anchor's
        // current text or the bean's manufacturer, and shows a ListPopupWindow whose choice goes
        // to a DeviceManufacturerPickListener holding the type and bean.
        List<PopupBean> userList = new ArrayList<>();
        //优先显示的厂家,用于调整显示顺序
        List<PopupBean> mqttList = new ArrayList<>();
        String oldText = "";
        String des = "";

        // A non-TextView anchor returns before anything is built, because its current text is
        // needed to find the preselected row.
        if (!(view instanceof TextView)) return;
        TextView editText = (TextView) view;
        oldText = editText.getText().toString();
        // -1 means no preselected row; this local hides the selectedIndex field, which this method
        // does not change.
        int selectedIndex = -1;
        int size = dataList == null ? 0 : dataList.size();
        for (int index = 0; index < size; index++) {
            ManufacturerBean manufacturerBean = dataList.get(index);
            if (manufacturerBean == null) continue;
            switch (type) {
                case 1:
                    //显示的内容
                    String manufacturerName = manufacturerBean.getManufacturerName();
                    String manufacturerId = manufacturerBean.getManufacturerId();
                    // Rows read "name (id)", e.g. "Acme (A01)"; the id is kept as the row's string
                    // id for matching later.
                    String uName = manufacturerName + " (" + manufacturerId + ")";
                    String id = manufacturerId;
                    if (TextUtils.isEmpty(id)) {
                        userList.add(new PopupBean(index, index, id, uName));
                    } else {
                        // Ids equal to "ontech" in any letter case are gathered separately and
                        // moved to the top when the loop reaches its last index, so ids ["b",
                        // "ONTECH", "c"] give rows in the order ONTECH, b, c.
                        String mqttId = id.toLowerCase();
                        if (TextUtils.isEmpty(mqttId) || !mqttId.equals("ontech")) {
                            userList.add(new PopupBean(index, index, id, uName));
                        } else {
                            mqttList.add(new PopupBean(index, index, id, uName));
                        }
                    }
                    //优先厂家置顶
                    if (index == (size - 1) && mqttList.size() > 0) {
                        userList.addAll(0, mqttList);
                    }
                    des = "厂家";
                    break;
                case 2:
                    //型号
                    String model = manufacturerBean.getModle();
                    // Model rows have an empty id; the preselected row is the last one whose model
                    // equals the anchor's current text.
                    userList.add(new PopupBean(index, index, "", model));
                    //查找当前的选项位置
                    if (!TextUtils.isEmpty(oldText) &&
                            !TextUtils.isEmpty(model) &&
                            oldText.equals(model)) {
                        selectedIndex = index;
                    }
                    des = "型号";
                    break;
                default:
                    break;
            }//switch()

        }//for()

        //选择的选项要刷新
        switch (type) {
            case 1:
                // Second pass renumbers the rows 0 to n-1 in their final display order, after the
                // ontech rows were moved, and finds the preselected row in that order.
                int userSize = userList.size();
                //清空缓存
                if (mqttList.size() > 0) {
                    mqttList.clear();
                }
                String name = "";
                for (int index = 0; index < userSize; index++) {
                    PopupBean userBean = userList.get(index);
                    if (userBean == null) continue;
                    String uName = "";
                    String id = "";
                    uName = userBean.getuName();
                    id = userBean.getStrId();
                    mqttList.add(new PopupBean(index, index, id, uName));
                    //查找当前的选项位置
                    String manufacturer = bean.getManufacturer();
                    // With a manufacturer on the bean, the row whose id equals it is preselected;
                    // otherwise the text before the last "(" is trimmed and compared with the
                    // anchor text, e.g. "Acme (A01)" gives "Acme".
                    if (bean != null && !TextUtils.isEmpty(manufacturer)) {
                        //优先id
                        if (TextUtils.isEmpty(id) || !id.equals(manufacturer)) {
                            continue;
                        }
                    } else {
                        //显示name
                        if (!TextUtils.isEmpty(uName) && uName.contains("(")) {
                            int nameIndex = uName.lastIndexOf("(");
                            if (nameIndex > 0) {
                                name = uName.substring(0, nameIndex);
                            }
                            if (!TextUtils.isEmpty(name)) {
                                name = name.trim();
                            }
                        }

                        if (TextUtils.isEmpty(oldText) ||
                                TextUtils.isEmpty(name) ||
                                !name.equals(oldText)) {
                            continue;
                        }
                    }
                    //控制默认选择
                    selectedIndex = index;
                }//End for()
                //替换显示排序
                if (userList.size() > 0) {
                    // userList is refilled from the renumbered copy so the popup shows the rows
                    // with their new numbering.
                    userList.clear();
                }
                userList.addAll(mqttList);
                break;
            default:
                break;
        }

        //显示弹框
        ListPopupWindow listPopupWindow = new ListPopupWindow(
                this, userList, selectedIndex, des, editText, new DeviceManufacturerPickListener(this, type,
                bean));
        // The popup opens at the bottom of the linear_progress view with the preselected row and
        // the title chosen above; for types other than 1 and 2 the title stays empty.
        listPopupWindow.showAtLocation((View) findViewById(R.id.linear_progress), Gravity.BOTTOM, 0, 0);
    }

    /**
     * dialog内容修改的返回处理
     *
     * @param passType    修改类型
     * @param curRlNumber 操作类型(0 取消, 1 确认)
     * @param inputData   输入的数据
     * @param data        当前修改的设备配置
     * @param view        显示数据的视图
     */
    @Override
    public <T> void onPasswordChange(Context context, int passType, int curRlNumber, T data, EditText inputData,
                                     TextView view) {
        // curRlNumber 0 cancels and 1 confirms, and both hide the soft keyboard first; missing
        // context, input or data shows the server-error message without touching any bean.
        if (context == null || inputData == null || data == null) {
            String des = appContext.getString(R.string.serveErr);
            showMessageDialog("", des);
            return;
        }

        switch (curRlNumber) {
            case 0:
                //隐藏软键盘
                hideInput(context, inputData);
                break;
            case 1:
                //隐藏软键盘
                hideInput(context, inputData);
                if (!(data instanceof DeviceConfigureBean)) {
                    String des = appContext.getString(R.string.serveErr);
                    showMessageDialog("", des);
                    return;
                }
                String sText = inputData.getText().toString();

                DeviceConfigureBean passBean = (DeviceConfigureBean) data;
                List<SerialPortBean> serialPortBeanList = passBean.getmSerialPortBeanList();
                int size = serialPortBeanList == null ? 0 : serialPortBeanList.size();
                int serialNum;

                // Presence flags: each becomes its own port number when that port exists, and
                // COM-0 starts at -1 so that 0 can mean present. With only ports 2 and 4, com2Num
                // is 2, com4Num is 4, com0Num stays -1 and the others stay 0.
                int com2Num = 0;
                int com3Num = 0;
                int com4Num = 0;
                int com1Num = 0;
                int com0Num = -1;
                //获取最新的COM占用情况
                for (int index = 0; index < size; index++) {
                    SerialPortBean addBean = serialPortBeanList.get(index);
                    if (addBean == null) continue;
                    serialNum = addBean.getSerialPortNumber();
                    switch (serialNum) {
                        case 0:
                            com0Num = 0;
                            break;
                        case 1:
                            com1Num = 1;
                            break;
                        case 2:
                            com2Num = 2;
                            break;
                        case 3:
                            com3Num = 3;
                            break;
                        case 4:
                            com4Num = 4;
                            break;
                        default:
                            break;
                    }//End switch()
                }//End for()

                //检测COM是否重复
                int parentType = gatewayBean == null ? 0 : gatewayBean.getDeviceElecType();
                // The new address is checked against every other device: deviceList is copied and
                // passBean removed by equality, so the device being edited never conflicts with
                // itself.
                List<DeviceConfigureBean> devices = new ArrayList<>();
                List<DeviceConfigureBean> lostDevices = new ArrayList<>();
                boolean isConflict;
                switch (passType) {
                    // Code 401 only stores the manufacturer text; there is no conflict check and
                    // no port change.
                    case 401:
                        //厂家
                        passBean.setManufacturer(sText);
                        view.setText(sText);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;

                    case 404:
                        devices.addAll(deviceList);
                        devices.remove(passBean);
                        String com0Des = "此COM关联模块有重复，请重新检查输入!";
                        // Code 404 checks and writes port 0 for electrical type 0 and port 1
                        // otherwise, the same split handleSerialPortClick uses for its COM-0/COM-1
                        // title.
                        isConflict = ConfigUtils.hasConflictingAddress(appContext, parentType, devices, sText, parentType == 0 ? 0 : 1);
                        if (isConflict) {
                            showMessageDialog("", com0Des);
                            return;
                        }
                        // An existing port entry gets the new address in place; otherwise a new
                        // SerialPortBean is appended with the port number, ConfigUtils.byteLength
                        // of the text, and the text twice. A list created here exists only in the
                        // local variable until setmSerialPortBeanList stores it on the bean.
                        if (parentType != 0) {
                            if (com1Num == 1) {
                                for (int index = 0; index < size; index++) {
                                    SerialPortBean addBean = serialPortBeanList.get(index);
                                    if (addBean == null) continue;
                                    serialNum = addBean.getSerialPortNumber();
                                    if (serialNum == 1) {
                                        addBean.setElecAddress(sText);
                                        addBean.setSerialPortNumber(serialNum);
                                    }
                                }//End for()
                            } else {
                                if (serialPortBeanList == null) {
                                    serialPortBeanList = new ArrayList<>();
                                }
                                SerialPortBean newSerialPortBean = new SerialPortBean(1, ConfigUtils.byteLength(sText), sText, sText);
                                serialPortBeanList.add(newSerialPortBean);
                            }//End if
                        } else {
                            if (com0Num == 0) {
                                for (int index = 0; index < size; index++) {
                                    SerialPortBean addBean = serialPortBeanList.get(index);
                                    if (addBean == null) continue;
                                    serialNum = addBean.getSerialPortNumber();
                                    if (serialNum == 0) {
                                        addBean.setElecAddress(sText);
                                        addBean.setSerialPortNumber(serialNum);
                                    }
                                }//End for()
                            } else {
                                if (serialPortBeanList == null) {
                                    serialPortBeanList = new ArrayList<>();
                                }
                                SerialPortBean newSerialPortBean = new SerialPortBean(0, ConfigUtils.byteLength(sText), sText, sText);
                                serialPortBeanList.add(newSerialPortBean);
                            }//End if
                        }//End if

                        //更新引用bean
                        passBean.setmSerialPortBeanList(serialPortBeanList);
                        // Rows redraw from the beans, and the dialog's TextView is set directly to
                        // the new text.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        view.setText(sText);
                        break;

                    // Codes 405, 406 and 407 repeat the check and the update-or-append steps for
                    // ports 2, 3 and 4, without the electrical-type split.
                    case 405:
                        devices.addAll(deviceList);
                        devices.remove(passBean);
                        String com2Des = "此COM关联模块有重复，请重新检查输入!";
                        isConflict = ConfigUtils.hasConflictingAddress(appContext, parentType, devices, sText, 2);
                        if (isConflict) {
                            showMessageDialog("", com2Des);
                            return;
                        }
                        if (com2Num == 2) {
                            for (int index = 0; index < size; index++) {
                                SerialPortBean addBean = serialPortBeanList.get(index);
                                if (addBean == null) continue;
                                serialNum = addBean.getSerialPortNumber();
                                if (serialNum == 2) {
                                    addBean.setElecAddress(sText);
                                    addBean.setSerialPortNumber(serialNum);
                                }
                            }//End for()
                        } else {
                            if (serialPortBeanList == null) {
                                serialPortBeanList = new ArrayList<>();
                            }
                            SerialPortBean newSerialPortBean = new SerialPortBean(2, ConfigUtils.byteLength(sText), sText, sText);
                            serialPortBeanList.add(newSerialPortBean);
                        }
                        passBean.setmSerialPortBeanList(serialPortBeanList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        view.setText(sText);
                        break;

                    case 406:
                        devices.addAll(deviceList);
                        devices.remove(passBean);
                        String com3Des = "此COM关联模块有重复，请重新检查输入!";
                        isConflict = ConfigUtils.hasConflictingAddress(appContext, parentType, devices, sText, 3);
                        if (isConflict) {
                            showMessageDialog("", com3Des);
                            return;
                        }
                        if (com3Num == 3) {
                            for (int index = 0; index < size; index++) {
                                SerialPortBean addBean = serialPortBeanList.get(index);
                                if (addBean == null) continue;
                                serialNum = addBean.getSerialPortNumber();
                                if (serialNum == 3) {
                                    addBean.setElecAddress(sText);
                                    addBean.setSerialPortNumber(serialNum);
                                }
                            }//End for()
                        } else {
                            if (serialPortBeanList == null) {
                                serialPortBeanList = new ArrayList<>();
                            }
                            SerialPortBean newSerialPortBean = new SerialPortBean(3, ConfigUtils.byteLength(sText), sText, sText);
                            serialPortBeanList.add(newSerialPortBean);
                        }
                        passBean.setmSerialPortBeanList(serialPortBeanList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        view.setText(sText);
                        break;

                    case 407:
                        devices.addAll(deviceList);
                        devices.remove(passBean);
                        String com4Des = "此COM关联模块有重复，请重新检查输入!";
                        isConflict = ConfigUtils.hasConflictingAddress(appContext, parentType, devices, sText, 4);
                        if (isConflict) {
                            showMessageDialog("", com4Des);
                            return;
                        }
                        if (com4Num == 4) {
                            for (int index = 0; index < size; index++) {
                                SerialPortBean addBean = serialPortBeanList.get(index);
                                if (addBean == null) continue;
                                serialNum = addBean.getSerialPortNumber();
                                if (serialNum == 4) {
                                    addBean.setElecAddress(sText);
                                    addBean.setSerialPortNumber(serialNum);
                                }
                            }//End for()
                        } else {
                            if (serialPortBeanList == null) {
                                serialPortBeanList = new ArrayList<>();
                            }
                            SerialPortBean newSerialPortBean = new SerialPortBean(4, ConfigUtils.byteLength(sText), sText, sText);
                            serialPortBeanList.add(newSerialPortBean);
                        }
                        //更新引用bean
                        passBean.setmSerialPortBeanList(serialPortBeanList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        view.setText(sText);
                        break;
                    // Codes 408 and 409 store the raw text on passBean with no validation or
                    // conflict check.
                    case 408:
                        //自动上报周期
                        passBean.setReportingCycleSecond(sText);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        view.setText(sText);
                        break;
                    case 409:
                        //红外激活延时
                        passBean.setInfraredDelaySecond(sText);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        view.setText(sText);
                        break;
                    default:
                        break;
                }//End switch()

                //记录当前修改的bean
                selectedBean = passBean;

                // selectedBean only changes on confirm paths that did not return early, so a
                // conflicting address leaves both the selection and the bean unchanged.
                break;

            default:
                break;
        }//switch()

    }

    /**
     * 相关操作处理
     */
    @Override
    public void onItemChosen(Context context, int type, Object data) {
        // Code 101 removes the bean from the delete dialog and code 102 starts the request that
        // follows confirming a new device; both reject null or non-DeviceConfigureBean data with
        // the server-error message.
        switch (type) {
            case 101:
                //删除设备
                if (data == null) {
                    String drr = appContext.getString(R.string.serveErr);
                    showMessageDialog("", drr);
                    return;
                }
                if (!(data instanceof DeviceConfigureBean)) {
                    String drr = appContext.getString(R.string.serveErr);
                    showMessageDialog("", drr);
                    return;
                }
                DeviceConfigureBean bean = (DeviceConfigureBean) data;
                // List.remove(Object) drops only the first equal entry; notifyDataChanged then
                // hands the shorter list to the adapter.
                if (deviceList != null && deviceList.size() > 0) {
                    deviceList.remove(bean);
                    notifyDataChanged();
                }
                break;
            case 102:
                //添加设备
                if (data == null) {
                    String drr = appContext.getString(R.string.serveErr);
                    showMessageDialog("", drr);
                    return;
                }
                if (!(data instanceof DeviceConfigureBean)) {
                    String drr = appContext.getString(R.string.serveErr);
                    showMessageDialog("", drr);
                    return;
                }
                DeviceConfigureBean addBean = (DeviceConfigureBean) data;
                // Code 102 hands the confirmed template to deleteDevice, whose result observer is
                // given this bean.
                deleteDevice(addBean);
                break;
            default:
                break;
        }//switch()

    }


    /**
     * 确认添加设备后的请求
     */
    public final void deleteDevice(DeviceConfigureBean bean) {
        // Shows the dialog and returns offline; otherwise DeviceSyncSubscriber runs on the io
        // scheduler and ManufacturerSelectObserver receives its result, or
        // DeviceManufacturerErrorFunction's item in place of an error, on the main thread along
        // with the bean.
        showProgressDialog();
        boolean isOffLine = isShowNetworkErrorIfOffline();
        if (isOffLine) {
            dismissProgress();
            return;
        }
        Observable.create(new DeviceSyncSubscriber(this))
                .onErrorReturn(new DeviceManufacturerErrorFunction(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ManufacturerSelectObserver(this, bean));
    }

    /**
     * 查询设备
     */
    public final void queryDevice(DeviceConfigureBean bean, String type, boolean show) {
        // type is the manufacturer string passed on by loadDeviceModels; DeviceModelResultCallback
        // receives the result with the bean and the show flag.
        showProgressDialog();
        boolean isOffLine = isShowNetworkErrorIfOffline();
        if (isOffLine) {
            dismissProgress();
            return;
        }
        Observable.create(new DeviceQueryOnSubscribe(this, type)).
                onErrorReturn(new DeviceErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceModelResultCallback(this, bean, show));
    }

    /**
     * 添加设备
     */
    public final void addDevice(DeviceConfigureBean tempBean, List<ManufacturerBean> manufactureList) {
        //组装配置
        GatewayBean parent = gatewayBean;
        // The electrical type defaults to 1 without a gateway, as the add-button template in
        // onClick does.
        int gatewayType = parent == null ? 1 : parent.getDeviceElecType();
        String manufacturer = tempBean.getManufacturer();
        String model = tempBean.getModel();
        // createDeviceConfigure gets the template with its manufacturer and model; the
        // manufacturer list is attached and the serial ports cleared, so the new row starts with
        // no COM addresses.
        DeviceConfigureBean configureBean = ConfigUtils.createDeviceConfigure(gatewayType, tempBean, manufacturer, model);
        configureBean.setmManufacturerModleBeanList(manufactureList);
        //清空串口配置
        configureBean.setmSerialPortBeanList(null);
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        //刷新数据
        if (deviceList.size() > 0) {
            // New devices go to the front; with an empty list both branches give the same one-item
            // list.
            deviceList.add(0, configureBean);
        } else {
            deviceList.add(configureBean);
        }
        // Refreshing and hiding the dialog here closes the add flow started by the confirm dialog.
        notifyDataChanged();
        dismissProgress();
    }

    // 处理串号逻辑
    @Override
    public <T> void onItemEvent(int type, int number, T data) {
        // 判空处理
        if (data == null) {
            showMessageDialog("", appContext.getString(R.string.serveErr));
            dismissProgress();
            return;
        }
        
        // data must be a non-null String holding the new value, and number is not read; the value
        // is applied to selectedBean under codes 404 to 409, so a row must have been tapped first.
        // Each rejection shows the server-error message and clears the indicators.
        String address;
        if (data instanceof String) {
            address = (String) data;
        } else {
            showMessageDialog("", appContext.getString(R.string.serveErr));
            dismissProgress();
            return;
        }
        
        // 检查 selectedBean 是否为空
        if (selectedBean == null) {
            showMessageDialog("", appContext.getString(R.string.serveErr));
            dismissProgress();
            return;
        }
        
        // 获取当前网关和列表信息
        int gatewayType = gatewayBean == null ? 0 : gatewayBean.getDeviceElecType();
        // Filled only by the port-code branches, each removing selectedBean from a copy of
        // deviceList.
        List<DeviceConfigureBean> conflictList = new ArrayList<>();
        int listSize = deviceList == null ? 0 : deviceList.size();
        
        List<SerialPortBean> serialPortList = selectedBean.getmSerialPortBeanList();
        int portSize = serialPortList == null ? 0 : serialPortList.size();
        
        // 初始化占用标记
        int com0Count = -1;
        int com1Count = 0;
        int com2Count = 0;
        int com3Count = 0;
        int com4Count = 0;
        
        // 统计已有串口配置
        for (int i = 0; i < portSize; i++) {
            SerialPortBean portBean = serialPortList.get(i);
            if (portBean == null) continue;
            
            int serialPortNumber = portBean.getSerialPortNumber();
            switch (serialPortNumber) {
                case 0:
                    com0Count = 0;
                    break;
                case 1:
                    com1Count = serialPortNumber;
                    break;
                case 2:
                    com2Count = serialPortNumber;
                    break;
                case 3:
                    com3Count = serialPortNumber;
                    break;
                case 4:
                    com4Count = serialPortNumber;
                    break;
            }
        }
        
        switch (type) {
            case 404:
                // 1.0 判断串号关联下模块，串号有重复直接提示用户更改
                conflictList.addAll(deviceList);
                conflictList.remove(selectedBean);
                
                String hasRepeatDes = "此COM关联模块有重复，请重新检查输入!";
                // Port 0 for electrical type 0, port 1 otherwise; with no gateway the type is 0.
                int subType = (gatewayType == 0) ? 0 : 1;
                boolean isHasRepeatAddress = ConfigUtils.hasConflictingAddress(appContext, gatewayType, conflictList, address, subType);
                if (isHasRepeatAddress) {
                    showMessageDialog("", hasRepeatDes);
                    return;
                }
                
                if (gatewayType != 0) {
                    // 情况A：以COM-1是否存在判断
                    if (com1Count == 1) {
                        // 找到并更新 COM-1
                        for (int i = 0; i < portSize; i++) {
                            SerialPortBean portBean = serialPortList.get(i);
                            if (portBean == null) continue;
                            
                            int serialPortNumber = portBean.getSerialPortNumber();
                            if (serialPortNumber == 1) {
                                portBean.setElecAddress(address);
                                portBean.setSerialPortNumber(serialPortNumber);
                            }
                        }
                    } else {
                        // 不存在时新增串口
                        if (serialPortList == null) {
                            serialPortList = new ArrayList<>();
                        }
                        int length = ConfigUtils.byteLength(address);
                        SerialPortBean newPortBean = new SerialPortBean(1, length, address, address);
                        serialPortList.add(newPortBean);
                    }
                } else {
                    // 情况B：以COM-0是否存在判断
                    if (com0Count == 0) {
                        // 找到并更新 COM-0
                        for (int i = 0; i < portSize; i++) {
                            SerialPortBean portBean = serialPortList.get(i);
                            if (portBean == null) continue;
                            
                            int serialPortNumber = portBean.getSerialPortNumber();
                            if (serialPortNumber == 0) {
                                portBean.setElecAddress(address);
                                portBean.setSerialPortNumber(serialPortNumber);
                            }
                        }
                    } else {
                        // 不存在时新增串口
                        if (serialPortList == null) {
                            serialPortList = new ArrayList<>();
                        }
                        int length = ConfigUtils.byteLength(address);
                        SerialPortBean newPortBean = new SerialPortBean(0, length, address, address);
                        serialPortList.add(newPortBean);
                    }
                }
                
                // 更新引用
                selectedBean.setmSerialPortBeanList(serialPortList);
                // selectedIndex comes from the same tap as selectedBean in onItemAction, so this
                // writes the port list to the row at that index as well as to selectedBean.
                if (listSize > 0 && selectedIndex < listSize - 1) {
                    DeviceConfigureBean curBean = deviceList.get(selectedIndex);
                    if (curBean != null) {
                        curBean.setmSerialPortBeanList(serialPortList);
                    }
                }
                
                // 刷新数据
                if (adapter != null) adapter.notifyDataSetChanged();
                if (headerAdapter != null) {
                    headerAdapter.notifyDataSetChanged();
                }
                break;
            // Codes 405 and 406 repeat code 404's steps for ports 2 and 3, without the
            // electrical-type split.
            case 405:
                // 1.0 判断串号关联下模块，串号有重复 直接提示用户更改
                conflictList.addAll(deviceList);
                conflictList.remove(selectedBean);
                
                String com2Des = "此COM关联模块有重复，请重新检查输入!";
                boolean isCom2Repeat = ConfigUtils.hasConflictingAddress(appContext, gatewayType, conflictList, address, 2);
                if (isCom2Repeat) {
                    showMessageDialog("", com2Des);
                    return;
                }
                
                if (com2Count == 2) {
                    // 找到并更新 COM-2
                    for (int i = 0; i < portSize; i++) {
                        SerialPortBean portBean = serialPortList.get(i);
                        if (portBean == null) continue;
                        
                        int serialPortNumber = portBean.getSerialPortNumber();
                        if (serialPortNumber == 2) {
                            portBean.setElecAddress(address);
                            portBean.setSerialPortNumber(serialPortNumber);
                        }
                    }
                } else {
                    // 不存在时新增串口
                    if (serialPortList == null) {
                        serialPortList = new ArrayList<>();
                    }
                    int length = ConfigUtils.byteLength(address);
                    SerialPortBean newPortBean = new SerialPortBean(2, length, address, address);
                    serialPortList.add(newPortBean);
                }
                
                // 更新引用
                selectedBean.setmSerialPortBeanList(serialPortList);
                if (listSize > 0 && selectedIndex < listSize - 1) {
                    DeviceConfigureBean curBean = deviceList.get(selectedIndex);
                    if (curBean != null) {
                        curBean.setmSerialPortBeanList(serialPortList);
                    }
                }
                
                // 刷新数据
                if (adapter != null) adapter.notifyDataSetChanged();
                if (headerAdapter != null) {
                    headerAdapter.notifyDataSetChanged();
                }
                break;
            case 406:
                // 1.0 判断串号关联下模块，串号有重复 直接提示用户更改
                conflictList.addAll(deviceList);
                conflictList.remove(selectedBean);
                
                String com3Des = "此COM关联模块有重复，请重新检查输入!";
                boolean isCom3Repeat = ConfigUtils.hasConflictingAddress(appContext, gatewayType, conflictList, address, 3);
                if (isCom3Repeat) {
                    showMessageDialog("", com3Des);
                    return;
                }
                
                if (com3Count == 3) {
                    // 找到并更新 COM-3
                    for (int i = 0; i < portSize; i++) {
                        SerialPortBean portBean = serialPortList.get(i);
                        if (portBean == null) continue;
                        
                        int serialPortNumber = portBean.getSerialPortNumber();
                        if (serialPortNumber == 3) {
                            portBean.setElecAddress(address);
                            portBean.setSerialPortNumber(serialPortNumber);
                        }
                    }
                } else {
                    // 不存在时新增串口
                    if (serialPortList == null) {
                        serialPortList = new ArrayList<>();
                    }
                    int length = ConfigUtils.byteLength(address);
                    SerialPortBean newPortBean = new SerialPortBean(3, length, address, address);
                    serialPortList.add(newPortBean);
                }
                
                // 更新引用
                selectedBean.setmSerialPortBeanList(serialPortList);
                if (listSize > 0 && selectedIndex < listSize - 1) {
                    DeviceConfigureBean curBean = deviceList.get(selectedIndex);
                    if (curBean != null) {
                        curBean.setmSerialPortBeanList(serialPortList);
                    }
                }
                
                // 刷新数据
                if (adapter != null) adapter.notifyDataSetChanged();
                if (headerAdapter != null) {
                    headerAdapter.notifyDataSetChanged();
                }
                break;
            // Code 407 goes to applyComAddress with port 4; a true result means a conflict was
            // reported and nothing was changed.
            case 407:
                // 1.0 判断串号关联下模块，串号有重复 直接提示用户更改
                if (applyComAddress(address, gatewayType, "此COM关联模块有重复，请重新检查输入!", conflictList, serialPortList, com4Count, portSize))
                    return;
                break;
            // Codes 408 and 409 update the header views and store the raw text on selectedBean,
            // with no conflict check.
            case 408:
                //自动上报周期
                reportingCycleView.setText(address);
                if (selectedBean != null) {
                    selectedBean.setReportingCycleSecond(address);
                }
                break;
            case 409:
                //红外激活延时
                infraredDelayView.setText(address);
                if (selectedBean != null) {
                    selectedBean.setInfraredDelaySecond(address);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds deviceList minus selectedBean to conflictList, so callers pass an empty list. A
     * conflicting port-4 address shows com4Des and returns true. Otherwise port 4 is updated or
     * appended, the list is stored on selectedBean and on the row at selectedIndex, both adapters
     * are notified, and it returns false. com4Count must be 4 when port 4 exists, and portSize
     * must match serialPortList.
     */
    public final boolean applyComAddress(String address, int gatewayType, String com4Des, List<DeviceConfigureBean> conflictList, List<SerialPortBean> serialPortList, int com4Count, int portSize) {
        conflictList.addAll(deviceList);
        conflictList.remove(selectedBean);
        
        boolean isCom4Repeat = ConfigUtils.hasConflictingAddress(appContext, gatewayType, conflictList, address, 4);
        if (isCom4Repeat) {
            showMessageDialog("", com4Des);
            return true;
        }

        if (com4Count == 4) {
            // 找到并更新 COM-4
            for (int i = 0; i < portSize; i++) {
                SerialPortBean portBean = serialPortList.get(i);
                if (portBean == null) continue;
                
                int serialPortNumber = portBean.getSerialPortNumber();
                if (serialPortNumber == 4) {
                    portBean.setElecAddress(address);
                    portBean.setSerialPortNumber(serialPortNumber);
                }
            }
        } else {
            // 不存在时新增串口
            if (serialPortList == null) {
                // A list created here exists only in the parameter until selectedBean stores it
                // below.
                serialPortList = new ArrayList<>();
            }
            int length = ConfigUtils.byteLength(address);
            SerialPortBean newPortBean = new SerialPortBean(4, length, address, address);
            serialPortList.add(newPortBean);
        }
        
        // 更新引用
        selectedBean.setmSerialPortBeanList(serialPortList);
        
        // 更新列表中的对应项
        int listSize = deviceList == null ? 0 : deviceList.size();
        if (listSize > 0 && selectedIndex < listSize - 1) {
            DeviceConfigureBean curBean = deviceList.get(selectedIndex);
            if (curBean != null) {
                curBean.setmSerialPortBeanList(serialPortList);
            }
        }
        
        // 刷新数据
        if (adapter != null) adapter.notifyDataSetChanged();
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
        return false;
    }

    /**
     * 获取型号数据
     */
    public final void showModelPopup(int type, TextView editText, DeviceConfigureBean data, String manufacturerType) {
        // Fetches models for manufacturerType through DeviceRequestOnSubscribe; DeviceLoadCallback
        // receives the result, or DeviceFailureMapper's item in place of an error, on the main
        // thread with the type, anchor view and bean.
        showProgressDialog();
        boolean isOffLine = isShowNetworkErrorIfOffline();
        if (isOffLine) {
            dismissProgress();
            return;
        }
        Observable.create(new DeviceRequestOnSubscribe(this, manufacturerType))
                .onErrorReturn(new DeviceFailureMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceLoadCallback(this, type, editText, data));

    }

    /**
     * 延时刷新
     */
    public final void delayRefresh(long delayTime) {
        //显示加载对话框
        showProgressDialog();
        // delay holds each item and the completion for delayTime milliseconds, so with 1500
        // DeviceFinishCallback runs at least 1.5 seconds after DeviceDelayOnSubscribe emits.
        // Errors are turned into items before the delay, so failures are delayed too.
        Observable.create(new DeviceDelayOnSubscribe(this, delayTime))
                .onErrorReturn(new DeviceNetworkErrorMapper(this))
                .delay(delayTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceFinishCallback(this));
    }
}
