package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.service.support.PasswordCallback;

/**
 * Cancel button of the change-password dialog: passes index -1 and an empty string. The dialog
 * closes itself after the click.
 */
public class PasswordNegativeListener implements View.OnClickListener {
    public final DialogFactoryImpl host;
    public final PasswordCallback callback;
    public final Context context;
    public final EditText password;

    public PasswordNegativeListener(DialogFactoryImpl host, PasswordCallback callback, Context context, EditText password) {
        this.host = host;
        this.callback = callback;
        this.context = context;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onPasswordInput(context, -1, "", password);
        }
    }
}
