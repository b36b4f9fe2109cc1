/*
 * Shows a top-anchored panel, 85% of the screen high, for picking a station from a project tree
 * list. initData builds the window, a pull-to-refresh header and a vlayout RecyclerView whose
 * single ProjectTreeAdapter starts empty, then either requests storage permission or first
 * explains it in a dialog, depending on a saved flag. search, loadData and loadProject share one
 * pattern: show the progress dialog, stop if offline, then run an RxJava source on the IO
 * scheduler and deliver its result, or the value its error mapper returns, to an observer on the
 * main thread. Dialog button presses come back through onClick2, and static accessors expose the
 * list, keyword, page, refresh and permission state to callers holding an instance.
 */
package com.nortavo.eva.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemEventListener;
import app.device.rx.DialogFactoryImpl;
import app.service.support.ItemCallback2;
import app.service.support.ClickCallback;
import app.ui.callback.StationListProjectErrorMapper;
import app.ui.callback.StationListProjectSubscriber;
import app.ui.callback.StationListObserver;
import app.ui.callback.StationListErrorMapper;
import app.ui.callback.StationListSubscriber;
import app.ui.callback.StationDialogListener;
import app.ui.callback.StationPullRefreshHandler;
import app.ui.callback.StationItemListener;
import app.ui.callback.StationItemClickListener;
import app.ui.callback.StationDismissListener;
import app.ui.callback.PermissionCallback;
import app.ui.callback.StationGroupObserver;
import app.ui.callback.StationErrorMapper;
import app.ui.callback.StationSubscriber;
import app.ui.callback.StationProjectObserver;
import app.listener.adapter.ProjectTreeAdapter;
import app.config.AppConstants;
import app.util.LogUtil;
import app.util.PreferenceUtil;
import app.util.ScreenUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ProjectBean;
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

public class StationListSelectedActivity extends BaseActivity implements View.OnClickListener, ItemEventListener, ItemCallback2, ClickCallback {
    /**
     * Created in initData; until then showLoading and hideLoading skip it.
     */
    public EProgressDialog progressDialog = null;

    public SwipeMenuRecyclerView recyclerView = null;

    public PtrFrameLayout refreshLayout = null;

    public ProjectTreeAdapter adapter = null;

    /**
     * Current project list; setProjectList replaces the reference rather than copying.
     */
    public List<ProjectBean> projectList = new ArrayList<>();

    /**
     * Last keyword passed to search; empty until a search runs.
     */
    public String keyword = "";

    /**
     * Refreshing, page, selected index and permission-requested values are plain fields changed
     * only through the static setters in this class.
     */
    public boolean refreshing = false;

    public int pageIndex = 0;

    public int selectedIndex = 0;

    public boolean permissionRequested = false;

    @Override
    public void onClick(View v) {
        // The back area closes the panel with the dialog exit animation; other view ids are
        // ignored.
        final int id = v.getId();
        if (id == R.id.idRL_back) {
            this.finish();
            overridePendingTransition(R.attr.reverseLayout, R.anim.dialog_exit);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog and completes any refresh so neither outlives the
        // activity.
        hideLoading();
    }

    //点击屏幕控制
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch reported as outside the window closes the panel the same way as the back button
        // and consumes the event.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            this.finish();
            overridePendingTransition(R.attr.reverseLayout, R.anim.dialog_exit);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_list_selected;
    }

