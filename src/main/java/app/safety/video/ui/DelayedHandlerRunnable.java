/*
 * Runs on a new main-looper handler when the activity has no handler of its own. It sets the
 * activity's status text together with the stored progress value.
 */
package app.safety.video.ui;

import com.nortavo.eva.ui.safety.video.DHVideoActivity;

public class DelayedHandlerRunnable implements Runnable {
    private final int index;
    private final PlayDelayCallback owner;

    public DelayedHandlerRunnable(PlayDelayCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        DHVideoActivity activity = owner.task.activity;
        // The index is the speed value that PlayDelayCallback received. The status text is read at
        // run time, 100 ms after the report, not when the runnable was posted.
        activity.setSpeedText(DHVideoActivity.getStatusText(activity), index);
    }
}
