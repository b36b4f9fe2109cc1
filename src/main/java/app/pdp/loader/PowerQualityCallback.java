/*
 * Handles an Integer reply for PowerQualityActivity. The progress dialog is dismissed first on
 * every path; then a nonzero result shows the generic prompt, and only 0 sets up the indicator.
 */
package app.pdp.loader;

import android.content.Context;

import app.base.observer.BaseObserver;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.operation.PowerQualityActivity;

public class PowerQualityCallback extends BaseObserver<Integer> {
    public final PowerQualityActivity activity;
    public final Context context;
    public PowerQualityCallback(PowerQualityActivity powerQualityActivity, Context context) {
        this.activity = powerQualityActivity;
        this.context = context;
    }
    @Override
    public void onResult(Integer result) {
        // A finishing activity gets no message and no indicator update.
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }
        activity.dismissProgress();
        if (result != 0) {
            activity.showMessage(context.getString(R.string.modify_error_prompt), "");
            return;
        }
        activity.setupIndicator();
    }
}
