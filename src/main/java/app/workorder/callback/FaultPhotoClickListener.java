/*
 * Handles the gallery and camera buttons of a MoreDialog on FaultWODetailActivity. On Android 6.0
 * and later it hands off to the activity's permission request, with code 111 for the gallery and
 * 112 for the camera. On older versions it launches the image picker or the camera directly.
 */
package app.workorder.callback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import app.util.ImageTools;
import mivania.libdialog.dialog.MoreDialog;

public class FaultPhotoClickListener implements MoreDialog.MoreDialogListener {
    public final FaultWODetailActivity activity;

    public FaultPhotoClickListener(FaultWODetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tas_dialog_library_select:
                // Runtime permissions exist only from API 23 (M), so older devices skip the
                // request and start the intent at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FaultWODetailActivity.callRequestPermissions(this.activity, 111);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setType("image/*");
                    // Request code 4 identifies the gallery pick when the result comes back to the
                    // activity.
                    activity.startActivityForResult(intent, 4);
                }
                break;
            case R.id.tas_dialog_camera_photo:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FaultWODetailActivity.callRequestPermissions(this.activity, 112);
                } else {
                    // The capture intent asks for no inline bitmap (return-data false) and for
                    // JPEG output; request code 6 identifies the camera result.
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
