/*
 * Handles the two choices of the profile-picture dialog on UserInfoActivity. On M and later it
 * opens no intent itself. When the stored permission preferences are true it calls
 * invokeCheckPermissions directly; otherwise it shows a DialogFactoryImpl dialog whose callback
 * makes the same call. Code 111 serves the choose-photo path and 112 the take-photo path, as both
 * dialog id and request code. Below M it launches the gallery pick (request 4) or camera capture
 * (request 6) at once.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.user.UserInfoActivity;

import app.config.AppConstants;
import app.device.rx.DialogFactoryImpl;
import app.util.ImageTools;
import app.util.PreferenceUtil;

import mivania.libdialog.dialog.MoreDialog;

public class UserInfoPicDialogListener implements MoreDialog.MoreDialogListener {

    public final UserInfoActivity activity;
    public final Context context;

    public UserInfoPicDialogListener(UserInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_choose_photo) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The flag is read from the preference store named by
                // AppConstants.getServerSpKey() with default false; a null or false value leads to
                // the dialog.
                Boolean storagePermission = (Boolean)PreferenceUtil.getValue(context, "com.nortavo.eva.permissions.storage", false, AppConstants.getServerSpKey());
                if (storagePermission != null && storagePermission) {
                    UserInfoActivity.invokeCheckPermissions(activity, 111);
                } else {
                    DialogFactoryImpl df = new DialogFactoryImpl();
                    // Passes dialog id 111, the default title, an empty message, the switch-on and
                    // switch-off texts and a StoragePermissionDialogListener that repeats the
                    // permission check when an item is chosen.
                    df.createSimpleDialog(
                        activity,
                        111,
                        true,
                        false,
                        context.getString(R.string.default_dialog_title),
                        "",
                        true,
                        context.getString(R.string.switch_permission_to_on),
                        context.getString(R.string.switch_permission_to_off),
                        null,
                        new StoragePermissionDialogListener(this)
                    );
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                // Read and write URI grants are added to the pick intent, and the chosen image
                // comes back to the activity's onActivityResult with request code 4.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 4);
            }
        } else if (view.getId() == R.id.tv_take_photo) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Boolean storagePermission = (Boolean)PreferenceUtil.getValue(context, "com.nortavo.eva.permissions.storage", false, AppConstants.getServerSpKey());
                Boolean cameraPermission = (Boolean)PreferenceUtil.getValue(context, "com.nortavo.eva.permissions.camera", false, AppConstants.getServerSpKey());
                // Taking a photo needs both flags true. If either is missing or false, the camera
                // dialog is shown, even when storage alone is already on.
                if (storagePermission != null && storagePermission && cameraPermission != null && cameraPermission) {
                    UserInfoActivity.invokeCheckPermissions(activity, 112);
                } else {
                    DialogFactoryImpl df = new DialogFactoryImpl();
                    df.createSimpleDialog(
                        activity,
                        112,
                        true,
                        false,
                        context.getString(R.string.default_dialog_title),
                        "",
                        true,
                        context.getString(R.string.switch_camera_to_on),
                        context.getString(R.string.switch_camera_to_off),
                        null,
                        new CameraPermissionDialogListener(this)
                    );
                }
            } else {
                // The capture intent is made for the name "userPic", with extras setting
                // return-data false, JPEG outputFormat and noFaceDetection. Its result returns
                // with request code 6.
                Intent intent = ImageTools.createCaptureIntent("userPic");
                intent.putExtra("return-data", false);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                activity.startActivityForResult(intent, 6);
            }
        }
    }

}
