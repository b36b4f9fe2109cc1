/*
 * Formats each axis value by widening it to double and passing it to the format object returned by
 * the owning fragment's getOneDecimalFormat, so all axis labels share that fragment's number
 * format.
 */
package app.safety.request;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;

/***
 * 坐标轴数值格式化
 */
public class DecimalAxisFormatter implements com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter {
    public final EnergyChartFragment chart;

    public DecimalAxisFormatter(EnergyChartFragment energyChartFragment) {
        this.chart = energyChartFragment;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return EnergyChartFragment.getOneDecimalFormat(this.chart).format((double) value);
    }
}
