// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): a pie slice value with its label.
package com.github.mikephil.chart_3_0_1v.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
