/*
 * Adds a solid-colour grid of dividers between RecyclerView items. getItemOffsets reserves space
 * around each item based on its adapter position. It uses the span count of a GridLayoutManager,
 * or 1 for any other layout manager, to tell whether the item sits in the first row, the last row
 * or the last column. onDraw then paints, behind the children, a bar under each visible child and
 * a bar to its right with the same ColorDrawable. Items whose view type equals the excluded type
 * get no space.
 */
package com.yanzhenjie.recyclerview.swipe.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable mDivider;

    public int mDividerHeight;
    public int mDividerWidth;
    public int mExcludeViewType;

    public GridItemDecoration(@ColorInt int color) {
        // Defaults are 2-pixel dividers both ways and an excluded view type of -1, so nothing is
        // excluded unless the adapter returns -1 as a view type.
        this(color, 2, 2, -1);
    }

    public GridItemDecoration(@ColorInt int color, int dividerSize, int dividerHeightSize, int excludeViewType) {
        mDivider = new ColorDrawable(color);
        mDividerWidth = dividerSize;
        mDividerHeight = dividerHeightSize;
        this.mExcludeViewType = excludeViewType;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Assumes every item takes exactly one span: with 3 spans, position 5 gives 6 % 3 == 0 and is
     * in the last column.
     */
    private boolean isLastColumn(int position, int spanCount) {
        if (spanCount == 1) {
            return true;
        }
        return (position + 1) % spanCount == 0;
    }

    /**
     * First counts the rows, rounding up, then compares them with the 1-based row of this
     * position; with 7 items and 3 spans there are 3 rows, so position 6 (row 3) is in the last
     * row and position 5 (row 2) is not.
     */
    private boolean isLastRaw(int position, int spanCount, int itemCount) {
        if (spanCount == 1) {
            int lastRaw = position + 1;
            return lastRaw == itemCount;
        }
        int mode = itemCount % spanCount;
        int lastRawTotal = itemCount - mode;
        int raw = lastRawTotal / spanCount;
        if (mode > 0) {
            raw += 1;
        }
        int nextPosition = position + 1;
        mode = nextPosition % spanCount;
        if (mode == 0) {
            return raw == nextPosition / spanCount;
        }
        lastRawTotal = nextPosition - mode;
        return raw == (lastRawTotal / spanCount + 1);
    }

    private boolean isFirstRaw(int position, int spanCount) {
        // The first row holds positions 0 to spanCount - 1.
        return position < spanCount;
    }


    /**
     * Each bar covers the child's width and hangs mDividerHeight pixels below its bottom edge,
     * into the space that getItemOffsets reserved.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {//绘制下水平分隔分隔线
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            int top = child.getBottom();
            int right = child.getRight();
            int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Each bar starts at the child's right edge, is mDividerWidth pixels wide and covers the
     * child's height.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {//绘制竖直分隔线
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int left = child.getRight();
            int top = child.getTop();
            int right = left + mDividerWidth;
            int bottom = child.getBottom();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Excluded view types get zero offsets on all sides and skip the row and column checks.
        if (parent.getAdapter().getItemViewType(position) == mExcludeViewType) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        boolean firstRaw = isFirstRaw(position, spanCount);
        boolean lastRaw = isLastRaw(position, spanCount, childCount);
        boolean lastColumn = isLastColumn(position, spanCount);
        // mDividerWidth always goes on the left, and the top is always 0. The last column also
        // gets mDividerWidth on the right. Every row except the last gets mDividerHeight at the
        // bottom. Because the first-row checks come first, a single-row grid still gets the bottom
        // gap.
        if (firstRaw && lastColumn) {
            outRect.set(mDividerWidth, 0, mDividerWidth, mDividerHeight);
        } else if (firstRaw) {
            outRect.set(mDividerWidth, 0, 0, mDividerHeight);
        } else if (lastRaw && lastColumn) {
            outRect.set(mDividerWidth, 0, mDividerWidth, 0);
        } else if (lastRaw) {
            outRect.set(mDividerWidth, 0, 0, 0);
        } else if (lastColumn) {
            outRect.set(mDividerWidth, 0, mDividerWidth, mDividerHeight);
        } else {
            outRect.set(mDividerWidth, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal bars are drawn first and vertical bars second, both from the same drawable,
        // whose bounds are reset for each child.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

}
