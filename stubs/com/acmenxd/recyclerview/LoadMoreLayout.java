// Stand-in for acmenxd RecyclerView's LoadMoreLayout: the footer row a LoadMoreWrapper shows after the items.
package com.acmenxd.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class LoadMoreLayout extends LinearLayout {
    private final ProgressBar progressBar;

    public LoadMoreLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar);
    }

    public void showLoading() {
        setChildrenVisibility(VISIBLE);
    }

    public void showFinish() {
        progressBar.setVisibility(GONE);
    }

    /** Hides every part of the footer, so it takes no room. */
    public void showFinishAndHideAllLayout() {
        setChildrenVisibility(GONE);
    }

    private void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(visibility);
        }
    }
}
