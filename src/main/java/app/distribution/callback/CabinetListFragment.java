/*
 * Shows an expandable list of cabinets with pull-to-refresh and runs the requests behind it.
 * initViews reads the MainFragmentBean argument and registers this fragment in three
 * CallbackRegistry slots. It then wires the refresh layout and the adapter and starts the first
 * load. Each request (cabinet list, box info for one cabinet, electric data after the config
 * dialog) follows one pattern: showLoading, stop early when offline, then an RxJava chain that
 * runs on the io scheduler, turns errors into a result value and delivers it on the main thread to
 * an observer class of this package. Those classes reach back through the static accessors, and
 * stopLoading both dismisses the dialog and ends the refresh animation.
 */
package app.distribution.callback;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugLinearLayoutManager;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.adapter.card.CabinetExpandableAdapter;
import app.service.support.ServerInputWithDataCallback;
import app.service.support.TypedInputCallback;
import app.action.xa.CallbackRegistry;
import app.device.rx.DialogFactoryImpl;
import app.home.operation.BaseFragment2;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 配电箱列表
 */

public class CabinetListFragment extends BaseFragment2 implements TypedInputCallback,
        ItemEventListener, ItemActionListener, ServerInputWithDataCallback<ElectricBean> {
    /**
     * Application context, set in initViews and set again in onResumeLazy if it is still null;
     * used to build views and read strings.
     */
    public Context appContext = null;

    public TwinklingRefreshLayout refreshLayout = null;
    public CabinetExpandableAdapter adapter = null;

    /**
     * Created in initViews; showLoading and stopLoading both check it for null, so calling them
     * earlier does nothing to it.
     */
    public EProgressDialog progressDialog = null;
    /**
     * List given to the adapter when it is built; onItemEvent clears and refills this same object
     * before calling updateCabinets, while setCabinets replaces the field with another list.
     */
    public List<CabinetBean> cabinets = new ArrayList<>();

    /**
     * Read from the "MainFragmentBean" argument; stays null when the fragment has no arguments.
     */
    public MainFragmentBean mainBean = null;

    // static access used by the request and listener classes of this package
    public static void reload(CabinetListFragment fragment) {
        fragment.loadCabinets();
    }

    /**
     * invokeTriggerLoad, invokeStopLoading and the static stopLoading are plain aliases that end
     * in loadCabinets or the instance stopLoading.
     */
    public static void invokeTriggerLoad(CabinetListFragment fragment) { reload(fragment); }

    public static void dismissLoading(CabinetListFragment fragment) {
        fragment.stopLoading();
    }
    public static void invokeStopLoading(CabinetListFragment fragment) { dismissLoading(fragment); }
    public static void stopLoading(CabinetListFragment fragment) { dismissLoading(fragment); }

    public static MainFragmentBean getMainBean(CabinetListFragment fragment) {
        return fragment.mainBean;
    }

    public static List<CabinetBean> getCabinets(CabinetListFragment fragment) {
        return fragment.cabinets;
    }

    public static CabinetExpandableAdapter getAdapter(CabinetListFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Swaps the field and returns the same list; it does not touch the adapter, so the displayed
     * rows change only when a caller updates the adapter too.
     */
    public static List setCabinets(CabinetListFragment fragment, List cabinets) {
        fragment.cabinets = cabinets;
        return cabinets;
    }

    public static List invokeSetCabinets(CabinetListFragment fragment, List cabinets) { return setCabinets(fragment, cabinets); }

    /**
     * Order matters: the dialog must exist before showLoading shows it, and the adapter is built
     * on the cabinets list and given its action listener before loadCabinets starts the first
     * request.
     */
    public final void initViews(){
        appContext = EApplication.getInstance().getApplicationContext();
        Bundle bundle = getArguments();
        if(bundle != null){
            mainBean = (MainFragmentBean) bundle.getSerializable("MainFragmentBean");
        }
        progressDialog = new EProgressDialog(getActivity(),"", false, false);
        showLoading();
        // The fragment registers itself as the cabinet, cabinet-backup and device-backup handler,
        // so other classes can reach it through CallbackRegistry.
        CallbackRegistry.setCabinetHandler(this);
        CallbackRegistry.setCabinetBackupHandler(this);
        CallbackRegistry.setDeviceBackupHandler(this);
        RecyclerView rv = (FixedRecyclerView)findViewById(R.id.cabinet_list_rv);
        rv.setLayoutManager(new RVAvoidBugLinearLayoutManager(appContext));

        refreshLayout = (TwinklingRefreshLayout)findViewById(R.id.cabinetRefreshLayout);
        ProgressWheelView headerView = new ProgressWheelView(appContext);
        headerView.setRootViewBackground(appContext.getResources().getColor(R.color.page_background));
        headerView.setLoadingType(1);
        headerView.setTextViewTime(DateUtils.currentDateTime());
        refreshLayout.setHeaderView(headerView);
        FooterView footerView = new FooterView(appContext);
        refreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(appContext.getResources().getColor(R.color.page_background));
        footerView.setRootViewInvisible(-1);
        // The header may be pulled 180 and the footer 150 at most, with overscroll turned off.
        refreshLayout.setMaxHeadHeight(180);
        refreshLayout.setMaxBottomHeight(150);
        refreshLayout.setEnableOverScroll(false);
        // A pull on the layout is handled by CabinetRefreshListener, which holds this fragment.
        refreshLayout.setOnRefreshListener(new CabinetRefreshListener(this));
        adapter = new CabinetExpandableAdapter(appContext, cabinets);
        adapter.setActionListener(this);
        rv.setAdapter(adapter);
        loadCabinets();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // An exception in setContentView or initViews is only printed, so the steps of initViews
        // after the failing one never run.
        try{
            setContentView(R.layout.rv_table);
            initViews();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Leaving the view, or stopping the fragment, dismisses the dialog and ends any refresh,
        // so neither stays visible after the screen is gone.
        stopLoading();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        stopLoading();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if(appContext == null){
            appContext = EApplication.getInstance().getApplicationContext();
        }
    }

    /**
     * Single entry point for a reload; the refresh listener and the static reload both end up
     * here.
     */
    public final void loadCabinets(){
        fetchCabinets();
    }

    public final void fetchCabinets(){
        showLoading();
        Context context = getApplicationContext();
        // The host is cast to DistributionPlantActivity; when its offline check returns true, no
        // request is built and loading is cleared at once.
        if(((DistributionPlantActivity)getActivity()).showNetworkErrorIfOffline()){
            stopLoading();
            return;
        }

        // CabinetRequestSubscriber runs on the io scheduler. onErrorReturn turns any error into a
        // value from CabinetErrorMapper, so CabinetDataObserver gets it on the main thread as a
        // normal result, not as an error.
        Observable.create(new CabinetRequestSubscriber(this,context))
                .onErrorReturn(new CabinetErrorMapper(this,context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CabinetDataObserver(this,context));
    }

    public final void finishRefresh(){
        if(refreshLayout != null){
            refreshLayout.finishRefreshing();
        }
    }

    /**
     * Checks for null and can be called more than once; it is the common exit for every request
     * path and every check that fails.
     */
    public final void stopLoading(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        finishRefresh();
    }

    @Override
    public <T> void onTypedInput(Context context, int inputType, T item, EditText editText) {
        // A null context, field or item ends the call with no action.
        if(context == null || editText == null || item == null){
            return;
        }
        String content;
        // Input type 0 hides the soft keyboard for the given field.
        switch (inputType){
            case 0:
                ((DistributionPlantActivity)getActivity()).hideInput(context, editText);

                break;
            case 1:
                content = editText.getText().toString();
                if(item instanceof ElectricBean){
                }else if(item instanceof CabinetBean){
                }
                break;
        }
    }

    @Override
    public <T> void onItemEvent(final int actionCode, int viewID,final T item) {
        // Only view id 106 is handled, and the new CabinetBean goes to the head of the list.
        // Example: list [A, B] and item C gives [C, A, B].
        if(viewID == 106){
            LogUtil.logInfo(LogUtil.callerTag(), "-->打印设备归属创建成功后=1111");
            // Any other item type shows the cannot-get-device toast and clears loading.
            if(!(item instanceof CabinetBean)){
                ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.toast_cannot_get_device),"");
                stopLoading();
                return;
            }
            CabinetBean glBean = (CabinetBean)item;
            if(cabinets == null){
                cabinets = new ArrayList<>();
                LogUtil.logInfo(LogUtil.callerTag(), "-->打印设备归属创建成功后=2222");
            }
            LogUtil.logInfo(LogUtil.callerTag(), "-->打印设备归属创建成功后=3333");
            // The copy is built first because the shared list is cleared next; filling the
            // original from the copy keeps the same list object the adapter was given.
            List<CabinetBean> realItems = new ArrayList<>();
            realItems.addAll(cabinets);
            realItems.add(0,glBean);
            // Without an adapter the list is left as it was, and only loading is stopped.
            if(adapter != null){
                if(cabinets != null && cabinets.size() > 0){
                    cabinets.clear();
                }
                cabinets.addAll(realItems);
                adapter.updateCabinets(cabinets);
            }
            stopLoading();
        }
    }

    @Override
    public <T> void onItemAction(int actionCode, View view, int groupPosition, T item) {
        Context context = EApplication.getInstance().getApplicationContext();
        // Action 0 asks for the box info of the tapped cabinet, and action 40 opens the electric
        // config dialog. Both need a CabinetBean with a non-empty cabinet number, or they show a
        // toast and return without showing loading.
        if(actionCode == 0){
            if(item == null){
                ((DistributionPlantActivity)getActivity()).showToast(context.getString(R.string.toast_cannot_get_device),"");
                return;
            }
            if(!(item instanceof CabinetBean)){
                ((DistributionPlantActivity)getActivity()).showToast(context.getString(R.string.toast_cannot_get_device),"");
                return;
            }
            CabinetBean bean = (CabinetBean)item;
            String cabinetNo = bean.getCabinetNumber();
            if(TextUtils.isEmpty(cabinetNo)){
                ((DistributionPlantActivity)getActivity()).showToast(context.getString(R.string.toast_cannot_get_device),"");
                return;
            }
            queryCabinet(cabinetNo,bean);
        }else if(actionCode == 40){
            if(item == null){
                ((DistributionPlantActivity)getActivity()).showToast(context.getString(R.string.toast_cannot_get_device),"");
                return;
            }
            if(!(item instanceof CabinetBean)){
                ((DistributionPlantActivity)getActivity()).showToast(context.getString(R.string.toast_cannot_get_device),"");
                return;
            }
            CabinetBean bean = (CabinetBean)item;
            if(TextUtils.isEmpty(bean.getCabinetNumber())){
                ((DistributionPlantActivity)getActivity()).showToast(context.getString(R.string.toast_cannot_get_device),"");
                return;
            }
            // The title and the message use the same string and the key starts empty. Index 101 is
            // the value that onServerInputWithData sends on to requestElectricData.
            String dialogTitle = context.getString(R.string.toast_config_electric);
            String electricConfig = context.getString(R.string.toast_config_electric);
            String electricKey = "";
            DialogFactoryImpl dialogFactory = new DialogFactoryImpl();
            dialogFactory.createSetServerDialogWithData(getActivity(), true, true,
                    true, dialogTitle, electricConfig, "", electricKey, 101, bean.getmElectricBean(), this);
        }
    }

    /**
     * Same pattern as fetchCabinets; CabinetLinkObserver receives the tapped bean and its cabinet
     * number along with the result.
     */
    public final void queryCabinet(String cabinetNo,CabinetBean bean){
        showLoading();
        Context context = getApplicationContext();
        if(((DistributionPlantActivity)getActivity()).showNetworkErrorIfOffline()){
            stopLoading();
            return;
        }
        Observable.create(new BoxInfoRequest(this,cabinetNo,context))
                .onErrorReturn(new ElectricErrorMapper(this,context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CabinetLinkObserver(this,context, bean, cabinetNo));
    }

    @Override
    public void onServerInputWithData(Context context, String key, String value, EditText keyET, int index, ElectricBean electricBean, boolean isOk) {
        Context appContext = getApplicationContext();
        if(keyET!=null) {
            ((DistributionPlantActivity)getActivity()).hideInput(EApplication.getInstance(), keyET);
        }
        if(context == null || electricBean == null){
            ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.toast_cannot_get_device),"");
            stopLoading();
            return;
        }
        if (!isOk) {
            stopLoading();
            return;
        }
        if(TextUtils.isEmpty(key)){
            stopLoading();
            ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.toast_invalid_input),"");
            return;
        }
        switch (index){
            case 101:
                requestElectricData(key,index,electricBean);
                break;
            default:
                stopLoading();
                ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.toast_cannot_get_device),"");
                break;

        }
    }

    /**
     * Unlike the other requests, this one checks the network itself through ValueFormatter and
     * shows the no-connect toast. aPara is the entered key, and DictionaryNavObserver gets the
     * index and the bean to handle the result.
     */
    public final void requestElectricData(String aPara, int index, ElectricBean electricBean1){
        Context context = getApplicationContext();
        showLoading();
        boolean isConnected = ValueFormatter.isNetworkAvailable(context);
        if (!isConnected) {
            stopLoading();
            ((DistributionPlantActivity)getActivity()).showToast(context.getString(R.string.toast_info_no_connect),"");
            return;
        }
        Observable.create(new DigestRequestSubscriber(this,aPara,context))
                .onErrorReturn(new ResultErrorMapper(this,context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionaryNavObserver(this,index,electricBean1,context));
    }

    public final void showLoading() {
        // The dialog is shown only while the host activity exists and is not finishing, so no
        // dialog is opened on a window that is going away.
        if(getActivity() != null && !getActivity().isFinishing()){
            if(progressDialog != null){
                progressDialog.show();
            }
        }
    }
}
