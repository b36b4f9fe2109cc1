/*
 * Reacts to the result code from the page-building stream. A code of 0 builds the view pager, and
 * -99 shows a no-data, tap-to-reload tip. Any other code, such as -1100 from ErrorCodeMapper, only
 * makes the tip visible.
 */
package app.pdp.loader;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.operation.DCPowerActivity;

import app.base.observer.BaseObserver;

public class ResultCallback extends BaseObserver<Integer> {
    public final DCPowerActivity activity;
    public final Context context;

    public ResultCallback(DCPowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(Integer data) {
        // A finishing activity only gets its dialog hidden; no view changes are made.
        if (activity.isFinishing()){
            DCPowerActivity.hideProgressDialog(activity);
            return;
        }

        if (data == 0) {
            DCPowerActivity.setupViewPager(activity);
        } else if (data != -99) {
            DCPowerActivity.setTipVisibilityFor(activity, View.VISIBLE);
        } else {
            String tip = context.getString(R.string.no_data) + "," + context.getString(R.string.click_to_reload);
            DCPowerActivity.setTipText(activity,View.VISIBLE, tip);
        }
        // Every non-finishing path ends here, so the dialog is closed whatever code arrived.
        DCPowerActivity.hideProgressDialog(activity);
    }
}
