// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): a bar data set as the bar chart reads it.
package com.github.mikephil.chart_3_0_1v.interfaces.datasets;

import com.github.mikephil.chart_3_0_1v.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    String[] getStackLabels();
}
