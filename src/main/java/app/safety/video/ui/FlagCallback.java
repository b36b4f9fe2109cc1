/*
 * Snapshot listener that reports success through a one-element array owned by the caller.
 */
package app.safety.video.ui;

import com.nortavo.eva.ui.safety.video.DHVideoActivity;

public class FlagCallback implements PreviewPlayer.SnapResultListener {
    private final int[] flags;
    private final DHVideoActivity activity;

    public FlagCallback(DHVideoActivity activity, int[] flags) {
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public void onSnap(boolean isSuccess) {
        if (isSuccess) {
            // Only success writes to the array, so a failed snapshot leaves flags[0] at whatever
            // value the caller set.
            flags[0] = 1;
        }
    }
}
