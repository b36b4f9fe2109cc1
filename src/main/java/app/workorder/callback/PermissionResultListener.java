/*
 * Receives the outcome of a runtime permission request made for WorkOrderDetailActivity. If all
 * permissions are granted, request code 111 starts a gallery pick with result code 4 and 112
 * starts a camera capture with result code 6. If some are refused, it asks the activity to show a
 * denial notice for selected refused permissions.
 */
package app.workorder.callback;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import app.util.ImageTools;
import app.util.LogUtil;

public class PermissionResultListener implements CheckRequestPermissionsListener {
    public final WorkOrderDetailActivity activity;
    public final int requestCode;

    public PermissionResultListener(WorkOrderDetailActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        // Any other request code falls through to default, so a grant under an unknown code starts
        // nothing.
        switch (this.requestCode) {
            case 111:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setType("image/*");
                this.activity.startActivityForResult(intent, 4);
                return;
            case 112:
                Intent captureIntent = ImageTools.createCaptureIntent("userOrderPic");
                captureIntent.putExtra("return-data", false);
                captureIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                captureIntent.putExtra("noFaceDetection", true);
                this.activity.startActivityForResult(captureIntent, 6);
                return;
            default:
        }
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        LogUtil.logInfo(LogUtil.callerTag(), "-->refusedPermissions=" + refusedPermissions[0].toString() + " \n is refused you can not do next things");
        int length = refusedPermissions == null ? 0 : refusedPermissions.length;
        for (int i = 0; i < length; i++) {
            Permission permission = refusedPermissions[i];
            // When no rationale will be shown, or the entry is null, only a refused CAMERA
            // permission gets a notice, under the fixed code 1011. Refusals that still allow a
            // rationale are reported with this listener's own request code.
            if (permission == null || !permission.shouldRationale()) {
                if (permission != null && Manifest.permission.CAMERA.equals(permission.permissionName)) {
                    WorkOrderDetailActivity.runShowPermissionDenied(this.activity, permission, 1011);
                }
            } else {
                WorkOrderDetailActivity.runShowPermissionDenied(this.activity, permission, this.requestCode);
            }
        }
    }
}
