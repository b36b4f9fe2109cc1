// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): the chart's description text.
package com.github.mikephil.chart_3_0_1v.components;

public class Description extends ComponentBase {
    private String text = "";
    private float posX = Float.NaN;
    private float posY = Float.NaN;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** Pixel position of the text's right end; unset means the bottom right corner. */
    public void setPosition(float x, float y) {
        posX = x;
        posY = y;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }
}
