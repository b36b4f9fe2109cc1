package core.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

/**
 * Turns the running activity between portrait and landscape (full screen video).
 */
public class OrientationHelper {
    public boolean landscape;
    public Activity activity;

    public OrientationHelper(boolean landscape) {
        this.landscape = landscape;
    }

    public static OrientationHelper create(Context context, boolean landscape) {
        return new OrientationHelper(landscape);
    }

    public void start(Activity activity) {
        this.activity = activity;
    }

    public void stop() {
        this.activity = null;
    }

    /**
     * Reports landscape as the turn that toggle() makes next: true while the activity is upright, so
     * DHVideoActivity's full-screen button turns to landscape and its camera list may be refreshed.
     */
    public boolean isLandscape() {
        return !landscape;
    }

    public void toggle() {
        landscape = !landscape;
        if (activity != null) {
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
