/*
 * Click handler for a dialog built with AlertDialogBuilder: it closes the dialog first and then
 * reports the choice to the ItemCallback2 with position -1 and the stored data.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.dialogs.builder.AlertDialogBuilder;
import app.service.support.ItemCallback2;

public class ConfirmClickListener implements View.OnClickListener {
    
    public final DialogFactoryImpl owner;
    public final AlertDialogBuilder presenter;
    public final ItemCallback2 listener;
    public final Context context;
    public final Object data;
    
    public ConfirmClickListener(DialogFactoryImpl owner, AlertDialogBuilder presenter, ItemCallback2 listener, Context context, Object data) {
        this.owner = owner;
        this.presenter = presenter;
        this.listener = listener;
        this.context = context;
        this.data = data;
    }
    
    @Override
    public void onClick(View view) {
        presenter.dismiss();
        // A null listener is allowed. In that case the dialog still closes and nothing is
        // reported.
        if (listener != null) {
            listener.onItemChosen(context, -1, data);
        }
    }
}
