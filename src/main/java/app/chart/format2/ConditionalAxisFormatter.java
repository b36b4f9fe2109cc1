/*
 * Formats axis values with the primary DecimalFormat only when category is 38 or 3800 and subtype
 * is 99 or 122 to 125. Every other combination uses the fallback format.
 */
package app.chart.format2;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public final class ConditionalAxisFormatter implements IAxisValueFormatter {
    public final int category;
    public final int subtype;
    public final DecimalFormat primaryFormat;
    public final DecimalFormat fallbackFormat;

    public ConditionalAxisFormatter(int category, int subtype, DecimalFormat primaryFormat, DecimalFormat fallbackFormat) {
        this.category = category;
        this.subtype = subtype;
        this.primaryFormat = primaryFormat;
        this.fallbackFormat = fallbackFormat;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // For example, category 3800 with subtype 123 returns primaryFormat.format(value), while
        // category 38 with subtype 100 falls through to the fallback.
        boolean usePrimary = category == 38 || category == 3800;
        if (usePrimary) {
            if (subtype == 99) return primaryFormat.format(value);
            switch (subtype) {
                case 122:
                case 123:
                case 124:
                case 125:
                    return primaryFormat.format(value);
                default:
                    break;
            }
        }
        return fallbackFormat.format(value);
    }
}
