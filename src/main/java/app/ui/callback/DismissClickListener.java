/*
 * Click listener that dismisses the AlertDialog it was built with, whatever view was clicked; the
 * dialog must be non-null by the time a click arrives.
 */
package app.ui.callback;

import android.app.AlertDialog;
import android.view.View;

import com.nortavo.eva.ui.RegisterActivity;

public class DismissClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final AlertDialog dialog;

    public DismissClickListener(RegisterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
