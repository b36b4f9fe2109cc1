package app.home.operation;

import android.content.Context;

import app.ui.main.home.SafetyContentSubscriber;

/**
 * Loads the security device cards of the current station (1214) for IntelligentSecurityFragment.
 */
public class LoadSafetyTask extends SafetyContentSubscriber {
    public LoadSafetyTask(IntelligentSecurityFragment fragment, Context context) {
        super(null, context);
    }
}