    @Override
    public void initData() {
        Context ctx = getApplicationContext();

        RelativeLayout booBack = findViewById(R.id.idRL_back);
        RelativeLayout booSearch = findViewById(R.id.idRL_search);
        // The header bar shows only the back button; the search area stays invisible and has its
        // click listener removed.
        booBack.setVisibility(View.VISIBLE);
        booBack.setOnClickListener(this);
        booSearch.setVisibility(View.INVISIBLE);
        booSearch.setOnClickListener(null);

        TextView title = findViewById(R.id.idTX_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setText(ctx.getString(R.string.station_selection));

        // The progress dialog is shown before any data request and stays up until hideLoading
        // runs.
        this.progressDialog = new EProgressDialog(this, "", false, false);
        this.showLoading();

        LinearLayout trackContent = findViewById(R.id.id_content);
        Display display = ((WindowManager) ctx.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        // Content height is 85% of the display height, e.g. 2000 px gives 1700 px; the window
        // height below uses the same figure.
        trackContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((double) display.getHeight() * 0.85)));

        int statusHeight = new ScreenUtil(this).getDisplayInfo().getStatusBarHeight();
        int offset = (int) getApplicationContext().getResources().getDimension(R.dimen.x24);
        TextView empView = findViewById(R.id.idTX_empty);
        // The spacer takes the status bar height, or the x24 dimension when that height reads as
        // 0.
        empView.setHeight(statusHeight == 0 ? offset : statusHeight);
        Window window = getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        window.setWindowAnimations(R.style.station_list_animation); //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full width, 85% height and gravity TOP place the window over the top part of the screen.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = (int)((double) display.getHeight() * 0.85);
        wl.gravity = Gravity.TOP;
        window.setAttributes(wl);    //设置生效

        this.recyclerView = findViewById(R.id.recyclerView);
        ((DefaultItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        this.refreshLayout = findViewById(R.id.refreshLayout);
        // Resistance 2.7 slows the drag and the header must be pulled to 1.6 times its height;
        // with pullToRefresh false the refresh starts on release, and the header stays visible
        // while refreshing.
        this.refreshLayout.setResistance(2.7F);
        this.refreshLayout.setRatioOfHeaderHeightToRefresh(1.6F);
        this.refreshLayout.setDurationToClose(200);
        this.refreshLayout.setDurationToCloseHeader(500);
        this.refreshLayout.setPullToRefresh(false);
        this.refreshLayout.setKeepHeaderWhenRefresh(true);

        // The header sits 15 dp down and keys its last-update time to this class; it is registered
        // both as the header view and as a UI handler so it follows the pull states.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(ctx);
        header.setPadding(0, PtrLocalDisplay.dp2px(15.0F), 0, 0);
        header.setLastUpdateTimeRelateObject(StationListSelectedActivity.class);
        header.setLastUpdateTimeKey("StationListSelectedActivity");
        header.onUIReset(this.refreshLayout);
        this.refreshLayout.setHeaderView(header);
        this.refreshLayout.addPtrUIHandler(header);
        // Pull events go to StationPullRefreshHandler, built with this activity and the
        // application context.
        this.refreshLayout.setPtrHandler(new StationPullRefreshHandler(this, ctx));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(ctx);
        this.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        this.recyclerView.setRecycledViewPool(viewPool);
        // The pool keeps up to 4 recycled views of view type 3.
        viewPool.setMaxRecycledViews(3, 4);
        ArrayList<ProjectBean> datList = new ArrayList<>();
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The adapter starts with its own empty list, not projectList.
        this.adapter = new ProjectTreeAdapter(ctx, linearLayoutHelper, datList);
        this.adapter.setListener(new StationItemListener(this, ctx));
        this.adapter.setListener(new StationItemClickListener(this, ctx));

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(this.adapter);
        // DelegateAdapter lets vlayout lay out its adapters with the shared layout manager; here
        // it holds only the project adapter.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        this.recyclerView.setAdapter(delegateAdapter);

        // A stored true flag requests the storage permissions at once; otherwise an explanation
        // dialog with id 5002 is shown first, with StationDismissListener for its dismissal.
        Boolean granded = (Boolean) PreferenceUtil.get(ctx, "com.nortavo.eva.permissions.storage", Boolean.valueOf(false), AppConstants.getServerSpKey());
        if (granded != null && granded) {
            requestStoragePermission();
        } else {
            DialogFactoryImpl factory = new DialogFactoryImpl();
            factory.createSimpleDialog(this, 5002, true, false, ctx.getString(R.string.i_see), "",
                    true, ctx.getString(R.string.storage_permission_will), ctx.getString(R.string.must_storage_permission_description), null, new StationDismissListener(this));
        }
    }

    public final void requestStoragePermission() {
        Context ctx = getApplicationContext();
        // Asks for read and write external storage together; the outcome goes to
        // PermissionCallback.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new PermissionCallback(this, ctx));
    }

    public final void search(String keyword) {
        // The keyword is stored before the offline check, so it is kept even when no request is
        // made.
        this.keyword = keyword;

        showLoading();
        Context ctx = getApplicationContext();
        // When the offline check returns true, the spinner is hidden again and no request is made.
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        // Work runs and is disposed on the IO scheduler and results arrive on the main thread;
        // onErrorReturn turns an error into the mapper's value, so the observer gets it as a
        // normal item rather than an error.
        Observable.create(new StationListProjectSubscriber(this, keyword, ctx)).onErrorReturn(new StationListProjectErrorMapper(this, ctx))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationProjectObserver(this, ctx, keyword));
    }

    public final void loadData() {
        showLoading();
        Context ctx = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        // Same pipeline as search, without a keyword, ending in StationGroupObserver.
        Observable.create(new StationSubscriber(this, ctx)).onErrorReturn(new StationErrorMapper(this, ctx))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationGroupObserver(this, ctx));
    }

