/*
 * Shows and edits the configuration of one electrical module, which arrives in the launching
 * Intent as an ElectricBean. initData builds the navigation bar, a RecyclerView of ConfigItemBean
 * rows and a pull-to-refresh layout, then calls reloadData to fetch the module's configuration. A
 * row tap goes through onItemAction to openConfigItem. That either starts DataModificationActivity
 * for a text value or opens a selection popup; choices come back through popuWindowItemCallBack
 * and edit events through onItemEvent, and both end in submitModule. Each network operation first
 * calls showProgress and stops with hideLoading when offline. Otherwise it runs an Observable on
 * the io scheduler and hands the result, on the main thread, to a callback object that reaches
 * back into the activity through the static accessors.
 */
package com.nortavo.eva.ui.projectconfig;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.action.xa.CallbackRegistry;
import app.action.xa.ModuleConfigCheckCallback;
import app.action.xa.ModuleConfigDataCallback;
import app.action.xa.ModuleConfigDialogListener;
import app.action.xa.ModuleConfigErrorHandler;
import app.action.xa.ModuleConfigErrorBeanMapper;
import app.action.xa.ModuleConfigErrorMapper;
import app.action.xa.ModuleConfigErrorMapper2;
import app.action.xa.ModuleConfigFailureMapper;
import app.action.xa.ModuleConfigLoadCallback;
import app.action.xa.ModuleConfigObserver;
import app.action.xa.ModuleConfigObserver2;
import app.action.xa.ModuleConfigPostRequest;
import app.action.xa.ModuleConfigQueryOnSubscribe;
import app.action.xa.ModuleConfigRefreshListener;
import app.action.xa.ModuleConfigRequest;
import app.action.xa.ModuleConfigResultErrorMapper;
import app.action.xa.ModuleConfigResultObserver;
import app.action.xa.ModuleConfigSubscriber;
import app.action.xa.ModuleConfigSyncOnSubscribe;
import app.action.xa.ModuleSubscriber;
import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.device.adapter.ConfigAdapter2;
import app.chart.ConfigUtils;
import app.data.parse.SubentryNameParser;
import app.service.support.DialogFactory;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.device.rx.DialogFactoryImpl;
import app.data.cache.SubentryNameManager;
import app.util.DateUtils;
import app.util.SystemTools;

import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugLinearLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ModuleConfigBean;
import com.nortavo.eva.entity.SubentryNameBean;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.user.DataModificationActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.MoreDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * 模块配置-入口
 */
public class ModuleConfigActivity extends BaseActivity implements View.OnClickListener, ItemActionListener, ListPopupWindow.PopuWindowItemClickCallBack, PasswordChangeCallback, ItemEventListener, ItemCallback2 {
    /**
     * Application context assigned in initData, not the activity. Strings, resources, the adapter
     * and the helper singletons all use it, so reading it before initData gives null.
     */
    public Context context = null;

    /**
     * Created in initData with an empty message and all flags false. showProgress shows it at the
     * start of every request, and hideLoading dismisses it.
     */
    public EProgressDialog progressDialog = null;

    /**
     * Module read from the "ElectricBean" extra and possibly null. Every use guards for null, and
     * a null bean falls back to protocol type 0 for the title, the row list and the popup options.
     */
    public ElectricBean electricBean = null;

    /**
     * List view found in initData, which gives it a vertical RVAvoidBugLinearLayoutManager before
     * attaching the adapter.
     */
    public FixedRecyclerView recyclerView = null;

    /**
     * Pull-to-refresh container. It stays null until initData runs, which is why finishRefreshing
     * checks it before use.
     */
    public TwinklingRefreshLayout refreshLayout = null;

    /**
     * Adapter built over the same list instance as configItems, so changing an item in that list
     * and calling notifyDataSetChanged updates the screen.
     */
    public ConfigAdapter2 adapter = null;

    /**
     * Row models for the screen. The copy-config check scans their left-hand labels to find the
     * rated-current and cable-type rows.
     */
    public List<ConfigItemBean> configItems = new ArrayList<>();

    /**
     * Configuration fetched for this module, written here only through setModuleConfig. While it
     * is null, copying shows invalid params, edits in onPasswordChange reach only the row text,
     * and submitModule sends an empty gateway id and address -1.
     */
    public ModuleConfigBean moduleConfig = null;

    // 供回调类访问的静态入口
    public static void triggerReload(ModuleConfigActivity activity) {
        activity.reloadData();
    }

    /**
     * Second name for triggerReload. Each static pair below follows this pattern: the plain name
     * forwards to the "…Of" or "…For" method, which calls the instance member or reads the field.
     */
    public static void reloadData(ModuleConfigActivity activity) { triggerReload(activity); }

    public static void dismissLoading(ModuleConfigActivity activity) {
        activity.hideLoading();
    }
    public static void hideLoading(ModuleConfigActivity activity) { dismissLoading(activity); }

