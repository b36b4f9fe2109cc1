/*
 * Shows the gateways of one station in a pull-to-refresh list and lets the user add, rename,
 * rebind, retype, update, save and delete them. initData reads the project tree from the intent,
 * builds the list and refresh views, and checks the tree down to a station before calling
 * loadGateways. Each network operation follows the same steps: show progress, stop if offline, run
 * an Observable task on the io scheduler, then hand the result to a callback on the main thread.
 * The gatewayBeans list is shared with the adapter. Edits mark a gateway's submit status by
 * comparing its current fields with their Init snapshots.
 */
package com.nortavo.eva.ui.projectconfig;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.adapter.GatewayAdapter;
import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.service.support.DialogFactory;
import app.device.rx.DialogFactoryImpl;
import app.service.support.ItemCallback2;
import app.service.support.TypedInputCallback;
import app.action.xa.CallbackRegistry;
import app.action.xa.GatewayDeleteObserver;
import app.action.xa.GatewayErrorFunction;
import app.action.xa.GatewayCommandTask;
import app.action.xa.GatewayOpResultCallback;
import app.action.xa.GatewayErrorCodeMapper;
import app.action.xa.GatewayUpdateTask;
import app.action.xa.GatewayRefreshListener;
import app.action.xa.GatewayInfoResultCallback;
import app.action.xa.GatewayErrorMapper;
import app.action.xa.GatewayInfoLoader;
import app.action.xa.GatewayDeleteResultCallback;
import app.action.xa.GatewayFetchErrorCodeMapper;
import app.action.xa.GatewayProductSubscriber;
import app.action.xa.ElecTypeClickListener;
import app.action.xa.ProtocolClickListener;
import app.action.xa.GatewayTreeUtils;
import app.util.DateUtils;

import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugLinearLayoutManager;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.treenode.ProjectBeanTree;
import com.nortavo.eva.entity.treenode.ProjectBeanTreeSuper;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.user.DataModificationActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * Events come in through several callbacks: onItemAction for list row taps, onTypedInput for text
 * typed into rows, onItemChosen for the delete confirmation, and onItemEvent for results that
 * report a gateway.
 */
public class GatewayManagerActivity extends BaseActivity implements View.OnClickListener, ItemActionListener, TypedInputCallback, ItemEventListener, ItemCallback2 {

    public TextView titleView = null;
    public TwinklingRefreshLayout refreshLayout = null;
    public FixedRecyclerView recyclerView = null;
    public EProgressDialog progressDialog = null;

    /**
     * initData overwrites this with the "createType" intent extra and falls back to 4 when the
     * extra is absent.
     */
    public int createType = 4;
    /**
     * Holds the application context, not the activity. It is used for resources and the adapter,
     * while dialogs and popups are given the activity itself.
     */
    public Context mContext = null;
    /**
     * Set only when the project tree resolves down to a station in initData. If that fails it
     * stays null, and the device manager screen is then launched with a null StationBean extra.
     */
    public StationBean stationBean = null;

    public ProjectBeanTreeSuper projectBeanTreeSuper = null;
    /**
     * The adapter keeps this exact list instance, so changes made in place show up after
     * notifyDataSetChanged. If the list is replaced, the adapter must be rebuilt with
     * resetAdapter.
     */
    public List<GatewayBean> gatewayBeans = new ArrayList<>();
    public GatewayAdapter adapter = null;

    // Accessors used by the loading and result callbacks
    public static void accessLoadGateways(GatewayManagerActivity activity) {
        activity.loadGateways();
    }

    /**
     * Each public static method in this block only forwards to its matching access method. Both
     * names reach the same field or method.
     */
    public static void reloadGateways(GatewayManagerActivity activity) { accessLoadGateways(activity); }

    public static void accessFinishLoading(GatewayManagerActivity activity) {
        activity.finishLoading();
    }
    public static void finishLoading(GatewayManagerActivity activity) { accessFinishLoading(activity); }

    public static List accessGatewayBeans(GatewayManagerActivity activity) {
        return activity.gatewayBeans;
    }
    public static List getGatewayBeans(GatewayManagerActivity activity) { return accessGatewayBeans(activity); }

