/*
 * Sets the activity state that TelecomCurveSubscriber reads. A table entry or a week-picker entity
 * replaces the week time entity, and a small-picker entity replaces the small one; the subscriber
 * then picks between the two by detail type. Only a table entry changes the CombId, so custom
 * ranges keep the CombId of the last chosen entry. A null or other payload changes nothing.
 */
package app.dcpower.list;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

/**
 * Applies a time choice on the telecom detail screen from one of three payload types. It stores
 * the choice, selects the position, syncs the time adapter and calls startCurveRequest.
 */
public class TelecomTimeItemClickListener implements ItemActionListener {
    public final TelecomPowerDetailActivity activity;

    public TelecomTimeItemClickListener(TelecomPowerDetailActivity telecomPowerDetailActivity) {
        this.activity = telecomPowerDetailActivity;
    }

    @Override
    public <T> void onItemAction(int position1, View view, int position, T data) {
        if (data != null) {
            if (data instanceof DictionaryBean.TableBean) {
                DictionaryBean.TableBean tableBean = (DictionaryBean.TableBean) data;
                // A new week entity is built from the table entry's sTime, eTime and timeType
                // instead of keeping the entry itself.
                TimePickerViewWeek.TimePickedEntity entity = new TimePickerViewWeek.TimePickedEntity();
                entity.timeStart = (tableBean.sTime);
                entity.timeEnd = (tableBean.eTime);
                entity.timeType = tableBean.timeType;

                TelecomPowerDetailActivity.setWeekTimeEntity(this.activity,entity);
                String mTimeStart = TelecomPowerDetailActivity.getWeekTimeEntity(this.activity).timeStart;
                String mTimeEnd = TelecomPowerDetailActivity.getWeekTimeEntity(this.activity).timeEnd;
                TelecomPowerDetailActivity.setSelectedPosition(this.activity,position);
                // The entry's CombId becomes the one the next curve request puts into its JSON and
                // passes to RequestSender.
                TelecomPowerDetailActivity.setCombId(this.activity,tableBean.CombId);
                // The adapter is given the stored entity, so it shows the same object the curve
                // request reads.
                TelecomPowerDetailActivity.getTimeAdapter(this.activity).setPickedTime(TelecomPowerDetailActivity.getWeekTimeEntity(this.activity));
                TelecomPowerDetailActivity.startCurveRequest(this.activity);
// 或者是自定义时间
            } else if (data instanceof TimePickerViewWeek.TimePickedEntity) {
                // A custom week range is stored as given, while the CombId and the small entity
                // stay as they were.
                TelecomPowerDetailActivity.setWeekTimeEntity(this.activity,(TimePickerViewWeek.TimePickedEntity) data);
                TelecomPowerDetailActivity.setSelectedPosition(this.activity,position);
                TelecomPowerDetailActivity.getTimeAdapter(this.activity).setPickedTime(TelecomPowerDetailActivity.getWeekTimeEntity(this.activity));
                TelecomPowerDetailActivity.startCurveRequest(this.activity);

            } else if (data instanceof TimePickerViewSmall.TimePickedEntity) {
                //picked entity
                TelecomPowerDetailActivity.setSmallTimeEntity(this.activity,(TimePickerViewSmall.TimePickedEntity) data);
                // Storing the small entity leaves the week entity in place. With a detail type
                // other than 1201 the request still uses the week range, but an empty small start
                // or end still empties the times sent.
                TelecomPowerDetailActivity.setSelectedPosition(this.activity,position);
                TelecomPowerDetailActivity.getTimeAdapter(this.activity).setPickedTime(TelecomPowerDetailActivity.getSmallTimeEntity(this.activity));
                TelecomPowerDetailActivity.startCurveRequest(this.activity);
            }


        }

    }

}
