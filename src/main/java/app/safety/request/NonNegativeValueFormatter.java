/*
 * Formats the value label of each chart point. A negative value yields an empty label, so that
 * point shows no text. Zero and positive values go through the owning fragment's
 * getOneDecimalFormat formatter, e.g. -3.2 gives "" while 3.2 is formatted.
 */
package app.safety.request;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

/***过滤为负的情况*/
public class NonNegativeValueFormatter implements IValueFormatter {
    public final EnergyChartFragment chart;

    public NonNegativeValueFormatter(EnergyChartFragment energyChartFragment) {
        this.chart = energyChartFragment;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (value < 0) {
            return "";
        } else {
            return EnergyChartFragment.getOneDecimalFormat(this.chart).format((double) value);
        }
    }
}
