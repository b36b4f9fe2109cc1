/*
 * Handles item actions on the capacitor screen by updating the activity's picked time and selected
 * point and then requesting the curve again. A table row sets both the time range and the point,
 * while a picked time entry changes only the range and keeps the current point.
 */
package app.distribution.dictionary.task;

import android.view.View;

import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

import app.adapter.ItemActionListener;

/**
 * 点击事件
 */
public class CapacitorItemClickListener implements ItemActionListener {

    public final MDDCapacitorActivity activity;

    public CapacitorItemClickListener(MDDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int actionId, View view, int pos, T item) {

        // Only the item's runtime type decides the action; actionId, view and pos are not read,
        // and a null item or any other type does nothing.
        if (item == null) {
            return;
        }

        if (item instanceof DictionaryBean.TableBean) {

            DictionaryBean.TableBean tableBean = (DictionaryBean.TableBean) item;
            // A new pick is built from the row's sTime, eTime and timeType, so selecting a row
            // also moves the picker to that row's range.
            TimePickerViewWeek.TimePickedEntity timePicked = new TimePickerViewWeek.TimePickedEntity();
            timePicked.timeStart = tableBean.sTime;
            timePicked.timeEnd = tableBean.eTime;
            timePicked.timeType = tableBean.timeType;
            MDDCapacitorActivity.setTimePicked(activity, timePicked);
            String timeStart = MDDCapacitorActivity.getTimePicked(activity).timeStart;
            String timeEnd = MDDCapacitorActivity.getTimePicked(activity).timeEnd;
            // The picker view is synced before the request, so what it shows matches the range
            // being queried.
            MDDCapacitorActivity.getTimePickerView(activity).setPickedTime(MDDCapacitorActivity.getTimePicked(activity));
            // The point id is set before the request, which reads it back through
            // getSelectedPointId.
            MDDCapacitorActivity.setSelectedPointId(activity, tableBean.pointId);

            //执行刷新曲线数据
            MDDCapacitorActivity.requestCurve(activity,
                    MDDCapacitorActivity.getRequestContext(activity),
                    MDDCapacitorActivity.getSelectedPointId(activity));
        } else if (item instanceof TimePickerViewWeek.TimePickedEntity) {

            MDDCapacitorActivity.setTimePicked(activity, (TimePickerViewWeek.TimePickedEntity) item);
            MDDCapacitorActivity.getTimePickerView(activity).setPickedTime(MDDCapacitorActivity.getTimePicked(activity));

            //执行刷新曲线数据
            MDDCapacitorActivity.requestCurve(activity,
                    MDDCapacitorActivity.getRequestContext(activity),
                    MDDCapacitorActivity.getSelectedPointId(activity));
        }
    }
}
