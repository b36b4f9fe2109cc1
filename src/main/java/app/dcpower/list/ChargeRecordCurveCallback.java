/*
 * Handles the curve response for ChargeRecordActivity. If the activity is finishing, it only hides
 * loading. A null response shows the ws_close_cnett text and hides loading. A nonzero result
 * clears the energy list and shows the hide_curve text followed by the error message that
 * SystemTools maps for that code. A zero result puts the returned list into the adapter.
 */
package app.dcpower.list;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

import java.util.List;

public class ChargeRecordCurveCallback extends BaseObserver<CurveBean> {

    private final ChargeRecordActivity activity;
    private final Context context;

    public ChargeRecordCurveCallback(ChargeRecordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean data) {
        // This check comes first, so a screen that is closing gets no toast and no adapter update,
        // only its loading indicator hidden.
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (data == null) {
            activity.showToast(context.getString(R.string.ws_close_cnett), "");
            activity.hideLoading();
            return;
        }
        // Zero means success. Any other value is treated as an error, including the -1112 that
        // ChargeRecordCurveErrorMapper builds.
        int serverResult = data.result;
        if (serverResult != 0) {
            // On failure the adapter is given a null list, so no earlier curve data is left shown.
            // The cast only gives the null a List type.
            activity.energyAdapter.setEnergyList((List<StationEnergyBean>) null);
            activity.showToast(context.getString(R.string.hide_curve)
                    + SystemTools.getInstance(context).getErrorMessage(context, serverResult), "");
        } else {
            final List<StationEnergyBean> list = data.getmList();
            activity.energyAdapter.setEnergyList(list);
            activity.setLoadingFor(false);
        }
        // Runs after both branches, so on success setLoadingFor(false) is called a second time.
        activity.hideLoading();
        activity.setLoadingFor(false);
    }
}
