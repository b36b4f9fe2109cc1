/*
 * Click handler that calls the optional server-input callback with the stored context and edit
 * field, passing empty IP and port strings.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.service.support.ServerInputCallback;

public class TextInputClickListener implements View.OnClickListener {
    
    public final DialogFactoryImpl host;
    public final ServerInputCallback action;
    public final Context context;
    public final EditText input;
    
    public TextInputClickListener(
            DialogFactoryImpl host,
            ServerInputCallback action,
            Context context,
            EditText input
    ) {
        this.host = host;
        this.action = action;
        this.context = context;
        this.input = input;
    }
    
    @Override
    public void onClick(View v) {
        // Unlike the server-dialog listener, it sends false as the last flag and no address
        // values; a null callback makes the click do nothing.
        if (this.action != null) {
            this.action.onServerInput(this.context, "", "", this.input, false);
        }
    }
    
}
