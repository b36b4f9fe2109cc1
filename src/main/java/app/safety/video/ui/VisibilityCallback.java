/*
 * Reacts to the play result of the preview started in LoginResultCallback.
 */
package app.safety.video.ui;

import android.view.View;

import com.nortavo.eva.ui.safety.video.DHVideoActivity;

public class VisibilityCallback implements PreviewPlayer.PlayResultListener {
    private final LoginResultCallback task;

    public VisibilityCallback(LoginResultCallback task) {
        this.task = task;
    }

    @Override
    public void onResult(int channel, long errorCode) {
        // Error code 0 shows the toolbar and the playback text. Any other code hides both with
        // GONE.
        if (errorCode == 0L) {
            DHVideoActivity.getToolBar(task.activity).setVisibility(View.VISIBLE);
            DHVideoActivity.getPlaybackText(task.activity).setVisibility(View.VISIBLE);
        } else {
            DHVideoActivity.getToolBar(task.activity).setVisibility(View.GONE);
            DHVideoActivity.getPlaybackText(task.activity).setVisibility(View.GONE);
        }

        // Dismissed in both cases, closing the progress that the login flow left open after
        // startPlay.
        task.activity.dismissProgress();
    }
}
