/*
 * Shows a pull-to-refresh tree of groups, projects and stations, and lets the user add a child
 * node under the selected one. initData sets up the header buttons, list and adapter and fills
 * projectTreeList and projectBeanList from the ProjectTreeParser singleton, then calls
 * loadProjects. Reloads run on an io thread and are delivered on the main thread through callback
 * objects built with this activity; the static accessors give those objects access to its fields.
 * onItemClick stores the chosen node in mSelectProjectTree, and onClick reads its level to pick
 * the creation screen. onItemEvent appends a newly created node and reloads the tree. hideLoading
 * dismisses the dialog and, once the list exists, posts refreshRunnable one second later;
 * onDestroy cancels what is still pending.
 */
package com.nortavo.eva.ui.projectconfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.action.xa.CallbackRegistry;
import app.action.xa.ProjectErrorFunction;
import app.action.xa.ProjectErrorMapper;
import app.action.xa.ProjectLoadCallback;
import app.action.xa.ProjectQuerySubscriber;
import app.action.xa.ProjectRefreshRunnable;
import app.action.xa.ProjectRefreshSubscriber;
import app.action.xa.ProjectResultObserver;
import app.adapter.ItemEventListener;
import app.data.parse.ProjectTreeParser;
import app.stationlist.tree.StationTreeAdapter;
import app.stationlist.tree.TreeBaseAdapter;
import app.device.rx.DialogFactoryImpl;
import app.util.LogUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.treenode.ProjectBeanTree;
import com.nortavo.eva.entity.treenode.ProjectBeanTreeSuper;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 工程管理主页面
 */
