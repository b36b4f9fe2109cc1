/*
 * Turns an x-axis position into a label from a list captured at construction, truncating the float
 * to an int index.
 */
package app.chart;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public final class ListAxisFormatter implements IAxisValueFormatter {
    public final ArrayList labels;

    public ListAxisFormatter(ArrayList labels) {
        this.labels = labels;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        // Truncation goes toward zero: 2.9 gives index 2, and -0.5 gives 0, so a slightly negative
        // position still maps to the first label.
        int index = (int) value;
        if (this.labels != null && this.labels.size() > 0 && index >= 0 && index < this.labels.size() && this.labels.size() > 0 && index < this.labels.size()) {
            return (String) this.labels.get(index);
        } else {
            // A null or empty list, or an index outside 0 to size-1, yields an empty label.
            return "";
        }
    }
}
