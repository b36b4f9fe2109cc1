package mivania.libdialog.dialog;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Classic loading ring: twelve dots fading from the start colour to the end colour, turning one
 * step every 80 ms until finishLoad().
 */
public class LoadClassicView extends View {
    public static final int DOTS = 12;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArgbEvaluator evaluator = new ArgbEvaluator();
    public int startColor = 0xffdddddd;
    public int endColor = 0xffababab;
    public int step = 0;
    public boolean loading = true;

    public LoadClassicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColorAndEndColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void finishLoad() {
        loading = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float dot = radius / 6f;
        for (int i = 0; i < DOTS; i++) {
            // The dot at the head of the turn has the end colour, the one behind it the start colour.
            float fraction = ((i + step) % DOTS) / (float) (DOTS - 1);
            paint.setColor((Integer) evaluator.evaluate(fraction, startColor, endColor));
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(cx + (float) Math.sin(angle) * (radius - dot), cy - (float) Math.cos(angle) * (radius - dot), dot, paint);
        }
        if (loading && getVisibility() == VISIBLE) {
            step = (step + DOTS - 1) % DOTS;
            postInvalidateDelayed(80);
        }
    }
}
