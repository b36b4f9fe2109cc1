/*
 * Handles the curve response for TelecomPowerDetailActivity in the same steps as
 * ChargeRecordCurveCallback. It uses setStations, the hide_chrt_show text, hideProgress and
 * setRefreshing in place of that class's calls.
 */
package app.dcpower.list;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

import java.util.List;

public class TelecomPowerDetailCurveCallback extends BaseObserver<CurveBean> {

    private final TelecomPowerDetailActivity activity;
    private final Context context;

    public TelecomPowerDetailCurveCallback(TelecomPowerDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean data) {
        // This check comes first, so a closing screen gets neither a toast nor an adapter update.
        if (activity.isFinishing()) {
            activity.hideProgress();
            return;
        }
        if (data == null) {
            activity.showToast(context.getString(R.string.ws_close_cnett), "");
            activity.hideProgress();
            return;
        }
        // Zero means success. Any other value, such as the -1112 from
        // TelecomPowerDetailCurveErrorMapper, clears the list and shows the error text.
        int serverResult = data.result;
        if (serverResult != 0) {
            // A null list replaces any stations shown before. The cast only gives the null a List
            // type.
            activity.energyAdapter.setStations((List<StationEnergyBean>) null);
            activity.showToast(context.getString(R.string.hide_chrt_show)
                    + SystemTools.getInstance(context).getErrorMessage(context, serverResult), "");
        } else {
            final List<StationEnergyBean> list = data.getmList();
            activity.energyAdapter.setStations(list);
            activity.setRefreshing(false);
        }
        // Runs for both result branches, so setRefreshing(false) is called twice on success.
        activity.hideProgress();
        activity.setRefreshing(false);
    }
}
