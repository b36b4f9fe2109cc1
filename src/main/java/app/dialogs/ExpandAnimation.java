/*
 * Animates the height of a MoreTextView's contentView, starting at startHeight and changing by
 * heightDelta as the interpolated time goes from 0 to 1.
 */
package app.dialogs;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.nortavo.eva.widget.MoreTextView;

//扩展动画
public class ExpandAnimation extends Animation {
    public final int heightDelta;
    public final int startHeight;
    public final MoreTextView textView;

    public ExpandAnimation(MoreTextView moreTextView, int heightStart, int delta) {
        textView = moreTextView;
        startHeight = heightStart;
        heightDelta = delta;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transform) {
        // With a start of 100 and a delta of 60 at time 0.5, the height is 130; the cast truncates
        // any fraction.
        textView.contentView.setHeight((int) (startHeight + heightDelta * interpolatedTime));
    }
}
