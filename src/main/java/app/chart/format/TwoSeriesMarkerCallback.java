/*
 * Writes a marker text with a time and two values for the highlighted item. The item supplies its
 * time, power and rpower. The time is shortened by SystemTools.truncateDate for the picked time
 * type, and each value goes through ValueFormatter.compute with divisor 1.0 and is localized.
 * Indexes outside the list return without touching the marker, and indexes at or past count clear
 * it.
 */
package app.chart.format;

import android.content.Context;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.util.LogUtil;
import app.util.LogUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;

import java.util.List;

public final class TwoSeriesMarkerCallback implements NewMarkerView.Callback {
    public final List items;
    public final int count;
    public final Context context;
    /**
     * Its timeType chooses the truncation, and it is read even when the item is null, so it must
     * not be null for a shown index.
     */
    public final TimePickerViewSmall.TimePickedEntity timeEntity;
    public final NewMarkerView marker;

    public TwoSeriesMarkerCallback(List items, int count, Context context, TimePickerViewSmall.TimePickedEntity timeEntity, NewMarkerView marker) {
        this.items = items;
        this.count = count;
        this.context = context;
        this.timeEntity = timeEntity;
        this.marker = marker;
    }

    @Override
    public void onRefresh(float x, String valueText) {
        LogUtil.logInfo(LogUtil.callerTag(), "--NewMarkerView--->打印输出值-->x=" + x + "-->value=" + valueText);
        int index = (int) x;
        if (index < 0 || items == null) return;
        if (index >= items.size()) return;
        String value = "";
        if (index < count) {
            String str = "";
            LogUtil.logInfo(LogUtil.callerTag(), str);
            // The list is known to be non-null and to contain the index, so length equals
            // items.size() and the branch below runs for every index that reaches here.
            int length = (items == null) ? 0 : items.size();
            EnergyStorageEfficiencyBean.CommonDataItemBean bean = (EnergyStorageEfficiencyBean.CommonDataItemBean) items.get(index);
            double y1 = 0.0;
            double y2 = 0.0;
            if (index < length) {
                // A null item passes an empty string to truncateDate and leaves both values at 0.
                value = (bean == null) ? "" : bean.time;
                SystemTools systemTools = SystemTools.getInstance(context);
                value = systemTools.truncateDate(context, value, this.timeEntity.timeType);
                y1 = (bean == null) ? 0.0 : bean.power;
                y2 = (bean == null) ? 0.0 : bean.rpower;
            }
            // -99 marks a missing value; missing and negative values are shown as 0
            double x1 = (y1 == -99.0) ? y1 : ValueFormatter.from(context).compute(y1, 1.0, "divide");
            double x2 = (y2 == -99.0) ? y2 : ValueFormatter.from(context).compute(y2, 1.0, "divide");
            if (x1 == -99.0 || x1 < 0.0) x1 = 0.0;
            if (x2 == -99.0 || x2 < 0.0) x2 = 0.0;
            // The message has three lines: the time, the first value after "Data1 : " and the
            // second after "Data2: ", each localized.
            value = "time : " + value + "\n" +
                    "Data1 : " + ValueFormatter.from(context).localize("" + x1) +
                    "\n" +
                    "Data2: " + ValueFormatter.from(context).localize("" + x2);
        }
        // The text is also set when the index is at or past count, and in that case it clears the
        // marker to "".
        marker.getTvContent().setText(value);
    }
}
