/*
 * Dialog callback that logs the dialog id on any choice, then has LoginActivity check storage
 * permission and update for the account given at construction.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.ui.LoginActivity;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

public class LoginDialogCallback2 implements ItemCallback2 {
    public final LoginActivity activity;
    public final String account;

    public LoginDialogCallback2(LoginActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onItemChosen(Context context, int dialogId, Object arg) {
        LogUtil.logError(LogUtil.callerTag(), "--->dialogId=" + dialogId);
        // The account was fixed when the callback was built, so later edits to the account field
        // do not reach this call.
        activity.checkStoragePermissionAndUpdate(account);
    }
}
