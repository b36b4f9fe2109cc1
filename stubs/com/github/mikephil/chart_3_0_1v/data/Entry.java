// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): one (x, y) value.
package com.github.mikephil.chart_3_0_1v.data;

public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
