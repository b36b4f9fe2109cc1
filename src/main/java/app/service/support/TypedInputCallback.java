/*
 * Callback of createChangePasswordDialogWithHint, receiving id, typed data and the EditText.
 */
package app.service.support;

import android.content.Context;
import android.widget.EditText;

public interface TypedInputCallback {
    <T> void onTypedInput(Context context, int id, T data, EditText et);
}
