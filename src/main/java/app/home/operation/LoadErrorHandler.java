package app.home.operation;

import android.content.Context;

import app.ui.main.home.SafetyContentErrorMapper;

/**
 * Turns a failed card load of IntelligentSecurityFragment into a -1112 result.
 */
public class LoadErrorHandler extends SafetyContentErrorMapper {
    public LoadErrorHandler(IntelligentSecurityFragment fragment, Context context) {
        super(null, context);
    }
}
