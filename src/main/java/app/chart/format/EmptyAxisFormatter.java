/*
 * Hides the labels of an axis by returning an empty string for every value, whatever axis asks.
 */
package app.chart.format;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

public final class EmptyAxisFormatter implements IAxisValueFormatter {

    public EmptyAxisFormatter() {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "";
    }
}
