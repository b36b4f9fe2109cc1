/*
 * Click handler that leaves any dialog open and only reports position -2 with the stored data to
 * the ItemCallback2. ConfirmClickListener and DismissClickListener use -1 and close their dialog
 * first.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.ItemCallback2;

public class PlainClickListener2 implements View.OnClickListener {
    
    public final DialogFactoryImpl owner;
    public final ItemCallback2 listener;
    public final Context context;
    public final Object data;
    
    public PlainClickListener2(DialogFactoryImpl owner, ItemCallback2 listener, Context context, Object data) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
        this.data = data;
    }
    
    @Override
    public void onClick(View view) {
        // A null listener makes the click do nothing.
        if (listener != null) {
            listener.onItemChosen(context, -2, data);
        }
    }
}
