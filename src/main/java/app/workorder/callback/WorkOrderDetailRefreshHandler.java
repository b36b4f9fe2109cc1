/*
 * Connects the pull-to-refresh layout on the work order detail screen to the activity's data load.
 * Whether a pull may start is left to the library's default content check. Starting a refresh only
 * calls WorkOrderDetailActivity.runLoadData.
 */
package app.workorder.callback;

import android.view.View;

import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 刷新控件回调
 */
public class WorkOrderDetailRefreshHandler implements PtrHandler {

    public final WorkOrderDetailActivity activity;

    public WorkOrderDetailRefreshHandler(WorkOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets the pull start only when PtrDefaultHandler reports that the content can be pulled
        // down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Only starts the load. Ending the refresh animation is not done here.
        WorkOrderDetailActivity.runLoadData(activity);
    }
}