    public final void loadProject(ProjectBean project, String keyword) {
        showLoading();
        Context ctx = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        // The keyword goes to the source; the project is passed only to the observer.
        Observable.create(new StationListSubscriber(this, keyword, ctx)).onErrorReturn(new StationListErrorMapper(this, ctx))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationListObserver(this, ctx, keyword, project));
    }

    public final void hideLoading() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        // Completing the refresh here means each path that hides the spinner also closes a pulled
        // header.
        this.stopRefresh();
    }

    public final void stopRefresh() {
        // The null check allows calls before initData has found the refresh layout.
        if (this.refreshLayout != null) {
            this.refreshLayout.refreshComplete();
        }
    }

    public final void showLoading() {
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
    }

    public final void showDialog(int dialogId, String title, String message, String sub) {
        Context ctx = getApplicationContext();
        DialogFactoryImpl factory = new DialogFactoryImpl();
        // Builds an alert with the authorization button text and passes this activity as the
        // callback, so its presses can reach onClick2.
        factory.createAlertDialog(this, dialogId, true, true, title, message, true, ctx.getString(R.string.authorization), 3, sub, this);
    }

    public final boolean checkFinishing() {
        // When the activity is finishing, the loading UI is cleared and true is returned so a
        // caller can stop updating views.
        boolean finishing = this.isFinishing();
        if (finishing) {
            hideLoading();
        }
        return finishing;
    }

    @Override
    public <T> void onItemEvent(int code, int dialogId, T data) {
    }

    @Override
    public void onItemChosen(Context ctx, int code, Object data) {
    }

    @Override
    public void onClick2(Context ctx, int dialogId) {
        Context ctxAppl = getApplicationContext();
        LogUtil.logInfo(LogUtil.callerTag(), "--->dialogId=" + dialogId);
        // Any dialog press first clears the spinner and the refresh state.
        hideLoading();
        switch (dialogId) {
            case 101:
                // 101 repeats the permission choice made in initData, but its explanation dialog
                // uses StationDialogListener.
                Boolean granded = (Boolean) PreferenceUtil.get(ctxAppl, "com.nortavo.eva.permissions.storage", Boolean.valueOf(false), AppConstants.getServerSpKey());
                if (granded != null && granded) {
                    requestStoragePermission();
                } else {
                    DialogFactoryImpl factory = new DialogFactoryImpl();
                    factory.createSimpleDialog(this, 5002, true, false, ctxAppl.getString(R.string.i_see), "",
                            true, ctxAppl.getString(R.string.storage_permission_will), ctxAppl.getString(R.string.must_storage_permission_description), null, new StationDialogListener(this));
                }
                break;
            case 102:
                // 102 opens this app's system details page, addressed by a package URI of the form
                // package:<this package name>.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            default:
        }
    }

    public static void callShowDialog(StationListSelectedActivity stationListSelectedActivity, int dialogId, String title, String message, String sub) {
        stationListSelectedActivity.showDialog(dialogId, title, message, sub);
    }

    /**
     * Static setters store and return their argument; setProjectList assigns the given list
     * itself, so later changes to it show through projectList.
     */
    public static List setProjectList(StationListSelectedActivity stationListSelectedActivity, List list) {
        stationListSelectedActivity.projectList = list;
        return list;
    }

    public static int setPageIndex(StationListSelectedActivity stationListSelectedActivity, int i) {
        stationListSelectedActivity.pageIndex = i;
        return i;
    }

    /**
     * Static call wrappers let code holding an instance run the search, loading, permission and
     * dialog steps.
     */
    public static void callSearch(StationListSelectedActivity stationListSelectedActivity, String str) {
        stationListSelectedActivity.search(str);
    }

    public static boolean setRefreshing(StationListSelectedActivity stationListSelectedActivity, boolean z) {
        stationListSelectedActivity.refreshing = z;
        return z;
    }

    public static void callLoadProject(StationListSelectedActivity stationListSelectedActivity, ProjectBean projectBean, String str) {
        stationListSelectedActivity.loadProject(projectBean, str);
    }

    public static void callRequestStoragePermission(StationListSelectedActivity stationListSelectedActivity) {
        stationListSelectedActivity.requestStoragePermission();
    }

    /**
     * Returns the adapter built in initData, or null before it runs.
     */
    public static ProjectTreeAdapter getAdapter(StationListSelectedActivity stationListSelectedActivity) {
        return stationListSelectedActivity.adapter;
    }

    public static List getProjectList(StationListSelectedActivity stationListSelectedActivity) {
        return stationListSelectedActivity.projectList;
    }

    public static boolean callCheckFinishing(StationListSelectedActivity stationListSelectedActivity) {
        return stationListSelectedActivity.checkFinishing();
    }

    public static String getKeyword(StationListSelectedActivity stationListSelectedActivity) {
        return stationListSelectedActivity.keyword;
    }

    public static boolean isRefreshing(StationListSelectedActivity stationListSelectedActivity) {
        return stationListSelectedActivity.refreshing;
    }

    public static boolean isPermissionRequested(StationListSelectedActivity stationListSelectedActivity) {
        return stationListSelectedActivity.permissionRequested;
    }

    public static void callLoadData(StationListSelectedActivity stationListSelectedActivity) {
        stationListSelectedActivity.loadData();
    }

    public static void callHideLoading(StationListSelectedActivity stationListSelectedActivity) {
        stationListSelectedActivity.hideLoading();
    }

    public static int getPageIndex(StationListSelectedActivity stationListSelectedActivity) {
        return stationListSelectedActivity.pageIndex;
    }

    /**
     * permissionRequested starts false and changes only through this setter.
     */
    public static boolean setPermissionRequested(StationListSelectedActivity stationListSelectedActivity, boolean z) {
        stationListSelectedActivity.permissionRequested = z;
        return z;
    }

    public static int setSelectedIndex(StationListSelectedActivity stationListSelectedActivity, int i) {
        stationListSelectedActivity.selectedIndex = i;
        return i;
    }
}
