/*
 * Handles taps on the dictionary screen's time list. Either accepted model type becomes the
 * current picked time, the position becomes the current comb id, and the time-select adapter marks
 * the selection before a curve is requested. A point-table entry is first copied into a
 * picked-time entity and requests its curve by its own ids. A picked-time entity requests by
 * position. Null or other models are ignored.
 */
package app.distribution.dictionary.task;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

/**
 * 时间表项的选择
 */

public class DictionaryItemListener implements ItemActionListener {

    public final MDDictionaryActivity dictionaryActivity;

    public DictionaryItemListener(MDDictionaryActivity activity) {
        this.dictionaryActivity = activity;
    }

    @Override
    public <T> void onItemAction(int action, View view, int pos, T model) {

        if (model != null) {
            if (model instanceof DictionaryBean.TableBean) {
                DictionaryBean.TableBean tableBean = (DictionaryBean.TableBean) model;
                TimePickerViewWeek.TimePickedEntity timePicked= new TimePickerViewWeek.TimePickedEntity();
                timePicked.timeStart = tableBean.sTime;
                timePicked.timeEnd = tableBean.eTime;
                timePicked.timeType = tableBean.timeType;
                MDDictionaryActivity.setTimePicked(this.dictionaryActivity, timePicked);
                String start = MDDictionaryActivity.getTimePicked(this.dictionaryActivity).timeStart;
                String end = MDDictionaryActivity.getTimePicked(this.dictionaryActivity).timeEnd;
                MDDictionaryActivity.setCurrentCombId(this.dictionaryActivity, pos);
                // The adapter getter is not null-checked, so the adapter must exist before taps
                // arrive.
                MDDictionaryActivity.getTimeSelectAdapter(this.dictionaryActivity).setSelected(MDDictionaryActivity.getTimePicked(this.dictionaryActivity));

                // The curve is keyed by the entry's own pointId and CombId, while the current comb
                // id stored above is still the list position.
                MDDictionaryActivity.requestCurve(this.dictionaryActivity, tableBean.pointId, tableBean.CombId);
            } else if (model instanceof TimePickerViewWeek.TimePickedEntity) {
                MDDictionaryActivity.setTimePicked(this.dictionaryActivity, (TimePickerViewWeek.TimePickedEntity) model);

                MDDictionaryActivity.setCurrentCombId(this.dictionaryActivity, pos);

                MDDictionaryActivity.getTimeSelectAdapter(this.dictionaryActivity).setSelected(MDDictionaryActivity.getTimePicked(this.dictionaryActivity));

                // The position serves as both arguments; for example, tapping position 4 requests
                // curve (4, 4).
                MDDictionaryActivity.requestCurve(this.dictionaryActivity, pos, pos);
            }
        }
    }
}
