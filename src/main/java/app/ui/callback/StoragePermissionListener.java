/*
 * Result listener for the storage permission request that comes before a download for the given
 * username. A full grant sets the activity's storage flag, saves it to preferences and starts the
 * download. A refusal shows dialog 1001 to ask again the first time every refused permission still
 * allows a rationale, or dialog 1002 pointing to settings otherwise. It follows
 * LoginPermissionListener's refusal logic but recognises only the two storage permissions and uses
 * its own dialog ids.
 */
package app.ui.callback;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.nortavo.eva.ui.LoginActivity;

import app.config.AppConstants;
import app.util.LogUtil;
import app.util.PreferenceUtil;
import mivania.libdialog.R;

public class StoragePermissionListener implements CheckRequestPermissionsListener {
    public final LoginActivity activity;
    public final Context context;
    public final String username;

    public StoragePermissionListener(LoginActivity activity, Context context, String username) {
        this.activity = activity;
        this.context = context;
        this.username = username;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        LogUtil.logInfo(LogUtil.callerTag(), "-->allPermissions=" + allPermissions.length + "permissions is ok \n  you can do your operations");
        //用户给予了所有权限，你可以执行你的操作
        LoginActivity.callSetStoragePermissionFlag(activity, true);
        // The value stored is whatever isStoragePermissionFlag returns after the set, read back
        // from the activity rather than written as a literal.
        PreferenceUtil.putValue(context, "com.nortavo.eva.permissions.storage", LoginActivity.isStoragePermissionFlag(activity), AppConstants.getServerSpKey());
        activity.startDownload(username);
    }

    @Override
    public void onPermissionDenied(Permission[] permissionsDenied) {
        // Precondition: the array holds at least one element, since index 0 is read before any
        // check.
        LogUtil.logInfo(LogUtil.callerTag(), "-->refusedPermissions=" + permissionsDenied[0].toString() + " \n is refused you can not do next things");
        /*
         * 权限被拒绝：全部权限都可以再次申请时弹出提示框，
         * 否则提示用户到设置中开启
         */
        StringBuilder permName = new StringBuilder(context.getString(R.string.this_permission));
        // loop stays true only if every non-null refused permission still allows a rationale; the
        // first that does not clears it and stops the scan.
        boolean loop = true;
        for (Permission refusedPermission : permissionsDenied) {
            if (refusedPermission != null) {
                boolean shouldRationale = refusedPermission.shouldRationale();
                String refusedPer = refusedPermission.permissionName;
                // Only the two storage permissions change the name; any other refused permission
                // leaves the generic this_permission text.
                if (!TextUtils.isEmpty(refusedPer) && refusedPer.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permName = new StringBuilder("【" + context.getString(R.string.storage_permission) + "】");
                } else if (!TextUtils.isEmpty(refusedPer) && refusedPer.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permName = new StringBuilder("【" + context.getString(R.string.storage_permission) + "】");
                }
                // The name is set before the break, so a storage permission that stops the scan is
                // named in the settings dialog.
                if (!shouldRationale) {
                    loop = false;
                    break;
                }
            }
            LogUtil.logInfo(LogUtil.callerTag(), "-->refusedPermissions=" + (refusedPermission == null ? "" : refusedPermission.toString()));
        }
        if (loop) {
            // A counter other than -1 means the ask-again dialog has not been shown yet; it is set
            // to -1 first, so the next rationale-eligible refusal goes to settings.
            if (LoginActivity.getStorageNoticeRetries(activity) != -1) {
                LoginActivity.setStorageNoticeRetries(activity, -1);
                //第一次拒绝权限
                String title = context.getString(R.string.allow);
                String confirm = context.getString(R.string.refuse);
                // The ask-again message is a fixed storage description and does not use permName,
                // unlike both settings dialogs.
                String msg = context.getString(R.string.must_storage_permission_description);
                activity.showAlertDialog(1001, title, confirm, msg);
            } else {
                LoginActivity.setSettingsNoticeRetries(activity, -1);
                String title = context.getString(R.string.open_settings);
                String confirm = context.getString(R.string.negative);
                String msg = permName.toString();
                msg += context.getString(R.string.must_permission_group_description_go_setting2);
                activity.showAlertDialog(1002, title, confirm, msg);
            }
        } else {
            // Some refused permission can no longer show a rationale, so the settings dialog is
            // shown whatever the retry counter holds.
            LoginActivity.setSettingsNoticeRetries(activity, -1);
            String title = context.getString(R.string.open_settings);
            String confirm = context.getString(R.string.negative);
            String msg = permName.toString();
            msg += context.getString(R.string.must_permission_group_description_go_setting2);
            activity.showAlertDialog(1002, title, confirm, msg);
        }
    }
}
