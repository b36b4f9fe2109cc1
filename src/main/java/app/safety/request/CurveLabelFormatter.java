/*
 * Turns an x-axis position into a label by truncating the float to an int index into the
 * fragment's x-label list, so 2.7 reads label 2.
 */
package app.safety.request;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

public class CurveLabelFormatter implements IAxisValueFormatter {
    public final EnergyChartFragment chart;

    public CurveLabelFormatter(EnergyChartFragment energyChartFragment) {
        chart = energyChartFragment;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        // A missing list or an index outside the list gives an empty label instead of an
        // exception, e.g. index 5 on a 5-item list.
        if (EnergyChartFragment.getXLabels(chart) == null
                || index < 0 || index >= EnergyChartFragment.getXLabels(chart).size()) {
            return "";
        }
        return EnergyChartFragment.getXLabels(chart).get(index);
    }
}