    public static List<ConfigItemBean> configItemsOf(ModuleConfigActivity activity) {
        return activity.configItems;
    }
    /**
     * Hands out the live list, not a copy, so a callback that changes it changes what the adapter
     * displays.
     */
    public static List<ConfigItemBean> getConfigItems(ModuleConfigActivity activity) { return configItemsOf(activity); }

    public static Context contextOf(ModuleConfigActivity activity) {
        return activity.context;
    }
    public static Context getContext(ModuleConfigActivity activity) { return contextOf(activity); }

    public static ElectricBean electricBeanOf(ModuleConfigActivity activity) {
        return activity.electricBean;
    }
    public static ElectricBean getElectricBean(ModuleConfigActivity activity) { return electricBeanOf(activity); }

    public static ModuleConfigBean moduleConfigOf(ModuleConfigActivity activity) {
        return activity.moduleConfig;
    }
    public static ModuleConfigBean getModuleConfig(ModuleConfigActivity activity) { return moduleConfigOf(activity); }

    public static ConfigAdapter2 adapterOf(ModuleConfigActivity activity) {
        return activity.adapter;
    }
    public static ConfigAdapter2 getAdapter(ModuleConfigActivity activity) { return adapterOf(activity); }

    public static float parseFloatFor(ModuleConfigActivity activity, ConfigItemBean configItem, String input, float defaultValue) {
        return activity.parseFloat(configItem, input, defaultValue);
    }
    /**
     * Same parsing rules as the instance parseFloat, including its alert and its clearing of the
     * item's right text when the input has several dots.
     */
    public static float parseFloat(ModuleConfigActivity activity, ConfigItemBean configItem, String input, float defaultValue) { return parseFloatFor(activity, configItem, input, defaultValue); }

    public static void applyConfigItemFor(ModuleConfigActivity activity, int index, TextView textView, ConfigItemBean configItem) {
        activity.applyConfigItem(index, textView, configItem);
    }
    public static void loadConfigItem(ModuleConfigActivity activity, int index, TextView textView, ConfigItemBean configItem) { applyConfigItemFor(activity, index, textView, configItem); }

    public static void deleteElectricFor(ModuleConfigActivity activity, ElectricBean electricBean) {
        activity.deleteElectric(electricBean);
    }
    public static void deleteElectric(ModuleConfigActivity activity, ElectricBean electricBean) { deleteElectricFor(activity, electricBean); }

    public static void saveElectricFor(ModuleConfigActivity activity, ElectricBean electricBean) {
        activity.saveElectric(electricBean);
    }
    public static void saveElectric(ModuleConfigActivity activity, ElectricBean electricBean) { saveElectricFor(activity, electricBean); }

    public static void showSubentryPopupFor(ModuleConfigActivity activity, int index, TextView textView, ConfigItemBean configItem) {
        activity.showSubentryPopup(index, textView, configItem);
    }
    public static void showSubentryPopup(ModuleConfigActivity activity, int index, TextView textView, ConfigItemBean configItem) { showSubentryPopupFor(activity, index, textView, configItem); }

    public static void showAlertFor(ModuleConfigActivity activity, String title, String message) {
        activity.showAlert(title, message);
    }
    public static void showAlert(ModuleConfigActivity activity, String title, String message) { showAlertFor(activity, title, message); }

    /**
     * Returns the value it stores so a caller can assign and use it in one expression. It does not
     * redraw the adapter; that is left to the caller.
     */
    public static ModuleConfigBean setModuleConfig(ModuleConfigActivity activity, ModuleConfigBean moduleConfig) {
        activity.moduleConfig = moduleConfig;
        return moduleConfig;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_module_config;
    }

    @Override
    public void initData() {
        context = EApplication.getInstance().getApplicationContext();
        Intent intent = getIntent();
        // The cast expects an ElectricBean under this key; a missing extra leaves the field null.
        electricBean = (ElectricBean) intent.getSerializableExtra("ElectricBean");

        // 导航-返回
        RelativeLayout backLayout = this.findViewById(R.id.layout_nav_back);
        RelativeLayout nextLayout = this.findViewById(R.id.layout_nav_next);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        nextLayout.setVisibility(View.INVISIBLE);
        nextLayout.setVisibility(View.VISIBLE);
        nextLayout.setOnClickListener(this);
        // Pixel value of the dialog library's x12 dimension, used below as the right margin of the
        // more-menu icon.
        int margin = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x12);
        // 导航-更多
        ImageView rightImage = this.findViewById(R.id.image_nav_right);
        // The back-arrow image turned 90 degrees serves as the more-menu icon. Clicks on its
        // parent layout_nav_next open showMoreMenu.
        rightImage.setImageResource(R.mipmap.ic_nav_back_blue);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setRotation(90);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightImage.getLayoutParams();
        lp.setMargins(0, 0, margin, 0);
        rightImage.setLayoutParams(lp);

        TextView rightText = this.findViewById(R.id.text_nav_right);
        rightText.setVisibility(View.GONE);
        TextView titleText = this.findViewById(R.id.text_nav_title);
        // Title is the device name for the module's protocol type, a space, then the localized
        // system name. With no bean, protocol 0 picks the name.
        String deviceName = SystemTools.getInstance(this.context).getDeviceName(electricBean == null ? 0 : electricBean.getElectricProtocolType());
        deviceName += " ";
        deviceName += context.getString(R.string.smart_monitoring_system);
        titleText.setText(deviceName);

