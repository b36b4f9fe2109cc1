package app.chart;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

public final class LabelListAxisFormatter implements IAxisValueFormatter {
    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        // Labels come from the shared ElectricChartHelper. A missing list or an out-of-range index
        // gives an empty label.
        int index = (int) value;
        return ElectricChartHelper.getXLabels() != null && index >= 0 && index < ElectricChartHelper.getXLabels().size() ? (String) ElectricChartHelper.getXLabels().get(index) : "";
    }
}
