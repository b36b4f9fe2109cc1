/*
 * Callback of DialogFactory.createAlertDialogWithOptions, with ids, typed data, the EditText and
 * an outsideCancel flag.
 */
package app.service.support;

import android.content.Context;
import android.widget.EditText;

public interface DataInputCallback {
    <T> void onDataInput(Context context, int id, int requiredLength, int i, T data, EditText et, boolean outsideCancel);
}
