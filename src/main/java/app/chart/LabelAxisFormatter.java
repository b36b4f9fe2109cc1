package app.chart;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

/**
 * Truncates the axis position to an index into ChartChannelState's x labels. A missing list or an
 * out-of-range index gives a blank label.
 */
public final class LabelAxisFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        if (ChartChannelState.getXLabels() == null || index < 0 || index >= ChartChannelState.getXLabels().size()) {
            return "";
        }
        return (String) ChartChannelState.getXLabels().get(index);
    }
}
