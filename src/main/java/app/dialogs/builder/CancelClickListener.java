/*
 * Click handler that only dismisses the builder's dialog; applyVisibility attaches it to the
 * positive button when no buttons are configured.
 */
package app.dialogs.builder;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final AlertDialogBuilder builder;

    public CancelClickListener(AlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        AlertDialogBuilder.getDialog(builder).dismiss();
    }
}
