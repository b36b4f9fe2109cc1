/*
 * Receives the callback raised when the user comes back from the system app-details screen for
 * WorkOrderDetailActivity; the handler does nothing with the returned Intent.
 */
package app.workorder.callback;

import android.content.Intent;

import com.qw.soul.permission.callbcak.GoAppDetailCallBack;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

public class AppDetailCallbackListener implements GoAppDetailCallBack {
    public final WorkOrderDetailActivity activity;

    public AppDetailCallbackListener(WorkOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackFromAppDetail(Intent data) {
    }
}
