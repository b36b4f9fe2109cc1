/*
 * Result listener for a permission request made from the login screen. When every permission is
 * granted, it records the storage grant in preferences under the server key and starts login. When
 * any are refused, it builds a display name for the refused permission and shows one of two
 * LoginActivity dialogs: id 101 to ask again, or id 102 pointing to system settings. Which one
 * depends on whether each refused permission may still show a rationale and on the activity's
 * storage notice retry counter.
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

public class LoginPermissionListener implements CheckRequestPermissionsListener {
    public final LoginActivity activity;
    public final Context context;

    public LoginPermissionListener(LoginActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        LogUtil.logInfo(LogUtil.callerTag(), "-->allPermissions=" + allPermissions.length + "permissions is ok \n  you can do your operations");
        //用户给予了所有权限，你可以执行你的操作
        PreferenceUtil.putValue(context, "com.nortavo.eva.permissions.storage", true, AppConstants.getServerSpKey());
        activity.performLogin();
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        // Precondition: the array holds at least one element, since index 0 is read before any
        // check.
        LogUtil.logInfo(LogUtil.callerTag(), "-->refusedPermissions=" + refusedPermissions[0].toString() + " \n is refused you can not do next things");
        /*
         * 权限被拒绝：全部权限都可以再次申请时弹出提示框，
         * 否则提示用户到设置中开启
         */
        StringBuilder permName = new StringBuilder(context.getString(R.string.this_permission));
        // loop stays true only if every non-null refused permission still allows a rationale; the
        // first that does not clears it and ends the scan.
        boolean loop = true;
        for (Permission refusedPermission : refusedPermissions) {
            if (refusedPermission != null) {
                boolean shouldRationale = refusedPermission.shouldRationale();
                String refusedPer = refusedPermission.permissionName;
                // Each match overwrites permName, and unrecognised names keep the previous value;
                // e.g. refused phone-state then fine-location, both with rationale, ends with the
                // position label.
                if (!TextUtils.isEmpty(refusedPer) && refusedPer.equals(Manifest.permission.READ_PHONE_STATE)) {
                    permName = new StringBuilder("【" + context.getString(R.string.telephone_permission) + "】");
                } else if (!TextUtils.isEmpty(refusedPer) && refusedPer.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    permName = new StringBuilder("【" + context.getString(R.string.position_permission) + "】");
                } else if (!TextUtils.isEmpty(refusedPer) && refusedPer.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permName = new StringBuilder("【" + context.getString(R.string.storage_permission) + "】");
                } else if (!TextUtils.isEmpty(refusedPer) && refusedPer.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permName = new StringBuilder("【" + context.getString(R.string.storage_permission) + "】");
                }
                // The break comes after the name is set, so the permission that stops the scan is
                // the one named in the settings dialog.
                if (!shouldRationale) {
                    loop = false;
                    break;
                }
            }
            // Null entries skip every check and log an empty string; the entry that breaks the
            // loop is not logged here.
            LogUtil.logInfo(LogUtil.callerTag(), "-->refusedPermissions=" + (refusedPermission == null ? "" : refusedPermission.toString()));
        }
        if (loop) {
            // A counter other than -1 means the ask-again dialog has not been shown yet; it is set
            // to -1 first, so a second rationale-eligible refusal goes to the settings dialog.
            if (LoginActivity.getStorageNoticeRetries(activity) != -1) {
                LoginActivity.setStorageNoticeRetries(activity, -1);
                //第一次拒绝权限
                String title = context.getString(R.string.allow);
                String confirm = context.getString(R.string.refuse);
                String msg = permName.toString();
                msg += context.getString(R.string.must_permission_group_description);
                activity.showAlertDialog(101, title, confirm, msg);
            } else {
                LoginActivity.setSettingsNoticeRetries(activity, -1);
                String title = context.getString(R.string.open_settings);
                String confirm = context.getString(R.string.negative);
                String msg = permName.toString();
                msg += context.getString(R.string.must_permission_group_description_go_setting2);
                activity.showAlertDialog(102, title, confirm, msg);
            }
        } else {
            // Some refused permission can no longer show a rationale, so the settings dialog is
            // shown whatever the retry counter holds.
            LoginActivity.setSettingsNoticeRetries(activity, -1);
            String title = context.getString(R.string.open_settings);
            String confirm = context.getString(R.string.negative);
            String msg = permName.toString();
            msg += context.getString(R.string.must_permission_group_description_go_setting2);
            activity.showAlertDialog(102, title, confirm, msg);
        }
    }
}
