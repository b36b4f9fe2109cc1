/*
 * Handles the gallery and camera buttons of a MoreDialog on WorkOrderDetailActivity. On Android
 * 6.0 and later it routes through the activity's permission request, with code 111 for the gallery
 * and 112 for the camera. Below that it starts the matching intent directly, using the same result
 * codes that PermissionResultListener uses after a grant.
 */
package app.workorder.callback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import app.util.ImageTools;
import mivania.libdialog.dialog.MoreDialog;

public class WorkOrderPhotoClickListener implements MoreDialog.MoreDialogListener {
    public final WorkOrderDetailActivity activity;

    public WorkOrderPhotoClickListener(WorkOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tas_dialog_library_select:
                // Below API 23 permissions are granted at install, so the intent is started
                // without asking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    WorkOrderDetailActivity.runRequestPermissions(this.activity, 111);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setType("image/*");
                    // Request code 4 marks a gallery pick, matching the code used after a
                    // permission grant for 111.
                    activity.startActivityForResult(intent, 4);
                }
                break;
            case R.id.tas_dialog_camera_photo:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    WorkOrderDetailActivity.runRequestPermissions(this.activity, 112);
                } else {
                    // Same capture setup as after a 112 grant: no returned bitmap data, JPEG
                    // output, and request code 6.
                    Intent intent = ImageTools.createCaptureIntent("userOrderPic");
                    intent.putExtra("return-data", false);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true);
                    this.activity.startActivityForResult(intent, 6);
                }
                break;
        }
    }
}
