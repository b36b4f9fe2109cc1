package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.service.support.ServerInputWithDataCallback;

/**
 * Cancel button of the input dialog that carries a result code and data: passes empty text with
 * false. The dialog closes itself after the click.
 */
public class ServerInputNegativeListener implements View.OnClickListener {
    public final DialogFactoryImpl host;
    public final ServerInputWithDataCallback callback;
    public final Context context;
    public final EditText input;
    public final int resultCode;
    public final Object data;

    public ServerInputNegativeListener(DialogFactoryImpl host, ServerInputWithDataCallback callback, Context context,
                                       EditText input, int resultCode, Object data) {
        this.host = host;
        this.callback = callback;
        this.context = context;
        this.input = input;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onServerInputWithData(context, "", "", input, resultCode, data, false);
        }
    }
}
