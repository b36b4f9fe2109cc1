/*
 * Draws a plus sign as two crossing lines on top of whatever the TextView itself renders, inside a
 * square sized from the width spec. onMeasure fixes measuredSize and derives the centre and edge
 * fields from it and from the padding. onDraw then strokes one horizontal and one vertical line
 * with the paint that every constructor builds through initPaint. The setters change that shared
 * paint or the edge fields after construction.
 */
package com.nortavo.eva.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util.ValueFormatter;

/**
 * @Describe 自定义+号图
 */
public class AddTextView extends TextView {

    public Paint paint;
    public int startPadding;
    public int centerX;
    public int rightEdge;
    public int centerY;
    public int centerTop;
    public int leftPadding;
    public int centerLeft;
    public int bottomEdge;
    public int measuredSize;
    public int strokeWidth = 4;
    public int paintColor = Color.WHITE;
    public int padding = 5;
    public float textSize = 26;

    public AddTextView(Context context) {
        super(context);
        initPaint();
    }

    public AddTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AddTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Runs once from each constructor, so paint is never null after construction; textSize is
     * converted through ValueFormatter.toPixels using the view's context.
     */
    public final void initPaint() {
        paintColor = Color.parseColor("#009b42");
        paint = new Paint();
        paint.setColor(paintColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        textSize = ValueFormatter.toPixels(getContext(), textSize);
    }

    public int getPadding() {
        return padding;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null || paint == null) {
            return;
        }
        // Each line is inset by a fifth of the size at both ends and runs through the middle,
        // using integer division; for measuredSize 15 the horizontal line goes from (3,7) to
        // (12,7).
        canvas.drawLine(
                measuredSize / 5,
                measuredSize / 2,
                measuredSize - measuredSize / 5,
                measuredSize / 2,
                paint);
        // Vertical bar of the cross, using the same inset: for size 15 it runs from (7,3) to
        // (7,12).
        canvas.drawLine(measuredSize / 2
                , measuredSize / 5
                , measuredSize / 2
                , measuredSize - measuredSize / 5
                , paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Only the width spec is read, and the height spec is ignored, so the view is always
        // square; any non-exact mode falls back to 15 pixels.
        if (mode == MeasureSpec.EXACTLY){
            measuredSize = size;
        }else {
            measuredSize = 15;
        }
        centerLeft = centerX = centerY = measuredSize / 2;
        centerTop = centerY;
        // Edges are measured from the far side, e.g. size 15 with padding 5 puts rightEdge and
        // bottomEdge at 10.
        bottomEdge = rightEdge = measuredSize - getPadding();
        leftPadding = startPadding = getPadding();
        setMeasuredDimension(measuredSize,measuredSize);
    }

    /**
     * Recomputes the edges from the current measuredSize without storing the value in the padding
     * field, so the next onMeasure derives them from that field again.
     */
    public void setPadding(int padding) {
        rightEdge = bottomEdge = measuredSize - padding;
        leftPadding = startPadding = padding;
    }

    /**
     * Only the paint changes; the paintColor field keeps the value set in initPaint.
     */
    public void setPaintColor(int paintColor) {
        paint.setColor(paintColor);
    }

    public void setPaintWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }
}
