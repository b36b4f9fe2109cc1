/*
 * Arranges children left to right and wraps them onto a new line when the next child, with its
 * start and end margins, would pass the measured width. onMeasure and onLayout run the same wrap
 * test over the non-GONE children. onMeasure sums the line heights into this view's height, and
 * onLayout places each child, so the two must keep identical rules or the measured height and the
 * placement disagree. Each child is sized at its natural, unconstrained size through the two
 * measure helpers. Children must carry LinearLayout.LayoutParams for the casts to hold.
 */
package com.nortavo.eva.widget.linearlayout;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AutoItemLayout extends LinearLayout {
    public AutoItemLayout(Context context) {
        this(context, null);
    }

    public AutoItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The start and end margin getters need API 17. lastHeight is the top of the current line and
     * lineHeight the tallest margin-inclusive child on it. Positions are relative to this view and
     * do not add its padding.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int lastHeight = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }

            LayoutParams lp = (LayoutParams) view.getLayoutParams();

            if (lineWidth + lp.getMarginStart() +
                    measureChildWidth(view) + lp.getMarginEnd() > getMeasuredWidth()) {
                // The new line starts below the finished one. Example: a first line whose tallest
                // child is 40 tall with margins of 10 gives lineHeight 60, so the wrapped child's
                // top is 0 + 60 + its top margin. If the very first child is too wide, both values
                // are still 0 and it stays on the top line.
                int offsetY = lastHeight + lineHeight;
                lineHeight = Math.max(lp.topMargin + measureChildHeight(view) + lp.bottomMargin, 0);
                view.layout(lp.getMarginStart(), lp.topMargin + offsetY,
                        lp.getMarginStart() + measureChildWidth(view),
                        lp.topMargin + offsetY + measureChildHeight(view));
                lastHeight = offsetY;
                lineWidth = lp.getMarginStart() + measureChildWidth(view) + lp.getMarginEnd();
            } else {
                view.layout(lineWidth + lp.getMarginStart(), lp.topMargin + lastHeight,
                        lineWidth + lp.getMarginStart() + measureChildWidth(view),
                        lp.topMargin + lastHeight + measureChildHeight(view));
                lineHeight = Math.max(lp.topMargin + measureChildHeight(view) + lp.bottomMargin, lineHeight);
                lineWidth += lp.getMarginStart() + measureChildWidth(view) + lp.getMarginEnd();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the measured width, which becomes the wrap limit. The height it
        // computed is replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();

        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }

            LayoutParams lp = (LayoutParams) view.getLayoutParams();

            if (lineWidth + lp.getMarginStart() +
                    measureChildWidth(view) + lp.getMarginEnd() > getMeasuredWidth()) {
                // Example: at width 300, children 100 wide with margins of 10 take 120 each. For
                // the third child, 240 + 120 = 360 > 300, so it wraps and the finished line's
                // height is added.
                height += lineHeight;
                lineHeight = Math.max(lp.topMargin + measureChildHeight(view) + lp.bottomMargin, 0);
                lineWidth = lp.getMarginStart() + measureChildWidth(view) + lp.getMarginEnd();
            } else {
                lineHeight = Math.max(lp.topMargin + measureChildHeight(view) + lp.bottomMargin, lineHeight);
                lineWidth += lp.getMarginStart() + measureChildWidth(view) + lp.getMarginEnd();
            }
        }

        // Adds the last line, which the loop never closes. With no visible children the height
        // stays 0.
        if (lineHeight != 0) {
            height += lineHeight;
        }

        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * Re-measures the child with UNSPECIFIED in both dimensions, so its own layout size is ignored
     * and it reports its natural size. Each call measures the child again.
     */
    public final int measureChildHeight(View view) {
        int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(width, width);

        return view.getMeasuredHeight();
    }

    public final int measureChildWidth(View view) {
        int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(width, width);

        return view.getMeasuredWidth();
    }
}
