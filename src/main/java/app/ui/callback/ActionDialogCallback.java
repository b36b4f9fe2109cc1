/*
 * Dialog callback that logs the dialog id on any choice, then has the activity held by its owning
 * VisitorLoginClickListener request storage permission; the chosen item and argument are not
 * inspected.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.ui.LoginActivity;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

public class ActionDialogCallback implements ItemCallback2 {
    public final VisitorLoginClickListener owner;

    public ActionDialogCallback(VisitorLoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChosen(Context context, int dialogId, Object arg) {
        LogUtil.logError(LogUtil.callerTag(), "--->dialogId=" + dialogId);
        owner.activity.requestStoragePermission();
    }
}
