// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): base of charts with x and y axes (range, grid, labels, limit lines).
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.LimitLine;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IDataSet;

/**
 * Lays out and draws the axes, grid, limit lines, data and highlight of bar and line charts from
 * one shared y range, without the touch zoom and drag of MPAndroidChart's class, so setPinchZoom
 * only stores its flag.
 */
public abstract class BarLineChartBase extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean pinchZoom;
    private float borderWidth = 1f;
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    /** Room left and right of the first and last x value, in x units. */
    protected float getXSpace() {
        return 0f;
    }

    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        RectF c = viewPortHandler.getContentRect();
        return c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    protected float py(float y) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    /** Computes the shown x and y ranges from the data and the axis settings. */
    private void computeRanges() {
        xMin = Float.isNaN(xAxis.getAxisMinimum()) ? mData.getXMin() - getXSpace() : xAxis.getAxisMinimum();
        xMax = Float.isNaN(xAxis.getAxisMaximum()) ? mData.getXMax() + getXSpace() : xAxis.getAxisMaximum();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax = xMin + 1f;
        }
        float lo = mData.getYMin();
        float hi = mData.getYMax();
        if (axisLeft.isStartAtZero()) {
            lo = Math.min(0f, lo);
            hi = Math.max(0f, hi);
        }
        if (hi - lo == 0f) {
            hi += 1f;
            lo -= 1f;
        }
        float range = hi - lo;
        boolean fixedMin = !Float.isNaN(axisLeft.getAxisMinimum());
        boolean fixedMax = !Float.isNaN(axisLeft.getAxisMaximum());
        // One range from the left axis's settings serves both y axes, where MPAndroidChart gives
        // the left and the right axis each its own range from the data sets bound to it.
        yMin = fixedMin ? axisLeft.getAxisMinimum() : axisLeft.isStartAtZero() && lo == 0f ? 0f : lo - range * axisLeft.getSpaceBottom() / 100f;
        yMax = fixedMax ? axisLeft.getAxisMaximum() : hi + range * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    @Override
    protected float[] getAxisOffsets() {
        computeRanges();
        float[] o = {dp(10), dp(10), dp(10), dp(10)};
        if (axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            o[0] = Math.max(o[0], widestLabel(axisLeft) + dp(axisLeft.getXOffset()) * 2);
        }
        if (axisRight.isEnabled() && axisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            o[2] = Math.max(o[2], widestLabel(axisRight) + dp(axisRight.getXOffset()) * 2);
        }
        if (xAxis.isEnabled()) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            o[xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? 3 : 1] += textPaint.getFontSpacing() + dp(xAxis.getYOffset());
        }
        return o;
    }

    private float widestLabel(YAxis axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0f;
        for (float v : yLabelValues(axis)) {
            w = Math.max(w, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return w;
    }

    private float[] yLabelValues(YAxis axis) {
        int n = axis.getLabelCount();
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            // Labels split the range evenly into getLabelCount values, which MPAndroidChart does
            // only when the count is forced; otherwise it picks rounded steps.
            values[i] = yMin + i * (yMax - yMin) / (n - 1);
        }
        return values;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF c = viewPortHandler.getContentRect();
        paint.setPathEffect(null);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(c, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1) / 2f);
        drawYAxis(canvas, axisLeft, c.left, true);
        drawYAxis(canvas, axisRight, c.right, false);
        drawXAxis(canvas);
        int count = canvas.save();
        canvas.clipRect(c);
        // Limit lines go under the data here, where MPAndroidChart draws them over it unless told
        // to draw them behind; the x axis's limit lines are not drawn at all.
        drawLimitLines(canvas, axisLeft);
        drawLimitLines(canvas, axisRight);
        drawData(canvas);
        Highlight h = getHighlighted();
        IDataSet<?> set = h == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (set != null) {
            drawHighlight(canvas, h, set);
        }
        canvas.restoreToCount(count);
    }

    /** Draws the selection; by default a vertical and a horizontal line through the value. */
    protected void drawHighlight(Canvas canvas, Highlight h, IDataSet<?> set) {
        RectF c = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(set.getHighLightColor());
        canvas.drawLine(px(h.getX()), c.top, px(h.getX()), c.bottom, paint);
        canvas.drawLine(c.left, py(h.getY()), c.right, py(h.getY()), paint);
        paint.setPathEffect(null);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = viewPortHandler.getContentRect();
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(x, c.top, x, c.bottom, paint);
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        textPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float off = dp(axis.getXOffset()) * (left == outside ? -1 : 1);
        for (float v : yLabelValues(axis)) {
            float y = py(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
            canvas.drawText(axis.getFormattedLabel(v), x + off, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        RectF c = viewPortHandler.getContentRect();
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? c.bottom : c.top;
        paint.setColor(xAxis.getAxisLineColor());
        canvas.drawLine(c.left, lineY, c.right, lineY, paint);
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textY = bottom ? c.bottom + dp(xAxis.getYOffset()) - textPaint.ascent() : c.top - dp(xAxis.getYOffset()) - textPaint.descent();
        float g = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        float step = Math.max(g, (float) Math.ceil((xMax - xMin) / xAxis.getLabelCount() / g) * g);
        float center = xAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        for (float v = (float) Math.ceil(xMin / step) * step; v <= xMax + 1e-4f; v += step) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, c.top, x, c.bottom, paint);
            }
            if (v + center > xMax + 1e-4f) {
                break;
            }
            String label = xAxis.getFormattedLabel(v + center);
            float lx = px(v + center);
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = textPaint.measureText(label) / 2f;
                lx = Math.max(half, Math.min(getWidth() - half, lx));
            }
            canvas.drawText(label, lx, textY, textPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, AxisBase axis) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = viewPortHandler.getContentRect();
        for (LimitLine line : axis.getLimitLines()) {
            float y = py(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            DashPathEffect dash = line.getDashPathEffect();
            paint.setPathEffect(dash);
            canvas.drawLine(c.left, y, c.right, y, paint);
            paint.setPathEffect(null);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                textPaint.setTextSize(dp(line.getTextSize()));
                textPaint.setColor(line.getTextColor());
                // Any position other than LEFT_TOP puts the label at the right, and every label
                // sits above the line, where MPAndroidChart also has positions below it.
                boolean left = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                textPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), left ? c.left + dp(4) : c.right - dp(4), y - dp(line.getLineWidth()) - dp(2), textPaint);
            }
        }
        paint.setStrokeWidth(dp(1) / 2f);
    }

    /** Draws a value label centred at (x, y) when its data set shows values. */
    protected void drawValue(Canvas canvas, IDataSet<?> set, int setIndex, Entry e, int index, float x, float y) {
        // Without a formatter the value always shows one decimal, where MPAndroidChart's default
        // formatter picks the number of decimals from the data's range.
        String text = set.getValueFormatter() != null
                ? set.getValueFormatter().getFormattedValue(e.getY(), e, setIndex, viewPortHandler)
                : new java.text.DecimalFormat("###,###,##0.0").format(e.getY());
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor(index));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<?> set = mData.getDataSetByIndex(s);
            for (int i = 0; set != null && i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(px(e.getX()) - x);
                float dy = Math.abs(py(e.getY()) - y);
                if (dx < bestDx - 0.5f || dx < bestDx + 0.5f && dy < bestDy) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[]{px(h.getX()), py(h.getY())};
    }
}
