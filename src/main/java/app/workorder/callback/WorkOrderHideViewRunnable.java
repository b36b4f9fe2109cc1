/*
 * Runnable that hides the photo view of a WorkOrderDetailActivity by setting it to GONE, which
 * removes it from the layout rather than only making it invisible.
 */
package app.workorder.callback;

import android.view.View;

import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

public class WorkOrderHideViewRunnable implements Runnable {
    public final WorkOrderDetailActivity activity;

    public WorkOrderHideViewRunnable(WorkOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WorkOrderDetailActivity.getPhotoView(activity).setVisibility(View.GONE);
    }
}
