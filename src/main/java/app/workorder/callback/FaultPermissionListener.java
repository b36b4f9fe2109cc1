/*
 * Reacts to the outcome of a permission request made from the fault work order detail activity.
 * When every permission is granted, the stored request code picks the next step: opening the image
 * picker or starting a camera capture, each started for a result on the activity. When permissions
 * are refused, it logs the first refused one and asks the activity to show a permission dialog for
 * each refused entry that calls for one.
 */
package app.workorder.callback;

import android.content.Intent;
import android.graphics.Bitmap;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import app.util.ImageTools;
import app.util.LogUtil;

public class FaultPermissionListener implements CheckRequestPermissionsListener {
    public final FaultWODetailActivity activity;

    /**
     * Chosen by the caller. It selects the action taken on grant and is passed on to the
     * permission dialog on denial.
     */
    public final int requestCode;

    public FaultPermissionListener(FaultWODetailActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onAllPermissionOk(Permission[] permissions) {
        Intent intent;
        // Request codes other than the two cases start nothing.
        switch (requestCode) {
            case 0x6F:

                // Image picker for any image type; the result comes back to the activity under
                // request code 4.
                intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 4);
                break;
            case 0x70:
                // Capture intent with extras asking for JPEG output and no inline bitmap; the
                // result comes back to the activity under request code 6.
                intent = ImageTools.createCaptureIntent("userOrderPic");
                intent.putExtra("return-data", false);
                String fileFormatStr = Bitmap.CompressFormat.JPEG.toString();
                intent.putExtra("outputFormat", fileFormatStr);
                intent.putExtra("noFaceDetection", true);
                activity.startActivityForResult(intent, 6);
                break;
        }
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        String callerLogTag = LogUtil.callerTag();
        String refusedPermissionsInfo = "-->refusedPermissions=" + refusedPermissions[0].toString() + " \n is refused you can not do next things";
        LogUtil.logInfo(callerLogTag, refusedPermissionsInfo);
        int refusedPermissionsArrayCount = refusedPermissions == null ? 0 : refusedPermissions.length;

        // A null array gives a count of zero, so the loop is skipped.
        for (int i = 0; i < refusedPermissionsArrayCount; ++i) {
            Permission currentPermission = refusedPermissions[i];
            if (currentPermission != null && currentPermission.shouldRationale()) {
                FaultWODetailActivity.callShowPermissionDialog(activity, currentPermission, requestCode);
            } else if (currentPermission != null && "android.permission.CAMERA".equals(currentPermission.permissionName)) {
                // A camera permission without a rationale still gets the dialog, but under request
                // code 1011 instead of the stored request code.
                FaultWODetailActivity.callShowPermissionDialog(activity, currentPermission, 1011);
            }
        }

    }
}
