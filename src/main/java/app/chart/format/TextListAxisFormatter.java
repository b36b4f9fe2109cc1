/*
 * Turns each axis value into a label by using it as a position in the supplied list, and blanks
 * positions the list does not cover.
 */
package app.chart.format;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

import java.util.List;

public final class TextListAxisFormatter implements IAxisValueFormatter {
    public final List labels;

    public TextListAxisFormatter(List labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast drops the fraction, so 4.6 reads the label at index 4, and an index equal to
        // labels.size() yields "".
        int idx = (int) value;
        if (labels != null && idx >= 0 && idx < labels.size()) {
            return (String) labels.get(idx);
        }
        return "";
    }
}
