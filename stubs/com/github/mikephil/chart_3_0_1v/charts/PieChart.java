// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): a pie chart view.
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.PieData;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;

/**
 * Draws a single pie data set as slices sized by each entry's share of the absolute y sum,
 * starting at the rotation angle, with an optional white hole, slice texts and multi-line centre
 * text. Taps map an angle back to a slice index, which serves as the highlight's x value.
 */
public class PieChart extends Chart {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** With true, value labels show each slice's percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    /** Angle in degrees (clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        // The flag is only stored: a drag never turns this pie, unlike MPAndroidChart, where
        // dragging rotates the chart while rotation is enabled.
        rotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** Entry label size in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    private PieDataSet dataSet() {
        return mData instanceof PieData ? ((PieData) mData).getDataSet() : null;
    }

    private float total() {
        return mData instanceof PieData ? ((PieData) mData).getYValueSum() : 0f;
    }

    @Override
    protected float[] getAxisOffsets() {
        float o = dp(5);
        return new float[]{o, o, o, o};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = dataSet();
        float sum = total();
        if (set == null || sum <= 0f) {
            return;
        }
        RectF c = viewPortHandler.getContentRect();
        centerX = c.centerX();
        centerY = c.centerY();
        radius = Math.min(c.width(), c.height()) / 2f - dp(set.getSelectionShift());
        boolean outside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        if (outside) {
            radius /= 1f + set.getValueLinePart1Length() * 0.6f;
        }
        if (radius <= 0f) {
            return;
        }
        Highlight h = getHighlighted();
        float angle = rotationAngle;
        paint.setPathEffect(null);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / sum * 360f;
            float r = h != null && (int) h.getX() == i ? radius + dp(set.getSelectionShift()) : radius;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            // Slice space is used here as degrees of arc cut from each slice, while MPAndroidChart
            // treats it as a gap in dp between neighbouring slices.
            float space = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
            canvas.drawArc(new RectF(centerX - r, centerY - r, centerX + r, centerY + r), angle + space / 2f, sweep - space, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, radius / 2f, paint);
        }
        angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / sum * 360f;
            drawSliceTexts(canvas, set, i, e, Math.toRadians(angle + sweep / 2f), sum);
            angle += sweep;
        }
        if (drawHole && drawCenterText && centerText.length() > 0) {
            textPaint.setTextSize(dp(centerTextSize));
            textPaint.setColor(centerTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.toString().split("\n");
            float lh = textPaint.getFontSpacing();
            float y = centerY - lh * (lines.length - 1) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, centerX, y, textPaint);
                y += lh;
            }
        }
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, int i, PieEntry e, double mid, float sum) {
        String value = null;
        if (set.isDrawValuesEnabled()) {
            float v = usePercentValues ? Math.abs(e.getY()) / sum * 100f : e.getY();
            value = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(v, e, 0, viewPortHandler)
                    : new java.text.DecimalFormat("###,###,##0.0").format(v);
        }
        String label = drawEntryLabels ? e.getLabel() : null;
        float cos = (float) Math.cos(mid);
        float sin = (float) Math.sin(mid);
        float inner = drawHole ? radius * 0.75f : radius * 0.6f;
        float outerStart = radius * (1f + set.getValueLinePart1Length() * 0.4f);
        float ex = centerX + outerStart * cos;
        float ey = centerY + outerStart * sin;
        float hx = ex + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length() * 0.3f;
        boolean lineDrawn = false;
        String[] texts = {label, value};
        int[] colors = {entryLabelColor, set.getValueTextColor(i)};
        float[] sizes = {entryLabelTextSize, set.getValueTextSize()};
        PieDataSet.ValuePosition[] where = {set.getXValuePosition(), set.getYValuePosition()};
        for (int k = 0; k < 2; k++) {
            if (texts[k] == null || texts[k].isEmpty()) {
                continue;
            }
            textPaint.setTextSize(dp(sizes[k]));
            textPaint.setColor(colors[k]);
            float dy = texts[0] != null && texts[1] != null && where[0] == where[1] ? (k == 0 ? -0.6f : 0.6f) * textPaint.getFontSpacing() : 0f;
            if (where[k] == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                if (!lineDrawn) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(1));
                    paint.setColor(set.getValueLineColor());
                    canvas.drawLine(centerX + radius * cos, centerY + radius * sin, ex, ey, paint);
                    canvas.drawLine(ex, ey, hx, ey, paint);
                    lineDrawn = true;
                }
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(texts[k], hx + (cos >= 0 ? dp(4) : -dp(4)), ey + dy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            } else {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(texts[k], centerX + inner * cos, centerY + inner * sin + dy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = dataSet();
        float sum = total();
        double dist = Math.hypot(x - centerX, y - centerY);
        if (set == null || sum <= 0f || dist > radius) {
            return null;
        }
        double deg = Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - rotationAngle;
        deg = ((deg % 360) + 360) % 360;
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle += Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            if (deg <= angle) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = dataSet();
        int i = (int) h.getX();
        return set == null || i < 0 || i >= set.getEntryCount() ? null : set.getEntryForIndex(i);
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        PieDataSet set = dataSet();
        float sum = total();
        float angle = rotationAngle;
        for (int i = 0; set != null && sum > 0 && i <= (int) h.getX() && i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            angle += i == (int) h.getX() ? sweep / 2f : sweep;
        }
        double mid = Math.toRadians(angle);
        return new float[]{centerX + radius * 0.75f * (float) Math.cos(mid), centerY + radius * 0.75f * (float) Math.sin(mid)};
    }
}
