/*
 * Runnable from the terms page's JavaScript bridge that shows the progress bar at 5 and reloads
 * the activity's url in its web view.
 */
package app.ui.callbacks;

import android.view.View;

import com.nortavo.eva.ui.user.TermsActivity;

public class TermsReloadTask implements Runnable {
    public final TermsActivity.JsBridge owner;

    public TermsReloadTask(TermsActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (TermsActivity.getProgressBar(owner.activity) != null) {
            //显示进度
            TermsActivity.getProgressBar(owner.activity).setVisibility(View.VISIBLE);
            // Starting at 5 makes the bar visible before the first progress callback;
            // TermsChromeClient then updates or hides it.
            TermsActivity.getProgressBar(owner.activity).setProgress(5);
        }
        TermsActivity.getWebView(owner.activity).loadUrl(owner.activity.url);
    }
}
