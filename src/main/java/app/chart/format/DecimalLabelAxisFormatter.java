/*
 * Formats axis values as labels through the DecimalFormat handed to the constructor; the axis
 * argument does not affect the result.
 */
package app.chart.format;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public final class DecimalLabelAxisFormatter implements IAxisValueFormatter {
    public final DecimalFormat format;

    public DecimalLabelAxisFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The output depends only on the value and the pattern: with a "0.0" pattern, 2.5f gives
        // "2.5".
        return format.format(value);
    }
}
