/*
 * Turns axis values into labels with the DecimalFormat supplied at construction, and also stores
 * an int index as a public field.
 */
package app.chart.format;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public final class IndexedDecimalAxisFormatter implements IAxisValueFormatter {
    public final int index;
    public final DecimalFormat format;

    public IndexedDecimalAxisFormatter(int index, DecimalFormat format) {
        this.index = index;
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The same value always yields the same label, because only the stored pattern is
        // consulted.
        return format.format(value);
    }
}
