/*
 * Callback of the domain and area dialogs, receiving only a name string.
 */
package app.service.support;

import android.content.Context;

public interface SelectionCallback {
    void onSelect(Context context, String name);
}
