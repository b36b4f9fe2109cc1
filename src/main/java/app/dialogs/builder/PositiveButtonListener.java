/*
 * Wraps the caller's positive-button listener: a click first dismisses the builder's dialog, then
 * passes the same view on, so the listener runs with the dialog already closed.
 */
package app.dialogs.builder;

import android.view.View;

public class PositiveButtonListener implements View.OnClickListener {

    public final AlertDialogBuilder builder;
    public final View.OnClickListener onClickListener;

    public PositiveButtonListener(AlertDialogBuilder builder, View.OnClickListener listener) {
        this.builder = builder;
        this.onClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        AlertDialogBuilder.getDialog(builder).dismiss();
        onClickListener.onClick(v);
    }
}
