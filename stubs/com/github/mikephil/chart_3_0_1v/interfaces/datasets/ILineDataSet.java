// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): a line data set as the line chart reads it.
package com.github.mikephil.chart_3_0_1v.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    float getLineWidth();

    DashPathEffect getDashPathEffect();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();
}
