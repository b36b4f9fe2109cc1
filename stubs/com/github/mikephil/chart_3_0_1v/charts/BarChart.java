// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): a bar chart view (plain, stacked or grouped bars).
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IBarDataSet;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IDataSet;

/**
 * Draws every bar data set straight onto the canvas with fixed paint settings, where
 * MPAndroidChart hands bar drawing to a renderer.
 */
public class BarChart extends BarLineChartBase {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** With true, half a bar of room is left at both ends so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    /** Places the bars of all data sets side by side per x (see BarData.groupBars). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData instanceof BarData) {
            ((BarData) mData).groupBars(fromX, groupSpace, barSpace);
            notifyDataSetChanged();
        }
    }

    private float barWidth() {
        return mData instanceof BarData ? ((BarData) mData).getBarWidth() : 0.85f;
    }

    @Override
    protected float getXSpace() {
        return fitBars ? barWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = viewPortHandler.getContentRect();
        float half = barWidth() / 2f;
        boolean showValues = mData.getEntryCount() < maxVisibleValueCount;
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            if (!(mData.getDataSetByIndex(s) instanceof IBarDataSet)) {
                continue;
            }
            IBarDataSet set = (IBarDataSet) mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                if (drawBarShadow) {
                    // Shadows use a fixed grey here, where MPAndroidChart takes each data set's
                    // bar shadow colour.
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, c.top, right, c.bottom, paint);
                }
                float[] stack = e.getYVals() == null ? new float[]{e.getY()} : e.getYVals();
                float pos = 0f;
                float neg = 0f;
                for (int k = 0; k < stack.length; k++) {
                    float from = stack[k] < 0 ? neg : pos;
                    float to = from + stack[k];
                    if (stack[k] < 0) neg = to; else pos = to;
                    paint.setColor(set.getColor(e.getYVals() == null ? i : k));
                    canvas.drawRect(left, py(Math.max(from, to)), right, py(Math.min(from, to)), paint);
                }
                if (showValues && set.isDrawValuesEnabled()) {
                    float top = py(e.getY());
                    // Labels go above (or below) the bar top whatever the sign of the value, while
                    // MPAndroidChart puts the labels of negative bars on the far side of the bar.
                    drawValue(canvas, set, s, e, i, (left + right) / 2f, drawValueAboveBar ? top - dp(3) : top + dp(set.getValueTextSize()) + dp(2));
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h, IDataSet<?> set) {
        float half = barWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getHighLightColor());
        // The alpha is fixed here, where MPAndroidChart uses the data set's highlight alpha.
        paint.setAlpha(120);
        canvas.drawRect(px(h.getX() - half), py(Math.max(0f, h.getY())), px(h.getX() + half), py(Math.min(0f, h.getY())), paint);
    }
}
