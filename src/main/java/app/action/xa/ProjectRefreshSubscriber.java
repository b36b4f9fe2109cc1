/*
 * When subscribed, reloads the project adapter from the activity's project tree list and then
 * always emits 0 and completes. As a result, downstream sees success even if the refresh threw. An
 * exception is only printed and followed by refreshAfterDismiss.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.ProjectManagerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProjectRefreshSubscriber implements ObservableOnSubscribe<Integer> {

    public final ProjectManagerActivity activity;

    public ProjectRefreshSubscriber(ProjectManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> subscriber) {

        try {
            // 根据查询结果, 更新数据
            if (null != ProjectManagerActivity.getAdapter(this.activity)) {
                // When the adapter is null, nothing is refreshed, but 0 is still emitted below.
                ProjectManagerActivity.getAdapter(this.activity).refreshData(ProjectManagerActivity.getProjectTreeList(this.activity),0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ProjectManagerActivity.refreshAfterDismiss(this.activity);
        }
        subscriber.onNext(0);
        subscriber.onComplete();
    }
}
