/*
 * Wraps a click handler so that a LoadingDialog is dismissed after the handler runs; the handler's
 * effects therefore happen before dismiss hides the progress and stops the timer.
 */
package app.dialogs;

import android.view.View;

// execute a user-specified event, then dismiss
public class DismissingClickListener implements View.OnClickListener {
    public final LoadingDialog dialog;
    public final View.OnClickListener listener;

    public DismissingClickListener(LoadingDialog loadingDialog, View.OnClickListener clickListener) {
        dialog = loadingDialog;
        listener = clickListener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        dialog.dismiss();
    }
}
