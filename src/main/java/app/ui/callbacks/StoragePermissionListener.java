/*
 * Handles the result of the storage permission request for the about screen's download. When every
 * permission is granted, it marks the activity as downloading, saves that flag to preferences and
 * starts the download for the stored path. When any permission is denied, it shows one of two
 * dialogs: one that offers to open settings, or one that asks again for storage access.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.TextUtils;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.nortavo.eva.ui.user.AboutActivity;

import mivania.libdialog.R;
import app.config.AppConstants;
import app.util.LogUtil;
import app.util.PreferenceUtil;

public class StoragePermissionListener implements CheckRequestPermissionsListener {
    public final AboutActivity activity;
    public final Context context;
    public final String path;

    public StoragePermissionListener(AboutActivity activity, Context context, String path) {
        this.activity = activity;
        this.context = context;
        this.path = path;
    }

    @Override
    public void onAllPermissionOk(Permission[] permissionArr) {
        LogUtil.logInfo(LogUtil.callerTag(), "-->allPermissions=" + permissionArr.length + "permissions is ok \n  you can do your operations");
        AboutActivity.setDownloading(this.activity, true);
        // The saved value is read back from the activity, so it is the true that was just set.
        PreferenceUtil.save(this.context, "com.nortavo.eva.permissions.storage", AboutActivity.isDownloading(this.activity), AppConstants.getServerSpKey());
        AboutActivity.startDownload(this.activity, this.path);
    }

    @Override
    public void onPermissionDenied(Permission[] permissionArr) {
        LogUtil.logInfo(LogUtil.callerTag(), "-->refusedPermissions=" + permissionArr[0].toString() + " \n is refused you can not do next things");
        int length = permissionArr.length;
        int i = 0;
        String permissionLabel = this.context.getString(R.string.this_permission);
        // rationale ends true only when the loop runs past the last element, meaning every
        // non-null permission may still be asked for; null entries are skipped.
        boolean rationale;
        // Stops at the first permission that may no longer be asked for again
        while (true) {
            if (i >= length) {
                rationale = true;
                break;
            }
            Permission permission = permissionArr[i];
            if (permission != null) {
                rationale = permission.shouldRationale();
                String permissionName = permission.permissionName;
                // Both storage permissions get the same bracketed label; any other name leaves the
                // label as it was.
                if (!TextUtils.isEmpty(permissionName) && permissionName.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                    permissionLabel = "【" + this.context.getString(R.string.storage_permission) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    permissionLabel = "【" + this.context.getString(R.string.storage_permission) + "】";
                }
                if (!rationale) {
                    break;
                }
            }
            LogUtil.logInfo(LogUtil.callerTag(), "-->refusedPermissions=" + (permission == null ? "" : permission.toString()));
            i++;
        }
        // Example: READ and WRITE are denied and WRITE can no longer be asked for. The loop breaks
        // with rationale false, so the settings dialog 102 is shown. A download progress of -1
        // also leads here, and the branch below sets it to -1 before asking again.
        if (!rationale || AboutActivity.getDownloadProgress(this.activity) == -1) {
            AboutActivity.setProgressValue(this.activity, -1);
            AboutActivity.showMessageDialog(this.activity, 102, this.context.getString(R.string.open_settings), this.context.getString(R.string.negative), permissionLabel + this.context.getString(R.string.must_permission_group_description_go_setting2));
            return;
        }
        AboutActivity.setDownloadProgress(this.activity, -1);
        // Dialog 1001 asks for storage permission again, with allow and refuse choices.
        AboutActivity.showMessageDialog(this.activity, 1001, this.context.getString(R.string.allow), this.context.getString(R.string.refuse), this.context.getString(R.string.must_storage_permission_description));
    }
}
