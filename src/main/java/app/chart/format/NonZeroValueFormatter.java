/*
 * Labels data points with the supplied DecimalFormat only when their value is above zero, and
 * leaves zero and negative points blank.
 */
package app.chart.format;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

import java.text.DecimalFormat;

public final class NonZeroValueFormatter implements IValueFormatter {
    public final DecimalFormat format;

    public NonZeroValueFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Zero is hidden as well, so 0.01 is printed but 0 and -1 give "". NaN fails the
        // comparison and is still formatted.
        if (value <= 0) {
            return "";
        }
        return format.format(value);
    }
}
