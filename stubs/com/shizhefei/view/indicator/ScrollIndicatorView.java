// Stand-in for the shizhefei ViewPagerIndicator ScrollIndicatorView: a horizontally scrolling row of tabs.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabLayout;
    private final Paint barPaint = new Paint();
    private final Runnable dataObserver = new Runnable() {
        @Override
        public void run() {
            rebuildTabs();
        }
    };
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionTextListener onTransitionListener;
    private ColorBar scrollBar;
    private boolean itemClickable = true;
    private int selected = -1;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataObserver);
        }
        this.adapter = adapter;
        tabLayout.removeAllViews();
        selected = -1;
        if (adapter != null) {
            adapter.registerObserver(dataObserver);
        }
        rebuildTabs();
    }

    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.onTransitionListener = listener;
        updateTabStates();
    }

    public void setScrollBar(ColorBar bar) {
        this.scrollBar = bar;
        invalidate();
    }

    /** Shows a bar of the given colour and height under the selected tab when enabled. */
    public void setCustomScrollBar(boolean enabled, int color, int height, int mode) {
        setScrollBar(enabled ? new ColorBar(getContext(), color, height) : null);
    }

    public void setItemClickable(boolean clickable) {
        this.itemClickable = clickable;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = tabLayout.getChildCount();
        if (item < 0 || item >= count || item == selected) {
            return;
        }
        int preSelect = selected;
        selected = item;
        updateTabStates();
        scrollToTab(item, anim);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(tabLayout.getChildAt(item), item, preSelect);
        }
    }

    private void rebuildTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < tabLayout.getChildCount() ? tabLayout.getChildAt(i) : null;
            View tab = adapter.getView(i, old, tabLayout);
            if (tab != old) {
                if (old != null) {
                    tabLayout.removeViewAt(i);
                }
                if (tab.getParent() != null) {
                    ((android.view.ViewGroup) tab.getParent()).removeView(tab);
                }
                tabLayout.addView(tab, i, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickable) {
                        setCurrentItem(position, true);
                    }
                }
            });
        }
        while (tabLayout.getChildCount() > count) {
            tabLayout.removeViewAt(tabLayout.getChildCount() - 1);
        }
        if (selected >= count) {
            selected = count - 1;
        } else if (selected < 0 && count > 0) {
            selected = 0;
        }
        updateTabStates();
    }

    private void updateTabStates() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == selected);
            if (onTransitionListener != null) {
                // Only 1 or 0 reaches the listener here, because nothing follows page scrolling;
                // the library also passes in-between fractions while a page is being dragged.
                onTransitionListener.onTransition(tab, i, i == selected ? 1f : 0f);
            }
        }
        invalidate();
    }

    private void scrollToTab(int item, boolean anim) {
        View tab = tabLayout.getChildAt(item);
        int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
        if (anim) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && selected >= 0 && selected < tabLayout.getChildCount()) {
            View tab = tabLayout.getChildAt(selected);
            barPaint.setColor(scrollBar.getColor());
            int bottom = tabLayout.getBottom();
            canvas.drawRect(tab.getLeft(), bottom - scrollBar.getHeight(), tab.getRight(), bottom, barPaint);
        }
    }
}
