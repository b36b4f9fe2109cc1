/*
 * Formats the value label of each data point with the given DecimalFormat, and hides negative
 * values so that points below zero draw no text.
 */
package app.chart.format;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

import java.text.DecimalFormat;

public final class NonNegativeFloatFormatter implements IValueFormatter {
    public final DecimalFormat format;

    public NonNegativeFloatFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Zero passes and is printed; only values strictly below zero, such as -0.1, give an empty
        // string, and -0.0f is also printed.
        if (value < 0) {
            return "";
        }
        return format.format(value);
    }
}
