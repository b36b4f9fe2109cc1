package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.service.support.PasswordCallback;
import mivania.libdialog.R;
import mivania.libdialog.dialog.AlertDialogChangePassword;

/**
 * Confirm button of the change-password dialog: when the new password and its confirmation
 * (getInputNewPasswordEditText3) differ, it shows user_password_has_error as registration does and
 * sends nothing; else it passes index 1 and the new password. The dialog closes itself after the click.
 */
public class PasswordPositiveListener implements View.OnClickListener {
    public final DialogFactoryImpl host;
    public final AlertDialogChangePassword dialog;
    public final PasswordCallback callback;
    public final Context context;
    public final EditText password;

    public PasswordPositiveListener(DialogFactoryImpl host, AlertDialogChangePassword dialog, PasswordCallback callback,
                                    Context context, EditText password) {
        this.host = host;
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        String newPassword = password.getText().toString();
        if (!newPassword.equals(dialog.getInputNewPasswordEditText3().getText().toString())) {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.user_password_has_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback != null) {
            callback.onPasswordInput(context, 1, newPassword, password);
        }
    }
}
