/*
 * Drives a screen for editing an existing cabinet or adding a new one, chosen by the
 * "operationType" intent extra. initData reads the intent, makes sure a CabinetBean exists, builds
 * the configuration rows from it and starts a remote or local load. Edits arrive through the
 * item-event, popup and password-change callbacks; each writes the value into the shared
 * cabinetBean and the matching row, then refreshes the adapter. Save, delete, load and configure
 * requests run as RxJava observables on the io scheduler, and their result callbacks run on the
 * main thread and reach back into this activity through the static accessors. Each request opens
 * the progress dialog first, and dismissDialog closes it and schedules the delayed list refresh.
 */
package com.nortavo.eva.ui.projectconfig;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.device.adapter.ConfigAdapter;
import app.action.xa.CabinetAddressSaver;
import app.action.xa.CabinetConfigCallback;
import app.action.xa.CabinetConfigSubscriber;
import app.action.xa.CabinetDeleteTask;
import app.action.xa.CabinetErrorCodeMapper;
import app.action.xa.CabinetErrorFunction;
import app.action.xa.CabinetErrorMapper;
import app.action.xa.CabinetGatewayErrorMapper;
import app.action.xa.CabinetInfoResultCallback;
import app.action.xa.CabinetItemTypeProvider;
import app.action.xa.CabinetOpResultCallback;
import app.action.xa.CabinetRefreshCompleter;
import app.action.xa.CabinetSaveCallback;
import app.action.xa.CabinetSaveObserver;
import app.action.xa.CabinetSaveResultCallback;
import app.action.xa.CabinetStationQuery;
import app.action.xa.CallbackRegistry;
import app.action.xa.ConfigItemsCallback;
import app.action.xa.ConfigItemsErrorMapper;
import app.action.xa.ConfigLoader;
import app.action.xa.DeviceErrorMapper2;
import app.action.xa.ErrorCodeMapper;
import app.action.xa.GatewayIdSubscriber;
import app.action.xa.StationIdSubscriber;
import app.service.support.DialogFactory;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.device.rx.DialogFactoryImpl;
import app.config.StationManager;
import app.chart.ConfigUtils;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;
import app.widget.adapter.ItemTypeProvider;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.stationconfig.ComBean;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.user.DataModificationActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * 机柜配置界面
 */
