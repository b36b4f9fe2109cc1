// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): a marker drawn at the selected value.
package com.github.mikephil.chart_3_0_1v.components;

import android.graphics.Canvas;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.utils.MPPointF;

public interface IMarker {
    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
