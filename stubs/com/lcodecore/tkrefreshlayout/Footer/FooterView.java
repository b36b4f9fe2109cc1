// Stand-in for the TwinklingRefreshLayout footer view of the app's fork: a spinner shown while loading more.
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class FooterView extends LinearLayout {
    private final ProgressBar progressBar;

    public FooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar);
    }

    public void setRootViewBackground(int color) {
        setBackgroundColor(color);
    }

    /** A negative value hides the spinner, so a load more shows nothing at the bottom. */
    public void setRootViewInvisible(int flag) {
        progressBar.setVisibility(flag < 0 ? INVISIBLE : VISIBLE);
    }
}
