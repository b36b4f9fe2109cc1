/*
 * Observer that updates the project screen after a project tree load. On 0 it stores the parsed
 * tree. It then either shows the project list or, when there are no items, shows the add button
 * and hides the list. -6 does the same as the empty case but without storing a tree. Any other
 * code hides the add button, keeps the list visible and shows a failure toast. Every path except a
 * non-empty list calls refreshAfterDismiss, including a finishing activity.
 */
package app.action.xa;

import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.ui.projectconfig.ProjectManagerActivity;

import java.util.List;

import app.base.observer.BaseObserver;
import app.data.parse.ProjectTreeParser;
import app.util.LogUtil;
import app.util.SystemTools;

/**
 * @desc 工程数据加载刷新UI
 */
public class ProjectLoadCallback extends BaseObserver<Integer> {

    public final ProjectManagerActivity activity;

    public ProjectLoadCallback(ProjectManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Integer state) {
        if (activity.isFinishing()) {
            ProjectManagerActivity.refreshAfterDismiss(activity);
            return;
        }
        switch (state){
            case 0:
                // The tree is stored before the item check, so even an empty result replaces the
                // previous tree.
                ProjectManagerActivity.setProjectTreeList(activity,ProjectTreeParser.getInstance().getProjectTree());
                List<ProjectBean> list = ProjectTreeParser.getInstance().getProjectItems();
                // A null or empty list counts as no data. A non-empty list goes to
                // reloadProjectTree, without refreshAfterDismiss here.
                if (list == null || list.size() < 1) {
                    // 无数据
                    // 显示添加按钮
                    ProjectManagerActivity.setAddButtonVisible(activity,true);
                    ProjectManagerActivity.refreshAfterDismiss(activity);
                    // 列表项隐藏
                    if (ProjectManagerActivity.getListView(activity) != null) {
                        ProjectManagerActivity.getListView(activity).setVisibility(View.GONE);
                    }
                } else {
                    // 显示列表数据
                    ProjectManagerActivity.reloadProjectTree(activity);
                }
                break;
            // -6 does not store a tree, so the previously stored tree stays in place.
            case -6:
                ProjectManagerActivity.setAddButtonVisible(activity,true);
                // 列表项隐藏
                if (ProjectManagerActivity.getListView(activity) != null) {
                    ProjectManagerActivity.getListView(activity).setVisibility(View.GONE);
                }
                ProjectManagerActivity.refreshAfterDismiss(activity);
                break;
            default:
                LogUtil.logInfo(LogUtil.callerTag(), "-->读取数据失败--");
                // On other codes the list view is shown rather than replaced by the add button,
                // and the toast joins the failure text with the looked-up error message.
                ProjectManagerActivity.setAddButtonVisible(activity,false);
                if (ProjectManagerActivity.getListView(activity)!=null){
                    ProjectManagerActivity.getListView(activity).setVisibility(View.VISIBLE);
                }
                activity.showToast(
                        ProjectManagerActivity.getContext(activity).getString(R.string.fail_description) +
                        SystemTools.getInstance(ProjectManagerActivity.getContext(activity))
                                .getErrorMessage(ProjectManagerActivity.getContext(activity), state), "");
                ProjectManagerActivity.refreshAfterDismiss(activity);
                break;
        }
    }
}
