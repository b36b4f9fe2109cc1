/*
 * Callback of createSetServerDialog: address and port strings, the EditText and an isHidden flag.
 */
package app.service.support;

import android.content.Context;
import android.widget.EditText;

public interface ServerInputCallback {
    void onServerInput(final Context context, final String address, final String port, final EditText et, final boolean isHidden);
}
