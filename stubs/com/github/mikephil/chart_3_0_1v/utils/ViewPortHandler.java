// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): the chart's drawing area, handed to value formatters.
package com.github.mikephil.chart_3_0_1v.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
