package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.CancelCallback;
import mivania.libdialog.dialog.AlertDialog;

/**
 * Closes the confirm dialog and runs the callback with the stored context. A null callback only
 * closes the dialog.
 */
public class ConfirmPositiveListener implements View.OnClickListener {

    public final DialogFactoryImpl host;
    public final AlertDialog dialog;
    public final CancelCallback callback;
    public final Context context;

    public ConfirmPositiveListener(DialogFactoryImpl host, AlertDialog dialog, CancelCallback callback, Context context) {
        this.host = host;
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onCancel(context);
        }
    }
}
