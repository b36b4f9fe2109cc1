/*
 * Wraps a BaseStationFragment as the registry's dismiss listener; it only holds the fragment.
 */
package app.ui.callback;

import app.common.text.ListenerRegistry;

public class StationListenerAdapter implements ListenerRegistry.DismissListener {
    public final BaseStationFragment owner;
    public StationListenerAdapter(BaseStationFragment owner) {
        this.owner = owner;
    }
}