        progressDialog = new EProgressDialog(ModuleConfigActivity.this, "", false, false);

        // Shows the dialog before the first query. queryConfigItem shows it again, and its
        // callback chain is expected to end it through hideLoading.
        showProgress();

        // Registers this activity in CallbackRegistry as its sensor backup handler.
        CallbackRegistry.setSensorBackupHandler(this);

        recyclerView = this.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new RVAvoidBugLinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        TextView btnCopyConfig = this.findViewById(R.id.button_copy_config);
        TextView btnDelete = this.findViewById(R.id.button_delete_electric);

        btnCopyConfig.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        int protocol = electricBean == null ? 0 : electricBean.getElectricProtocolType();
        // Builds the rows from the protocol and the bean before the adapter exists, so the adapter
        // and configItems share one list.
        configItems = ConfigUtils.buildElectricConfigItems(context, protocol, electricBean);

        // Passes this activity as the adapter's listener, which is how row taps reach
        // onItemAction.
        adapter = new ConfigAdapter2(context, R.layout.rv_module_config, configItems, this);
        recyclerView.setAdapter(adapter);

        // 设置刷新层
        refreshLayout = this.findViewById(R.id.refreshLayout);
        ProgressWheelView headerView = new ProgressWheelView(context);
        headerView.setRootViewBackground(context.getResources().getColor(R.color.e_activity_background));
        headerView.setLoadingType(1);
        // The header's timestamp is set once here, at setup time.
        headerView.setTextViewTime(DateUtils.currentDateTime());
        refreshLayout.setHeaderView(headerView);
        // 设置底部视图
        FooterView footerView = new FooterView(context);
        refreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(context.getResources().getColor(R.color.e_activity_background));
        footerView.setRootViewInvisible(-1);

        // Caps the pull distance at 180 for the header and 150 for the footer, and turns
        // overscroll off.
        refreshLayout.setMaxHeadHeight(180);
        refreshLayout.setMaxBottomHeight(150);
        refreshLayout.setEnableOverScroll(false);
        // A pull-down refresh is handled by ModuleConfigRefreshListener, which holds this
        // activity.
        refreshLayout.setOnRefreshListener(new ModuleConfigRefreshListener(this));

