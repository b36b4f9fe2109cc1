/*
 * Click handler that dismisses the AlertDialog it was created with, whichever view it is attached
 * to.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.nortavo.eva.ui.user.UserInfoActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final AlertDialog dialog;

    public DialogDismissListener(UserInfoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
