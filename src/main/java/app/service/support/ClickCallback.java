/*
 * Callback of the ClickCallback alert dialogs, receiving an int which.
 */
package app.service.support;

import android.content.Context;

public interface ClickCallback {
    void onClick2(Context context, int which);
}
