/*
 * Routes clicks in the login screen's "more" dialog by view id. Two of the rows open the same
 * resource dialog, one opens a confirm dialog, and one starts the password screen. Unknown ids do
 * nothing.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.LoginActivity;
import com.nortavo.eva.ui.PasswordActivity;

import mivania.libdialog.dialog.MoreDialog;

public class LoginDialogListener implements MoreDialog.MoreDialogListener {

    public final LoginActivity loginActivity;
    public final Context context;

    public LoginDialogListener(LoginActivity activity, Context context){
        this.loginActivity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Only four ids are handled; a row added to the dialog needs its own case here or its
        // click is silently ignored.
        switch(v.getId())
        {
            case R.id.tv_dialog_middle_language:   // MoreDialog type 3: resource row
                loginActivity.showResourceDialog();

                break;

            case R.id.tv_dialog_top:   // server config row
                loginActivity.showConfirmDialog();

                break;

            case R.id.tv_dialog_resource:

                loginActivity.showResourceDialog();

                break;

            case R.id.tv_dialog_middle:   // forget-password row

                Intent intent1 = new Intent();
                // NEW_TASK with CLEAR_TOP means an existing PasswordActivity in the task is
                // brought forward with the activities above it cleared, rather than a second copy
                // being stacked.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.setClass(context, PasswordActivity.class);
                loginActivity.startActivity(intent1);
                break;

            default:
                break;
        }

    }
}
