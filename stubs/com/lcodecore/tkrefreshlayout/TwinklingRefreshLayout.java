// Stand-in for lcodecore TwinklingRefreshLayout: a frame around one scrolling child that refreshes on a pull
// down at the top and loads more on a pull up at the end, until told to finish.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private View contentView;
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter refreshListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void setHeaderView(View header) {
        headerView = replaceEdgeView(headerView, header, Gravity.TOP, refreshing);
    }

    public void setBottomView(View bottom) {
        bottomView = replaceEdgeView(bottomView, bottom, Gravity.BOTTOM, loadingMore);
    }

    private View replaceEdgeView(View old, View view, int gravity, boolean shown) {
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.refreshListener = listener;
    }

    // Heights and the rubber-band over-scroll only shape the drag animation, which this stand-in does not draw.
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    public void setMaxHeadHeight(float maxHeadHeight) {
    }

    public void setMaxBottomHeight(float maxBottomHeight) {
    }

    public void setHeaderHeight(float headerHeight) {
    }

    public void setBottomHeight(float bottomHeight) {
    }

    /** Shows the given time as the header's last-refresh time. */
    public void setHeaderLayoutTextViewTime(String time) {
        if (headerView instanceof ProgressWheelView) {
            ((ProgressWheelView) headerView).setTextViewTime(time);
        }
    }

    /** Shows the header and runs the listener's onRefresh, unless a refresh or load is running. */
    public void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /** Shows the footer and runs the listener's onLoadMore, unless a refresh or load is running. */
    public void startLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        if (bottomView != null) {
            bottomView.setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !canChildScroll(-1)) {
                    return true;
                }
                if (dy < -touchSlop && !canChildScroll(1)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            // The library stretches the header while the finger moves and refreshes only when the
            // pull passes the header height. This stub ignores the move and decides on release
            // from the distance alone, so any drag just past the touch slop starts a refresh or a
            // load.
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !canChildScroll(-1)) {
                    startRefresh();
                } else if (dy < -touchSlop && !canChildScroll(1)) {
                    startLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canChildScroll(int direction) {
        return contentView != null && contentView.canScrollVertically(direction);
    }
}
