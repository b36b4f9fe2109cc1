// Stand-in for the repackaged MPAndroidChart 3.0.1 (chart_3_0_1v): base chart view (data, legend, description, marker, tap selection).
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.IMarker;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.ChartData;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IDataSet;
import com.github.mikephil.chart_3_0_1v.listener.OnChartValueSelectedListener;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A base chart view that holds the data, the selected value, and the legend and description
 * settings. onDraw sizes the content rectangle from the extra offsets, the subclass's axis offsets
 * and the measured legend. It then calls drawChart, the legend, the description and the marker in
 * that order. onTouchEvent turns short taps into selections that reach the listener.
 */
public abstract class Chart extends View {
    protected ChartData<?> mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private final float[] extraOffsets = new float[4];
    private IMarker marker;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;
    private float downX;
    private float downY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** dp to pixels. */
    protected float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public void setData(ChartData<?> data) {
        mData = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public ChartData<?> getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description == null ? new Description() : description;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Extra space around the drawing area, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    // No animation: the chart is drawn at once.
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** Selects a value (or nothing, for null) without calling the listener. */
    public void highlightValue(Highlight h) {
        highlight(h, false);
    }

    /** Selects the first given value, or nothing for null or an empty array. */
    public void highlightValues(Highlight[] highs) {
        // MPAndroidChart keeps every highlight in the array; here only one value can be selected
        // at a time, so the later entries are dropped.
        highlight(highs == null || highs.length == 0 ? null : highs[0], false);
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    private void highlight(Highlight h, boolean callListener) {
        Entry e = h == null || mData == null ? null : getEntryForHighlight(h);
        highlighted = e == null ? null : h;
        if (callListener && selectionListener != null) {
            if (highlighted == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, highlighted);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < dp(8) && Math.abs(event.getY() - downY) < dp(8)) {
            if (highlightPerTap) {
                Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                boolean same = h != null && highlighted != null && h.getX() == highlighted.getX()
                        && h.getDataSetIndex() == highlighted.getDataSetIndex();
                highlight(same ? null : h, true);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The value under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry a highlight points at, or null. */
    protected abstract Entry getEntryForHighlight(Highlight h);

    /** Pixel position where the marker of a highlight goes. */
    protected abstract float[] getMarkerPosition(Highlight h);

    /** Draws the data into the content area (already in the view port handler). */
    protected abstract void drawChart(Canvas canvas);

    /** Space the chart needs around the content area besides legend and extra offsets: left, top, right, bottom. */
    protected abstract float[] getAxisOffsets();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (noDataText != null) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        List<Object[]> items = legendItems();
        float[] legendSize = legend.isEnabled() && !legend.isDrawInsideEnabled() ? drawLegend(null, items) : new float[2];
        float[] axis = getAxisOffsets();
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        RectF content = viewPortHandler.getContentRect();
        content.set(dp(extraOffsets[0]) + axis[0] + (vertical ? legendSize[0] : 0f),
                dp(extraOffsets[1]) + axis[1],
                getWidth() - dp(extraOffsets[2]) - axis[2],
                getHeight() - dp(extraOffsets[3]) - axis[3] - (vertical ? 0f : legendSize[1]));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        drawChart(canvas);
        if (legend.isEnabled()) {
            drawLegend(canvas, items);
        }
        drawDescription(canvas);
        if (marker != null && highlighted != null) {
            Entry e = getEntryForHighlight(highlighted);
            if (e != null) {
                float[] pos = getMarkerPosition(highlighted);
                marker.refreshContent(e, highlighted);
                marker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    /** Legend entries {label, color}: per slice of a pie, per stack label of a bar set, else per data set. */
    private List<Object[]> legendItems() {
        List<Object[]> items = new ArrayList<>();
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set instanceof PieDataSet) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    items.add(new Object[]{((PieDataSet) set).getEntryForIndex(i).getLabel(), set.getColor(i)});
                }
            } else if (set instanceof BarDataSet && ((BarDataSet) set).getStackLabels().length > 1) {
                String[] labels = ((BarDataSet) set).getStackLabels();
                for (int i = 0; i < labels.length; i++) {
                    items.add(new Object[]{labels[i], set.getColor(i)});
                }
            } else if (set != null) {
                items.add(new Object[]{set.getLabel(), set.getColor(0)});
            }
        }
        return items;
    }

    /** Lays out (and with a canvas draws) the legend; returns its width and height. */
    private float[] drawLegend(Canvas canvas, List<Object[]> items) {
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize());
        float gap = dp(legend.getFormToTextSpace());
        float space = dp(legend.getXEntrySpace());
        float xOff = dp(legend.getXOffset());
        float yOff = dp(legend.getYOffset());
        float lineH = Math.max(form, textPaint.getFontSpacing());
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        List<List<Object[]>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        float maxW = 0f;
        float rowW = 0f;
        for (Object[] item : items) {
            String label = item[0] == null ? "" : String.valueOf(item[0]);
            float w = form + (label.isEmpty() ? 0f : gap + textPaint.measureText(label));
            boolean wrap = vertical || legend.isWordWrapEnabled() && rowW + w > getWidth() - 2 * xOff;
            if (rows.isEmpty() || wrap && !rows.get(rows.size() - 1).isEmpty()) {
                rows.add(new ArrayList<Object[]>());
                rowWidths.add(0f);
                rowW = 0f;
            }
            rowW += (rowW > 0 ? space : 0f) + w;
            rows.get(rows.size() - 1).add(item);
            rowWidths.set(rows.size() - 1, rowW);
            maxW = Math.max(maxW, rowW);
        }
        float height = rows.size() * lineH + 2 * yOff;
        float width = maxW + 2 * xOff;
        if (canvas != null) {
            float y = vertical ? (getHeight() - height) / 2f + yOff : getHeight() - height + yOff;
            for (int r = 0; r < rows.size(); r++) {
                // A RIGHT horizontal alignment is drawn like LEFT here, and the vertical alignment
                // setting is never read, while MPAndroidChart places the legend by both.
                float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                        ? (getWidth() - rowWidths.get(r)) / 2f : xOff;
                for (Object[] item : rows.get(r)) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor((Integer) item[1]);
                    float cy = y + lineH / 2f;
                    // Every form other than LINE, CIRCLE included, is drawn as a filled square
                    // here, whereas MPAndroidChart draws CIRCLE forms as circles.
                    if (legend.getForm() == Legend.LegendForm.LINE) {
                        canvas.drawRect(x, cy - dp(1), x + form, cy + dp(1), paint);
                    } else {
                        canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, paint);
                    }
                    x += form;
                    String label = item[0] == null ? "" : String.valueOf(item[0]);
                    if (!label.isEmpty()) {
                        canvas.drawText(label, x + gap, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
                        x += gap + textPaint.measureText(label);
                    }
                    x += space;
                }
                y += lineH;
            }
        }
        return new float[]{width, height};
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || description.getText() == null || description.getText().isEmpty()) {
            return;
        }
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setColor(description.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        float x = Float.isNaN(description.getPosX()) ? getWidth() - dp(description.getXOffset()) : description.getPosX();
        float y = Float.isNaN(description.getPosY()) ? getHeight() - dp(description.getYOffset()) : description.getPosY();
        canvas.drawText(description.getText(), x, y, textPaint);
    }
}
