package app.chart;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

/**
 * Truncates the axis position to an index into ElectricChartHelper's x labels. A missing list or an
 * out-of-range index gives a blank label.
 */
public final class LabelAxisFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        if (ElectricChartHelper.getXLabels() == null || index < 0 || index >= ElectricChartHelper.getXLabels().size()) {
            return "";
        }
        return (String) ElectricChartHelper.getXLabels().get(index);
    }
}
