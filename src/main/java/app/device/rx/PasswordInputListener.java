package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.service.support.PasswordCallback;

/**
 * Button of the change-password dialog. Confirm passes index 1 and the entered password; cancel
 * passes index -1 and an empty string. The dialog closes itself after the click.
 */
public class PasswordInputListener implements View.OnClickListener {
    public final DialogFactoryImpl host;
    public final PasswordCallback callback;
    public final Context context;
    public final EditText password;
    public final boolean confirm;

    public PasswordInputListener(DialogFactoryImpl host, PasswordCallback callback, Context context,
                                 EditText password, boolean confirm) {
        this.host = host;
        this.callback = callback;
        this.context = context;
        this.password = password;
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onPasswordInput(context, confirm ? 1 : -1, confirm ? password.getText().toString() : "", password);
        }
    }
}
