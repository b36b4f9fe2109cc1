// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): legend settings (where and how entries are drawn).
package com.github.mikephil.chart_3_0_1v.components;

/**
 * Holds legend settings as the library does, but its enums list only some of MPAndroidChart's
 * constants: the library also has forms such as NONE and CIRCLE, RIGHT and TOP alignments, and
 * right-of-chart positions, which this stub cannot express.
 */
public class Legend extends ComponentBase {
    public enum LegendForm { DEFAULT, SQUARE, LINE }

    public enum LegendPosition { BELOW_CHART_LEFT, BELOW_CHART_CENTER, LEFT_OF_CHART_CENTER }

    public enum LegendHorizontalAlignment { LEFT, CENTER }

    public enum LegendVerticalAlignment { CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float formToTextSpace = 5f;
    private float xEntrySpace = 6f;
    private float stackSpace = 3f;
    private boolean wordWrap;
    private boolean drawInside;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setFormSize(float dp) {
        formSize = dp;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormToTextSpace(float dp) {
        formToTextSpace = dp;
    }

    public float getFormToTextSpace() {
        return formToTextSpace;
    }

    public void setXEntrySpace(float dp) {
        xEntrySpace = dp;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setStackSpace(float dp) {
        stackSpace = dp;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrap = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrap;
    }

    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    /** Old-style placement; sets alignment and orientation together. */
    public void setPosition(LegendPosition position) {
        boolean left = position == LegendPosition.LEFT_OF_CHART_CENTER;
        horizontalAlignment = position == LegendPosition.BELOW_CHART_CENTER ? LegendHorizontalAlignment.CENTER : LegendHorizontalAlignment.LEFT;
        verticalAlignment = left ? LegendVerticalAlignment.CENTER : LegendVerticalAlignment.BOTTOM;
        orientation = left ? LegendOrientation.VERTICAL : LegendOrientation.HORIZONTAL;
        drawInside = false;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }
}
