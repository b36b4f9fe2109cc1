/*
 * Forwards a click on the content row straight to the caller's listener without dismissing the
 * dialog, so the dialog stays open after the content is tapped.
 */
package app.dialogs.builder;

import android.view.View;

public class ContentClickListener implements View.OnClickListener {
    public final AlertDialogBuilder builder;
    public final View.OnClickListener onClickListener;

    public ContentClickListener(AlertDialogBuilder builder, View.OnClickListener listener) {
        this.builder = builder;
        onClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        onClickListener.onClick(v);
    }
}
