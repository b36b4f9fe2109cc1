/*
 * Draws an on/off switch and keeps its state in checked, with position as the drawn thumb place
 * from 0 to 1. A touch ends in performClick, which toggles only when the view is enabled and
 * canClick is set. setChecked and toggle both go through toggle(boolean), which flips checked,
 * cancels any running slide, moves position at once or animates it, and then calls the listener.
 * onDraw reads position on every frame, so the track colour and the thumb place follow the
 * animation together.
 */
package mivania.libdialog.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch: a rounded track and a round thumb. A tap toggles it unless it is disabled or
 * setCanableClick(false) was called. Every change of state, by tap or by code, is reported to
 * the listener. enableEffect slides the thumb, shadowEffect gives it a shadow.
 */
public class SwitchButton extends View {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF track = new RectF();
    public final ArgbEvaluator evaluator = new ArgbEvaluator();
    public boolean checked = false;
    public boolean canClick = true;
    public boolean shadowEffect = false;
    public boolean enableEffect = true;
    /** Thumb position, 0 at off and 1 at on. */
    public float position = 0;
    /**
     * The running slide, if any; toggle cancels it first so its updates stop writing position
     * before the new target is set.
     */
    public ValueAnimator animator;
    public OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes go through toggle(false): there is no slide, but the listener still hears the
     * change; an equal value does nothing and reports nothing.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            toggle(false);
        }
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        checked = !checked;
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1 : 0;
        if (animate && enableEffect) {
            // Starts from the current position rather than from 0 or 1, so a reversal mid-slide
            // carries on from where the thumb is.
            animator = ValueAnimator.ofFloat(position, target).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    position = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            position = target;
            invalidate();
        }
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setShadowEffect(boolean shadowEffect) {
        this.shadowEffect = shadowEffect;
        // On hardware-accelerated views, older platform versions draw shadow layers on shapes only
        // in software, so the layer type follows the flag.
        setLayerType(shadowEffect ? LAYER_TYPE_SOFTWARE : LAYER_TYPE_NONE, null);
        invalidate();
    }

    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    public void setCanableClick(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public boolean performClick() {
        // super.performClick still runs any OnClickListener; true is returned whenever this view
        // toggled, otherwise whatever super returned.
        boolean handled = super.performClick();
        if (isEnabled() && canClick) {
            toggle(true);
            return true;
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP while enabled counts as a tap, wherever the finger ended; all events are
        // consumed while enabled and none while disabled, so a disabled switch passes them on to
        // its parent.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            performClick();
        }
        return isEnabled();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp; resolveSize takes the given size under EXACTLY and the smaller of
        // the two under AT_MOST. At density 2 that is 100 by 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Worked for 100 by 60 px: pad 6, track from 6 to 94 across and 6 to 54 down, radius 24;
        // the thumb centre runs from 30 at position 0 to 70 at 1, with radius 22.
        float pad = getHeight() * 0.1f;
        track.set(pad, pad, getWidth() - pad, getHeight() - pad);
        float radius = track.height() / 2;
        // The shared paint may still hold the thumb's shadow from the last frame; clearing it
        // keeps the track flat.
        paint.clearShadowLayer();
        // The track colour blends from grey at 0 to green at 1, so at position 0.5 it lies halfway
        // between them.
        paint.setColor((Integer) evaluator.evaluate(position, 0xffdddddd, 0xff4dac2a));
        canvas.drawRoundRect(track, radius, radius, paint);
        if (shadowEffect) {
            paint.setShadowLayer(pad, 0, pad / 2, 0x55000000);
        }
        paint.setColor(isEnabled() ? 0xffffffff : 0xfff4f4f4);
        float cx = track.left + radius + (track.width() - 2 * radius) * position;
        canvas.drawCircle(cx, track.centerY(), radius - 2, paint);
    }
}
