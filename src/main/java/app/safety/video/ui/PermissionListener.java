/*
 * Handles the permission library's check result for the activity. If every permission is granted
 * and the request code is 112, it starts capture; with other codes it does nothing more. A denied
 * permission that should show a rationale gets a dialog with the original request code. A denied
 * camera permission without a rationale gets a dialog with code 1011. Other denials are ignored.
 */
package app.safety.video.ui;

import android.Manifest;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.nortavo.eva.ui.safety.video.DHVideoActivity;

import app.util.LogUtil;

/**
 * 权限请求结果监听器
 */
public class PermissionListener implements CheckRequestPermissionsListener {
    private final DHVideoActivity activity;
    private final int requestCode;

    public PermissionListener(DHVideoActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        String tag = LogUtil.callerTag();
        LogUtil.logInfo(tag,
                "-->allPermissions=" + allPermissions.length + "permissions is ok \n  you can do your operations");

        if (requestCode == 112) {
            DHVideoActivity.runCapture(activity);
        }
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {

        String tag = LogUtil.callerTag();
        LogUtil.logInfo(tag,
                "-->refusedPermissions=" + refusedPermissions[0].toString() + " \n is refused you can not do next things");

        // A null array counts as zero permissions, and null entries are skipped.
        int permCount = refusedPermissions == null ? 0 : refusedPermissions.length;
        Permission permission;
        for (int i = 0; i < permCount; i++) {
            permission = refusedPermissions[i];
            // The rationale check comes first, so a camera permission that needs a rationale keeps
            // the original request code.
            if (permission != null && permission.shouldRationale()) {
                DHVideoActivity.showPermissionDialog(activity, permission, this.requestCode);
            } else if (permission != null && Manifest.permission.CAMERA.equals(permission.permissionName)) {
                DHVideoActivity.showPermissionDialog(activity, permission, 1011);
            }
        }
    }
}