        // Initial load; uses the same query path as a manual reload.
        this.reloadData();

    }

    /**
     * Ends every loading state at once: the modal dialog and the pull-to-refresh animation. Both
     * null checks let it run before initData finishes or from onDestroy.
     */
    public final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        this.finishRefreshing();
    }

    public final void reloadData() {
        // 查询使用该型号模块的配置数据
        queryConfigItem(-1, null, null);
    }

    public final void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the navigation buttons and the two bottom buttons registered in initData.
        switch (view.getId()) {
            case R.id.layout_nav_next:
                showMoreMenu();
                break;

            case R.id.layout_nav_back:
                this.finish();
                break;

            case R.id.button_copy_config:
                // Copying needs the fetched configuration, because the checks and the save below
                // both read it.
                if (moduleConfig == null) {
                    showAlert("", context.getString(R.string.invalid_params));
                    return ;
                }
                boolean checked = true;
                // Before saving, each row whose left label contains the localized rated-current
                // text requires moduleConfig's rated current above 0, and each row containing the
                // cable-type text requires its cable type above 0. The first failing check shows
                // its alert and stops the save. For example, a rated current left at 0 shows
                // ct_default_alert and sends nothing.
                for (ConfigItemBean configItem : configItems) {
                    if (configItem == null) {
                        continue;
                    }
                    String name = configItem.getNameLeft();
                    if (!TextUtils.isEmpty(name) && name.contains(context.getString(R.string.ct_rated_current))) {
                        // 判断 在此页面修改的额定电流是否有效
                        checked = moduleConfig.getRatedCurrent() > 0;
                        if (!checked) {
                            showAlert("", context.getString(R.string.ct_default_alert) + "!");
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(name) && name.contains(context.getString(R.string.cable_type))) {
                        checked = moduleConfig.getCableType() > 0;
                        if (!checked) {
                            showAlert("", context.getString(R.string.cable_type_default_alert) + "!");
                            return;
                        }
                    }
                }
                // Reached only when every matching row passed. Rows whose labels match neither
                // text never block the save.
                this.saveModuleConfig(moduleConfig);
                break;

            case R.id.button_delete_electric:
                // Deletion needs the module bean, which is also shown in the message and carried
                // through the dialog.
                if (electricBean == null) {
                    showAlert("", context.getString(R.string.invalid_params));
                    return;
                }

                DialogFactory dialogFactory = new DialogFactoryImpl();
                String subMeteringName = electricBean.getUserSubMeteringName();
                // Builds a message of the form "are you sure to delete" + sub-metering label + " [
                // name ] ?". A null sub-metering name shows as the text "null" between the
                // brackets.
                String content = context.getString(R.string.are_you_sure_to_delete) + " ";
                content += context.getString(R.string.simple_sub_metering_number) + " [ ";
                content += subMeteringName + " ] ?";

                String confirm = context.getString(com.handmark.pulltorefresh.library.R.string.delete);
                String okText = context.getString(R.string.general_ok);
                // Request code 102 and the bean go into the confirmation dialog with this activity
                // as listener. Confirming returns through onItemChosen, whose case 102 calls
                // deleteElectric.
                dialogFactory.createSimpleDialog(ModuleConfigActivity.this, 102, true, true, okText, "", true, confirm, content, electricBean, this);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses the dialog and stops any refresh animation that is still running when the
        // screen closes.
        this.hideLoading();

        // Empties the subentry names cached in SubentryNameManager when this screen closes.
        SubentryNameManager.getInstance(context).clearSubentryNames();

    }

    /**
     * Opens the more menu as a full-width dialog at the bottom of the screen. Choices go to a
     * ModuleConfigDialogListener holding this activity.
     */
    public final void showMoreMenu() {
        String content = context.getString(R.string.more_menu_text);
        MoreDialog dialog = new MoreDialog(ModuleConfigActivity.this, R.style.dialog_style, 1, new ModuleConfigDialogListener(this), content);
        dialog.setContentView(R.layout.activity_more);
        // 设置窗口显示的位置,大小
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialog_anim_style_fade);
        WindowManager.LayoutParams params = win.getAttributes();
        params.x = 0;
        // Setting y to the display height pushes the dialog window to the bottom edge.
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean popupBean, TextView view, int index, T t) {
        Context context = this.getApplicationContext();

        // The fallback context used for the alert message is this same application context.
        if (context == null || t == null || popupBean == null) {
            this.showAlert("", context.getString(R.string.invalid_params));
            return ;
        }

        if (!(t instanceof ConfigItemBean)) {
            this.showAlert("", context.getString(R.string.invalid_params));
            return;
        }

        ConfigItemBean configItem = (ConfigItemBean) t;
        // received is the request kind passed to ModuleConfigPostRequest: items 4, 5 and 6 use 4,
        // 5 and 6, and item 11 uses 7. It stays 0 when the label is empty or the item number has
        // no case.
        int received = 0;
        String payload = "";
        String content = "";
        // uName is the label of the chosen option, the same text the popup was built from.
        String uName = popupBean.getuName();
        int type = configItem.getNumber();
        switch (type) {
            case 4:
                if (!TextUtils.isEmpty(uName)) {
                    SystemTools systemTools = SystemTools.getInstance(context);
                    // Converts the chosen label back to its numeric device type. That number, as
                    // text, is the payload.
                    int devieType = systemTools.parseDeviceType(uName);
                    payload = String.valueOf(devieType);
                    content = context.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information) + " " + context.getString(R.string.ct_caption);
                    received = 4;
                } else {
                    // An empty label resets the row to "0". The submit below still runs, with an
                    // empty payload and received 0.
                    configItem.setNameRight("0");
                }
                break;

            case 5:
                if (!TextUtils.isEmpty(uName)) {
                    // The payload is the subentry id found by name in category 3. The cable-type
                    // case below uses category 1.
                    payload = String.valueOf(ConfigUtils.getSubentryId(context, 3, uName));
                    content = context.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information) + " " + context.getString(R.string.ct_transformer);
                    received = 5;
                } else {
                    configItem.setNameRight("0");
                }
                break;

            case 6:
                if (!TextUtils.isEmpty(uName)) {
                    payload = String.valueOf(ConfigUtils.getSubentryId(context, 1, uName));
                    content = context.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information) + " "  + context.getString(R.string.cables_type);
                    received = 6;
                } else {
                    configItem.setNameRight("0");
                }
                break;

            case 11:
                if (!TextUtils.isEmpty(uName)) {
                    SystemTools systemTools = SystemTools.getInstance(context);
                    // Converts the current-type label back to its numeric type for the payload.
                    int parseCurrentType = systemTools.parseTypeName(uName);
                    payload = String.valueOf(parseCurrentType);
                    content = context.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information) + " "  + context.getString(R.string.ct_current_type);
                    received = 7;
                } else {
                    configItem.setNameRight("0");
                }
                break;
        }

        // Passes the item number as both index and type, and the chosen label as category, so the
        // result observer knows which row and which label to show.
        submitModule(type, type, received, payload, content, uName);

    }

    public final void showProgress(){
        if (ModuleConfigActivity.this != null
                && !ModuleConfigActivity.this.isFinishing()){
            if (progressDialog != null){
                progressDialog.show();
            }
        }
    }

    /**
     * Returns defaultValue for empty input. With a dot, split keeps trailing empty parts (limit
     * -1): "1.2.3" gives 3 parts, so it shows the too-many-points alert, clears the item's right
     * text and returns the default. "12.5" gives 12.5, and "1." splits into "1" and "" and parses
     * as 1.0. A dotted string that still fails to parse also returns the default.
     */
    public final float parseFloat(ConfigItemBean configItem, String input, float defaultValue) {
        float floatValue = defaultValue;
        if (!TextUtils.isEmpty(input)) {
            if (input.contains(".")) {
                // 只允许包含一个
                String[] array = input.split("\\.", -1);
                if (array.length > 2) {
                    this.showAlert("", context.getString(R.string.you_can_not_enter_too_many_decimal_points));
                    if (configItem != null) {
                        configItem.setNameRight("");
                    }
                } else {
                    try {
                        floatValue = Float.parseFloat(input);
                    } catch (NumberFormatException e) {
                        floatValue = defaultValue;
                    }
                }

            } else {
                floatValue = Float.parseFloat(input);
            }
        }
        return floatValue;
    }

    @Override
    public <T> void onItemAction(int itemViewType, View view, int pos, T t) {
        if (t == null) {
            this.showAlert("", context.getString(R.string.invalid_params));
            return;
        }
        ConfigItemBean configItem = (ConfigItemBean) t;
        if (view instanceof TextView) {
            this.openConfigItem(itemViewType, configItem, (TextView) view);
        }
    }

    /**
     * Fetches the configuration. The index, view and item are not used here; they go to
     * ModuleConfigCheckCallback so it can tell a reload (-1) from the transformer popup (0).
     */
    public final void queryConfigItem(int index, TextView view, ConfigItemBean configItem) {
        this.showProgress();

        // Offline means no request; hideLoading alone ends the spinner shown above.
        if (this.showNetworkErrorIfOffline()) {
            // 网络不可达
            this.hideLoading();
            return;
        }

        // onErrorReturn turns a failure into an ordinary value from ModuleConfigErrorMapper, so
        // the callback receives errors as results. Work runs on io and the result arrives on the
        // main thread, where views may be touched.
        Observable.create(new ModuleConfigQueryOnSubscribe(ModuleConfigActivity.this)).onErrorReturn(new ModuleConfigErrorMapper(ModuleConfigActivity.this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModuleConfigCheckCallback(ModuleConfigActivity.this, index, view, configItem));
    }

    /**
     * Chooses the editor for a row by its view type. Text-entry types open
     * DataModificationActivity; selection types open a popup.
     */
    public final void openConfigItem(int itemViewType, ConfigItemBean configItem, TextView view) {
        String name = configItem.getNameLeft();
        String nameRight = configItem.getNameRight();

        switch (itemViewType) {
            case 1:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
                Intent mIntent = new Intent();
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.setClass(context, DataModificationActivity.class);
                // 修改界面的类型 = 配置项类型 + 600
                mIntent.putExtra("type", itemViewType + 600);
                mIntent.putExtra("title", name);
                mIntent.putExtra("content", nameRight);
                mIntent.putExtra("ConfigItemBean", configItem);
                startActivity(mIntent);
                break;

            // Selection rows: 4 is the current-transformer kind, 5 the transformer, 6 the cable
            // type and 11 the current type. Each goes through showSelectPopup.
            case 4:
            case 5:
            case 6:
            case 11:
                // 弹窗
                this.showSelectPopup(itemViewType, view, configItem);
                break;

        }

    }

    public final void showSelectPopup(int itemViewType, TextView textView, ConfigItemBean configItem) {
        // The row's shown text is turned back into a type so the popup can preselect the current
        // value.
        String source = textView.getText().toString();
        switch (itemViewType) {
            case 4:
                List<PopupBean> pendingPopups = new ArrayList<>();

                SystemTools systemTools = SystemTools.getInstance(context);
                int protocol = electricBean == null ? 0 : electricBean.getElectricProtocolType();
                // Stays -1 for empty text. No inner case then matches, so the first option
                // (unspecified) is preselected.
                int sourceIndex = -1;
                if (!TextUtils.isEmpty(source)) {
                    sourceIndex = systemTools.parseDeviceType(source);
                }
                int currentIndex = 0;
                // The option set depends on the module protocol: 1, 12, 16 and 37 get three
                // options, 2, 4, 6 and 13 get a different three, and every other protocol gets all
                // four. Each inner switch maps the parsed device type to a list position; for
                // example, in the second set type 7 selects position 2, and an unlisted type
                // leaves position 0.
                switch (protocol) {
                    case 1:
                    case 12:
                    case 16:
                    case 37:
                        pendingPopups.add(new PopupBean(0, 1, context.getString(R.string.unspecified)));
                        pendingPopups.add(new PopupBean(1, 2, context.getString(R.string.electric_remote_signal)));
                        pendingPopups.add(new PopupBean(2, 3, context.getString(R.string.power_remote_signal)));
                        switch (sourceIndex) {
                            case 0:
                                currentIndex = 0;
                                break;
                            case 1:
                                currentIndex = 1;
                                break;
                            case 2:
                                currentIndex = 2;
                                break;
                        }
                        break;

                    case 2:
                    case 4:
                    case 6:
                    case 13:
                        pendingPopups.add(new PopupBean(0, 1, context.getString(R.string.unspecified)));
                        pendingPopups.add(new PopupBean(1, 2, context.getString(R.string.power_remote_signal)));
                        pendingPopups.add(new PopupBean(2, 3, context.getString(R.string.power_remote_regulation)));
                        switch (sourceIndex) {
                            case 0:
                                currentIndex = 0;
                                break;
                            case 2:
                                currentIndex = 1;
                                break;
                            case 7:
                                currentIndex = 2;
                                break;
                        }
                        break;

                    default:
                        pendingPopups.add(new PopupBean(0, 1, context.getString(R.string.unspecified)));
                        pendingPopups.add(new PopupBean(1, 2, context.getString(R.string.electric_remote_signal)));
                        pendingPopups.add(new PopupBean(2, 3, context.getString(R.string.power_remote_signal)));
                        pendingPopups.add(new PopupBean(3, 4, context.getString(R.string.power_remote_regulation)));
                        switch (sourceIndex) {
                            case 0:
                                currentIndex = 0;
                                break;
                            case 1:
                                currentIndex = 1;
                                break;
                            case 2:
                                currentIndex = 2;
                                break;
                            case 7:
                                currentIndex = 3;
                                break;
                        }
                        break;
                }

                String title = context.getString(R.string.ct_caption);
                // Passing this as the callback sends the choice to popuWindowItemCallBack,
                // together with the row item and its TextView.
                ListPopupWindow popupWindow = new ListPopupWindow(ModuleConfigActivity.this, configItem, pendingPopups, currentIndex, title, textView, this);
                popupWindow.showAtLocation((View) this.findViewById(R.id.layout_module_config), Gravity.BOTTOM, 0, 0);
                break;

            // 电流互感器
            case 5:
                // The transformer does not open a popup directly. It runs a configuration query
                // with index 0, passing the view and item on to ModuleConfigCheckCallback.
                this.queryConfigItem(0, textView, configItem);
                break;

            // 线缆类型
            case 6:
                // The cable type first runs the sync request with index 1, the same value that
                // makes showSubentryPopup use the cable-type title.
                this.applyConfigItem(1, textView, configItem);
                break;

            // 电流类型
            case 11:
                // Current-type options 0 to 7, with "unspecified" last at position 7.
                pendingPopups = new ArrayList<>();
                pendingPopups.add(new PopupBean(0, 0, context.getString(R.string.general_none)));
                pendingPopups.add(new PopupBean(1, 1, context.getString(R.string.electric_current_16a)));
                pendingPopups.add(new PopupBean(2, 2, context.getString(R.string.electric_current_32a)));
                pendingPopups.add(new PopupBean(3, 3, context.getString(R.string.electric_current_63a)));
                pendingPopups.add(new PopupBean(4, 4, context.getString(R.string.electric_current_100a)));
                pendingPopups.add(new PopupBean(5, 5, context.getString(R.string.electric_current_150a)));
                pendingPopups.add(new PopupBean(6, 6, context.getString(R.string.electric_current_250a)));
                pendingPopups.add(new PopupBean(7, 7, context.getString(R.string.unspecified)));

                systemTools = SystemTools.getInstance(context);
                int parseTypeName = systemTools.parseTypeName(source);
                // Defaults to the last option. A parsed type n above 0 selects position n-1, so
                // type 3 selects position 2; 0 or a negative type keeps "unspecified".
                currentIndex = pendingPopups.size() - 1;
                if (parseTypeName > 0) {
                    currentIndex = parseTypeName - 1;
                }

                title = context.getString(R.string.ct_current_type);
                popupWindow = new ListPopupWindow(ModuleConfigActivity.this, configItem, pendingPopups, currentIndex, title, textView, this);
                popupWindow.showAtLocation((View) this.findViewById(R.id.layout_module_config), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * 分项名称选择弹窗（电流互感器 / 线缆类型）
     */
    public final void showSubentryPopup(int index, TextView textView, ConfigItemBean configItemBean) {
        // A null view counts as empty text, so nothing is preselected by name.
        String source = textView == null ? "" : textView.getText().toString();
        // A null list from SubentryNameParser gives the invalid-params alert instead of a popup.
        // Loading is ended in both cases.
        List<SubentryNameBean> pendingSubentries = SubentryNameParser.getInstance().getPendingSubentries();
        if (pendingSubentries != null) {
            List<PopupBean> pendingPopups = new ArrayList<>();
            int defaultIndex = -1;
            int size = pendingSubentries.size();
            // Each non-null entry becomes an option with its list position, its item id and its
            // name. If several names equal the shown text, the last one is preselected.
            for (int i = 0; i < size; i++) {
                SubentryNameBean subentryNameBean = pendingSubentries.get(i);

                if (subentryNameBean == null) {
                    continue;
                }

                int itemId = subentryNameBean.getItemId();
                String itemName = subentryNameBean.getItemName();

                pendingPopups.add(new PopupBean(i, itemId, itemName));

                if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(itemName) && source.equals(itemName)) {
                    defaultIndex = i;
                }
            }
            // Adds an "unspecified" option with item id -1 at position size.
            pendingPopups.add(size, new PopupBean(size, -1, context.getString(R.string.unspecified)));
            // Preselects "unspecified" when the row currently shows that text. Otherwise
            // defaultIndex stays -1 unless a name matched.
            if (!TextUtils.isEmpty(source) && source.equals(context.getString(R.string.unspecified))) {
                defaultIndex = size;
            }

            String title = context.getString(R.string.ct_transformer);
            // Index 1 means cable type; any other index uses the transformer title.
            if (index == 1) {
                title = context.getString(R.string.cables_type);
            }
            ListPopupWindow popupWindow = new ListPopupWindow(ModuleConfigActivity.this, configItemBean, pendingPopups, defaultIndex, title, textView, this);
            popupWindow.showAtLocation((View) this.findViewById(R.id.layout_module_config), Gravity.BOTTOM, 0, 0);

        } else {
            this.showAlert("", context.getString(R.string.invalid_params));
        }

        // Ends the loading that the preceding query or sync request started, whether or not a
        // popup was shown.
        this.hideLoading();
    }

    /**
     * Deletes the module. When offline it shows a service-error message before ending the loading,
     * unlike the query paths, which stop silently.
     */
    public final void deleteElectric(ElectricBean electricBean) {
        this.showProgress();

        if (this.showNetworkErrorIfOffline()) {

            this.showMessage(context.getString(R.string.service_error), "");

            this.hideLoading();

            return;
        }

        // ModuleConfigRequest performs the delete. Errors become values through
        // ModuleConfigErrorMapper2, and ModuleConfigObserver receives the result along with the
        // same bean.
        Observable.create(new ModuleConfigRequest(ModuleConfigActivity.this, electricBean)).onErrorReturn(new ModuleConfigErrorMapper2(ModuleConfigActivity.this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModuleConfigObserver(ModuleConfigActivity.this, electricBean));
    }

    /**
     * Saves the module bean using the same offline handling as deleteElectric. The result goes to
     * ModuleConfigDataCallback.
     */
    public final void saveElectric(ElectricBean electricBean) {
        this.showProgress();

        if (this.showNetworkErrorIfOffline()) {

            this.showMessage(context.getString(R.string.service_error), "");

            this.hideLoading();

            return;
        }

        Observable.create(new ModuleSubscriber(ModuleConfigActivity.this, electricBean)).onErrorReturn(new ModuleConfigErrorBeanMapper(ModuleConfigActivity.this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModuleConfigDataCallback(ModuleConfigActivity.this));
    }

    @Override
    public <T> void onPasswordChange(Context context, int requestCode, int type, T t, EditText view, TextView text) {
        if (context == null || view == null || t == null) {
            this.showAlert("", this.context.getString(R.string.invalid_params));
            return ;
        }
        switch (type) {
            case 0:
                this.hideInput(context, view);
                break;
            case 1:
                this.hideInput(context, view);
                if (!(t instanceof ConfigItemBean)) {
                    this.showAlert("", this.context.getString(R.string.invalid_params));
                    return ;
                }

                String nameRight = view.getText().toString();
                ConfigItemBean configItem = (ConfigItemBean) t;
                int number = configItem.getNumber();
                // The row text changes even when moduleConfig is null, so the screen can show a
                // value that was never stored in the configuration.
                configItem.setNameRight(nameRight);
                float floatValue;
                switch (number) {
                    // 模块名称
                    case 1:
                        if (moduleConfig != null) {
                            moduleConfig.setName(nameRight);
                        }
                        break;

                    // 额定电流
                    case 7:
                        // Numeric fields use parseFloat with default 0. For example, "" or "1.2.3"
                        // stores 0, which the copy check then rejects for rated current.
                        floatValue = this.parseFloat(configItem, nameRight, 0);
                        if (moduleConfig != null) {
                            moduleConfig.setRatedCurrent(floatValue);
                        }
                        break;

                    // 线缆类型
                    case 8:
                        floatValue = this.parseFloat(configItem, nameRight, 0);
                        if (moduleConfig != null) {
                            moduleConfig.setCableType(floatValue);
                        }
                        break;

                    // 空载功率
                    case 9:
                        floatValue = this.parseFloat(configItem, nameRight, 0);
                        if (moduleConfig != null) {
                            moduleConfig.setUnloadedPower(floatValue);
                        }
                        break;

                    // 额定功率
                    case 10:
                        floatValue = this.parseFloat(configItem, nameRight, 0);
                        if (moduleConfig != null) {
                            moduleConfig.setRatedPower(floatValue);
                        }
                        break;

                    // 线路容量
                    case 12:
                        floatValue = this.parseFloat(configItem, nameRight, 0);
                        if (moduleConfig != null) {
                            moduleConfig.setLineCapacity(floatValue);
                        }
                        break;
                }
                // Redraws every row, since the edited item sits in the list the adapter shares.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Runs the sync request. The index, view and item pass through to ModuleConfigLoadCallback,
     * and errors become values through ModuleConfigFailureMapper.
     */
    public final void applyConfigItem(int index, TextView textView, ConfigItemBean configItem) {
        this.showProgress();

        if (this.showNetworkErrorIfOffline()) {
            // 网络不可达
            this.hideLoading();
            return;
        }

        Observable.create(new ModuleConfigSyncOnSubscribe(ModuleConfigActivity.this)).onErrorReturn(new ModuleConfigFailureMapper(ModuleConfigActivity.this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModuleConfigLoadCallback(ModuleConfigActivity.this, index, textView, configItem));
    }

    /**
     * Sends the given configuration through ModuleConfigSubscriber, with the same offline handling
     * as deleteElectric. ModuleConfigObserver2 receives the result and the config.
     */
    public final void saveModuleConfig(ModuleConfigBean moduleConfig) {
        this.showProgress();

        if (this.showNetworkErrorIfOffline()) {

            this.showMessage(context.getString(R.string.service_error), "");

            this.hideLoading();

            return;
        }

        Observable.create(new ModuleConfigSubscriber(ModuleConfigActivity.this, moduleConfig)).onErrorReturn(new ModuleConfigErrorHandler(ModuleConfigActivity.this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModuleConfigObserver2(ModuleConfigActivity.this, moduleConfig));
    }

    @Override
    public void onItemChosen(Context context, int requestCode, Object o) {
        switch (requestCode) {
            case 102:
                if (o == null) {
                    this.showAlert("", this.context.getString(R.string.invalid_params));
                    return ;
                }

                if (! (o instanceof ElectricBean)) {
                    this.showAlert("", this.context.getString(R.string.invalid_params));
                    return ;
                }

                ElectricBean electricBean = (ElectricBean) o;

                this.deleteElectric(electricBean);
                break;
        }
    }

    @Override
    public <T> void onItemEvent(int action, int pos, T t) {
        if (t == null) {
            this.showAlert("", this.context.getString(R.string.invalid_params));
            this.hideLoading();
            return;
        }

        if (!(t instanceof ConfigItemBean)) {
            this.showAlert("", context.getString(R.string.invalid_params));
            this.hideLoading();
            return;
        }

        ConfigItemBean configItem = (ConfigItemBean) t;
        String nameRight = configItem.getNameRight();
        String content = "";
        int type = configItem.getNumber();
        // Request kinds for the post: 601 gives 1, 607 gives 11, 608 gives 15, 609 gives 12, 610
        // gives 13 and 612 gives 14.
        int received = 0;

        switch (action) {
            case 601:
                received = 1;
                content = this.context.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information) + " "  + this.context.getString(R.string.equipment_name);
                break;

            case 607:
                received = 11;
                content = context.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information) + " " + context.getString(R.string.ct_rated_current);
                break;

            case 608:
                received = 15;
                content = context.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information) + " " + context.getString(R.string.cable_type);
                break;

            case 609:
                received = 12;
                content = context.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information) + " " + context.getString(R.string.no_load_power);
                break;

            case 610:
                received = 13;
                content = context.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information) + " " + context.getString(R.string.rated_power);
                break;

            case 612:
                received = 14;
                content = context.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information) + " " + context.getString(R.string.line_capacity);
                break;
        }

        // Any action from 601 to 612 is submitted, including ones with no case above, such as 602,
        // which go out with received 0 and empty content. The row's current right text is the
        // payload.
        if (action >= 601 && action <= 612) {
            submitModule(action, type, received, nameRight, content, null);
        }

    }

    /**
     * Common submit path for popup choices and text edits. It reads the gateway id and address
     * from moduleConfig and passes the caller's values through to ModuleConfigPostRequest and
     * ModuleConfigResultObserver.
     */
    public final void submitModule(int index, int type, int received, String payload, String title, String category) {
        this.showProgress();

        if (this.showNetworkErrorIfOffline()) {

            this.hideLoading();

            return;
        }

        // This local application context hides the field and is handed to both the request and the
        // result handlers.
        Context context = this.getApplicationContext();

        String gatewayId = "";
        if (moduleConfig != null) {
            gatewayId = moduleConfig.getGatewayId();
        }

        // -1 is the address sent when no configuration has been loaded yet; the gateway id is then
        // "".
        int address = -1;
        if (moduleConfig != null) {
            address = moduleConfig.getAddress();
        }

        // Errors become values through ModuleConfigResultErrorMapper. The result observer gets the
        // index, type and category so it can update the right row.
        Observable.create(new ModuleConfigPostRequest(ModuleConfigActivity.this, payload, gatewayId, title, received, address, context)).onErrorReturn(new ModuleConfigResultErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModuleConfigResultObserver(ModuleConfigActivity.this, context, index, payload, gatewayId, address, category, type));
    }

    /**
     * Shows a scrollable message dialog with a single OK button. An empty title is replaced by the
     * localized "remind" text.
     */
    public final void showAlert(String title, String message) {
        DialogFactoryImpl dialogFactory = new DialogFactoryImpl();
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.remind);
        }
        String left = "";
        String right = context.getString(R.string.general_ok);
        dialogFactory.createScrollDialog(ModuleConfigActivity.this, true, false, true, false, title, right, left, message, false);
    }
}
