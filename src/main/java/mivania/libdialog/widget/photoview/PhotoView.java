/*
 * Shows an image fitted and centred in the view, with a second matrix, zoom, laid over that fit
 * for the user's scale and pan. Pinch, drag and double-tap change zoom only after enable(). Each
 * change, each new size and each new drawable goes through applyMatrix, which rebuilds the fit
 * from the current sizes and appends zoom. getInfo copies zoom, and animaTo eases zoom from its
 * current values towards such a copy.
 */
package mivania.libdialog.widget.photoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image viewer. The image is fitted to the view; after enable() it can be pinched, dragged and
 * double-tapped (2x, and back). A single tap is a click. A new image starts unzoomed.
 */
public class PhotoView extends ImageView {
    /**
     * Post-concatenated after the fit, so its scales act about view points and its translations
     * are in view pixels; identity means unzoomed.
     */
    public final Matrix zoom = new Matrix();
    public boolean zoomEnabled = false;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point, so the spot under the fingers stays put;
                // factors multiply with no limit in either direction.
                zoom.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!zoomEnabled) return false;
                // Scroll distances are the last position minus the new one, hence the minus signs
                // that make the image move with the finger.
                zoom.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled) return false;
                // Any zoom or pan at all, not only a 2x one, makes the next double-tap reset; from
                // identity, a tap at (100, 200) doubles the scale with that view point fixed.
                if (zoom.isIdentity()) {
                    zoom.postScale(2, 2, e.getX(), e.getY());
                } else {
                    zoom.reset();
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout, so the first tap of a double-tap is not
                // also a click.
                return performClick();
            }
        });
    }

    public void enable() {
        zoomEnabled = true;
    }

    public Info getInfo() {
        return new Info(zoom);
    }

    /**
     * Moves the zoom and pan to the given state over 300 ms, then runs done (if any).
     */
    public void animaTo(Info info, final Runnable done) {
        final float[] from = new float[9];
        final float[] to = info.values;
        zoom.getValues(from);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                float[] now = new float[9];
                // Each of the nine values moves in a straight line, so at f = 0.5 a scale going
                // from 1 to 2 is 1.5; from is read once at the start, so any changes made while
                // the animation runs are overwritten.
                for (int i = 0; i < 9; i++) {
                    now[i] = from[i] + (to[i] - from[i]) * f;
                }
                zoom.setValues(now);
                applyMatrix();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (done != null) done.run();
            }
        });
        animator.start();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor can get here before the fields exist.
        if (zoom != null) {
            zoom.reset();
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // applyMatrix does nothing while the width is 0, so the fit is made here once the view has
        // a size.
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        // Every touch is consumed, even with zoom off, so the gesture detector sees each whole
        // sequence and single taps still become clicks.
        return true;
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        // There is nothing to fit without a drawable, before layout, or for drawables with no
        // intrinsic width, such as plain colours, which report -1.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        Matrix m = new Matrix();
        // Worked: a 1000 by 500 image in a 500 by 500 view is scaled by 0.5 to 500 by 250 and
        // moved down 125 to centre it.
        m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        m.postConcat(zoom);
        setImageMatrix(m);
    }
}
