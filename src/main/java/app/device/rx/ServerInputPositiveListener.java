package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.service.support.ServerInputWithDataCallback;
import mivania.libdialog.dialog.AlertDialogSetServer;

/**
 * Confirm button of the input dialog that carries a result code and data: passes the entered text
 * with true. The dialog closes itself after the click.
 */
public class ServerInputPositiveListener implements View.OnClickListener {
    public final DialogFactoryImpl host;
    public final AlertDialogSetServer dialog;
    public final ServerInputWithDataCallback callback;
    public final Context context;
    public final EditText input;
    public final int resultCode;
    public final Object data;

    public ServerInputPositiveListener(DialogFactoryImpl host, AlertDialogSetServer dialog, ServerInputWithDataCallback callback,
                                       Context context, EditText input, int resultCode, Object data) {
        this.host = host;
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
        this.input = input;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onServerInputWithData(context, input.getText().toString(), "", input, resultCode, data, true);
        }
    }
}
