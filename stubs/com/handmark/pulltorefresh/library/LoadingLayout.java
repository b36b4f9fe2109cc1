// Stand-in for Android-PullToRefresh's LoadingLayout: the spinner and label shown while refreshing.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final TextView labelView;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        labelView = new TextView(context);
        addView(labelView);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // A single label is used here; the library shows this text in a separate sub-header.
        labelView.setText(label);
    }

    @Override
    public void setTextHeaderSize(int unit, float size) {
        labelView.setTextSize(unit, size);
    }
}
