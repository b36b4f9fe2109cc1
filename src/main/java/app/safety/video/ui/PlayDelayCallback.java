/*
 * Bridges PreviewPlayer progress reports to the UI. Each speed value is posted with a 100 ms delay
 * to set the activity's speed text. The public task field lets the posted runnables reach the
 * activity.
 */
package app.safety.video.ui;

import android.os.Handler;
import android.os.Looper;

import com.nortavo.eva.ui.safety.video.DHVideoActivity;

public class PlayDelayCallback implements PreviewPlayer.PlayProgressListener {
    public final LoginResultCallback task;

    public PlayDelayCallback(LoginResultCallback task) {
        this.task = task;
    }

    @Override
    public void onProgress(int Id, int speed) {
        // The activity's handler is used when it exists; otherwise a new main-looper handler posts
        // an equivalent runnable. The Id parameter is ignored.
        if (DHVideoActivity.getHandler(task.activity) != null) {
            DHVideoActivity.getHandler(task.activity).postDelayed(
                    new DelayedPlayRunnable(PlayDelayCallback.this, speed), 100);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DelayedHandlerRunnable(PlayDelayCallback.this, speed), 100);
        }
    }
}
