/*
 * Runs the safety screen: a pull-to-refresh list of alert messages whose header holds a grid and
 * two lists of controllable modules, plus the dialogs that confirm alerts and send remote-control
 * commands. Each request shows the progress dialog, checks the network, builds an RxJava
 * Observable from a source class with an onErrorReturn fallback, runs it on the io scheduler and
 * delivers to an observer on the main thread; those classes reach back through the public static
 * accessors. Dialog answers return through the implemented callbacks, matched by the code given
 * when the dialog was built: 4 for alert confirmation, 1001 for the command prompt.
 */
package app.safety.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.action.xa.CallbackRegistry;
import app.adapter.ActivityLifecycle;
import app.adapter.AlertMessageAdapter;
import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.adapter.ModuleControlAdapter;
import app.adapter.DataRowAdapter;
import app.device.rx.DialogFactoryImpl;
import app.home.operation.BaseFragment2;
import app.service.support.DataInputCallback;
import app.service.support.ItemCallback2;
import app.service.support.PasswordChangeCallback;
import app.service.support.ServerInputWithDataCallback;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.AlertDialogScroll;
import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.util.Util;
import mivania.libdialog.widget.ScrollGridView;
import mivania.libdialog.widget.ScrollListview;

/**
 * Must be hosted by SafetyActivity: nearly every path casts getActivity() to it for toasts, hiding
 * the keyboard and the offline check.
 */
public class SafetyFragment extends BaseFragment2 implements PullToRefreshBase.OnRefreshListener2<ListView>, DataInputCallback, AlertMessageAdapter.OnAlertClickListener, ActivityLifecycle, ServerInputWithDataCallback<ModuleTeleControlBean>, ItemCallback2, PasswordChangeCallback {
    /**
     * Regenerated with generateRequestTag(100) at setup and on every pull-down; request classes
     * read it through getRequestTag.
     */
    public String requestTag;
    /**
     * Backs the module list in the list header; its row actions go to firstListener.
     */
    public ModuleControlAdapter moduleAdapter = null;
    /**
     * Backs the scene list in the list header; its row actions go to secondListener.
     */
    public ModuleControlAdapter sceneAdapter = null;
    /**
     * Set in initViews; until then getRefreshListView returns null and scheduleScrollRunnable
     * posts nothing.
     */
    public PullToRefreshListView refreshListView = null;

    //告警列表的适配器
    public AlertMessageAdapter alertAdapter = null;

    /**
     * Page counter for the alert list, starting at 1; pull-down resets it and incrementPageIndex
     * advances it.
     */
    public int pageIndex = 1;
    public final int pageSize = 10;

    /**
     * Created with the fragment and handed to alertAdapter in initViews; getAlertMessages returns
     * this same instance.
     */
    public List<AlertMessageBean> alertMessages = new ArrayList<>();
    /**
     * Last refresh time as text, taken from DateUtils at setup and on every pull-down.
     */
    public String lastUpdateLabel = null;
    /**
     * Stored in onDataInput just before the acknowledgement request, so the result classes can
     * read it back with getSelectedAlert.
     */
    public AlertMessageBean selectedAlert = null;

    //获取选择对象
    public MainFragmentBean fragmentBean = null;
    /**
     * Built in initViews from fragmentBean, with empty strings and -1 in every field when no bean
     * was passed.
     */
    public ElectricBean electricBean = null;
    /**
     * Title view of the inflated list header; null until initViews runs.
     */
    public TextView headerText = null;

    /**
     * Created in initViews; showProgress and hideProgress skip the dialog while it is null.
     */
    public EProgressDialog progressDialog = null;
    /**
     * Written only through setSelectedModule and read through getSelectedModule, both for the
     * same-package classes.
     */
    public ModuleTeleControlBean selectedModule = null;

    /**
     * Command kind that onItemChosen passes to sendCommand; it starts at 5, setMode can change it,
     * and a confirmed value input sets it to 3, which then stays for later sends.
     */
    public int mode = 5;

    //网格控制
    public ScrollGridView gridView = null;
    /**
     * Starts with an empty list and is reached through getGridAdapter.
     */
    public DataRowAdapter gridAdapter = null;

    //供同包回调类访问的方法
    public static void hideProgress(SafetyFragment fragment) {
        fragment.hideProgress();
    }

    /**
     * Each invoke* method is a plain alias of the accessor just above it and adds no behaviour.
     */
    public static void invokeHideProgress(SafetyFragment fragment) { hideProgress(fragment); }

