/*
 * Formats axis values with a DecimalFormat supplied by the caller; the float is widened to double,
 * and the pattern decides digits and rounding.
 */
package app.chart;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public final class DecimalAxisFormatter2 implements IAxisValueFormatter {
    /**
     * Only the reference is stored, so later changes the caller makes to this format show on later
     * labels.
     */
    public final DecimalFormat decimalFormat;

    public DecimalAxisFormatter2(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return this.decimalFormat.format((double) value);
    }
}
