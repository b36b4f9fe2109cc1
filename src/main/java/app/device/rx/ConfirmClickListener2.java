/*
 * Click handler for a confirm button: it first dismisses the dialog, then hands the stored
 * context, index and tag to an optional item callback.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.ItemCallback2;
import mivania.libdialog.dialog.AlertDialog;

public class ConfirmClickListener2 implements View.OnClickListener {
    
    public final DialogFactoryImpl host;
    
    public final AlertDialog dialog;
    public final ItemCallback2 callback;
    public final Context context;
    public final int index;
    public final Object tag;
    
    public ConfirmClickListener2(
            DialogFactoryImpl host,
            AlertDialog dialog,
            ItemCallback2 callback,
            Context context,
            int index,
            Object tag
    ) {
        this.host = host;
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
        this.index = index;
        this.tag = tag;
    }
    
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The callback may be null, in which case the click only closes the dialog; the dialog is
        // always dismissed before the callback runs.
        if (this.callback != null) {
            this.callback.onItemChosen(context, index, tag);
        }
    }
    
}
