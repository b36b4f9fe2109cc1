/*
 * Same as ServerInputCallback plus an int channel handle and typed data, for
 * createSetServerDialogWithData.
 */
package app.service.support;

import android.content.Context;
import android.widget.EditText;

public interface ServerInputWithDataCallback<T> {
    void onServerInputWithData(final Context context, final String address, final String port, final EditText et, final int mChannelHandle, final T data, final boolean isHidden);
}
