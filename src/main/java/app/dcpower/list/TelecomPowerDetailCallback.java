/*
 * Receives the module detail response for TelecomPowerDetailActivity. A finishing activity only
 * gets its progress hidden. A null bean shows the ws_close_cnett text and hides progress. A zero
 * result passes the bean to onModuleChanged.
 */
package app.dcpower.list;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

public class TelecomPowerDetailCallback extends BaseObserver<DCPModuleBean> {

    private final TelecomPowerDetailActivity activity;
    private final Context context;

    public TelecomPowerDetailCallback(TelecomPowerDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(DCPModuleBean bean) {
        // This check comes first, so a closing screen gets no toast and no grid updates.
        if (activity.isFinishing()) {
            activity.hideProgress();
            return;
        }
        if (bean == null) {
            activity.showToast(context.getString(R.string.ws_close_cnett), "");
            activity.hideProgress();
            return;
        }
        int result = bean.result;
        // A nonzero result goes to resetGridsAndShowError, and progress is not hidden on this path.
        if (result != 0) {
            activity.resetGridsAndShowError(result);
        } else {
            // The result passed here is always 0, because this branch runs only on success.
            activity.onModuleChanged(result, bean);
            // For protocol types other than 21, this callback leaves progress showing after a
            // successful result.
            if (activity.protocolType == 21) {
                activity.hideProgress();
            }
        }
    }
}
