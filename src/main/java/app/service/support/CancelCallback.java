/*
 * Callback used by confirm and scroll dialogs, receiving only the Context.
 */
package app.service.support;

import android.content.Context;

public interface CancelCallback {
    void onCancel(Context context);
}
