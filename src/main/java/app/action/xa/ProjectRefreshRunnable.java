/*
 * Runnable that ends the pull-to-refresh state of the project list view when run, doing nothing if
 * the activity has no list view.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.ProjectManagerActivity;

/**
 * 结束列表的下拉刷新
 */
public class ProjectRefreshRunnable implements Runnable{

    public final ProjectManagerActivity activity;

    public ProjectRefreshRunnable(ProjectManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ProjectManagerActivity.getListView(activity)!=null){
            ProjectManagerActivity.getListView(activity).onRefreshComplete();
        }
    }
}
