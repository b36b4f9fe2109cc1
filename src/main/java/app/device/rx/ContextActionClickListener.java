/*
 * Click handler that runs an optional cancel action with the context captured at construction; it
 * does not close any dialog itself.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.CancelCallback;

public class ContextActionClickListener implements View.OnClickListener {
    
    public final DialogFactoryImpl host;
    public final CancelCallback action;
    public final Context context;
    
    public ContextActionClickListener(
            DialogFactoryImpl host,
            CancelCallback action,
            Context context
    ) {
        this.host = host;
        this.action = action;
        this.context = context;
    }
    
    @Override
    public void onClick(View v) {
        // A null action makes the click a no-op rather than throwing.
        if (this.action != null) {
            this.action.onCancel(this.context);
        }
    }
    
}
