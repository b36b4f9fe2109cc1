/*
 * Applies a picked time range to the DC power detail screen: it stores the range on the activity,
 * hands the same entity to the curve adapter and requests the curve.
 */
package app.dcpower.list;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

public class DCPowerTimePickedListener implements ItemActionListener {
    public final DCPowerDetailActivity dcPowerActivity;

    public DCPowerTimePickedListener(DCPowerDetailActivity activity) {
        this.dcPowerActivity = activity;
    }

    @Override
    public <T> void onItemAction(int position, View itemView, int type, T t) {
        // Payloads that are null or not a TimePickedEntity are dropped before any state changes.
        if (t == null || !(t instanceof TimePickerViewWeek.TimePickedEntity)) {
            return;
        }
        DCPowerDetailActivity.setTimePicked(dcPowerActivity, (TimePickerViewWeek.TimePickedEntity) t);

        String tempStartTime = DCPowerDetailActivity.getTimePicked(dcPowerActivity).timeStart;
        String tempEndTime = DCPowerDetailActivity.getTimePicked(dcPowerActivity).timeEnd;

        // The adapter gets the entity read back from the activity, which is the one just stored.
        DCPowerDetailActivity.getCurveAdapter(dcPowerActivity).setTimePicked(DCPowerDetailActivity.getTimePicked(dcPowerActivity));

        DCPowerDetailActivity.requestCurveData(dcPowerActivity);
    }
}
