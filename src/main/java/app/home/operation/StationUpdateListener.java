/*
 * Reloads the station data when an update is pushed, but only if data is non-null and the host
 * activity is alive. The other onUpdate arguments are not read.
 */
package app.home.operation;

import android.app.Activity;

import app.common.text.ListenerRegistry;

/**
 * A pushed station update (1037/1406) reloads the message counts while the host is shown.
 */
public class StationUpdateListener implements ListenerRegistry.UpdateListener {
    public final StationHomeFragment owner;

    public StationUpdateListener(StationHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onUpdate(int action, int position, int subState, T data, int status, String message) {
        final Activity activity = owner.getActivity();
        if (data == null || activity == null || activity.isFinishing()) {
            return;
        }
        // The push may arrive off the main thread, so the reload goes through runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StationHomeFragment.reloadData(owner);
            }
        });
    }
}
