package app.home.operation;

import app.common.text.ListenerRegistry;

/**
 * Keeps the fragment registered as the data listener; DataListener has no callbacks.
 */
public class StationDataListener implements ListenerRegistry.DataListener {
    public final StationHomeFragment owner;

    public StationDataListener(StationHomeFragment owner) {
        this.owner = owner;
    }
}
