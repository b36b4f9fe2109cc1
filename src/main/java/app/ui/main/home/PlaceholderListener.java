/*
 * Registered as MainFragment's data listener; it keeps a reference to the fragment and adds no
 * behavior of its own.
 */
package app.ui.main.home;

import app.common.text.ListenerRegistry;

public class PlaceholderListener implements ListenerRegistry.DataListener {
    public final MainFragment fragment;
    public PlaceholderListener(MainFragment fragment) { super(); this.fragment = fragment; }
}
