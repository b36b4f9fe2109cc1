/*
 * Shows the project and station tree in a panel 80% of the display high, pinned to the top, and
 * lets the user pick a station. initData sizes the window and takes the tree from
 * ProjectTreeParser; a non-empty tree goes through loadCachedProjectsDelayed, otherwise
 * fetchProjects runs. Both build an RxJava chain that works on an io thread, delivers to an
 * observer on the main thread and adds its subscription to disposables, which onDestroy clears.
 * Each progress dismissal also posts delayedScrollTask one second later. Choosing a station saves
 * it through StationManager, posts a station-change event on EventBus and closes the panel; static
 * helpers at the end expose the list, adapter and view for outside callers.
 */
package com.nortavo.eva.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.StationManager;
import app.data.parse.ProjectTreeParser;
import app.stationlist.tree.StationTreeAdapter;
import app.stationlist.tree.TreeBaseAdapter;
import app.common.core.adapter.group.ProjectGroupListener;
import app.service.support.bus.EventBus;
import app.ui.callback.GroupListRefreshTask;
import app.ui.callback.GroupListSubscriber;
import app.ui.callback.HomeGroupListDataErrorMapper;
import app.ui.callback.HomeGroupListDataObserver;
import app.ui.callback.HomeGroupListPageErrorMapper;
import app.ui.callback.HomeGroupListPageObserver;
import app.ui.callback.HomeGroupListSubscriber;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ScreenUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.treenode.ProjectBeanTree;
import com.nortavo.eva.entity.treenode.ProjectBeanTreeSuper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class HomeGroupListActivity extends BaseActivity implements View.OnClickListener, ProjectGroupListener, PullToRefreshBase.OnRefreshListener2<ListView>, TreeBaseAdapter.ItemClickListener {

    public Context appContext = null;
    public StationTreeAdapter projectAdapter = null;
    public List<ProjectBeanTreeSuper> projectList = new ArrayList<>();
    public PullToRefreshListView listView = null;
    public EProgressDialog progressDialog = null;
    /**
     * Posted by scrollListDelayed one second after each progress dismissal and removed from the
     * list's queue in onDestroy.
     */
    public Runnable delayedScrollTask = new GroupListRefreshTask(this);
    /**
     * Collects the subscriptions of both loading chains through doOnSubscribe so onDestroy can
     * drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_grouplist;
    }

    @Override
    public void initData() {
        appContext = EApplication.getInstance().getApplicationContext();
        RelativeLayout backButton = findViewById(R.id.layout_back);
        RelativeLayout rightButton = findViewById(R.id.layout_toright);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightButton.setVisibility(View.INVISIBLE);
        TextView textView = findViewById(R.id.textView_layout_title_title);
        textView.setText(EApplication.getInstance().getResources().getString(R.string.app_main_activity_history_alarm));
        progressDialog = new EProgressDialog(HomeGroupListActivity.this, "", false, false);
        // Progress is shown before either loading path starts; each path shows it again itself.
        showProgress();
        LinearLayout linearLayout = findViewById(R.id.linearlayout_mygroup);
        WindowManager manager = (WindowManager) (appContext.getSystemService(Context.WINDOW_SERVICE));
        Display display = manager.getDefaultDisplay();
        // Height is 80% of the display, e.g. 1920 px gives 1536 px.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (display.getHeight() * 0.8)));
        // Falls back to the x24 dimension when ScreenUtil reports a zero height, and that value
        // sizes the spacer view standing in for the status bar.
        int stateBarHeight = new ScreenUtil(this).getStatusBar().getHeight();
        if (stateBarHeight == 0) {
            stateBarHeight = (int) (appContext.getResources().getDimension(R.dimen.x24));
        }
        TextView sysStateBar = findViewById(R.id.textview_status_bar);
        sysStateBar.setHeight(stateBarHeight);
        Window w = getWindow();
        // Padding is cleared so the panel reaches the window edges; width -1 is MATCH_PARENT and
        // the height repeats the 80% figure used for the inner layout.
        w.getDecorView().setPadding(0, 0, 0, 0);
        w.setWindowAnimations(R.style.station_list_animation);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = -1;
        lp.height = (int) (display.getHeight() * 0.8);
        lp.gravity = Gravity.TOP;
        w.setAttributes(lp);
        // Replaces the initial empty list with the parser's cached tree, which may be null.
        projectList = ProjectTreeParser.getInstance().getProjectTree();
        listView = findViewById(R.id.group_list_listView);
        listView.setOnRefreshListener(this);
        // A cached tree with at least one node takes the delayed cache path; a null or empty tree
        // is fetched from the network.
        if (projectList != null && projectList.size() >= 1) {
            loadCachedProjectsDelayed();
        } else {
            fetchProjects();
        }
    }

    public final void fetchProjects() {
        showProgress();
        // Progress is already showing at this point, so the offline branch has to dismiss it
        // before returning.
        boolean isOffline = showNetworkErrorIfOffline();
        if (isOffline) {
            dismissProgress();
            return;
        }
        // The 100 ms delay postpones delivery; onErrorReturn turns any error into a value from
        // HomeGroupListDataErrorMapper, so the observer gets a normal item instead of an error.
        Observable.create(new GroupListSubscriber(this))
                .delay(100L, TimeUnit.MILLISECONDS)
                .onErrorReturn(new HomeGroupListDataErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        disposables.add(d);
                    }
                })
                .subscribe(new HomeGroupListDataObserver(this));
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Every dismissal also schedules the scroll task, including the calls from onDestroy and
        // onPullUpToRefresh.
        scrollListDelayed();
    }

    public final void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void scrollListDelayed() {
        if (listView != null) {
            // Each call posts another copy of the task on the inner ListView 1000 ms later;
            // nothing here cancels an earlier post except onDestroy.
            listView.getRefreshableView().postDelayed(delayedScrollTask, 1000L);
        }
    }

    public final void bindAdapterToList() {
        // With no adapter set, the list is left untouched and a system tip toast is shown instead.
        if (projectAdapter != null) {
            listView.setAdapter(projectAdapter);
            projectAdapter.setItemClickListener(this);
        } else {
            showToast(appContext.getString(R.string.app_common_tips_system), "");
        }
    }

    public final void loadCachedProjectsDelayed() {
        showProgress();
        // Same chain shape as fetchProjects but with a 300 ms delay, its own error mapper and its
        // own observer, and with no network check first.
        Observable.create(new HomeGroupListSubscriber(this))
                .delay(300L, TimeUnit.MILLISECONDS)
                .onErrorReturn(new HomeGroupListPageErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        disposables.add(d);
                    }
                })
                .subscribe(new HomeGroupListPageObserver(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                // Called directly after finish so the exit animation replaces the default one.
                overridePendingTransition(R.anim.slide_in_left, R.anim.dialog_exit);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every collected subscription, so no observer calls back into a destroyed
        // activity.
        disposables.clear();
        // dismissProgress posts the scroll task again, so the removeCallbacks below must come
        // after it to cancel that post.
        dismissProgress();
        if (listView != null) {
            listView.getRefreshableView().removeCallbacks(delayedScrollTask);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Pull-down reloads from the network and stamps the header with the current date and time.
        fetchProjects();
        if (null != pullToRefreshBase) {
            pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
            pullToRefreshBase.getLoadingLayoutProxy().setTextHeaderSize(2, 10.0f);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (null != pullToRefreshBase) {
            pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
            pullToRefreshBase.getLoadingLayoutProxy().setTextHeaderSize(2, 10.0f);
        }
        // Pull-up loads nothing; it only updates the label and ends the progress state.
        dismissProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch reported outside the window closes the panel with the same animation as the back
        // button.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.dialog_exit);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onItemClick(View itemView, ProjectBeanTreeSuper treeNode, int position) {
        // A null node is ignored and nothing is logged.
        if (null == treeNode) {
            return;
        }
        ProjectBeanTree projectBeanTree = treeNode.getProjectBeanTree();
        int level = treeNode.getLevel();
        if (null != projectBeanTree) {
            StationBean stationBean = projectBeanTree.getStationBean();
            if (null != stationBean) {
                // Only a station with a non-empty id goes further; an empty id skips straight to
                // the logging below.
                if (!TextUtils.isEmpty(stationBean.getStationID())) {
                    boolean isOffline = showNetworkErrorIfOffline();
                    // When offline the toast has already been shown, so the method returns without
                    // saving the station or closing the panel.
                    if (isOffline) {
                        dismissProgress();
                        return;
                    }
                    showToast(stationBean.getStationName(), "");
                    // The station is saved before the event is posted, so listeners reading
                    // StationManager on the event see the new choice; the event name doubles as
                    // the bundle key, with the value "change".
                    StationManager.getInstance().saveStation(stationBean);
                    Bundle bundle = new Bundle();
                    bundle.putString("ontech.smart.cloud.system.station", "change");
                    EventBus.getInstance().post("ontech.smart.cloud.system.station", bundle);
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.dialog_exit);
                }
            } else {
                // A node with no station bean gets the choose-a-station tip instead of a
                // selection.
                if (null != appContext) {
                    showToast(appContext.getString(R.string.base_station_tip_forstation), "");
                }
            }
            LogUtil.logError(LogUtil.callerTag(), "--level=" + level + "--projectBeanTree-->=" + projectBeanTree.toString());
        }
        LogUtil.logError(LogUtil.callerTag(), "--level=" + level + "--bean-->=" + treeNode.toString());
    }

    public static void bindAdapter(HomeGroupListActivity activity){
        activity.bindAdapterToList();
    }

    public static void loadCachedProjects(HomeGroupListActivity activity){
        activity.loadCachedProjectsDelayed();
    }

    public static void dismissAndRefresh(HomeGroupListActivity activity){
        activity.dismissProgress();
    }

    public static Context getAppContext(HomeGroupListActivity activity){
        return activity.appContext;
    }

    public static List<ProjectBeanTreeSuper> getProjectList(HomeGroupListActivity activity){
        return activity.projectList;
    }

    public static PullToRefreshListView getListView(HomeGroupListActivity activity){
        return activity.listView;
    }

    /**
     * Static setters store the value on the activity and return the same object to the caller.
     */
    public static StationTreeAdapter setProjectAdapter(HomeGroupListActivity activity, StationTreeAdapter adapter){
        activity.projectAdapter = adapter;
        return adapter;
    }

    public static List<ProjectBeanTreeSuper> setProjectList(HomeGroupListActivity activity, List<ProjectBeanTreeSuper> list){
        activity.projectList = list;
        return list;
    }
}
