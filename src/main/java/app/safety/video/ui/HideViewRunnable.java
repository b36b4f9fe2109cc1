/*
 * Hides the activity's photo view with GONE, which also removes it from layout. Because it is a
 * Runnable, the hide can be posted to run later.
 */
package app.safety.video.ui;

import android.view.View;

import com.nortavo.eva.ui.safety.video.DHVideoActivity;

public class HideViewRunnable implements Runnable {
    private final DHVideoActivity activity;

    public HideViewRunnable(DHVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DHVideoActivity.getPhotoView(activity).setVisibility(View.GONE);
    }
}
