/*
 * Dialog callback that logs the chosen dialog id, then has LoginActivity check storage permission
 * and update for the account stored at construction, ignoring which item was chosen.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.ui.LoginActivity;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

public class LoginRetryDialogCallback implements ItemCallback2 {
    public final LoginActivity activity;
    public final String account;

    public LoginRetryDialogCallback(LoginActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onItemChosen(Context context, int dialogId, Object arg) {
        LogUtil.logError(LogUtil.callerTag(), "--->dialogId=" + dialogId);
        // The account passed is the constructor value, not the current text of any field.
        activity.checkStoragePermissionAndUpdate(account);
    }
}