    public static TextView getHeaderText(SafetyFragment fragment) {
        return fragment.headerText;
    }

    public static List getAlertMessages(SafetyFragment fragment) {
        return fragment.alertMessages;
    }

    public static AlertMessageAdapter getAlertAdapter(SafetyFragment fragment) {
        return fragment.alertAdapter;
    }

    public static String getRequestTag(SafetyFragment fragment) {
        return fragment.requestTag;
    }

    public static String getLastUpdateLabel(SafetyFragment fragment) {
        return fragment.lastUpdateLabel;
    }

    public static PullToRefreshListView getRefreshListView(SafetyFragment fragment) {
        return fragment.refreshListView;
    }

    public static void loadAlerts(SafetyFragment fragment) {
        fragment.loadAlerts();
    }
    public static void invokeLoadAlerts(SafetyFragment fragment) { loadAlerts(fragment); }

    public static AlertMessageBean getSelectedAlert(SafetyFragment fragment) {
        return fragment.selectedAlert;
    }

    public static int getMode(SafetyFragment fragment) {
        return fragment.mode;
    }

    public static DataRowAdapter getGridAdapter(SafetyFragment fragment) {
        return fragment.gridAdapter;
    }

    public static ModuleTeleControlBean getSelectedModule(SafetyFragment fragment) {
        return fragment.selectedModule;
    }

    public static void showProgress(SafetyFragment fragment) {
        fragment.showProgress();
    }
    public static void invokeShowProgress(SafetyFragment fragment) { showProgress(fragment); }

    public static void loadModules(SafetyFragment fragment) {
        fragment.loadModules();
    }
    public static void invokeLoadModules(SafetyFragment fragment) { loadModules(fragment); }

    public static void loadThirdModules(SafetyFragment fragment) {
        fragment.loadThirdModules();
    }
    public static void invokeLoadThirdModules(SafetyFragment fragment) { loadThirdModules(fragment); }

    public static ElectricBean getElectricBean(SafetyFragment fragment) {
        return fragment.electricBean;
    }

    public static ModuleControlAdapter getModuleAdapter(SafetyFragment fragment) {
        return fragment.moduleAdapter;
    }

    public static void loadSecondaryModules(SafetyFragment fragment) {
        fragment.loadSecondaryModules();
    }
    public static void invokeLoadSecondaryModules(SafetyFragment fragment) { loadSecondaryModules(fragment); }

    public static ModuleControlAdapter getSceneAdapter(SafetyFragment fragment) {
        return fragment.sceneAdapter;
    }

    public static void loadAlertList(SafetyFragment fragment) {
        fragment.loadAlertList();
    }

    public static int getPageIndex(SafetyFragment fragment) {
        return fragment.pageIndex;
    }

    //返回自增前的页码
    public static int incrementPageIndex(SafetyFragment fragment) {
        // Example: with pageIndex 1 the caller gets 1 and the field becomes 2.
        return fragment.pageIndex++;
    }

    public static void sendControlCommand(SafetyFragment fragment, int controlType, ModuleTeleControlBean target, String title, double minVal, String unit, TextView valueView) {
        fragment.sendControlCommand(controlType, target, title, minVal, unit, valueView);
    }
    public static void invokeSendControlCommand(SafetyFragment fragment, int controlType, ModuleTeleControlBean target, String title, double minVal, String unit, TextView valueView) { sendControlCommand(fragment, controlType, target, title, minVal, unit, valueView); }

    public static void showConfirmDialog(SafetyFragment fragment, Context context, int mode, ModuleTeleControlBean targetBean) {
        fragment.showConfirmDialog(context, mode, targetBean);
    }
    /**
     * Both of these forward to showConfirmDialog, which only opens the password dialog; nothing is
     * sent until onServerInputWithData receives a confirmed, non-empty password.
     */
    public static void invokeSendCommandWithContext(SafetyFragment fragment, Context context, int mode, ModuleTeleControlBean targetBean) { showConfirmDialog(fragment, context, mode, targetBean); }
    public static void sendCommand(SafetyFragment fragment, Context context, int mode, ModuleTeleControlBean targetBean) { showConfirmDialog(fragment, context, mode, targetBean); }

    /**
     * Returns the stored value so a caller can set and use it in one expression.
     */
    public static int setMode(SafetyFragment fragment, int mode) {
        fragment.mode = mode;
        return mode;
    }

