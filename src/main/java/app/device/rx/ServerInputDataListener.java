package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.service.support.ServerInputWithDataCallback;

/**
 * Button of the input dialog that carries a result code and data. Confirm passes the entered text
 * with true; cancel passes empty text with false. The dialog closes itself after the click.
 */
public class ServerInputDataListener implements View.OnClickListener {
    public final DialogFactoryImpl host;
    public final ServerInputWithDataCallback callback;
    public final Context context;
    public final EditText input;
    public final int resultCode;
    public final Object data;
    public final boolean confirm;

    public ServerInputDataListener(DialogFactoryImpl host, ServerInputWithDataCallback callback, Context context,
                                   EditText input, int resultCode, Object data, boolean confirm) {
        this.host = host;
        this.callback = callback;
        this.context = context;
        this.input = input;
        this.resultCode = resultCode;
        this.data = data;
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            String text = confirm ? input.getText().toString() : "";
            callback.onServerInputWithData(context, text, "", input, resultCode, data, confirm);
        }
    }
}
