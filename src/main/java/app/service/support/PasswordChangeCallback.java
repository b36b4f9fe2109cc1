/*
 * Callback of createChangePasswordDialog with id, mode, typed data, the EditText and a hyperlink
 * TextView.
 */
package app.service.support;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

public interface PasswordChangeCallback {
    <T> void onPasswordChange(Context context, int id, int mode, T data, EditText et, TextView hyperlink);
}