    /**
     * Opens the yes/no prompt under code 1001; confirming it reaches onItemChosen, which sends
     * with the current mode field.
     */
    public static void showPromptDialog(SafetyFragment fragment, Context context, int op, ModuleTeleControlBean targetBean) {
        fragment.showPromptDialog(context, op, targetBean);
    }
    public static void invokeSendRemoteCommand(SafetyFragment fragment, Context context, int op, ModuleTeleControlBean targetBean) { showPromptDialog(fragment, context, op, targetBean); }

    public static void showMessage(SafetyFragment fragment, String title, String labelValue) {
        fragment.showMessage(title, labelValue);
    }
    public static void invokeShowMessage(SafetyFragment fragment, String title, String labelValue) { showMessage(fragment, title, labelValue); }

    public static void dismissAfterDelay(SafetyFragment fragment, AlertDialogScroll dialogScroll, long delay) {
        fragment.dismissAfterDelay(dialogScroll, delay);
    }
    public static void invokeDelayDismiss(SafetyFragment fragment, AlertDialogScroll dialogScroll, long delay) { dismissAfterDelay(fragment, dialogScroll, delay); }

    public static ModuleTeleControlBean setSelectedModule(SafetyFragment fragment, ModuleTeleControlBean module) {
        fragment.selectedModule = module;
        return module;
    }

    /**
     * Forwards the attempt number, the delay in milliseconds, the position and the bean unchanged.
     */
    public static void sendCommandWithDelay(SafetyFragment fragment, int attempt, int delay, int position, ModuleTeleControlBean targetBean) {
        fragment.sendCommandWithDelay(attempt, delay, position, targetBean);
    }
    public static void invokeSendCommandDelayed(SafetyFragment fragment, int attempt, int delay, int position, ModuleTeleControlBean targetBean) { sendCommandWithDelay(fragment, attempt, delay, position, targetBean); }


