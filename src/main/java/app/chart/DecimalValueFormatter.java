/*
 * Formats entry values with the given DecimalFormat but returns an empty label for any negative
 * value: -0.5 gives "" while 0 and 2.5 are formatted. -0.0 and NaN are not below zero, so they are
 * passed to the format.
 */
package app.chart;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

import java.text.DecimalFormat;

public final class DecimalValueFormatter implements IValueFormatter {
    public final DecimalFormat format;

    public DecimalValueFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return (value < 0.0 || value < 0.0f) ? "" : this.format.format(value);
    }
}
