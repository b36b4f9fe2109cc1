/*
 * Turns an axis position into the list element at that index, giving an empty string when no label
 * exists.
 */
package app.chart.format2;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public final class LabelListAxisFormatter implements IAxisValueFormatter {
    public final ArrayList labels;

    public LabelListAxisFormatter(ArrayList labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // For example, 0.99 reads element 0 and 5.0 on a five-element list returns an empty
        // string. Elements must be Strings, or the cast throws.
        int index = (int) value;
        if (labels != null && labels.size() > 0) {
            if (index >= 0 && index < labels.size() && labels.size() > 0 && index < labels.size()) {
                return (String) labels.get(index);
            }
            return "";
        }
        return "";
    }
}