    /**
     * setContentView must run before initViews, which looks up its views; any exception during
     * setup is printed and not rethrown.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        try {
            setContentView(R.layout.fragment_safety);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-down starts over at page 1 with a fresh tag and time label and reloads the modules;
     * alert pages come from pull-up.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //从第一页开始加载
        pageIndex = 1;
        requestTag = ValueFormatter.generateRequestTag(100);

        //指定最新的更新时间
        lastUpdateLabel = DateUtils.currentDateTime();

        loadModules();
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }

    }

    /**
     * Pull-up only requests alerts; pageIndex is not touched here, only by pull-down or
     * incrementPageIndex.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadAlertList();
    }

    /**
     * 查询能控模块
     */
    public final void loadModules() {
        // Progress goes up first, so each early exit below must take it down again.
        showProgress();
        final Context appContext = getApplicationContext();
        // A true return means offline and stops the load; the cast needs a SafetyActivity host.
        boolean isOff = ((SafetyActivity) getActivity()).showNetworkErrorIfOffline();
        if (isOff) {
            hideProgress();
            return;
        }

        //发送查询指令
        Observable.create(new DictionaryRequest(this, appContext)).onErrorReturn(new DictionaryErrorFallback(this, appContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PredictiveRequest(this, appContext));

    }

    /**
     * Same sequence as loadModules with the module query classes; onErrorReturn turns an error
     * into a normal item, so ModuleListCallback sees failures as values rather than through
     * onError.
     */
    public final void loadSecondaryModules() {
        showProgress();
        final Context appContext = getApplicationContext();
        boolean isOff = ((SafetyActivity) getActivity()).showNetworkErrorIfOffline();
        if (isOff) {
            hideProgress();
            return;
        }

        //发送查询指令
        Observable.create(new ModuleQuerySubscriber(this, appContext)).onErrorReturn(new ModuleErrorFallback(this, appContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModuleListCallback(this, appContext));
    }

    /**
     * Queries with ElectricStatusQuery and delivers to TeleControlListObserver;
     * ModuleBeanErrorMapper replaces any error with a value before it reaches the observer.
     */
    public final void loadThirdModules() {
        showProgress();
        final Context appContext = getApplicationContext();
        boolean isOff = ((SafetyActivity) getActivity()).showNetworkErrorIfOffline();
        if (isOff) {
            hideProgress();
            return;
        }

        //发送查询指令
        Observable.create(new ElectricStatusQuery(this, appContext)).onErrorReturn(new ModuleBeanErrorMapper(this, appContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TeleControlListObserver(this, appContext));

    }

    /**
     * Unlike the other loaders this one checks connectivity with isNetworkConnected and shows the
     * disconnect toast itself.
     */
    public final void loadAlertList() {
        showProgress();
        final Context appContext = getApplicationContext();
        boolean connected = ValueFormatter.isNetworkConnected(appContext);
        if (!connected) {
            ((SafetyActivity) getActivity()).showToast(appContext.getString(R.string.eva_string_value_network_disconnect), "");
            hideProgress();
            return;
        }

        // AlertMessageSource runs on io, and AlertMessageCallback2 receives the page, or the value
        // AlertMessageErrorMapper2 substitutes for an error, on the main thread.
        Observable.create(new AlertMessageSource(this, appContext)).onErrorReturn(new AlertMessageErrorMapper2(this, appContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AlertMessageCallback2(this, appContext));
    }

    /**
     * No network check here; progress is shown and IntegerObserver receives either the result or
     * IntegerErrorMapper's replacement.
     */
    public final void loadAlerts() {
        showProgress();
        Observable.create(new PredictiveErrorMapper(this)).onErrorReturn(new IntegerErrorMapper(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new IntegerObserver(this));
    }

    /**
     * Built at construction with this fragment; scheduleScrollRunnable posts it after each
     * hideProgress.
     */
    public Runnable scrollRunnable = new RefreshCompleteTask2(this);

    public final void scheduleScrollRunnable() {
        // The runnable is posted on the inner ListView 1000 ms later; before initViews sets the
        // list nothing is posted.
        if (refreshListView != null) {
            ((ListView) refreshListView.getRefreshableView()).postDelayed(scrollRunnable, 1 * 1000);
        }
    }

    public final void showProgress() {
        // A detached fragment does not show the dialog.
        if (isDetached()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void initViews() {
        // The application context, not the activity, is used for inflation and adapters.
        final Context appContext = ((SafetyActivity) getActivity()).getApplicationContext();
        //获取对象
        Bundle arguments = getArguments();
        // Without arguments fragmentBean stays null and the fallback values below are used.
        if (arguments != null) {
            arguments.getInt("mPosition");
            fragmentBean = (MainFragmentBean) arguments.getSerializable("MainFragmentBean");
        }

        // Each field falls back to an empty string or -1 when fragmentBean is null.
        electricBean = new ElectricBean(fragmentBean == null ? "" : fragmentBean.getGatewayId(),//
                fragmentBean == null ? -1 : fragmentBean.getAddress(),//
                fragmentBean == null ? "" : fragmentBean.getName(), fragmentBean == null ? -1 : fragmentBean.getDeviceType(),//
                fragmentBean == null ? -1 : fragmentBean.getDeviceType());

        //创建对话框
        progressDialog = new EProgressDialog(getActivity(), "", false, false);

        // Progress is shown before the first module load starts at the end of this method.
        showProgress();

        requestTag = ValueFormatter.generateRequestTag(100);

        //指定最新的更新时间
        lastUpdateLabel = DateUtils.currentDateTime();

        //初始化没有数据
        refreshListView = (PullToRefreshListView) findViewById(R.id.id_lv_station_history);
        //指定动画
        ((ListView) refreshListView.getRefreshableView()).setLayoutAnimation(ValueFormatter.getInstance(appContext).getLayoutAnimation(appContext));

        //指定动画执行
        ((ListView) refreshListView.getRefreshableView()).startLayoutAnimation();

        // This fragment receives both pull directions through OnRefreshListener2.
        refreshListView.setOnRefreshListener(this);
        refreshListView.isPullUpRefreshing(true);

        // One inflated header view holds the title, grid, module list and scene list, and it
        // scrolls with the alerts because it is added as a header of the alert list.
        View headerView = View.inflate(appContext, R.layout.item_detail_header_text, null);
        headerText = (TextView) headerView.findViewById(R.id.id_tv_item_header_text);

        gridView = (ScrollGridView) headerView.findViewById(R.id.id_sgv_item_header_grid);
        gridView.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        // The grid, module and scene adapters start with empty lists and are refilled later
        // through the static getters.
        gridAdapter = new DataRowAdapter(appContext, R.layout.item_module_grid, new ArrayList<>());
        gridView.setAdapter(gridAdapter);

        ScrollListview listView = (ScrollListview) headerView.findViewById(R.id.id_slv_module_list);
        listView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        //定义适配器
        //适配器绑定空数据进去
        List<ModuleTeleControlBean> moduleBeans = new ArrayList<>();
        // Screen width in pixels goes to both module adapters; the dip value is only logged.
        int screenWidth = ValueFormatter.getInstance(appContext).getScreenWidth(getActivity());
        LogUtil.logInfo(LogUtil.callerTag(), "-->screenWidth=" + screenWidth);
        int screenWidthDP = Util.px2dip(appContext, screenWidth);
        LogUtil.logInfo(LogUtil.callerTag(), "-->screenWidthDP=" + screenWidthDP);

        moduleAdapter = new ModuleControlAdapter(appContext, R.layout.item_tele_control, moduleBeans, screenWidth);
        moduleAdapter.setListener(firstListener);
        listView.setAdapter(moduleAdapter);


        ScrollListview sceneListView = (ScrollListview) headerView.findViewById(R.id.id_slv_scene_list);
        sceneListView.setVisibility(View.GONE);
        sceneListView.setVisibility(View.VISIBLE);

        //适配器绑定空数据进去
        List<ModuleTeleControlBean> sceneBeans = new ArrayList<>();

        sceneAdapter = new ModuleControlAdapter(appContext, R.layout.item_tele_control, sceneBeans, screenWidth);
        sceneAdapter.setListener(secondListener);
        sceneListView.setAdapter(sceneAdapter);

        //定义适配器
        alertAdapter = new AlertMessageAdapter(appContext, R.layout.item_real_alert_message, alertMessages);
        // Alert rows report clicks to this fragment's onAlertClicked.
        refreshListView.setAdapter(alertAdapter);
        alertAdapter.setListener(this);


        ((ListView) refreshListView.getRefreshableView()).addHeaderView(headerView, 1, true);

        //首次进入该界面，就进行加载
        loadModules();
    }

    /**
     * Every call also schedules scrollRunnable one second later, whether or not the dialog was
     * showing.
     */
    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        scheduleScrollRunnable();
    }

    /**
     * Asks for confirmation with dialog code 4; the answer returns through onDataInput with the
     * alert as its data.
     */
    @Override
    public void onAlertClicked(AlertMessageBean alertBean) {
        //触发确认事件
        final Context appContext = ((SafetyActivity) getActivity()).getApplicationContext();
        // A null alert only shows a parameter-error toast and opens no dialog.
        if (alertBean == null) {
            ((SafetyActivity) getActivity()).showToast(appContext.getString(R.string.eva_string_tip_parameter_error), "");
            return;
        }

        //提示告警 提示用户是否确认解除防区为普通警报
        String name = appContext.getString(R.string.eva_string_value_anti_no_arming);
        // Colons are stripped from the label before it is used as the dialog title and inside the
        // message.
        if (!TextUtils.isEmpty(name) && name.contains(":")) {
            name = name.replace(":", "");
        }
        //警报的名称信息
        String alertName = appContext.getString(R.string.eva_string_value_loop) + alertBean.getLoopName() + appContext.getString(R.string.eva_string_value_loop) + name + appContext.getString(R.string.eva_string_value_confirm_alert);
        // The alert travels as the dialog's data so onDataInput can read its note ID and type.
        new DialogFactoryImpl().createAlertDialogWithOptions(getActivity(), 4, true, true, "", "", true, name, alertName, -1, -1, alertBean, this);


    }

    @Override
    public <T> void onDataInput(Context appContext, int code, int status, int low, T data, EditText editText, boolean confirmed) {
        // Only code 4 with a confirmed answer acts; any other code or a cancel does nothing.
        if (code == 4 && confirmed) {
            //执行告警确认
            //触发确认事件
            if (data != null && data instanceof AlertMessageBean) {
                AlertMessageBean alertBean = (AlertMessageBean) data;
                // Note ID and type identify the alert to the acknowledgement request.
                String noteID = alertBean.getWarnNoteID();
                int type = alertBean.getsType();
                selectedAlert = alertBean;
                sendAlertAck(type, noteID);

            } else {
                ((SafetyActivity) getActivity()).showToast(appContext.getString(R.string.eva_string_tip_parameter_error), "");
                return;
            }

        }
    }

    /**
     * 确认告警
     */
    public final void sendAlertAck(int type, String noteID) {
        // Same progress and offline guard as the loaders; AlarmNoteSubscriber sends note ID and
        // type, and ResultJsonObserver gets either the result or ResultJsonErrorMapper's
        // replacement.
        showProgress();
        final Context appContext = getApplicationContext();
        boolean isOff = ((SafetyActivity) getActivity()).showNetworkErrorIfOffline();
        if (isOff) {
            hideProgress();
            return;
        }

        //发送查询指令
        Observable.create(new AlarmNoteSubscriber(this, noteID, type, appContext)).onErrorReturn(new ResultJsonErrorMapper(this, appContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultJsonObserver(this, appContext));
    }


    /**
     * 确认框的展示
     *
     * @param context
     * @param mode
     * @param targetBean
     */
    public final void showConfirmDialog(Context context, int mode, ModuleTeleControlBean targetBean) {
        // The dialog gets mode as its code and the bean as data; both come back as op and target
        // in onServerInputWithData.
        String title = context.getString(R.string.eva_string_value_safety_alert_title);
        //强制刷新
        String refreshValue = context.getString(R.string.eva_string_value_force_refresh);
        //密码输入框
        new DialogFactoryImpl().createSetServerDialogWithData(getActivity(), true, true, true, title, refreshValue, "", "", mode, targetBean, this);

    }


    /**
     * 密码输入框的结果
     *
     * @param appContext
     * @param pwd
     * @param type
     * @param editText
     * @param op
     * @param target
     * @param confirmed
     */
    @Override
    public void onServerInputWithData(Context appContext, String pwd, String type, EditText editText, int op, ModuleTeleControlBean target, boolean confirmed) {
        // This fragment's application context is used for toasts, so they still work when the
        // dialog passes a null appContext.
        final Context context = getApplicationContext();
        // The keyboard is hidden first, so every exit below leaves it closed.
        if (editText != null) {
            //关闭输入框
            ((SafetyActivity) getActivity()).hideInput(EApplication.getInstance(), editText);
        }
        // A missing context or target ends with a parameter error before the confirm flag is even
        // checked.
        if (appContext == null || target == null) {
            ((SafetyActivity) getActivity()).showToast(context.getString(R.string.eva_string_tip_parameter_error), "");
            hideProgress();
            return;
        }

        //如果不确定则不执行发送指令
        if (!confirmed) {
            //关闭对话框
            hideProgress();
            return;
        }


        // An empty password ends here with a toast that uses the force-refresh text.
        if (TextUtils.isEmpty(pwd)) {
            hideProgress();
            ((SafetyActivity) getActivity()).showToast(context.getString(R.string.eva_string_value_force_refresh), "");
            return;
        }

        // Ops 101, 102 and 103 take one path and differ only in the op handed to
        // TeleControlCallback3; any other op is a parameter error.
        switch (op) {

            case 101: {
                sendCommandByType(pwd, op, target);
            }
            break;
            case 102: {
                sendCommandByType(pwd, op, target);
            }
            break;
            case 103: {
                sendCommandByType(pwd, op, target);
            }
            break;


            default:
                hideProgress();
                ((SafetyActivity) getActivity()).showToast(context.getString(R.string.eva_string_tip_parameter_error), "");
                return;

        }
    }

    /**
     * Sends the password through StationDataRequest on io; TeleControlCallback3 receives op and
     * target together with the result.
     */
    public final void sendCommandByType(String pwd, int op, ModuleTeleControlBean target) {
        final Context context = getApplicationContext();
        showProgress();
        // Connectivity is checked after progress is shown, so the offline exit hides it again.
        boolean connected = ValueFormatter.isNetworkConnected(context);
        if (!connected) {
            hideProgress();
            ((SafetyActivity) getActivity()).showToast(context.getString(R.string.eva_string_value_network_disconnect), "");
            return;
        }

        //发送查询指令
        Observable.create(new StationDataRequest(this, pwd, context)).onErrorReturn(new TeleControlErrorMapper2(this, context)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TeleControlCallback3(this, op, target, context));

    }

    /**
     * 遥控提示框
     *
     * @param context
     * @param op
     * @param targetBean
     */
    public final void showPromptDialog(Context context, int op, ModuleTeleControlBean targetBean) {
        // Code 1001 ties this dialog to the 1001 case in onItemChosen; the bean travels as the
        // dialog data.
        new DialogFactoryImpl().createBooleanDialog(getActivity(), 1001, true, true, context.getString(R.string.eva_string_value_attention), "", false, "", context.getString(R.string.eva_string_value_last_check_is_awake), true, targetBean, this);
    }


    public final void showNamePrompt(int code, ModuleTeleControlBean targetBean) {
        final Context context = getApplicationContext();
        String title = context.getString(R.string.eva_string_value_safeety_notice);

        // Opens a loading dialog titled with the notice text, with a TimeoutCallback bound to this
        // fragment.
        new DialogFactoryImpl().createLoadingDialog(getActivity(), title, "", new TimeoutCallback(this));
    }


    public final void sendControlCommand(int controlType, ModuleTeleControlBean target, String title, double minVal, String unit, TextView valueView) {
        // Opens the value dialog with minVal shown as text and passes bean and valueView along;
        // the answer returns through onPasswordChange with the bean as newPass.
        new DialogFactoryImpl().createChangePasswordDialog((SafetyActivity) getActivity(), controlType, true, true, true, false, "", "", title, String.valueOf(minVal), unit, target, valueView, this);

    }


    /**
     * 数值输入框的结果
     *
     * @param context
     * @param op
     * @param status
     * @param newPass
     * @param oldPass
     * @param valueView
     */
    @Override
    public <T> void onPasswordChange(Context context, int op, int status, T newPass, EditText oldPass, TextView valueView) {
        // In this callback newPass carries the target bean and oldPass is the edit field holding
        // the typed number.
        final Context appContext = getApplicationContext();
        // Any missing argument only shows a parameter-error toast.
        if (context == null || oldPass == null || newPass == null) {
            ((SafetyActivity) getActivity()).showToast(appContext.getString(R.string.eva_string_tip_parameter_error), "");
            return;
        }

        switch (status) {
            // Status 0 is cancel and 1 is confirm; other statuses do nothing.
            case 0:
                //点击了取消之后，关闭输入法
                ((SafetyActivity) getActivity()).hideInput(context, oldPass);
                hideProgress();
                break;

            case 1:
                ((SafetyActivity) getActivity()).hideInput(context, oldPass);

                //发送设置指令
                if (!(newPass instanceof ModuleTeleControlBean)) {
                    ((SafetyActivity) getActivity()).showToast(appContext.getString(R.string.eva_string_tip_parameter_error), "");
                    hideProgress();
                    return;
                }

                // The typed text is the value; an empty field or text that isValidNumber rejects
                // opens a prompt dialog instead of sending.
                String newValue = oldPass.getText().toString();
                //确认的时候去判断一下
                if (!TextUtils.isEmpty(newValue)) {
                    ValueFormatter.getInstance(appContext).isValidNumber(newValue);
                }
                if (TextUtils.isEmpty(newValue) || !ValueFormatter.getInstance(appContext).isValidNumber(newValue)) {
                    showMessage("", appContext.getString(R.string.eva_string_tip_please_input_valid_value));
                    hideProgress();
                    return;
                }
                // Parsing comes only after the validity check, so an entry such as 12.5 reaches
                // here and parses to the double 12.5.
                double validValue = Double.parseDouble(newValue);
                //保留一位小数
                double newVal = ValueFormatter.getInstance(appContext).round(validValue, 1);

                ModuleTeleControlBean targetBean = (ModuleTeleControlBean) newPass;
                // The rounded value is stored as both command value and valid value on the bean
                // before sending.
                targetBean.setCommandValue(newVal);
                targetBean.setValidValues(newVal);
                //设置控制类型，然后再发送设置指令
                mode = 3;
                // mode was set to 3 in the field, not just for this call, so a later prompt-driven
                // send also uses 3 until setMode changes it.
                sendCommand(mode, targetBean);
                break;
        }


    }


    @Override
    public void onItemChosen(Context context, int op, Object data) {
        final Context appContext = getApplicationContext();
        // Only code 1001, from showPromptDialog, sends; any other code just hides progress.
        switch (op) {

            case 1001: {
                //点击了确定之后，发送命令
                if (data == null) {
                    ((SafetyActivity) getActivity()).showToast(appContext.getString(R.string.eva_string_tip_parameter_error), "");
                    return;
                }
                if (!(data instanceof ModuleTeleControlBean)) {
                    ((SafetyActivity) getActivity()).showToast(appContext.getString(R.string.eva_string_tip_parameter_error), "");
                    return;
                }
                // The bean from the dialog data is sent with whatever the mode field holds now.
                ModuleTeleControlBean targetBean = (ModuleTeleControlBean) data;
                sendCommand(mode, targetBean);
            }
            break;
            default:
                hideProgress();
                break;
        }
    }


    /**
     * 发送下行指令
     *
     * @param mode
     * @param targetBean
     */
    public final void sendCommand(int mode, ModuleTeleControlBean targetBean) {
        // Progress is shown, then connectivity is checked; offline returns with the disconnect
        // toast.
        showProgress();
        final Context appContext = getApplicationContext();
        boolean connected = ValueFormatter.isNetworkConnected(appContext);
        if (!connected) {
            hideProgress();
            ((SafetyActivity) getActivity()).showToast(EApplication.getInstance().getString(R.string.eva_string_value_network_disconnect), "");
            return;
        }

        // A command-sending dialog is created before the request and handed to
        // RemoteControlCallback with the bean and mode.
        AlertDialogScroll dialogScroll = createScrollDialog(false, "", appContext.getString(R.string.eva_string_value_command_sending), true);
        // TeleControlSubscriber2 builds the request from bean and mode; ResultErrorMapper2 turns
        // an error into a result, so RemoteControlCallback handles both outcomes.
        Observable.create(new TeleControlSubscriber2(this, targetBean, mode, appContext)).onErrorReturn(new ResultErrorMapper2(this, appContext)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RemoteControlCallback(this, appContext, dialogScroll, targetBean, mode));
    }

    public final void showMessage(String title, String labelValue) {
        final Context appContext = getApplicationContext();
        // An empty title falls back to the prompt string.
        if (TextUtils.isEmpty(title)) {
            title = appContext.getString(R.string.eva_string_value_prompt);
        }

        new DialogFactoryImpl().createScrollDialog(getActivity(), true, false, true, false, title, appContext.getString(R.string.eva_string_value_attention), "", labelValue, false);
    }


    /**
     * 延时发送下行指令
     *
     * @param attempt
     * @param delay
     * @param position
     * @param targetBean
     */
    public final void sendCommandWithDelay(int attempt, int delay, int position, ModuleTeleControlBean targetBean) {
        final Context appContext = getApplicationContext();
        // The bean's refresh flag, cast to int, decides whether progress is shown here: only 2
        // shows it.
        int op = (int) (targetBean.getRefresh());

        if (op == 2) {
            showProgress();
        }

        // Attempt 1 opens the notice dialog and sends -99 to the item listener; every other
        // attempt sends -98, both with null data.
        if (attempt == 1) {
            showNamePrompt(position, targetBean);
            ItemEventListener eventListener = CallbackRegistry.getItemEventListener();
            if (eventListener != null) {
                eventListener.onItemEvent(position, -99, null);
            }
        } else {
            ItemEventListener eventListener = CallbackRegistry.getItemEventListener();
            if (eventListener != null) {
                eventListener.onItemEvent(position, -98, null);
            }
        }

        // The delay comes before the request, so the query is sent only after the given
        // milliseconds.
        Observable.create(new TeleControlRequest(this, targetBean, appContext)).onErrorReturn(new ResultErrorMapper3(this, appContext)).delaySubscription(delay, TimeUnit.MILLISECONDS, Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TeleControlPollCallback(this, appContext, targetBean, position, attempt));
    }


    public final AlertDialogScroll createScrollDialog(boolean canceledOnTouchOutside, String cancelText, String confirmText, boolean enableUndo) {
        final Context appContext = getApplicationContext();
        // An empty cancelText is replaced by the prompt string in that argument.
        AlertDialogScroll dialogScroll = new DialogFactoryImpl().createScrollDialogWithOption(getActivity(), true, false, canceledOnTouchOutside, false, TextUtils.isEmpty(cancelText) ? appContext.getString(R.string.eva_string_value_prompt) : cancelText, appContext.getString(R.string.eva_string_value_attention), "", confirmText, enableUndo, false);
        return dialogScroll;
    }

    public final void dismissAfterDelay(AlertDialogScroll dialogScroll, long delay) {
        showProgress();
        // delay shifts DelayEmitter's emission by delay milliseconds, so DelayDismissObserver
        // receives it, together with the dialog it holds, only after that wait.
        Observable.create(new DelayEmitter(this, delay)).onErrorReturn(new IntErrorMapper(this)).delay(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DelayDismissObserver(this, dialogScroll));
    }

    /**
     * Field initialisers run during construction, so both listeners exist before initViews
     * attaches them to the adapters.
     */
    public ItemActionListener firstListener = new ItemClickListener(this);
    public ItemActionListener secondListener = new TeleControlClickListener(this);
}
