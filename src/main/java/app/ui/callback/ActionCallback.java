package app.ui.callback;

import app.common.text.ListenerRegistry;

/**
 * Declares no methods, so LoadListener has no abstract ones left to implement.
 */
public class ActionCallback implements ListenerRegistry.LoadListener {
}
