// Stand-in for the TwinklingRefreshLayout header view of the app's fork: a spinner and the last-refresh time.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressWheelView extends LinearLayout {
    private final TextView timeView;

    public ProgressWheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        timeView = new TextView(context);
        addView(timeView);
    }

    public void setRootViewBackground(int color) {
        setBackgroundColor(color);
    }

    // The fork offers several spinner styles; this stand-in has one.
    public void setLoadingType(int loadingType) {
    }

    public void setTextViewTime(String time) {
        timeView.setText(time);
    }
}
