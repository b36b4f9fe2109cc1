// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): a point, used for marker offsets.
package com.github.mikephil.chart_3_0_1v.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
