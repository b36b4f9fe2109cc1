/*
 * Applies a picked time window from a parallel-power list and reloads the power curve. The payload
 * type decides where the values come from. A dictionary table bean supplies its own start, end and
 * type, plus the point and comb ids. A TimePickedEntity is taken as is, and the position is used
 * for both curve ids. Null or other payloads do nothing.
 */
package app.distribution.callback;

import android.view.View;

import app.adapter.ItemActionListener;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

public class ParallelPowerItemListener implements ItemActionListener {

    public final MDParallePowerActivity activity;

    public ParallelPowerItemListener(MDParallePowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int action, View view, int position, T data) {
        if (data != null) {
            if (data instanceof DictionaryBean.TableBean) {
                DictionaryBean.TableBean bean = (DictionaryBean.TableBean) data;
                TimePickerViewWeek.TimePickedEntity tpe = new TimePickerViewWeek.TimePickedEntity();
                tpe.timeStart = bean.sTime;
                tpe.timeEnd = bean.eTime;
                tpe.timeType = bean.timeType;
                // Stored before the time adapter is updated, because the adapter receives the
                // value read back from the activity. getTimeAdapter is called here without a null
                // check.
                MDParallePowerActivity.setTimePicked(activity, tpe);
                String timeStart = MDParallePowerActivity.getTimePicked(activity).timeStart;
                String timeEnd = MDParallePowerActivity.getTimePicked(activity).timeEnd;

                MDParallePowerActivity.setCombId(activity, position);
                MDParallePowerActivity.getTimeAdapter(activity)
                        .setPickedTime(MDParallePowerActivity.getTimePicked(activity));
                MDParallePowerActivity.invokeLoadPowerCurve(activity, bean.pointId, bean.CombId);
            } else if (data instanceof TimePickerViewWeek.TimePickedEntity) {
                MDParallePowerActivity.setTimePicked(activity,
                        (TimePickerViewWeek.TimePickedEntity) data);

                MDParallePowerActivity.setCombId(activity, position);
                MDParallePowerActivity.getTimeAdapter(activity)
                        .setPickedTime(MDParallePowerActivity.getTimePicked(activity));
                // For example, a picked entity at position 2 sets combId to 2 and calls
                // invokeLoadPowerCurve(activity, 2, 2).
                MDParallePowerActivity.invokeLoadPowerCurve(activity, position, position);
            }
        }
    }
}
