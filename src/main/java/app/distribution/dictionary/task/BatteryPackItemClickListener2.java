/*
 * Reacts to list item actions on the battery-pack screen. It stores the chosen time range in the
 * activity, records the clicked position as the comb id, refreshes the time chart adapter and
 * loads point values. Two item kinds are handled. A dictionary table row has its start time, end
 * time and time type copied into a new TimePickedEntity, while a TimePickedEntity is stored as
 * given. Null items and any other type are ignored, and the action code and view are never read.
 */
package app.distribution.dictionary.task;

import android.view.View;

import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

import app.adapter.ItemActionListener;

/**
 * 以接口方式（ItemActionListener）处理列表项的点击事件
 */
public class BatteryPackItemClickListener2 implements ItemActionListener {

    public final MDDBatteryPackActivity activity;

    public BatteryPackItemClickListener2(MDDBatteryPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int action, View view, int position, T item) {
        if(item != null) {
            // For a table row, the row's pointId and its own CombId choose the values to load,
            // while the list position is what gets stored as the comb id.
            if (item instanceof DictionaryBean.TableBean) {
                DictionaryBean.TableBean itemView = (DictionaryBean.TableBean) item;
                TimePickerViewWeek.TimePickedEntity timePicked = new TimePickerViewWeek.TimePickedEntity();
                timePicked.timeStart = itemView.sTime;
                timePicked.timeEnd = itemView.eTime;
                timePicked.timeType = itemView.timeType;
                // The entity must be stored before the adapter update, because the adapter
                // receives the value read back through getTimePicked.
                MDDBatteryPackActivity.setTimePicked(activity, timePicked);
                String sTime = MDDBatteryPackActivity.getTimePicked(activity).timeStart;
                String eTime = MDDBatteryPackActivity.getTimePicked(activity).timeEnd;
                // 记录下当前启用的是哪项 item
                MDDBatteryPackActivity.setCombId(activity, position);

                // 刷新统计时间图例状态
                MDDBatteryPackActivity.getTimeChartAdapter(activity).updateTimePicked(MDDBatteryPackActivity.getTimePicked(activity));
                MDDBatteryPackActivity.loadPointValueStatic(activity, itemView.pointId, itemView.CombId);
            } else if(item instanceof TimePickerViewWeek.TimePickedEntity) {
                TimePickerViewWeek.TimePickedEntity timePicked = (TimePickerViewWeek.TimePickedEntity) item;
                MDDBatteryPackActivity.setTimePicked(activity, timePicked);
                // 记录下当前启用的是哪项 item
                MDDBatteryPackActivity.setCombId(activity, position);
                // 刷新统计时间图例状态
                MDDBatteryPackActivity.getTimeChartAdapter(activity).updateTimePicked(MDDBatteryPackActivity.getTimePicked(activity));
                // For a time entity, the position is passed as both arguments; for example,
                // position 2 loads with 2 and 2.
                MDDBatteryPackActivity.loadPointValueStatic(activity, position, position);
            }
        }
    }
}
