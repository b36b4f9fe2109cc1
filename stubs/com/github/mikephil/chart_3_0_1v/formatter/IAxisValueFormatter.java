// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): axis label formatter.
package com.github.mikephil.chart_3_0_1v.formatter;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
