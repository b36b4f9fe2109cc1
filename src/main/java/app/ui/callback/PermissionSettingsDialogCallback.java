/*
 * Callback for the explanation dialog that StoragePermissionClickListener opens with id 5009. Any
 * choice logs the dialog id and makes the owner's LoginActivity request storage permission.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.ui.LoginActivity;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

public class PermissionSettingsDialogCallback implements ItemCallback2 {
    public final StoragePermissionClickListener owner;

    public PermissionSettingsDialogCallback(StoragePermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChosen(Context context, int dialogId, Object arg) {
        LogUtil.logError(LogUtil.callerTag(), "--->dialogId=" + dialogId);
        owner.activity.requestStoragePermission();
    }
}
