/*
 * Runs on the activity's own handler after a play progress report. It applies the current status
 * text and the reported speed through setSpeedText.
 */
package app.safety.video.ui;

import com.nortavo.eva.ui.safety.video.DHVideoActivity;

public class DelayedPlayRunnable implements Runnable {
    private final int index;
    private final PlayDelayCallback owner;

    public DelayedPlayRunnable(PlayDelayCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        DHVideoActivity activity = owner.task.activity;
        // Gives the same result as DelayedHandlerRunnable; only the handler that posts it differs.
        activity.setSpeedText(DHVideoActivity.getStatusText(activity), index);
    }
}
