/*
 * Reacts to taps on the battery-pack screen's time list and accepts two model types. A point-table
 * entry is copied into a new picked-time entity (start, end, type) that becomes the activity's
 * second picked time; its position becomes the comb id and its pointId is saved as the last index.
 * A picked-time entity is stored as-is, with its position as the second comb id. Both paths mark
 * the selection in the second time-chart adapter and then load energy values using the activity's
 * right value. Null or other models are ignored.
 */
package app.distribution.dictionary.task;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

/**
 * 时间表项的选择
 */

public class BatteryPackItemListener implements ItemActionListener {

    public final MDDBatteryPackActivity batteryPackActivity;

    public BatteryPackItemListener(MDDBatteryPackActivity activity) {
        this.batteryPackActivity = activity;
    }

    @Override
    public <T> void onItemAction(int action, View view, int pos, T model) {

        if (model != null) {
            if (model instanceof DictionaryBean.TableBean) {
                DictionaryBean.TableBean tableBean = (DictionaryBean.TableBean) model;
                // The copy gives the time-chart adapter the same entity type that the other branch
                // receives directly, so setSelected works for both kinds of tap.
                TimePickerViewWeek.TimePickedEntity timePicked= new TimePickerViewWeek.TimePickedEntity();
                timePicked.timeStart = tableBean.sTime;
                timePicked.timeEnd = tableBean.eTime;
                timePicked.timeType = tableBean.timeType;
                MDDBatteryPackActivity.setSecondTimePicked(this.batteryPackActivity, timePicked);
                String start = MDDBatteryPackActivity.getSecondTimePicked(this.batteryPackActivity).timeStart;
                String end = MDDBatteryPackActivity.getSecondTimePicked(this.batteryPackActivity).timeEnd;
                MDDBatteryPackActivity.setCombId(this.batteryPackActivity, pos);
                // The adapter getter is dereferenced without a check, so the adapter must exist
                // before any tap arrives.
                MDDBatteryPackActivity.getSecondTimeChartAdapter(this.batteryPackActivity).setSelected(MDDBatteryPackActivity.getSecondTimePicked(this.batteryPackActivity));

                // 保存当前点击的 "pointId"
                MDDBatteryPackActivity.setLastIndex(this.batteryPackActivity, tableBean.pointId);

                // Reads back the pointId saved just above, so setLastIndex must come first.
                MDDBatteryPackActivity.loadEnergyValueStatic(this.batteryPackActivity, MDDBatteryPackActivity.getLastIndex(this.batteryPackActivity), MDDBatteryPackActivity.getRightValue(this.batteryPackActivity));
            } else if (model instanceof TimePickerViewWeek.TimePickedEntity) {
                MDDBatteryPackActivity.setSecondTimePicked(this.batteryPackActivity, (TimePickerViewWeek.TimePickedEntity) model);

                MDDBatteryPackActivity.setSecondCombId(this.batteryPackActivity, pos);

                MDDBatteryPackActivity.getSecondTimeChartAdapter(this.batteryPackActivity).setSelected(MDDBatteryPackActivity.getSecondTimePicked(this.batteryPackActivity));

                // Here the list position itself is the index passed in, not a pointId; for
                // example, tapping the third entry loads index 2.
                MDDBatteryPackActivity.loadEnergyValueStatic(this.batteryPackActivity, pos, MDDBatteryPackActivity.getRightValue(this.batteryPackActivity));
            }
        }
    }
}
