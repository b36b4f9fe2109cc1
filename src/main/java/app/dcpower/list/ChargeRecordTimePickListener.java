/*
 * Applies a range chosen in the small time picker to the charge record screen. For a
 * TimePickedEntity payload it copies type, start and end into the activity's picked time and logs
 * them. It then shows the choice in the adapter and reloads the record list. A null or other
 * payload is ignored without a toast.
 */
package app.dcpower.list;

import android.view.View;

import app.adapter.ItemActionListener;
import app.energy.chart.ElectricAdapter3;
import app.util.LogUtil;

import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class ChargeRecordTimePickListener implements ItemActionListener {
    public final ChargeRecordActivity activity;
    public final ElectricAdapter3 adapter;

    public ChargeRecordTimePickListener(ChargeRecordActivity chargeRecordActivity, ElectricAdapter3 adapter) {
        this.activity = chargeRecordActivity;
        this.adapter = adapter;
    }



    @Override
    public <T> void onItemAction(int position1, View view, int position, T data) {
        // Only this payload type changes state, so picks of any other kind leave the picked time
        // and the record list as they were.
        if (data != null && data instanceof TimePickerViewSmall.TimePickedEntity) {
            //picked entity
            TimePickerViewSmall.TimePickedEntity entity = (TimePickerViewSmall.TimePickedEntity) data;
            ChargeRecordActivity.getPickedTime(activity).timeType = entity.timeType;
            ChargeRecordActivity.getPickedTime(activity).timeStart = (entity.timeStart);
            ChargeRecordActivity.getPickedTime(activity).timeEnd = (entity.timeEnd);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印调式时间--->sTime=" +entity.timeStart+"-->eTime="+entity.timeEnd+"-->type="+ entity.timeType +"");
            // The adapter is updated before the reload, so the shown range already matches the
            // stored picked time when the request starts.
            this.adapter.setPickedTime(entity);
            ChargeRecordActivity.loadRecordList(this.activity);
        }
    }
}
