/*
 * Sets a marker's text from the highlighted item's time and power. The time is shortened by
 * SystemTools.truncateDate for the picked time type. The power goes through ValueFormatter.compute
 * with divisor 1.0 and is then localized. A missing (-99) or negative result is shown as 0, and a
 * null item leaves the time empty.
 */
package app.chart.format;

import android.content.Context;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.util.LogUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;

import java.util.List;

public final class PowerMarkerCallback implements NewMarkerView.Callback {
    public final List items;
    public final int count;
    public final Context context;
    /**
     * Its timeType is passed to truncateDate, so it must be non-null whenever a non-null item is
     * shown.
     */
    public final TimePickerViewSmall.TimePickedEntity timeEntity;
    public final NewMarkerView marker;

    public PowerMarkerCallback(List items, int count, Context context, TimePickerViewSmall.TimePickedEntity timeEntity, NewMarkerView marker) {
        this.items = items;
        this.count = count;
        this.context = context;
        this.timeEntity = timeEntity;
        this.marker = marker;
    }

    @Override
    public void onRefresh(float x, String valueText) {
        app.util.LogUtil.logInfo(app.util.LogUtil.callerTag(),
                "--NewMarkerView--->打印输出值-->x=" + x + "-->value=" + valueText);
        int index = (int) x;
        // The index is checked against the real list size as well as count, and an out-of-range x
        // returns before setText, leaving the previous marker text in place.
        if (index < 0 || items == null) return;
        if (index >= items.size()) return;
        String value = "";
        // When the index is at or past count, value stays empty and the marker is cleared to "".
        if (index < count) {
            double v2 = 0.0;
            LogUtil.logInfo(LogUtil.callerTag(), "");
            EnergyStorageEfficiencyBean.CommonDataItemBean b = (EnergyStorageEfficiencyBean.CommonDataItemBean) items.get(index);
            if (b != null) {
                value = b.time;
                SystemTools systemTools = SystemTools.getInstance(context);
                // The raw time is replaced by its truncated form before the message is built, so
                // only the shortened string is displayed.
                value = systemTools.truncateDate(context, value, this.timeEntity.timeType);
                v2 = b.power;
            }
            // -99 marks a missing value
            v2 = (v2 == -99.0) ? v2 : ValueFormatter.from(context).compute(1.0 * v2, 1.0, "divide");
            double v3 = ValueFormatter.from(context).compute(0.0f * 1.0, 1.0f, "divide");
            // A result of -99 or below zero is clamped to 0: a computed -5.2 is displayed as the
            // localized form of "0.0".
            if (v2 == -99.0 || v2 < 0) v2 = 0.0;
            if (v3 != -99.0) if (v3 < 0) {
            } else if (v3 == 0.0) {
            }
            value = "time : " + value + "\nData : " + ValueFormatter.from(context).localize("" + v2);
        }
        marker.getTvContent().setText(value);
    }
}
