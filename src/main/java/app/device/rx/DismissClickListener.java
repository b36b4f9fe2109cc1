/*
 * Click handler for a mivania AlertDialog: it closes the dialog and then reports position -1 with
 * the stored data to the ItemCallback2. The result is the same as ConfirmClickListener, for a
 * different dialog type.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import mivania.libdialog.dialog.AlertDialog;

import app.service.support.ItemCallback2;

public class DismissClickListener implements View.OnClickListener {
    
    public final DialogFactoryImpl owner;
    public final AlertDialog dialog;
    public final ItemCallback2 listener;
    public final Context context;
    public final Object data;
    
    public DismissClickListener(DialogFactoryImpl owner, AlertDialog dialog, ItemCallback2 listener, Context context, Object data) {
        this.owner = owner;
        this.dialog = dialog;
        this.listener = listener;
        this.context = context;
        this.data = data;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // With no listener set, the click only closes the dialog.
        if (listener != null) {
            listener.onItemChosen(context, -1, data);
        }
    }
}