public class ProjectManagerActivity extends BaseActivity implements
        View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        ItemEventListener,
        TreeBaseAdapter.ItemClickListener {

    /**
     * Application context from EApplication, assigned in initData; it stays null until then, and
     * resource lookups and intent targets go through it.
     */
    public Context context = null;
    public EProgressDialog progressDialog = null;
    public PullToRefreshListView listView = null;
    public StationTreeAdapter<ProjectBeanTreeSuper> adapter = null;
    /**
     * The adapter is built around the list object held at initData time. setProjectTreeList points
     * the field at another object, and onItemEvent appends to whatever object the field holds at
     * that moment.
     */
    public List<ProjectBeanTreeSuper> projectTreeList = new ArrayList<>();// 工程树集合列表
    public TextView positionText = null;
    /**
     * Set by onItemClick (even to null) and by onItemEvent; the rl3 branch of onClick needs it
     * non-null to build a child-creation intent.
     */
    public ProjectBeanTreeSuper mSelectProjectTree = null;// 选中项的ProjectBeanTreeSuper对象
    public TextView addBtn = null;
    /**
     * Its emptiness decides whether rl3 starts a top-level project instead of a child; onItemEvent
     * adds to it only for position 0.
     */
    public List<ProjectBean> projectBeanList = new ArrayList<>();
    /**
     * Posted on the inner ListView one second after each hideLoading; it is built with this
     * activity so it can call back into it.
     */
    public Runnable refreshRunnable = new ProjectRefreshRunnable(this);

    // Accessors used by the loading and result callbacks
    public static Context getContext(ProjectManagerActivity activity) {
        return activity.context;
    }

    public static PullToRefreshListView getListView(ProjectManagerActivity activity) {
        return activity.listView;
    }

    public static StationTreeAdapter<ProjectBeanTreeSuper> getAdapter(ProjectManagerActivity activity) {
        return activity.adapter;
    }

    public static List<ProjectBeanTreeSuper> getProjectTreeList(ProjectManagerActivity activity) {
        return activity.projectTreeList;
    }

    public static void setProjectTreeList(ProjectManagerActivity activity, List<ProjectBeanTreeSuper> list) {
        activity.projectTreeList = list;
    }

    public static void setAddButtonVisible(ProjectManagerActivity activity, boolean visible) {
        activity.setAddButtonVisible(visible);
    }

    /**
     * Only calls hideLoading, so it dismisses the dialog and schedules refreshRunnable; it does
     * not reload anything.
     */
    public static void refreshAfterDismiss(ProjectManagerActivity activity) {
        activity.hideLoading();
    }

    /**
     * Each call shows the dialog and starts a new subscription through loadProjectTree.
     */
    public static void reloadProjectTree(ProjectManagerActivity activity) {
        activity.loadProjectTree();
    }

    @Override
    public void initData() {
        context = EApplication.getInstance().getApplicationContext();
        RelativeLayout rl1 = findViewById(R.id.rl1);// 返回按钮布局
        RelativeLayout rl3 = findViewById(R.id.rl3);// 添加按钮布局

        rl1.setVisibility(View.VISIBLE);
        rl1.setOnClickListener(this);
        rl3.setVisibility(View.VISIBLE);
        rl3.setOnClickListener(this);
        RelativeLayout.LayoutParams pv6Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the back image a left margin of the x12 dimension; txt2 is hidden below, so only
        // the image shows in the back button.
        pv6Params.setMargins((int) context.getResources().getDimension(mivania.libdialog.R.dimen.x12), 0, 0, 0);

        ImageView image1 = findViewById(R.id.image1);// 返回按钮图片
        image1.setImageResource(R.drawable.bg_shape_image1);
        image1.setVisibility(View.VISIBLE);
        image1.setLayoutParams(pv6Params);

        TextView txt2 = findViewById(R.id.txt2);// 返回按钮文字
        txt2.setVisibility(View.GONE);
        positionText = findViewById(R.id.positionText);// 当前选中项目的位置
        positionText.setText(context.getString(R.string.str_project_position_tree));
        // Must exist before showLoading on the next lines, because showLoading does nothing while
        // progressDialog is null.
        progressDialog = new EProgressDialog(ProjectManagerActivity.this, "", false, false);

        showLoading();// 显示进度加载框

        CallbackRegistry.register(this);

        listView = findViewById(R.id.project_station_tree_list_view);
        listView.setOnRefreshListener(this);

        addBtn = findViewById(R.id.addBtn);// 添加新工程按钮
        addBtn.setVisibility(View.GONE);
        addBtn.setOnClickListener(this);
        // If the parser or adapter construction throws, the exception is only printed. The adapter
        // then stays null, the list gets no adapter, and the guard below skips the click listener.
        try {
            projectTreeList = ProjectTreeParser.getInstance().getProjectTreeItems();// 获取工程树列表
            adapter = new StationTreeAdapter<>(context, projectTreeList, 0, 50);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            adapter.setItemClickListener(this);
        }
        // Read outside the try, so an exception here leaves initData before loadProjects runs.
        projectBeanList = ProjectTreeParser.getInstance().getProjectItems();// 获取工程列表
        loadProjects();// 加载工程列表
    }

    /**
     * 隐藏加载进度框
     */
    public final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Runs even when the dialog is null. Each call posts the same runnable again, so several
        // close calls can queue several runs.
        postRefreshDelayed();
    }

    /**
     * 加载工程列表
     */
    public final void loadProjects() {
        // The dialog is shown before the offline check, so the early return below can close it
        // through hideLoading.
        showLoading();
        // When the check returns true, the query is skipped, but hideLoading still schedules
        // refreshRunnable.
        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        // ProjectQuerySubscriber runs on an io thread. ProjectErrorMapper turns an error into a
        // normal item, so ProjectLoadCallback on the main thread receives a value instead of an
        // onError.
        Observable.create(new ProjectQuerySubscriber(this)).onErrorReturn(new ProjectErrorMapper(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProjectLoadCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_manager_list_station;
    }

    /**
     * 创建新工程
     */
    public final void checkAndCreateProject() {
        // Reads the parser's list again instead of projectBeanList. CreateProjectActivity opens
        // with createType 0 only when that list is null or empty; otherwise the method does
        // nothing and the dialog is left as it is.
        List<ProjectBean> list = ProjectTreeParser.getInstance().getProjectItems();
        if (list == null || list.size() < 1) {
            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setClass(context, CreateProjectActivity.class);
            i.putExtra("createType", 0);
            startActivity(i);
            hideLoading();
        }
    }

    @Override
    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()) {
            case R.id.rl1:// 返回按钮
                finish();
                break;
            case R.id.rl3:// 添加按钮
                // With no projects yet, createType 0 starts a top-level project whatever node is
                // selected.
                if ((projectBeanList == null || projectBeanList.size() < 1)) {// 新建一个工程
                    i = new Intent();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setClass(context, CreateProjectActivity.class);
                    i.putExtra("createType", 0);
                    startActivity(i);
                    hideLoading();
                } else if (mSelectProjectTree == null) {
                    showMessage("", "请选择一个集团或项目!");
                    hideLoading();
                } else {
                    i = new Intent();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("ProjectBeanTreeSuper", mSelectProjectTree);
                    i.setClass(context, CreateProjectActivity.class);
                    // The selected level decides the target. Level 0 gives createType 1 and level
                    // 1 gives createType 2, both through the authority check in
                    // startCreateWithAuth. Level 2 opens GatewayManagerActivity with createType 4
                    // (2 + 2). Any other level shows the jump error.
                    int level = mSelectProjectTree.getLevel();
                    switch (level) {
                        case 0:
                            startCreateWithAuth(i, level + 1);
                            break;
                        case 1:
                            startCreateWithAuth(i, level + 1);
                            break;
                        case 2:
                            // A new intent replaces the one built above so that it targets
                            // GatewayManagerActivity instead of CreateProjectActivity.
                            i = new Intent();
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.putExtra("ProjectBeanTreeSuper", mSelectProjectTree);
                            i.setClass(context, GatewayManagerActivity.class);
                            i.putExtra("createType", mSelectProjectTree.getLevel() + 2);
                            startActivity(i);
                            hideLoading();
                            break;
                        default:
                            showMessage("", context.getString(R.string.str_project_jump_error));
                            hideLoading();
                            break;
                    }
                }
                break;
            case R.id.addBtn:// 添加按钮
                checkAndCreateProject();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hideLoading posts refreshRunnable again, so the removeCallbacks below has to come after
        // it to drop that post along with any earlier ones.
        hideLoading();
        if (null != listView) {
            listView.getRefreshableView().removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadProjects();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up loads nothing: it only closes the dialog and schedules refreshRunnable.
        hideLoading();
    }

    /**
     * Uses the same threading as loadProjects but with the tree-refresh objects and no offline
     * check; onItemEvent calls it after adding a node.
     */
    public final void loadProjectTree() {
        showLoading();
        Observable.create(new ProjectRefreshSubscriber(this))
                .onErrorReturn(new ProjectErrorFunction(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectResultObserver(this));
    }

    /**
     * 延时执行刷新任务
     */
    public final void postRefreshDelayed() {
        if (null != listView) {
            ListView lv = listView.getRefreshableView();
            // Posted on the same inner view that onDestroy uses in removeCallbacks, so that call
            // can cancel it.
            lv.postDelayed(refreshRunnable, 1000L);
        }
    }

    public final void showLoading() {
        // Nothing is shown once the activity is finishing, so a closing window does not open the
        // dialog.
        if (isFinishing()) {
            return;
        }
        if (null != progressDialog) {
            progressDialog.show();
        }

    }

    /**
     * 提示信息对话框
     *
     * @param cmdName    标题,为空时使用默认标题
     * @param devPointer 提示信息
     */
    public final void showMessage(String cmdName, String devPointer) {
        // A null or empty title falls back to settings_remind; for example, showMessage("", text)
        // gets that title. There is one ok button, and the second button text is empty.
        new DialogFactoryImpl().createScrollDialog(this, true, false, true, false,
                cmdName == null || cmdName.equals("") ? context.getString(R.string.settings_remind) : cmdName
                , context.getString(R.string.str_dialog_ok), "", devPointer, false);
    }

    public final void setAddButtonVisible(boolean visible) {
        if (addBtn != null) {
            addBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads mSelectProjectTree without a null check; onClick only calls this from the branch where
     * it is non-null.
     */
    public final void startCreateWithAuth(Intent i, int type) {
        final ProjectBeanTree projectBeanTree = mSelectProjectTree.getProjectBeanTree();
        if (projectBeanTree == null) {
            showMessage("", context.getString(R.string.str_project_jump_error));
            hideLoading();
        } else {
            final int Authority = projectBeanTree.getAuthority();
            // Authority 0 is the only value that allows creation; the given type goes into
            // createType just before the screen starts. Any other value shows the no-permission
            // message.
            if (Authority == 0) {
                i.putExtra("createType", type);
                startActivity(i);
                hideLoading();
            } else {
                showMessage("", "很抱歉!无权限进行该操作!");
                hideLoading();
            }
        }
    }

    @Override
    public void onItemClick(View view, ProjectBeanTreeSuper bean, int position) {

        // Stored before the null check, so a null bean clears the previous selection, and rl3 then
        // asks the user to pick one.
        mSelectProjectTree = bean;
        if (bean == null || context == null) {
            showToast(EApplication.getInstance().getString(R.string.str_project_jump_error), "");
            return;
        }
        if (positionText == null) {
            positionText = findViewById(R.id.positionText);
        }
        final ProjectBeanTree projectBeanTree = bean.getProjectBeanTree();
        final int level = bean.getLevel();
        Drawable drawable;
        if (projectBeanTree != null) {
            // The leading space separates the text from the icon set below; for level 2 the
            // station name replaces this text further down.
            positionText.setText(" " + projectBeanTree.getProjectName());
            int w = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x20);
            // Levels outside 0 to 2 keep this default, which is the same icon as level 2.
            drawable = context.getResources().getDrawable(R.drawable.ic_station_web_error);
            switch (level) {
                case 2:
                    drawable = context.getResources().getDrawable(R.drawable.ic_station_web_error);
                    break;
                case 1:
                    drawable = context.getResources().getDrawable(R.drawable.pv7);
                    break;
                case 0:
                    drawable = context.getResources().getDrawable(R.drawable.project_group);
                    break;
            }
            if (drawable != null) {// 显示页面上导航文字前面的图片,更新选择站点时的图片
                // setCompoundDrawables draws nothing without bounds, so the icon is given a square
                // of side x20.
                drawable.setBounds(0, 0, w, w);
                positionText.setCompoundDrawables(drawable, null, null, null);
            }
            // Groups and projects stop here; every other level goes on to read the station.
            if (level == 0 || level == 1) {
                return;
            }
            StationBean stationBeanInfo = projectBeanTree.getStationBean();
            if (stationBeanInfo != null) {
                positionText.setText(" " + stationBeanInfo.getStationName());
                TextUtils.isEmpty(stationBeanInfo.getStationID());
            } else {
                if (context != null) {
                    showToast(context.getString(R.string.str_project_jump_error), "");
                }
            }
            LogUtil.logError(LogUtil.callerTag(), "--level=" + level + "--projectBeanTree-->=" + projectBeanTree.toString());
        }
        // Also runs when the bean has no ProjectBeanTree, in which case the position text and icon
        // are left unchanged.
        LogUtil.logError(LogUtil.callerTag(), "--level=" + level + "--bean-->=" + bean.toString());
    }

    @Override
    public <T> void onItemEvent(int position, int type, T t) {

        // A null payload shows the jump error and closes the dialog.
        if (t == null) {
            showMessage("", context.getString(R.string.str_project_jump_error));
            hideLoading();
            return;
        }
        // Positions other than 0, 1 and 2 return silently and do not close the dialog.
        if (position != 0 && position != 1 && position != 2) {
            return;
        }

        if (!(t instanceof ProjectBeanTree)) {
            showMessage("", context.getString(R.string.str_project_jump_error));
            hideLoading();
            return;
        }
        ProjectBeanTree bean = (ProjectBeanTree) t;
        // Wraps the created node with its parent id and its own id, the same values logged on the
        // next line.
        ProjectBeanTreeSuper projectTree = new ProjectBeanTreeSuper(bean.getPid(), bean.getId(), bean);
        LogUtil.logInfo(LogUtil.callerTag(), "创建项目成功--层级关系的id-->=" + "--bean.getPid()=" + bean.getPid() + "--bean.getId()=" + bean.getId());
        projectTreeList.add(projectTree);
        // The new node becomes the selection, so the next rl3 tap works under it.
        mSelectProjectTree = projectTree;
        if (position == 0) {
            // Only position 0 adds to the flat list. That makes the list non-empty, so rl3 no
            // longer offers a top-level project.
            projectBeanList.add(bean.getProjectBean());
        }
        // The add button is hidden before the tree reload starts.
        setAddButtonVisible(false);
        loadProjectTree();
        LogUtil.logInfo(LogUtil.callerTag(), "创建项目成功--bean-->=" + bean.toString()
                + "mProjectBeanList=" + projectTreeList.size()
                + "mProjectBeanList=" + projectTreeList.size());
    }
}
