/*
 * Each onDraw rebuilds one shared Path per shape, first four grey rings at quarter steps of the
 * radius and then the score polygon on top, all centred in the view. setData replaces the bean and
 * redraws; until then every score is zero, so the filled shape collapses to the centre.
 */
package mivania.libdialog.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar chart of an AbilityBean: a pentagon web with four rings and the scores as a filled
 * polygon, one corner per score starting at the top and going clockwise. Scores are clamped to
 * 0..100.
 */
public class AbilityMapView extends View {
    public static final int MAX = 100;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public AbilityBean data = new AbilityBean(0, 0, 0, 0, 0);

    public AbilityMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(AbilityBean data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] values = data.values();
        // Uses 90% of half the shorter side, leaving a margin: a 200 px wide view gives a 90 px
        // web.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xffd9d9d9);
        for (int ring = 1; ring <= 4; ring++) {
            polygon(radius * ring / 4f, null);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x804dac2a);
        polygon(radius, values);
        canvas.drawPath(path, paint);
    }

    private void polygon(float radius, int[] values) {
        path.reset();
        for (int i = 0; i < 5; i++) {
            // With null values the corners lie on a regular ring; otherwise each corner's distance
            // is the clamped score's share of the radius, e.g. 50 of 100 on 90 px gives 45 px.
            float r = values == null ? radius : radius * Math.max(0, Math.min(MAX, values[i])) / MAX;
            double angle = 2 * Math.PI * i / 5;
            float x = getWidth() / 2f + (float) Math.sin(angle) * r;
            float y = getHeight() / 2f - (float) Math.cos(angle) * r;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
