/*
 * Axis formatter that renders every value with the one DecimalFormat given at construction and
 * ignores the axis argument.
 */
package app.chart.format2;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public final class DecimalAxisFormatter implements IAxisValueFormatter {
    public final DecimalFormat format;

    public DecimalAxisFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }
}
