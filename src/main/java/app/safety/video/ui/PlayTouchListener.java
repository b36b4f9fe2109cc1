/*
 * Turns press and release on a control view into PTZ commands for the current preview handle.
 * ACTION_DOWN sends the stored index with 0, and ACTION_UP sends the same index with 1.
 */
package app.safety.video.ui;

import android.view.MotionEvent;
import android.view.View;

import com.nortavo.eva.ui.safety.video.DHVideoActivity;

public class PlayTouchListener implements View.OnTouchListener {
    private final DHVideoActivity activity;
    private final int index;

    public PlayTouchListener(DHVideoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Other actions, such as ACTION_MOVE or ACTION_CANCEL, send no command.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.activity.controlPtz(DHVideoActivity.getPreviewHandle(activity), index, 0);
                break;
            case MotionEvent.ACTION_UP:
                this.activity.controlPtz(DHVideoActivity.getPreviewHandle(activity), index, 1);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
