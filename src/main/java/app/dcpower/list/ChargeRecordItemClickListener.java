/*
 * Reacts to a tap on a charge record row. Position 0 is ignored, and a null or non-RowBean payload
 * shows a read-failure toast. A RowBean copies its B and C values into the activity's picked time
 * as start and end, and the power data is then refreshed.
 */
package app.dcpower.list;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.RowBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

public class ChargeRecordItemClickListener implements ItemActionListener {
    public final ChargeRecordActivity activity;

    public ChargeRecordItemClickListener(ChargeRecordActivity chargeRecordActivity) {
        this.activity = chargeRecordActivity;
    }


    @Override
    public <T> void onItemAction(int position1, View view, int position, T data) {
        // Position 0 is dropped before the payload is checked, and ChargeRecordListCallback
        // likewise takes its default pick from index 1 rather than 0.
        if (position == 0) {
            return;
        }

        String sTime;
        String eTime;
        if (null == data) {
            this.activity.showToast(activity.getContext().getString(R.string.read_data_fail), "");
            return;
        } else if (!(data instanceof RowBean)) {
            this.activity.showToast(activity.getContext().getString(R.string.read_data_fail), "");
            return;
        }

        {
            RowBean statRecord = (RowBean) data;
            String rowInfo = statRecord.getName();

            sTime = statRecord.getValueB();
            eTime = statRecord.getValueC();
            // The picked time is changed in place, so refreshPowerData reads the new range from
            // the same object that the list callback and the time picker also write.
            ChargeRecordActivity.getPickedTime(this.activity).timeStart = (sTime);
            ChargeRecordActivity.getPickedTime(this.activity).timeEnd = (eTime);

            //刷新数据
           ChargeRecordActivity.refreshPowerData(this.activity);

        }

    }
}
