/*
 * Labels the x axis with numbers derived from each position. For time types 3 and 4 the positions
 * are shifted by one, so index 0 reads "1"; every other type prints the index unchanged. A null or
 * empty item list blanks every label, and only the list's size is consulted.
 */
package app.chart.format;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.nortavo.eva.widget.TimePickerViewSmall;

import java.util.List;

public final class TimeAxisFormatter implements IAxisValueFormatter {
    public final List items;
    public final TimePickerViewSmall.TimePickedEntity timeEntity;

    public TimeAxisFormatter(List items, TimePickerViewSmall.TimePickedEntity timeEntity) {
        this.items = items;
        this.timeEntity = timeEntity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates, so 4.7 under type 3 gives "5", and under type 1 it gives "4".
        int v = (int) value;
        String axisLabel = "";
        if (items == null || items.size() < 1) {
            axisLabel = "";
        } else if (timeEntity.timeType == 1) {
            axisLabel = String.valueOf(v);
        } else if (timeEntity.timeType == 3) {
            axisLabel = String.valueOf(v + 1);
        } else if (timeEntity.timeType == 4) {
            axisLabel = String.valueOf(v + 1);
        } else {
            axisLabel = String.valueOf(v);
        }
        return axisLabel;
    }
}
