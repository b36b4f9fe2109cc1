/*
 * Applies a project query result to the project manager screen. It hides the add button and shows
 * the list, then either notifies the adapter on code 0 or shows a hint with the failure text plus
 * SystemTools' message. refreshAfterDismiss is called on every path, and when the activity is
 * finishing it is the only call.
 */
package app.action.xa;

import android.view.View;

import app.base.observer.BaseObserver;
import app.util.SystemTools;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.projectconfig.ProjectManagerActivity;

public class ProjectResultObserver extends BaseObserver<Integer> {

    public final ProjectManagerActivity activity;

    public ProjectResultObserver(ProjectManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        if(activity.isFinishing()){
            ProjectManagerActivity.refreshAfterDismiss(this.activity);
            return;
        }
        // These visibility changes happen before the result is checked, so even after a failure
        // the add button is hidden and the list is shown.
        ProjectManagerActivity.setAddButtonVisible(this.activity, false);
        if (null != ProjectManagerActivity.getListView(this.activity)) {
            ProjectManagerActivity.getListView(this.activity).setVisibility(View.VISIBLE);
        }
        if (0 == result) {
            // 数据有更新, 更新数据
            if (null != ProjectManagerActivity.getAdapter(this.activity)) {
                ProjectManagerActivity.getAdapter(this.activity).notifyDataSetChanged();
            }
        } else {
            String message = ProjectManagerActivity.getContext(this.activity).getString(R.string.message_fail)
                    + SystemTools.getInstance(ProjectManagerActivity.getContext(this.activity)).getErrorMessage(ProjectManagerActivity.getContext(this.activity), result);
            this.activity.showHint(message, "");
        }
        // This runs after either branch, closing out both success and failure.
        ProjectManagerActivity.refreshAfterDismiss(this.activity);
    }
}
