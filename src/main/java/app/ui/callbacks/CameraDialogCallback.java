/*
 * Handles a choice in the camera dialog by logging the dialog id and asking the user info screen
 * to check permissions with request code 112, which PermissionCheckListener treats as the camera
 * path.
 */
package app.ui.callbacks;

import android.content.Context;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

import com.nortavo.eva.ui.user.UserInfoActivity;

//相机拍照对话框回调
public class CameraDialogCallback implements ItemCallback2 {
    public final UserInfoActivity activity;

    public CameraDialogCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(Context context, int dialogId, Object object) {
        LogUtil.logError(LogUtil.callerTag(), "--->dialogId=" + dialogId);
        UserInfoActivity.invokeCheckPermissions(activity, 112);
    }
}
