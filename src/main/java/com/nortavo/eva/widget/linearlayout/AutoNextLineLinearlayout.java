/*
 * Places children in rows and wraps a child to a new row when its right edge plus the right
 * padding passes the width given by the measure spec. onMeasure computes bounds for each visible
 * child and stores them in childBounds, keyed by the child view. onLayout only applies those
 * stored bounds, so a measure pass must run before layout for a child to be placed. Rows are
 * stacked below the lowest bottom so far with a 5 pixel gap, and each child is shifted 3 pixels
 * down.
 */
package com.nortavo.eva.widget.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

public class AutoNextLineLinearlayout extends LinearLayout {
    public int childLeft;
    public int childRight;
    public int rowTop;
    public int rowBottom;
    public Hashtable childBounds = new Hashtable();

    /**
     * A rectangle in this view's coordinates, filled in onMeasure and read back in onLayout.
     */
    private class LayoutBounds {
        public int left, top, right, bottom;

    }

    public AutoNextLineLinearlayout(Context context) {
        super(context);
    }

    public AutoNextLineLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used when a child is added without its own params. The measure code here ignores these sizes
     * and measures children itself.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0);
    }

    /* 用递归方式计算child的left位置；
     count表示同一行中该child之前的child个数，childNum表示该child的索引 */
    public int computeChildLeft(int count, int childNum) {
        // The gap between neighbours in a row. Example: with a left padding of 4 and two earlier
        // children 50 and 60 wide, the result is 4 + 58 + 68 = 130. GONE predecessors add nothing.
        int off = 8;
        if (count > 0) {
            View prev = getChildAt(childNum - 1);
            int step = prev.getVisibility() == GONE ? 0 : prev.getMeasuredWidth() + off;
            return computeChildLeft(count - 1, childNum - 1) + step;
        } else {
            return getPaddingLeft();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            LayoutBounds childBound = (LayoutBounds) childBounds
                    .get(child);
            // A child with no stored bounds is logged and not laid out.
            if (childBound != null) {
                child.layout(childBound.left, childBound.top,
                        childBound.right, childBound.bottom);
            } else
                Log.i("MyLayout", "error");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Holds the spec's size, not its mode. It becomes both the wrap limit and the measured
        // width, and the height spec is not consulted.
        int specModeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        childLeft = 0;
        childRight = 0;
        rowTop = 5;
        rowBottom = 0;
        int row = 0;
        int rowMaxWidth = 0;
        // 上一个child所在行的top，初始为0
        int lastRowTop = 0;
        int maxBottom = 0;
        for (int count = 0; count < childCount; count++) {
            View child = getChildAt(count);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A spec value of 0 is UNSPECIFIED with size 0, so each child reports its natural
            // size.
            child.measure(0,0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            rowMaxWidth = rowMaxWidth + childWidth;
            LayoutBounds childBound = new LayoutBounds();
            // count - row is the number of children from the row's starting index up to this one,
            // which computeChildLeft walks back over.
            childLeft = computeChildLeft((count - row), count);
            childRight = childLeft + child.getMeasuredWidth();

            // The wrap test checks the child's right edge, gaps and padding included. The wrapping child
            // goes to x=0, and row records its index so later left positions count from it.
            if (childRight + getPaddingRight() > specModeWidth) {
                childLeft = 0;
                childRight = childLeft + child.getMeasuredWidth();
                row = count;
                // Example: a first-row child 40 tall gets top 8 and bottom 48, so maxBottom is 48.
                // The next row's rowTop is then 53 and its children's top is 56.
                rowTop = maxBottom + 5;
                rowMaxWidth = childWidth;
            }
            rowBottom = rowTop + child.getMeasuredHeight();
            lastRowTop = rowTop;

            childBound.left = childLeft;
            childBound.top = rowTop;
            childBound.top= childBound.top+3;
            childBound.right = childRight;
            childBound.bottom = rowBottom + 3;
            // The largest bottom becomes the measured height.
            maxBottom = Math.max(maxBottom, childBound.bottom);

            childBounds.put(child, childBound);
        }
        // 设置自定义的Layout大小
        setMeasuredDimension(specModeWidth, maxBottom);

    }

}
