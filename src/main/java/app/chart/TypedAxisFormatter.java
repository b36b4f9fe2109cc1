/*
 * Formats axis values with one of two DecimalFormats, chosen by the axis type given at
 * construction: types 12, 142, 143, 146 and 12000000 use the precision format, and every other
 * type uses the default.
 */
package app.chart;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public final class TypedAxisFormatter implements IAxisValueFormatter {
    public final DecimalFormat defaultFormat;
    public final DecimalFormat precisionFormat;
    public final int axisType;

    public TypedAxisFormatter(int axisType, DecimalFormat precisionFormat, DecimalFormat defaultFormat) {
        this.axisType = axisType;
        this.precisionFormat = precisionFormat;
        this.defaultFormat = defaultFormat;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        // For example, type 142 with value 3.14159 goes to precisionFormat, while type 0 goes to
        // defaultFormat.
        switch (this.axisType) {
        case 12:
        case 142:
        case 143:
        case 146:
        case 12000000:
            return this.precisionFormat.format((double) value);
        default:
            return this.defaultFormat.format((double) value);
        }
    }
}
