/*
 * Callback of createSimpleChangePasswordDialog with write_no, ParentID and the EditText.
 */
package app.service.support;

import android.content.Context;
import android.widget.EditText;

public interface PasswordCallback {
    void onPasswordInput(Context context, int write_no, String ParentID, EditText et);
}
