/*
 * Handles item actions on the telecom power screen. It stores a new picked time range and combined
 * id in the activity, passes the range to the station-energy adapter and reloads point data. A
 * TableBean value supplies its own start time, end time and time type, and also a new point id. A
 * TimePickedEntity value replaces the range and keeps the stored point id. Null values and any
 * other type do nothing, and itemId and view are never read.
 */
package app.telecom.power.loader;

import android.view.View;

import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;
import com.nortavo.eva.widget.TimePickerViewWeek;

import app.adapter.ItemActionListener;

public class TelecomItemSelectListener implements ItemActionListener {
    public final TelecomPowerActivity activity;
    public TelecomItemSelectListener(TelecomPowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int itemId, View view, int position, T value) {
        if (value != null) {
            if (value instanceof DictionaryBean.TableBean) {
                DictionaryBean.TableBean bean = (DictionaryBean.TableBean) value;
                TimePickerViewWeek.TimePickedEntity pickedEntity = new TimePickerViewWeek.TimePickedEntity();
                pickedEntity.timeStart = bean.sTime;
                pickedEntity.timeEnd = bean.eTime;
                pickedEntity.timeType = bean.timeType;
                // The entity is stored first because updateTime and the later calls read it back
                // through getTimePicked.
                TelecomPowerActivity.setTimePicked(activity, pickedEntity);
                String timeStart = TelecomPowerActivity.getTimePicked(activity).timeStart;
                String timeEnd = TelecomPowerActivity.getTimePicked(activity).timeEnd;
                // The clicked row's position becomes the activity's combined id.
                TelecomPowerActivity.setCombId(activity, position);
                TelecomPowerActivity.getStationEnergyAdapter(activity).updateTime(TelecomPowerActivity.getTimePicked(activity));
                // The point id is set before loadPointData, which reads it back through
                // getPointId, so the data loads for the clicked entry's point.
                TelecomPowerActivity.setPointId(activity, bean.pointId);
                activity.loadPointData(TelecomPowerActivity.getPointId(activity),
                        TelecomPowerActivity.getNumericValue(activity));
            } else if(value instanceof TimePickerViewWeek.TimePickedEntity){
                // With a TimePickedEntity, position is the chart's CombId; the point ID stays the
                // stored one, so the new range is loaded for the current point.
                TelecomPowerActivity.setTimePicked(activity, (TimePickerViewWeek.TimePickedEntity) value);
                TelecomPowerActivity.setCombId(activity, position);
                TelecomPowerActivity.getStationEnergyAdapter(activity).updateTime(TelecomPowerActivity.getTimePicked(activity));
                //请求点表数据
                activity.loadPointData(TelecomPowerActivity.getPointId(activity),
                        TelecomPowerActivity.getNumericValue(activity));
            }
        }
    }
}