public class CabinetConfigActivity extends BaseActivity
        implements View.OnClickListener,
        ItemActionListener,
        ItemEventListener,
        ListPopupWindow.PopuWindowItemClickCallBack,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        PasswordChangeCallback,
        ItemCallback2 {

    /**
     * Created in initData and opened by showProgressDialog at the start of every request; it is
     * null before initData, so both showProgressDialog and dismissDialog check for null.
     */
    public EProgressDialog          progressDialog 		= null;

    /**
     * Set to the application context in initData, not to this activity. Almost every handler calls
     * context.getString, so none of them may run before initData.
     */
    public Context                  context                 = null;

    //电表信息
    public ElectricBean             electricBean            = null;

    //机柜信息
    public CabinetBean              cabinetBean             = null;

    //根据这个值分两类处理：0-修改，1-添加
    public int                      operationType           = 0;

    //下拉刷新
    public PullToRefreshListView    refreshListView         = null;

    //机柜配置列表项目
    public ArrayList<ConfigItemBean>
                                    configItems             = new ArrayList<>();

    //配置列表的适配器
    public ConfigAdapter            adapter                 = null;

    /**
     * Taken from the "MainFragmentBean" intent extra and may be null; ensureCabinet reads only its
     * type, falling back to 1 when it is absent.
     */
    public MainFragmentBean         mainFragmentBean        = null;

    /**
     * Read from the "pagerType" intent extra with a default of 0; within this class it is only
     * exposed through getPagerType.
     */
    public int                      pagerType               = 0;

    /**
     * Null until a callback stores it through setGatewayBean; showOptionsPopup builds the gateway
     * choices from its getmList(), so the gateway popup is empty while this is null.
     */
    public GatewayBean              gatewayBean             = null;

    //列表刷新的任务对象
    public Runnable                 refreshRunnable         = new CabinetRefreshCompleter(this);

    /**
     * Handed to the ConfigAdapter in initData as the provider that tells the adapter the type of
     * each ConfigItemBean row.
     */
    public ItemTypeProvider<ConfigItemBean> itemCallback    = new CabinetItemTypeProvider(this);

    // Accessors used by the request and result callbacks
    public static Context getContext(CabinetConfigActivity activity) {
        return activity.context;
    }

    public static CabinetBean getCabinetBean(CabinetConfigActivity activity) {
        return activity.cabinetBean;
    }

    /**
     * Goes through setCabinetBean, so a null bean from a callback is ignored and the current
     * cabinet stays in place.
     */
    public static void updateCabinetBean(CabinetConfigActivity activity, CabinetBean bean) {
        activity.setCabinetBean(bean);
    }

    public static int getOperationType(CabinetConfigActivity activity) {
        return activity.operationType;
    }

    public static int getPagerType(CabinetConfigActivity activity) {
        return activity.pagerType;
    }

    public static ArrayList<ConfigItemBean> getConfigItems(CabinetConfigActivity activity) {
        return activity.configItems;
    }

    public static void setConfigItems(CabinetConfigActivity activity, ArrayList<ConfigItemBean> items) {
        activity.configItems = items;
    }

    public static ConfigAdapter getAdapter(CabinetConfigActivity activity) {
        return activity.adapter;
    }

    public static PullToRefreshListView getListView(CabinetConfigActivity activity) {
        return activity.refreshListView;
    }

    public static void setGatewayBean(CabinetConfigActivity activity, GatewayBean bean) {
        activity.gatewayBean = bean;
    }

    /**
     * Despite the name, this only calls dismissDialog; the refresh part is the delayed runnable
     * that dismissDialog posts.
     */
    public static void dismissDialogAndRefresh(CabinetConfigActivity activity) {
        activity.dismissDialog();
    }

    public static void showMessage(CabinetConfigActivity activity, String title, String content) {
        activity.showAlert(title, content);
    }

    /**
     * Creates a default cabinet only when none is held; an existing bean is never replaced.
     */
    public static void ensureCabinetExists(CabinetConfigActivity activity) {
        activity.ensureCabinet();
    }

    public static void reloadData(CabinetConfigActivity activity) {
        activity.loadRemoteData();
    }

    public static void configureDeviceFromActivity(CabinetConfigActivity activity, DeviceConfigureBean bean) {
        activity.configureDevice(bean);
    }

    /**
     * Starts the station query in fetchCabinetInfo; the bean and error-code holder are not used by
     * the query itself and are passed on to CabinetSaveResultCallback.
     */
    public static void submitCabinet(CabinetConfigActivity activity, CabinetBean bean, String[] errorCode) {
        activity.fetchCabinetInfo(bean, errorCode);
    }

    /**
     * Unlike the save, load and delete paths, the method this forwards to has no offline check
     * before it starts the request.
     */
    public static void updateCabinet(CabinetConfigActivity activity, CabinetBean cabinet, CabinetBean edited,
                                     String[] errorCode) {
        activity.saveCabinetChanges(cabinet, edited, errorCode);
    }

    /**
     * 关闭对话框
     */
    public final void dismissDialog(){
        // Also runs from onDestroy and from early-return paths, so the dialog may not exist yet.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }

        // The refresh is posted even when no dialog was open, so every request path that ends
        // here, successful or not, also schedules refreshRunnable.
        refreshListDelayed();
    }

    public final void ensureCabinet() {
       // Type 1 is used when no MainFragmentBean came with the intent; otherwise the new cabinet
       // takes that bean's type.
       int deviceType = (null == mainFragmentBean) ? 1 : mainFragmentBean.getType();
        // Needs StationManager to hold a current station; its ID becomes the station ID of a newly
        // created cabinet.
        String uid = StationManager.getInstance().getStation().getStationID();

        // In edit mode the cabinet usually comes from the "CabinetBean" extra and is kept; only
        // when it is missing is an empty cabinet built with this station ID and device type.
        if (cabinetBean ==null){
            cabinetBean = new CabinetBean(uid,
                    "", "1", "", "", deviceType, "", "");
        }
    }

    /**
     * 刷新监听
     */
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        //获取配置信息
        loadRemoteData();

        //更换刷新时间
        if (null != refreshView) {
            // Shows the current time as the last-updated label of the pull-to-refresh header.
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }

        // Schedules refreshRunnable one second after starting the load, independent of when the
        // load itself finishes.
        refreshListDelayed();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Pull-up does not load anything; it only closes the dialog and schedules the same delayed
        // refresh.
        dismissDialog();
    }

    /**
     * 延时刷新列表
     */
    public final void refreshListDelayed(){
        // The list view is bound in initData, so a call before that does nothing.
        if (null != refreshListView) {
            // Posting through the ListView's handler runs refreshRunnable on the main thread after
            // 1000 ms.
            refreshListView.getRefreshableView().postDelayed(refreshRunnable, 1000);
        }
    }

    public final void showProgressDialog() {
        // Skips opening the dialog once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    /**
     * 替换当前的机柜信息
     * @param cabinetBean
     */
    public final void setCabinetBean(CabinetBean cabinetBean) {
        // A null argument leaves the current cabinet unchanged, so this never clears cabinetBean.
        if (null != cabinetBean) {
            this.cabinetBean = cabinetBean;
        }
    }

    /**
     * 弹出提示框，没有标题时使用默认标题
     * @param title
     * @param content
     */
    public final void showAlert(String title, String content){
        // With an empty title, R.string.error is used instead; every validation alert in this
        // class passes "" and so shows that default title.
        new DialogFactoryImpl().createScrollDialog(this, true,false,true,false,
                (TextUtils.isEmpty(title) ? context.getString(R.string.error) : title),
                context.getString(R.string.prompt),"",
                content, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.project_cabinet_config_layout;
    }

    @Override
    public void initData() {
        // The application context is used for string lookups and the adapter; activity-bound
        // dialogs are given this instead.
        this.context = EApplication.getInstance().getApplicationContext();

        Intent intent = getIntent();

        // 0 (the default) means edit and 1 means add; any other value is treated as edit by the
        // tip text and the load choice.
        operationType = intent.getIntExtra("operationType", 0);
        electricBean = (ElectricBean) intent.getSerializableExtra("ElectricBean");
        mainFragmentBean = (MainFragmentBean) intent.getSerializableExtra("MainFragmentBean");
        pagerType = intent.getIntExtra("pagerType", 0);
        // May be null, for example when adding; ensureCabinet fills it in further down, before the
        // rows are built.
        cabinetBean = (CabinetBean) intent.getSerializableExtra("CabinetBean");

        RelativeLayout rlBack = findViewById(R.id.rl_back);
        RelativeLayout rlTitle = findViewById(R.id.rl_title);

        rlBack.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(this);

        // The title bar is hidden; the mode is shown by the tip text instead.
        rlTitle.setVisibility(View.INVISIBLE);

        TextView tipText = findViewById(R.id.tv_tip);
        String tip = context.getString(R.string.edit) + " " + context.getString(R.string.cabinet_next);

        // For operationType 1 the tip reads "add" plus the cabinet word, and for every other value
        // it reads "edit" plus the cabinet word.
        tipText.setText((operationType == 1
                ? context.getString(R.string.add)
                + " " + context.getString(R.string.cabinet_next) : tip));

        // The dialog is opened at once and stays open until the first load ends through its
        // callback or the offline branch.
        progressDialog = new EProgressDialog(this, "", false, false);
        showProgressDialog();

        // Registers this activity with CallbackRegistry before any request below is started.
        CallbackRegistry.register(this);

        //绑定刷新
        refreshListView = findViewById(R.id.pull_refresh_list_42);
        refreshListView.isPullUpRefreshing(false);

        ListView lv = refreshListView.getRefreshableView();

        // The row layout animation comes from ValueFormatter and is started right away, so rows
        // animate in on first display.
        LayoutAnimationController layoutAnimationController = ValueFormatter.getInstance(context)
                .getLayoutAnimation(context);
        lv.setLayoutAnimation(layoutAnimationController);
        lv.startLayoutAnimation();
        // Pull-down and pull-up both report to this activity, through onPullDownToRefresh and
        // onPullUpToRefresh.
        refreshListView.setOnRefreshListener(this);

        //保存
        TextView tvSave = findViewById(R.id.tv_save);

        //删除
        TextView tvDelete = findViewById(R.id.tv_delete);

        //保存
        tvSave.setOnClickListener(this);

        // Edit mode (0) shows the delete button and wires it; add mode (1) hides it and clears its
        // listener. Other values leave the button as the layout defines it, with no listener set.
        switch (operationType) {
            case 0:
                //删除
                tvDelete.setOnClickListener(this);
                tvDelete.setVisibility(View.VISIBLE);
                break;
            case 1:
                //删除
                tvDelete.setOnClickListener(null);
                tvDelete.setVisibility(View.GONE);
                break;
        }

        // Must run before the rows are built, so that buildCabinetConfigItems always receives a
        // non-null cabinet.
        ensureCabinet();

        configItems = ConfigUtils.buildCabinetConfigItems(context,
                operationType, cabinetBean);

        // The adapter gets the same list instance that the event handlers later search and update.
        adapter = new ConfigAdapter(context, configItems
                , itemCallback, this);
        refreshListView.getRefreshableView().setAdapter(adapter);

        // Every mode except add loads through loadRemoteData; add loads the station's gateways through StationIdSubscriber
        // instead.
        if (operationType != 1) {
            //获取配置信息
            loadRemoteData();
        }else {
            loadLocalData();
        }
    }

    /**
     * 添加机柜时加载信息
     */
    public final void loadLocalData() {
        // The dialog is opened first so that the offline branch has something for dismissDialog to
        // close.
        showProgressDialog();
        final Context applicationContext = getApplicationContext();

        // When the offline check reports true, a toast asks for GPS or network, the dialog is
        // closed and no request is made.
        if (showNetworkErrorIfOffline()) {
            showToast(applicationContext.getString(R.string.open_gps_or_network), "");
            dismissDialog();
            return;
        }

        // StationIdSubscriber runs on the io thread; onErrorReturn turns any error into a normal
        // item from CabinetGatewayErrorMapper, so CabinetInfoResultCallback gets every outcome on
        // the main thread rather than an error signal.
        Observable.create(new StationIdSubscriber(this, applicationContext))
                .onErrorReturn(new CabinetGatewayErrorMapper(this, applicationContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CabinetInfoResultCallback(this, applicationContext));
    }

    /**
     * 获取配置信息
     */
    public final void loadRemoteData() {
        showProgressDialog();
        final Context applicationContext = getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            showToast(applicationContext.getString(R.string.open_gps_or_network), "");
            dismissDialog();
            return;
        }

        // Same pipeline shape as loadLocalData, but it starts from GatewayIdSubscriber and
        // delivers to CabinetConfigCallback, which is the edit-mode path and also the reload after
        // a gateway change.
        Observable.create(new GatewayIdSubscriber(this, applicationContext))
                .onErrorReturn(new DeviceErrorMapper2(this, applicationContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CabinetConfigCallback(this, applicationContext));
    }

    /**
     * 保存机柜配置
     */
    public final void saveCabinet(CabinetBean sourceBean){

        // Opened before the offline check so the early return can close it again through
        // dismissDialog.
        showProgressDialog();

        if (showNetworkErrorIfOffline()) {
            showToast(context.getString(R.string.open_gps_or_network), "");
            dismissDialog();
            return;
        }

        String stationId = sourceBean.getStationId();
        String cabinetNumber = sourceBean.getCabinetNumber();
        String gatewayId = sourceBean.getGatewayId();
        String manufactory = sourceBean.getManufacturer();
        String modelNumber = sourceBean.getCabinetModelNumber();
        int cabinetType = sourceBean.getCabinetType();
        String cabinetName = sourceBean.getCabinetName();
        String cabinetDesc = sourceBean.getCabinetDesc();
        String department = sourceBean.getAttributionSign();
        List<ComBean> comBeanList = sourceBean.getmComBeanList();

        // The request works on a new CabinetBean built from the current field values, so later
        // edits to scalar fields on the screen do not change what is being sent; the address and
        // ComBean lists are passed as the same list references.
        final CabinetBean cabinetBean = new CabinetBean(stationId, cabinetNumber, gatewayId,
                manufactory, modelNumber, sourceBean.getTime(), cabinetType, cabinetName, cabinetDesc,
                sourceBean.getAddressList(), department, comBeanList);

        // A one-element array starting as "" gives CabinetConfigSubscriber and CabinetSaveCallback
        // one shared, changeable error-code slot.
        final String[] errorCode = {""};

        Observable.create(new CabinetConfigSubscriber(this, errorCode, cabinetBean))
                .onErrorReturn(new ErrorCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CabinetSaveCallback(this, cabinetBean, errorCode));
    }

    /**
     * 提交修改后的机柜信息
     * @param cabinetBean
     * @param editedBean
     * @param errorCode
     */
    public final void saveCabinetChanges(CabinetBean cabinetBean, CabinetBean editedBean, String[] errorCode) {
        // There is no offline check here; the request starts as soon as the dialog is shown.
        showProgressDialog();

        // Both the stored cabinet and the edited copy go to CabinetAddressSaver, and only the
        // edited copy reaches CabinetSaveObserver.
        Observable.create(new CabinetAddressSaver(this, cabinetBean, editedBean, errorCode))
                .onErrorReturn(new CabinetErrorFunction(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CabinetSaveObserver(this, editedBean));
    }

    /**
     * 同步机柜信息
     * @param cabinetBean
     * @param errorCode
     */
    public final void fetchCabinetInfo(CabinetBean cabinetBean, String[] errorCode){
        // On the offline path this only closes the dialog and shows no toast, unlike the load
        // methods.
        showProgressDialog();

        final Context applicationContext = getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            dismissDialog();
            return;
        }

        // The query itself receives only the activity and context; the cabinet and error-code
        // holder are passed only to the result callback.
        Observable.create(new CabinetStationQuery(this, applicationContext))
                .onErrorReturn(new CabinetErrorMapper(this, applicationContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CabinetSaveResultCallback(this, applicationContext, cabinetBean
                , errorCode));

    }

    /**
     * 配置设备
     * @param configureBean
     */
    public final void configureDevice(DeviceConfigureBean configureBean) {
        // Loads configuration items for the given device through ConfigLoader, with no offline
        // check first; ConfigItemsCallback receives the result on the main thread.
        showProgressDialog();

        Observable.create(new ConfigLoader(this, configureBean))
                .onErrorReturn(new ConfigItemsErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigItemsCallback(this));
    }

    /**
     * 删除机柜
     */
    public final void deleteCabinet(){
        // Within this class it is reached only from onItemChosen after the user confirms the
        // type-102 delete dialog.
        showProgressDialog();

        if (showNetworkErrorIfOffline()) {
            dismissDialog();
            return;
        }

        // CabinetDeleteTask is given only this activity, so what it deletes comes from the
        // activity's own state.
        Observable.create(new CabinetDeleteTask(this))
                .onErrorReturn(new CabinetErrorCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CabinetOpResultCallback(this));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case R.id.rl_back:
               finish();
                break;
            case R.id.tv_delete:
                // Delete needs a cabinet to describe in the confirmation text; without one an
                // alert is shown instead.
                if (null == cabinetBean) {
                    showAlert("", context.getString(R.string.string_content_null));
                    return;
                }

                DialogFactory dialogFactory = new DialogFactoryImpl();
                String handleTip = context.getString(R.string.commit_request);

                // For a cabinet named "Rack A" with number "G12007" the prompt ends in " [ Rack
                // A(G12007) ] ?".
                String tip = handleTip + " " + context.getString(R.string.cabinet_next) + " [ "
                        + cabinetBean.getCabinetName() + "(" + cabinetBean.getCabinetNumber() + ") ] ?";

                String title = context.getString(R.string.delete);

                  /* 机柜的弹出提示框类型为102 */
                dialogFactory.createSimpleDialog(this, 102,
                        true, true,
                        context.getString(R.string.prompt), "", true, title,
                        tip, this.cabinetBean, this);
                break;

            case R.id.tv_save:
                // Save validates before sending anything: the cabinet must exist, then name,
                // number and attribution sign must be non-empty, in that order, and the first
                // failure shows an alert and stops.
                if (null == cabinetBean) {
                    showAlert("", context.getString(R.string.string_content_null));
                    return;
                }
                LogUtil.logInfo(LogUtil.callerTag(), "-->提交的设备归属mCabinetBean=" + cabinetBean.toString());

                if (TextUtils.isEmpty(cabinetBean.getCabinetName())) {
                    showAlert("", context.getString(R.string.falsehood) + "!");
                    return;
                }

                if (TextUtils.isEmpty(cabinetBean.getCabinetNumber())) {
                    showAlert("", context.getString(R.string.falsehood) + "!");
                    return;
                }

                if (TextUtils.isEmpty(cabinetBean.getAttributionSign())) {
                    showAlert("", context.getString(R.string.cabinet_belongto) + "!");
                    return;
                }

                String cabinetNumber = "";

                if (cabinetBean != null) {
                    cabinetNumber = cabinetBean.getCabinetNumber();
                }

                LogUtil.logInfo(LogUtil.callerTag(), "-->提交的设备归属编号cabinetNumber=" + cabinetNumber);

                // Only reached after all checks have passed; the save itself works on a copy of
                // this bean.
                saveCabinet(cabinetBean);

                break;

            default:
                    break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog while the activity is being torn down.
        dismissDialog();

        // After this, any callback that reads the cabinet through getCabinetBean receives null.
        if (null != cabinetBean) {
            cabinetBean = null;
        }
    }

    @Override
    public <T> void onItemEvent(int type, int number, T data) {
        // Result types 531 to 536 are the row numbers 31 to 36 plus the 500 offset that
        // showItemEditor puts into the edit screen's "type" extra.
        String content = "";
        String gatewayId="";
        String cabinetNumber="";

        // Null data or data that is not a ConfigItemBean both show the empty-content alert and
        // close the dialog.
        if (data == null) {
            showAlert("", context.getString(R.string.string_content_null));
            dismissDialog();
            return;
        }
        if (!(data instanceof ConfigItemBean)) {
            showAlert("", context.getString(R.string.string_content_null));
            dismissDialog();
            return;
        }

        ConfigItemBean mConfigItemBean = (ConfigItemBean) data;
        content = mConfigItemBean.getNameRight();
        // The number parameter is replaced by the row's own number, so the row is found by the
        // item, not by what the caller passed.
        number = mConfigItemBean.getNumber();

        switch (type){
            case 531:
                if (cabinetBean != null){
                    cabinetBean.setCabinetName(content);
                }

                break;

            case 532:
                if (cabinetBean != null){
                    // The cabinet ID keeps the raw input, while the number is built from a
                    // three-digit padded copy. Input "7" with gateway "12" gives "G12007", empty
                    // input gives "G12001", and input of three or more characters is used
                    // unchanged, so "1234" gives "G121234".
                    cabinetBean.setCabinetId(content);
                }

                if (cabinetBean != null){
                    gatewayId = cabinetBean.getGatewayId();
                }
                if (!TextUtils.isEmpty(content)) {
                    int length = content.length();
                    switch (length) {
                        case 1:
                            content = "00" + content;
                            break;
                        case 2:
                            content = "0" + content;
                            break;
                    }
                } else {
                    content = "001";
                }

                // With no cabinet held, gatewayId stays "" and the result looks like "G007", but
                // nothing stores it.
                cabinetNumber = "G" + gatewayId + content;

                if (cabinetBean != null){
                    cabinetBean.setCabinetNumber(cabinetNumber);
                }

                break;
            case 534:
                if (cabinetBean != null){
                    cabinetBean.setManufacturer(content);
                }
                break;
            case 535:
                if (cabinetBean != null){
                    cabinetBean.setCabinetModelNumber(content);
                }
                break;
            case 536:
                if (cabinetBean != null){
                    cabinetBean.setAttributionSign(content);
                }
                break;
        }

        // The matching row takes content, so for 532 the row shows the padded ID, for example
        // "007".
        if (null != configItems) {
            for (ConfigItemBean configItemBean : configItems) {
                if (null == configItemBean) {
                    continue;
                }
                if (configItemBean.getNumber() == number) {
                    configItemBean.setNameRight(content);
                    break;
                }
            }
        }

        if (null != adapter) {
            // Passes the same list back to the adapter so the changed row is redrawn.
            adapter.replaceItems(configItems);
        }
    }

    @Override
    public <T> void onItemAction(int actionType, View view, int actionId, T data) {
        if (null == data) {
            showAlert("", context.getString(R.string.string_content_null));
            return;
        }
        switch (actionType) {
            // Action types 100 and 101 are the switch rows; on those, actionId 100 sets the
            // ComBean state to 1 and 101 sets it to 0, and any other actionId leaves it unchanged.
            case 100:
            case 101:
                if (!(data instanceof ComBean)) {
                    return;
                }
                ComBean comBeans = (ComBean) data;
                switch (actionId) {
                    case 100:
                        comBeans.setState(1);
                        break;
                    case 101:
                        comBeans.setState(0);
                        break;
                    default:
                        break;
                }
                if (null != adapter) {
                    // The ComBean is changed in place, so notifying the adapter is enough to
                    // redraw it.
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                //除开机柜开关的所有的点击
                ConfigItemBean configItemBean = (ConfigItemBean) data;
                // The editor opens only when the tapped view is a TextView, because the popups
                // anchor to it and read its text.
                if (view instanceof TextView) {
                    showItemEditor(actionType, configItemBean, (TextView)view);
                }
                break;
        }
    }

    /**
     * 点击列表项后，进入编辑页面或者弹出下拉列表
     */
    public final void showItemEditor(int number, ConfigItemBean configItemBean, TextView item){
        String nameLeft = configItemBean.getNameLeft();
        String nameRight = configItemBean.getNameRight();
        Intent intent;

        // Rows 31, 32 and 34 to 36 open the text edit screen, rows 33 and 49 open a choice popup,
        // and any other row number does nothing.
        switch (number) {
            case 31:
            case 32:
            case 34:
            case 35:
            case 36:

                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, DataModificationActivity.class);
                // The edit screen gets the row number plus 500; for example the name row 31
                // becomes type 531, the value onItemEvent switches on.
                number = number + 500;
                intent.putExtra("type", number);
                intent.putExtra("title", nameLeft);
                intent.putExtra("content", nameRight);

                // The whole row travels with the intent so the edit result can be matched back to
                // it by its number.
                intent.putExtra("ConfigItemBean",configItemBean);

                this.startActivity(intent);
                break;
            case 33:
                // 归属类型的下拉列表
                showOptionsPopup(number, item, configItemBean);
                break;
            case 49:
                // 网关列表的Popu
                showOptionsPopup(number, item, configItemBean);
                break;
        }
    }

    public final void showOptionsPopup(int number, TextView item, ConfigItemBean configItemBean){

        // -1 means no entry is preselected; the attribution popup always keeps it, and the gateway
        // popup changes it only on a match.
        int curSelect = -1;
        final String value = item.getText().toString();

        switch (number) {
            case 33:
                // Seven attribution choices in fixed order; the chosen entry's name is later
                // turned into a type code by parseStationType in popuWindowItemCallBack.
                List<PopupBean> mPopupMList10 = new ArrayList<>();
                mPopupMList10.add(new PopupBean(0, 1, this.context.getString(R.string.station_composition_low_voltage)));
                mPopupMList10.add(new PopupBean(1, 2, this.context.getString(R.string.station_composition_high_voltage)));
                mPopupMList10.add(new PopupBean(2, 3, this.context.getString(R.string.station_composition_combine)));
                mPopupMList10.add(new PopupBean(3, 4, this.context.getString(R.string.station_composition_optical_storage_integrated)));
                mPopupMList10.add(new PopupBean(4, 5, this.context.getString(R.string.station_composition_mixed_energy_storage)));
                mPopupMList10.add(new PopupBean(5, 6, this.context.getString(R.string.station_composition_external_communication)));
                mPopupMList10.add(new PopupBean(6, 7, this.context.getString(R.string.station_composition_integrated)));

                //机柜类型的下拉选项列表
                new ListPopupWindow(this, configItemBean, mPopupMList10, curSelect, "归属类型",
                        item, this).showAtLocation((View) findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);

                break;

            case 49:
                // 网关列表的Popu
                List<PopupBean> mPopupMList = new ArrayList<>();

                String terminalId = "";

                GatewayBean mGatewayBean = gatewayBean;

                // A missing gatewayBean or an empty gateway list gives an empty popup, which is
                // still shown.
                List<GatewayBean> mList = (mGatewayBean == null ? null : mGatewayBean.getmList());

                //网关选项列表
                if (null != mList && mList.size() > 0) {
                    int size = mList.size();
                    GatewayBean mEquipBean;
                    String terminalName;
                    PopupBean mPopupBean;
                    for (int a = 0; a < size; a++) {
                        mEquipBean = mList.get(a);

                        if (null == mEquipBean) {
                            continue;
                        }

                        terminalId = mEquipBean.getDeviceProductID();
                        terminalName = mEquipBean.getDeviceName();
                        // Gateways without a product ID are left out. The label joins name and ID,
                        // for example "GW-A" with ID "12" becomes "GW-A  (12)", and the entry
                        // keeps its list index a.
                        if (!TextUtils.isEmpty(terminalId)) {
                            terminalName = terminalName + "  (" + terminalId + ")";
                            terminalName = String.valueOf(terminalName);
                            mPopupBean = new PopupBean(a, a + 1, terminalName);
                            mPopupMList.add(mPopupBean);

                            if (!TextUtils.isEmpty(value)) {

                                // A current text such as "GW-A  (12)" splits on "(" into exactly
                                // two parts, and the gateway is preselected when "12)" contains
                                // its ID. Any text with a different number of "(" gives no match,
                                // and when several IDs match, the last one wins.
                                if (value.contains("(")) {
                                    String[] strings = value.split("\\(");
                                    if (strings.length == 2) {
                                        String str = strings[1];
                                        if (!TextUtils.isEmpty(str)) {
                                            if (str.contains(terminalId)) {
                                                curSelect = a;
                                            }
                                        }
                                    }
                                } else {
                                    // A text without "(" must equal the ID exactly to preselect
                                    // that gateway.
                                    if (value.equals(terminalId)) {
                                        curSelect = a;
                                    }
                                }
                            }
                        }
                    }
                }
                String title2 = context.getString(R.string.ii_gateway);

                ListPopupWindow mListPopupWindow2 = new ListPopupWindow(this, configItemBean, mPopupMList,
                        curSelect, title2, item, this);
                // Both popups are shown at the bottom of the ll_content view.
                mListPopupWindow2.showAtLocation((View) findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onPasswordChange(Context context, int previousType, int passwordType
            , T data, EditText editText, TextView tv) {
        String gatewayId = "";
        String value = "";
        String cabinetNumber="";

        if (context == null || editText == null || data == null) {
            showAlert("", this.context.getString(R.string.string_content_null));
            return;
        }

        // Type 0 only hides the keyboard; type 1 also applies the typed text; every other type
        // does nothing.
        switch (passwordType) {
            case 0:
                hideKeyboard(context, editText);

                break;
            case 1:

                hideKeyboard(context, editText);

                if (data instanceof ConfigItemBean) {
                    value = editText.getText().toString();

                    ConfigItemBean configItemBean = (ConfigItemBean) data;
                    int number = configItemBean.getNumber();
                    // The row shows the raw text; for row 32 it stays unpadded, for example "7",
                    // while the cabinet number gets the padded form "G12007".
                    configItemBean.setNameRight(value);

                    switch (number) {
                        case 31:

                            if (cabinetBean != null) {
                                cabinetBean.setCabinetName(value);
                            }
                            break;
                        case 32:

                            if (cabinetBean != null) {
                                cabinetBean.setCabinetId(value);
                            }

                            if (cabinetBean != null) {
                                gatewayId = cabinetBean.getGatewayId();
                            }
                            // Same rule as in onItemEvent: one or two characters are left-padded
                            // with zeros to three, empty becomes "001", and longer text is used
                            // unchanged.
                            if (!TextUtils.isEmpty(value)) {
                                int length = value.length();
                                switch (length) {
                                    case 1:
                                        value = "00" + value;
                                        break;
                                    case 2:
                                        value = "0" + value;
                                        break;
                                }
                            } else {
                                value = "001";
                            }

                            cabinetNumber = "G" + gatewayId + value;

                            if (cabinetBean != null) {
                                cabinetBean.setCabinetNumber(cabinetNumber);
                            }

                            break;
                        case 34:
                            if (cabinetBean != null) {
                                cabinetBean.setManufacturer(value);
                            }
                            break;
                        case 35:
                            if (cabinetBean != null) {
                                cabinetBean.setCabinetModelNumber(value);
                            }
                            break;
                        case 36:
                            if (cabinetBean != null) {
                                cabinetBean.setAttributionSign(value);
                            }
                            break;
                        case 33:

                            if (cabinetBean != null) {
                                // Typed text for the attribution row is turned into a numeric type
                                // code by SystemTools before it is stored on the cabinet.
                                int deviceType = SystemTools.getInstance(context).parseStationType(value);
                                cabinetBean.setCabinetType(deviceType);
                            }
                            break;
                        default:
                            break;
                    }

                    //刷新当前的
                    if (null != adapter) {
                        // The row was changed in place, so a notify redraws it without replacing
                        // the list.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showAlert("", this.context.getString(R.string.string_content_null));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean mPopupBean, TextView tv, int pos, T data) {
        String value = "";
        ConfigItemBean configItemBean;
        // Both a selected entry and row data are required; otherwise the empty-content alert is
        // shown.
        if (data != null && mPopupBean != null) {

            if (!(data instanceof ConfigItemBean)) {
                showAlert("", context.getString(R.string.string_content_null));
                return;
            }

            configItemBean = (ConfigItemBean) data;

            value = mPopupBean.getuName();
            int number = configItemBean.getNumber();

            switch (number) {
                case 33:

                    // An empty choice sets the row to "0" and leaves the cabinet type unchanged;
                    // otherwise the row shows the parsed type code as text, not the chosen name.
                    if (TextUtils.isEmpty(value)) {
                        configItemBean.setNameRight("0");

                    } else {

                        int deviceType = SystemTools.getInstance(context).parseStationType(value);
                        configItemBean.setNameRight(String.valueOf(deviceType));

                        if (cabinetBean != null) {
                            cabinetBean.setCabinetType(deviceType);
                        }
                    }
                    break;
                case 49:
                    // Gateway labels have the form "Name  (ID)"; splitting on "(" must give
                    // exactly two parts, so a name that itself contains "(" changes nothing.
                    if (!TextUtils.isEmpty(value) && value.contains("(")) {
                        String[] strings = value.split("\\(");
                        if (strings.length == 2) {
                            String gatewayId = strings[1];
                            if (!TextUtils.isEmpty(gatewayId)) {
                                //去掉尾巴上的 )
                                if (gatewayId.contains(")")) {
                                    // Removes the closing bracket, so "12)" becomes the gateway ID
                                    // "12".
                                    gatewayId = gatewayId.replaceAll("\\)", "");
                                }

                                if (cabinetBean != null) {
                                    String temp = cabinetBean.getGatewayId();
                                    // Only a change from a non-empty gateway to a different one is
                                    // applied. Picking the same gateway, or picking one for a
                                    // cabinet that has no gateway yet, changes nothing, and this
                                    // branch never updates the row text.
                                    if (!TextUtils.isEmpty(temp) && !temp.equals(gatewayId)) {

                                        cabinetBean.setGatewayId(gatewayId);

                                        String cabinetId = cabinetBean.getCabinetId();

                                        if (!TextUtils.isEmpty(cabinetId)) {
                                            int length = cabinetId.length();
                                            switch (length) {
                                                case 1:
                                                    cabinetId = "00" + cabinetId;
                                                    break;
                                                case 2:
                                                    cabinetId = "0" + cabinetId;
                                                    break;
                                                default:

                                                    break;
                                            }
                                        } else {
                                            cabinetId = "001";
                                        }

                                        // The number is rebuilt under the new gateway: cabinet ID
                                        // "5" with gateway "34" gives "G34005", and an empty ID
                                        // gives "G34001".
                                        String cabinetNumber = "G" + gatewayId + cabinetId;

                                        if (cabinetBean != null) {
                                            cabinetBean.setCabinetNumber(cabinetNumber);
                                        }

                                        // After the gateway changes, the configuration is loaded
                                        // again for the new one.
                                        loadRemoteData();
                                    }
                                }
                            }
                        }
                    }

                    break;
                default:
                    // For any other row the chosen entry's name becomes the row text as it is.
                    configItemBean.setNameRight(value);
                    break;
            }

            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }

        } else {
            showAlert("", context.getString(R.string.string_content_null));
        }
    }

    @Override
    public void onItemChosen(Context context, int previousType, Object data) {

        // 102 is the dialog type passed when the delete confirmation is created in onClick;
        // choices from any other dialog type are ignored.
        if (previousType == 102) {
            deleteCabinet();
        }

    }


}
