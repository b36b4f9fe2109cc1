/*
 * Confirm handler for the server-setting dialog: on click it reads the IP and port texts from that
 * dialog and passes them, with the stored context and edit field, to an optional server-input
 * callback.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.service.support.ServerInputCallback;
import mivania.libdialog.dialog.AlertDialogSetServer;

public class ServerConfigClickListener implements View.OnClickListener {
    
    public final DialogFactoryImpl host;
    
    public final AlertDialogSetServer serverDialog;
    public final ServerInputCallback action;
    public final Context context;
    public final EditText input;
    
    public ServerConfigClickListener(
            DialogFactoryImpl host,
            AlertDialogSetServer serverDialog,
            ServerInputCallback action,
            Context context,
            EditText input
    ) {
        this.host = host;
        this.serverDialog = serverDialog;
        this.action = action;
        this.context = context;
        this.input = input;
    }
    
    @Override
    public void onClick(View v) {
        String ip = this.serverDialog.getMsgIP();
        String port = this.serverDialog.getMsgPort();
        if (this.action != null) {
            // The final true flag marks this as the path carrying an IP and port; the other input
            // listener passes false with empty strings.
            this.action.onServerInput(this.context, ip, port, this.input, true);
        }
    }
    
}
