package app.ui.callback;

import app.common.text.ListenerRegistry;

/**
 * A load listener that ignores every event.
 */
public class ActionCallback implements ListenerRegistry.LoadListener {
    @Override
    public <T> void onLoad(int action, int position, int subState, T data, int status, String message) {
    }
}
