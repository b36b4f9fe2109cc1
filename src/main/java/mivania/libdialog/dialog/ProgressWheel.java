/*
 * The animation is a chain of onDraw calls: each frame draws the ring from the current sizes and
 * colours and, while spinning, moves angle by spinSpeed and schedules the next frame after
 * delayMillis. Colour and size setters invalidate at once, while speed and delay take effect from
 * the next frame. stopSpinning also resets angle, so the next start begins at the top.
 */
package mivania.libdialog.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinning progress ring: a filled circle, a rim and a thin contour, with a bar of barLength
 * pixels along the rim that turns spinSpeed degrees every delayMillis while spinning.
 */
public class ProgressWheel extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    /**
     * Fully transparent by default, so the fill and the contour draw nothing until a colour is
     * set.
     */
    public int circleColor = 0x00000000;
    public int contourColor = 0x00000000;
    public int barColor = 0xff009b42;
    public int rimColor = 0xffd9d9d9;
    public int barWidth = 8;
    public int rimWidth = 8;
    public int barLength = 120;
    public int spinSpeed = 4;
    public int delayMillis = 3;
    /**
     * Degrees clockwise from the top where the bar starts, kept within 0 to 360.
     */
    public float angle = 0;
    public boolean spinning = false;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColor(int color) { circleColor = color; invalidate(); }

    public void setContourColor(int color) { contourColor = color; invalidate(); }

    public void setBarColor(int color) { barColor = color; invalidate(); }

    public void setRimColor(int color) { rimColor = color; invalidate(); }

    public void setBarWidth(int width) { barWidth = width; invalidate(); }

    public void setRimWidth(int width) { rimWidth = width; invalidate(); }

    public void setBarLength(int length) { barLength = length; invalidate(); }

    public void setSpinSpeed(int degrees) { spinSpeed = degrees; }

    public void setDelayMillis(int millis) { delayMillis = millis; }

    public void startSpinning() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        angle = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the thicker stroke so neither the rim nor the bar is clipped at the view
        // edge: with both widths 8 the ring sits 4 px inside the padding.
        float inset = Math.max(barWidth, rimWidth) / 2f;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(rimColor);
        paint.setStrokeWidth(rimWidth);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
        paint.setColor(contourColor);
        paint.setStrokeWidth(1);
        // The contour lies on the rim's outer edge, half the rim width beyond the ring's radius.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius + rimWidth / 2f, paint);
        // A radius of zero or less, when the view is no bigger than its strokes, would divide by
        // zero below, and the chain of frames stops here.
        if (spinning && radius > 0) {
            // The bar's pixel length as an angle on this ring: 60 px on a 40 px radius is 86 degrees.
            float sweep = (float) Math.toDegrees(barLength / radius);
            paint.setColor(barColor);
            paint.setStrokeWidth(barWidth);
            // Subtracting 90 moves the canvas's zero angle from three o'clock to the top.
            canvas.drawArc(bounds.centerX() - radius, bounds.centerY() - radius,
                    bounds.centerX() + radius, bounds.centerY() + radius, angle - 90, sweep, false, paint);
            // The modulo keeps angle bounded: 358 plus 4 gives 2.
            angle = (angle + spinSpeed) % 360;
            postInvalidateDelayed(delayMillis);
        }
    }
}
