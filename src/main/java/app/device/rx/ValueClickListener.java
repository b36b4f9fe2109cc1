/*
 * Click handler bound to one position. It closes the AlertDialogBuilder dialog and reports that
 * stored position with the stored data to the ItemCallback2.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.dialogs.builder.AlertDialogBuilder;
import app.service.support.ItemCallback2;

public class ValueClickListener implements View.OnClickListener {
    
    public final DialogFactoryImpl owner;
    public final AlertDialogBuilder presenter;
    public final ItemCallback2 listener;
    public final Context context;
    public final int position;
    public final Object data;
    
    public ValueClickListener(DialogFactoryImpl owner, AlertDialogBuilder presenter, ItemCallback2 listener, Context context, int position, Object data) {
        this.owner = owner;
        this.presenter = presenter;
        this.listener = listener;
        this.context = context;
        this.position = position;
        this.data = data;
    }
    
    @Override
    public void onClick(View view) {
        // The dialog closes before the listener runs, and also when no listener is set. The
        // position is fixed at construction, so a listener built for position 2 always reports 2.
        presenter.dismiss();
        if (listener != null) {
            listener.onItemChosen(context, position, data);
        }
    }
}
