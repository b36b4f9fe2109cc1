/*
 * Dialog callback for the storage prompt built by UserInfoPicDialogListener. When an item is
 * chosen, it logs the dialog id and starts the activity's permission check with request 111, the
 * code of the choose-photo path.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.ui.user.UserInfoActivity;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

public class StoragePermissionDialogListener implements ItemCallback2 {

    public final UserInfoPicDialogListener parent;

    public StoragePermissionDialogListener(UserInfoPicDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemChosen(Context context, int dialogId, Object reserve) {
        LogUtil.logError(LogUtil.callerTag(), "--->dialogId="+dialogId);
        UserInfoActivity.invokeCheckPermissions(parent.activity, 111);
    }
}
