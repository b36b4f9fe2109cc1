/*
 * Draws a filled triangle that points right, on top of the TextView's own content. The height
 * comes from the height spec and the width is a third of it. onMeasure sets height, and onDraw
 * rebuilds the path from that value on every draw. initPaint runs in every constructor after
 * context is stored and takes the colour from a resource.
 */
package com.nortavo.eva.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import mivania.libdialog.R;

/**
 * @Describe 等腰三角形视图
 */
public class TriangleTextView extends TextView {

    public Context context = null;
    public Paint paint = null;
    public int color = Color.parseColor("#FF8C00");
    public int strokeWidth = 4;
    public int height = 60;
    public Path path = null;

    public TriangleTextView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public TriangleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public TriangleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        path = new Path();
        // context is assigned before initPaint runs, so the resource colour is used; the literal
        // applies only when a null context was passed in.
        color = context == null ? Color.parseColor("#FF8C00") : context.getResources().getColor(R.color.button_normal_ff8c00_color);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null || paint == null) {
            return;
        }
        // drop the previous outline so only the triangle for the current size is drawn
        path.reset();
        // The apex sits at one third of the height, halfway down, and the base is the left edge;
        // for height 60 the points are (20,30), (0,0) and (0,60), filling the 20-pixel-wide view
        // because Paint's default style is fill.
        path.moveTo(height / 3, height / 2);
        path.lineTo(0, 0);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = size;
        } else {
            // Any non-exact mode takes the x60 dimension resource, truncated to whole pixels, or
            // 60 when context is null.
            height = context != null ? (int) context.getResources().getDimension(R.dimen.x60) : 60;
        }
        // Width is a third of the height, using integer division, e.g. height 60 gives a 20 by 60
        // view.
        setMeasuredDimension(height / 3, height);
    }
}