    public static Context accessContext(GatewayManagerActivity activity) {
        return activity.mContext;
    }
    public static Context getContext(GatewayManagerActivity activity) { return accessContext(activity); }

    public static GatewayAdapter accessAdapter(GatewayManagerActivity activity) {
        return activity.adapter;
    }
    public static GatewayAdapter getAdapter(GatewayManagerActivity activity) { return accessAdapter(activity); }

    public static StationBean accessStationBean(GatewayManagerActivity activity) {
        return activity.stationBean;
    }
    public static StationBean getStationBean(GatewayManagerActivity activity) { return accessStationBean(activity); }

    /**
     * Replaces only the activity's reference and returns the list it stored. The current adapter
     * still holds the previous list until resetAdapter is called.
     */
    public static List accessSetGatewayBeans(GatewayManagerActivity activity, List gatewayBeans) {
        activity.gatewayBeans = gatewayBeans;
        return gatewayBeans;
    }

    public static List setGatewayBeans(GatewayManagerActivity activity, List gatewayBeans) { return accessSetGatewayBeans(activity, gatewayBeans); }

    public static void accessShowMessage(GatewayManagerActivity activity, String title, String message) {
        activity.showMessage(title, message);
    }
    public static void showMessage(GatewayManagerActivity activity, String title, String message) { accessShowMessage(activity, title, message); }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gateway_manager;
    }


    @Override
    public void initData() {
        // Uses the application context so that resources and the adapter do not depend on this
        // activity's window.
        mContext = EApplication.getInstance().getApplicationContext();
        Intent intent = getIntent();
        this.createType = intent.getIntExtra("createType", 4);
        // May be null. It is checked together with its tree and station before anything is loaded.
        this.projectBeanTreeSuper = (ProjectBeanTreeSuper) intent.getSerializableExtra("ProjectBeanTreeSuper");

        // 获取布局元件
        RelativeLayout headerLayout = findViewById(R.id.header_left_view);
        RelativeLayout mapDefaultLayout = findViewById(R.id.layout_back);

        headerLayout.setVisibility(View.VISIBLE);
        headerLayout.setOnClickListener(this);
        mapDefaultLayout.setVisibility(View.VISIBLE);
        mapDefaultLayout.setOnClickListener(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Gives the add icon a left margin of x12. The dimension is read in pixels and truncated
        // to an int.
        params.setMargins((int) mContext.getResources().getDimension(R.dimen.x12), 0, 0, 0);

        ImageView imageView = findViewById(R.id.header_left_image);
        imageView.setImageResource(R.drawable.add);
        imageView.setVisibility(View.VISIBLE);
        imageView.setLayoutParams(params);

        ((TextView) findViewById(R.id.header_left_text)).setVisibility(View.GONE);

        titleView = findViewById(R.id.text_name);
        titleView.setText("网关管理");

        // Must be created before showProgress, because showProgress does nothing while the dialog
        // is null.
        progressDialog = new EProgressDialog(this, "", false, false);
        // Shown before the checks below. Each early return calls finishLoading, so a failed check
        // never leaves the dialog open.
        showProgress();

        CallbackRegistry.setDeviceBackupHandler2(this);
        // 获取列表元件
        this.recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new RVAvoidBugLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Bound to the shared gatewayBeans list, which is still empty here and is filled later by
        // the load callback.
        this.adapter = new GatewayAdapter(mContext, R.layout.item_gateway_manager, gatewayBeans, GatewayManagerActivity.this);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.main_refresh_layout);
        ProgressWheelView headerView = new ProgressWheelView(mContext);
        headerView.setRootViewBackground(mContext.getResources().getColor(R.color.color_f4f4f4));
        headerView.setLoadingType(1);
        // The pull header shows the time at which the screen was built.
        headerView.setTextViewTime(DateUtils.currentDateTime());
        refreshLayout.setHeaderView(headerView);

        FooterView footerView = new FooterView(mContext);
        refreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(mContext.getResources().getColor(R.color.color_f4f4f4));
        footerView.setRootViewInvisible(-1);

        // Limits the pull distance to 180 at the top and 150 at the bottom, with overscroll turned
        // off.
        refreshLayout.setMaxHeadHeight(180);
        refreshLayout.setMaxBottomHeight(150);
        refreshLayout.setEnableOverScroll(false);
        // The listener receives this activity, so pulling the list can trigger a reload from
        // outside the activity.
        refreshLayout.setOnRefreshListener(new GatewayRefreshListener(this));

        // There are three nested checks: tree super, tree, then station. Any null shows
        // read_data_fail, stops the progress and skips loading, so the title stays on the default
        // text set above.
        if (this.projectBeanTreeSuper == null) {
            showMessage("", mContext.getString(R.string.read_data_fail));
            finishLoading();
            return;
        }


        ProjectBeanTree projectBeanTree = this.projectBeanTreeSuper.getProjectBeanTree();
        if (projectBeanTree == null) {
            showMessage("", mContext.getString(R.string.read_data_fail));
            finishLoading();
            return;
        }

        this.stationBean = projectBeanTree.getStationBean();
        if (this.stationBean == null) {
            showMessage("", mContext.getString(R.string.read_data_fail));
            finishLoading();
            return;
        }

        String title = this.stationBean.getStationName();
        // Replaces the default title with the station's name once a station is known.
        titleView.setText(title);

        loadGateways();
    }

    /**
     * Reused for the first load and for every reload. showProgress runs again here, so a
     * pull-to-refresh also shows the dialog.
     */
    public final void loadGateways() {
        showProgress();
        Context ctx = getApplicationContext();
        // A true result abandons the load: a toast is shown, then finishLoading closes both the
        // dialog and any pull refresh in progress.
        if (showNetworkErrorIfOffline()) {
            showToast(ctx.getString(R.string.network_invailable), "");
            finishLoading();
            return;
        }

        // onErrorReturn turns a failure into an ordinary value, so the result callback receives
        // either outcome as data. The work runs on the io scheduler and is delivered on the main
        // thread, which lets the callback update views.
        Observable.create(new GatewayInfoLoader(this, ctx))
                .onErrorReturn(new GatewayErrorMapper(this, ctx))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayInfoResultCallback(this, ctx));
    }

    /**
     * Builds a new adapter over the current gatewayBeans reference. It is needed after
     * setGatewayBeans swaps the list, because the old adapter keeps the old instance.
     */
    public void resetAdapter() {
        this.adapter = new GatewayAdapter(mContext, R.layout.item_gateway_manager, gatewayBeans, GatewayManagerActivity.this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * header_left_view, which carries the add icon, closes the screen. layout_back opens
     * CreateProjectActivity to create a gateway.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_view:
                finish();
                break;
            case R.id.layout_back:
                // Creates a blank gateway with empty strings and zeros. Only its station id is
                // filled in below, and the same project tree is passed along with it.
                GatewayBean gatewayBean = new GatewayBean("", "", "", 0, 0, "", 0, "", "", 0, 0);

                if (projectBeanTreeSuper == null) {
                    showMessage("", mContext.getString(R.string.read_data_fail));
                    return;
                }
                ProjectBeanTree projectBeanTree = projectBeanTreeSuper.getProjectBeanTree();
                if (projectBeanTree == null) {
                    showMessage("", mContext.getString(R.string.read_data_fail));
                    return;
                }
                gatewayBean.setStationId(projectBeanTree.getStationID());
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ProjectBeanTreeSuper", projectBeanTreeSuper);
                intent.putExtra("GatewayBean", gatewayBean);
                intent.setClass(mContext, CreateProjectActivity.class);
                // Always sends 4, regardless of the createType field.
                intent.putExtra("createType", 4);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog and any refresh so that neither outlives the activity's window.
        finishLoading();
    }

    public final void finishRefreshing() {
        // Guards the case where finishLoading runs before initData has found the refresh layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }
    }

    /**
     * Every end path calls this, whether it is success, failure, offline or a bad extra. It closes
     * both loading indicators together.
     */
    public final void finishLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finishRefreshing();
    }

    public final void showProgress() {
        // Skips showing the dialog once the activity is finishing, so a dialog is not attached to
        // a window that is closing.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Pushes an edited gateway using the same steps as loadGateways. On the offline path no toast
     * is shown here, unlike loadGateways.
     */
    public final void updateGateway(GatewayBean gatewayBean) {
        showProgress();
        if (showNetworkErrorIfOffline()) {
            finishLoading();
            return;
        }
        Observable.create(new GatewayUpdateTask(this, gatewayBean))
                .onErrorReturn(new GatewayErrorCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayOpResultCallback(this, gatewayBean));
    }

    /**
     * Reached from onItemChosen after the user confirms the delete dialog. The same gateway object
     * is passed on to the result observer.
     */
    public final void deleteGateway(final GatewayBean gatewayBean) {
        showProgress();
        if (showNetworkErrorIfOffline()) {
            finishLoading();
            return;
        }
        Observable.create(new GatewayCommandTask(this, gatewayBean))
                .onErrorReturn(new GatewayErrorFunction(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayDeleteObserver(this, gatewayBean));
    }

    /**
     * The null check comes after the progress and offline steps. A null gateway shows
     * read_data_fail and no task is started.
     */
    public final void saveGateway(final GatewayBean gatewayBean) {
        showProgress();
        if (showNetworkErrorIfOffline()) {
            finishLoading();
            return;
        }
        if (gatewayBean == null) {
            showMessage("", mContext.getString(R.string.read_data_fail));
            return;
        }
        Observable.create(new GatewayProductSubscriber(this, gatewayBean))
                .onErrorReturn(new GatewayFetchErrorCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayDeleteResultCallback(this));
    }

    /**
     * An empty or null title is replaced with the dialog_hint string. The dialog shows only a
     * confirm button label and the message.
     */
    public final void showMessage(String title, String message) {
        if (TextUtils.isEmpty(title)) {
            title = mContext.getString(R.string.dialog_hint);
        }
        new DialogFactoryImpl().createScrollDialog(this, true, false, true, false, title,
                mContext.getString(R.string.dialog_confirm), "", message, false);
    }

    /**
     * Only a TextView anchor opens the popup, and other views are ignored. The preselected row
     * comes from GatewayTreeUtils.isVersion4 applied to the view's current text.
     */
    public final void showTypePopup(View view, GatewayBean gatewayBean) {
        List<PopupBean> items = new ArrayList<PopupBean>();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            items.add(new PopupBean(0, 0, mContext.getString(R.string.intelligent_gateway) + "-1"));
            items.add(new PopupBean(1, 2, mContext.getString(R.string.intelligent_gateway) + "-4"));
            String title = mContext.getString(R.string.type);
            int current = GatewayTreeUtils.isVersion4(textView.getText().toString());
            ListPopupWindow popupWindow = new ListPopupWindow(this, items, current, title, textView, new ElecTypeClickListener(this, gatewayBean));
            // Both popups are attached to the bottom of the gateway_manager_root view rather than
            // to the tapped row.
            popupWindow.showAtLocation((View) findViewById(R.id.gateway_manager_root), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Works like showTypePopup, but lists protocol versions and reports the choice to
     * ProtocolClickListener. The popup title reuses the type string.
     */
    public final void showVersionPopup(View view, GatewayBean gatewayBean) {
        List<PopupBean> items = new ArrayList<PopupBean>();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            items.add(new PopupBean(0, 0, "V 1.x" + mContext.getString(R.string.version_only)));
            items.add(new PopupBean(1, 1, "V 2.x" + mContext.getString(R.string.version_only)));
            String title = mContext.getString(R.string.type);
            // The preselected row comes from GatewayTreeUtils.isVersion2 on the current text.
            int current = GatewayTreeUtils.isVersion2(textView.getText().toString());
            ListPopupWindow popupWindow = new ListPopupWindow(this, items, current, title, textView, new ProtocolClickListener(this, gatewayBean));
            popupWindow.showAtLocation((View) findViewById(R.id.gateway_manager_root), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The item is cast to GatewayBean without a type check, so callers must pass one. The action
     * types are 2 for type, 3 for version, 1 and 4 for text edits, 6 for delete, 5 for devices, 7
     * for update and 8 for save. Any other type does nothing.
     */
    @Override
    public <T> void onItemAction(int type, View view, int position, T item) {
        if (item == null) {
            showMessage("", mContext.getString(R.string.read_data_fail));
            return;
        }
        GatewayBean gatewayBean = (GatewayBean) item;

        switch (type) {
            case 2: {
                showTypePopup(view, gatewayBean);
                break;
            }
            case 3: {
                showVersionPopup(view, gatewayBean);
                break;
            }
            case 1:
            case 4: {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(mContext, DataModificationActivity.class);
                String name = gatewayBean.getDeviceName();
                String number = gatewayBean.getDeviceSerialNum();
                // Type 1 edits the name, with event 201 and the name title. Type 4 edits the
                // serial, with event 205 and the binding_gateway title. The values 201 and 205 are
                // the same ones onItemEvent handles.
                String oldData = type == 1 ? name : number;
                String modifyTitle = "";

                int eventType = type == 1 ? 201 : 205;
                if (type == 1) {
                    modifyTitle = mContext.getString(R.string.name);
                } else {
                    modifyTitle = mContext.getString(R.string.binding_gateway);
                }
                intent.putExtra("type", eventType);
                intent.putExtra("title", modifyTitle);
                intent.putExtra("content", oldData);
                intent.putExtra("GatewayBean", gatewayBean);
                startActivity(intent);
                break;
            }
            case 6: {
                DialogFactory factory = new DialogFactoryImpl();
                // For a gateway named "G1", this builds the confirm_delete text followed by "[ G1
                // ] ?".
                String message = mContext.getString(R.string.confirm_delete) + "[ " + gatewayBean.getDeviceName() + " ] ?";
                String confirmBtnStr = mContext.getString(com.handmark.pulltorefresh.library.R.string.delete);
                // Request code 101 is what onItemChosen matches. The gateway passed as dialog
                // data comes back there as data.
                int requestCode = 101;
                // Passes the gateway as the dialog data and this activity as the listener, so a
                // confirmation comes back through onItemChosen.
                factory.createSimpleDialog(this, requestCode, true, true, mContext.getString(R.string.dialog_confirm), "", true, confirmBtnStr, message, gatewayBean, this);
                break;
            }
            case 5: {
                Intent intent = new Intent();
                intent.setClass(mContext, DeviceManagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("StationBean", stationBean);
                intent.putExtra("GatewayBean", gatewayBean);
                startActivity(intent);
                break;
            }
            case 7:
            // Both actions first copy the station id from the project tree onto the gateway. Type
            // 7 then updates it and type 8 saves it.
            case 8: {
                if (projectBeanTreeSuper == null) {
                    showMessage("", mContext.getString(R.string.read_data_fail));
                    return;
                }
                ProjectBeanTree projectBeanTree = projectBeanTreeSuper.getProjectBeanTree();
                if (projectBeanTree == null) {
                    showMessage("", mContext.getString(R.string.read_data_fail));
                    return;
                }
                gatewayBean.setStationId(projectBeanTree.getStationID());

                if (type == 7) {
                    updateGateway(gatewayBean);
                } else {
                    saveGateway(gatewayBean);
                }
                break;
            }
        }
    }

    @Override
    public <T> void onTypedInput(Context context, int type, T item, EditText editText) {
        if (context == null || editText == null || item == null) {
            showMessage("", mContext.getString(R.string.read_data_fail));
            return;
        }

        if (!(item instanceof CabinetBean)) {
            showMessage("", mContext.getString(R.string.read_data_fail));
            return;
        }

        String input = editText.getText().toString();
        CabinetBean cabinetBean = (CabinetBean) item;
        GatewayBean gatewayBean = cabinetBean.getGatewayBean();
        int itemType = cabinetBean.getLevelType();
        switch (type) {
            case 0: {
                hideInput(context, editText);
                break;
            }
            case 1: {
                hideInput(context, editText);
                switch (itemType) {
                    case 101: {
                        if (gatewayBean != null) {
                            String devName = gatewayBean.getDeviceNameInit();
                            // Status 0 means nothing differs from the Init snapshot. It is 1 when
                            // any field differs, or when the name goes from empty to non-empty or
                            // back. Example with init name "A": input "A" gives 0, input "B" gives
                            // 1, and input "" passes the first test but the inner check gives 1.
                            if ((TextUtils.isEmpty(input) || input.equals(devName)) &&
                                    gatewayBean.getDeviceSerialNum().equals(gatewayBean.getDeviceSerialNumInit()) &&
                                    gatewayBean.getDeviceElecType() == gatewayBean.getDeviceElecTypeInit() &&
                                    gatewayBean.getProtocolVersion() == gatewayBean.getProtocolVersionInit()) {
                                if (TextUtils.isEmpty(devName) && !TextUtils.isEmpty(input)) {
                                    gatewayBean.setSummitButtonStatus(1);
                                } else if (!TextUtils.isEmpty(devName) && TextUtils.isEmpty(input)) {
                                    gatewayBean.setSummitButtonStatus(1);
                                } else {
                                    gatewayBean.setSummitButtonStatus(0);
                                }
                            } else {
                                gatewayBean.setSummitButtonStatus(1);
                            }
                            // Written only after the status is computed, because the comparison
                            // uses the input and not the stored name. The Init snapshot is left
                            // unchanged.
                            gatewayBean.setDeviceName(input);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();

                            }
                        }
                        break;
                    }
                    case 104: {
                        if (gatewayBean != null) {
                            String oldValue = gatewayBean.getDeviceSerialNumInit();
                            // Applies the same dirty rule to the serial number. Here it is the
                            // name that must still match its snapshot, along with the elec type
                            // and the protocol version.
                            if ((TextUtils.isEmpty(input) || input.equals(oldValue)) &&
                                    gatewayBean.getDeviceName().equals(gatewayBean.getDeviceNameInit()) &&
                                    gatewayBean.getDeviceElecType() == gatewayBean.getDeviceElecTypeInit() &&
                                    gatewayBean.getProtocolVersion() == gatewayBean.getProtocolVersionInit()) {
                                if (TextUtils.isEmpty(oldValue) && !TextUtils.isEmpty(input)) {
                                    gatewayBean.setSummitButtonStatus(1);
                                } else if (!TextUtils.isEmpty(oldValue) && TextUtils.isEmpty(input)) {
                                    gatewayBean.setSummitButtonStatus(1);
                                } else {
                                    gatewayBean.setSummitButtonStatus(0);
                                }
                            } else {
                                gatewayBean.setSummitButtonStatus(1);
                            }
                            // The typed serial is stored without changing its Init snapshot, so
                            // later edits are still compared with the value that was loaded.
                            gatewayBean.setDeviceSerialNum(input);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onItemChosen(Context context, int requestCode, Object data) {
        if (requestCode == 101) {
            if (data == null) {
                showMessage("", mContext.getString(R.string.read_data_fail));
                return;
            }

            if (!(data instanceof GatewayBean)) {
                showMessage("", mContext.getString(R.string.read_data_fail));
                return;
            }
            GatewayBean gatewayBean = (GatewayBean) data;
            deleteGateway(gatewayBean);
        }
    }

    @Override
    public <T> void onItemEvent(int type, int errorCode, T item) {
        if (item == null) {
            showMessage("", mContext.getString(R.string.read_data_fail));
            finishLoading();
            return;
        }

        if (!(item instanceof GatewayBean)) {
            showMessage("", mContext.getString(R.string.read_data_fail));
            finishLoading();
            return;
        }

        GatewayBean gatewayBean = (GatewayBean) item;
        switch (type) {
            case 4:
                showMessage("", mContext.getString(R.string.toast_operation_show_success));
                if (this.gatewayBeans != null) {
                    // Inserted at index 0 of the shared list, so the new gateway appears at the
                    // top once the adapter is notified.
                    this.gatewayBeans.add(0, gatewayBean);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 201:
                if (gatewayBean != null) {
                    String productId = gatewayBean.getDeviceProductID();
                    // An empty product id in the event matches nothing. Only the first cached
                    // gateway with an equal id is changed, because the loop breaks after it.
                    if (this.gatewayBeans != null && !TextUtils.isEmpty(productId)) {
                        for (GatewayBean cachedGateway : this.gatewayBeans) {
                            if (cachedGateway == null) {
                                continue;
                            }
                            String cachedProductId = cachedGateway.getDeviceProductID();
                            if (TextUtils.isEmpty(cachedProductId) || !productId.equals(cachedProductId)) {
                                continue;
                            }
                            String gatewayNameInit = cachedGateway.getDeviceNameInit();
                            String newValue = gatewayBean.getDeviceName();
                            // Computes the status against the old Init name before it is
                            // overwritten. Example: with a cached init of "A" and a new name of
                            // "B", the status is set to 1, and then both name and Init become "B".
                            if ((TextUtils.isEmpty(newValue) || newValue.equals(gatewayNameInit)) &&
                                    cachedGateway.getDeviceSerialNum().equals(cachedGateway.getDeviceSerialNumInit()) &&
                                    cachedGateway.getDeviceElecType() == cachedGateway.getDeviceElecTypeInit() &&
                                    cachedGateway.getProtocolVersion() == cachedGateway.getProtocolVersionInit()) {
                                if (TextUtils.isEmpty(gatewayNameInit) && !TextUtils.isEmpty(newValue)) {
                                    cachedGateway.setSummitButtonStatus(1);
                                } else if (!TextUtils.isEmpty(gatewayNameInit) && TextUtils.isEmpty(newValue)) {
                                    cachedGateway.setSummitButtonStatus(1);
                                } else {
                                    cachedGateway.setSummitButtonStatus(0);
                                }
                            } else {
                                cachedGateway.setSummitButtonStatus(1);
                            }
                            cachedGateway.setDeviceName(newValue);
                            // Resetting the snapshot makes the new name the baseline, so a later
                            // typed edit that matches it counts as unchanged.
                            cachedGateway.setDeviceNameInit(newValue);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
                break;
            case 205:
                if (gatewayBean != null) {
                    String productId = gatewayBean.getDeviceProductID();
                    if (this.gatewayBeans != null && !TextUtils.isEmpty(productId)) {
                        for (GatewayBean cachedGateway : this.gatewayBeans) {
                            if (cachedGateway == null) {
                                continue;
                            }
                            String cachedProductId = cachedGateway.getDeviceProductID();
                            if (TextUtils.isEmpty(cachedProductId) || !productId.equals(cachedProductId)) {
                                continue;
                            }
                            String serialInit = cachedGateway.getDeviceSerialNumInit();
                            String oldValue = gatewayBean.getDeviceSerialNum();
                            // oldValue holds the serial carried by the event item. It is compared
                            // with the cached Init serial under the same rule used for names.
                            if ((TextUtils.isEmpty(oldValue) || oldValue.equals(serialInit)) &&
                                    cachedGateway.getDeviceName().equals(cachedGateway.getDeviceNameInit()) &&
                                    cachedGateway.getDeviceElecType() == cachedGateway.getDeviceElecTypeInit() &&
                                    cachedGateway.getProtocolVersion() == cachedGateway.getProtocolVersionInit()) {
                                if (TextUtils.isEmpty(serialInit) && !TextUtils.isEmpty(oldValue)) {
                                    cachedGateway.setSummitButtonStatus(1);
                                } else if (!TextUtils.isEmpty(serialInit) && TextUtils.isEmpty(oldValue)) {
                                    cachedGateway.setSummitButtonStatus(1);
                                } else {
                                    cachedGateway.setSummitButtonStatus(0);
                                }
                            } else {
                                cachedGateway.setSummitButtonStatus(1);
                            }

                            // The current serial and its Init snapshot both take the reported
                            // value, so it becomes the new baseline for later edits.
                            cachedGateway.setDeviceSerialNum(oldValue);
                            cachedGateway.setDeviceSerialNumInit(oldValue);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
                break;
        }
    }
}
