/*
 * Suppresses chart text by overriding both the axis and the per-entry formatting methods of
 * PercentFormatter to return an empty string for any value.
 */
package app.chart;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.formatter.PercentFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

public class EmptyValueFormatter extends PercentFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "";
    }

    /**
     * Entry labels are blanked too, so values drawn on bars or points show nothing.
     */
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return "";
    }
}
