// Stand-in for the shizhefei ViewPagerIndicator OnTransitionTextListener: colours tab text by selection.
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        this.selectColor = ContextCompat.getColor(context, selectColorId);
        this.unSelectColor = ContextCompat.getColor(context, unSelectColorId);
        return this;
    }

    /** Colours the tab's text: selectPercent 1 is the selected tab, 0 any other. */
    public void onTransition(View tabItemView, int position, float selectPercent) {
        TextView textView = findTextView(tabItemView);
        if (textView != null) {
            // This stub snaps to one of the two colours at 0.5, where the library blends between
            // them by selectPercent.
            textView.setTextColor(selectPercent >= 0.5f ? selectColor : unSelectColor);
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
