/*
 * Reacts to the outcome of a permission request from the user info screen. When all permissions
 * are granted, it records the grant in preferences and, by request code, opens the image picker
 * (111, activity request 4) or the camera (112, activity request 6). When some are refused, it
 * asks the activity to show a rationale for each refused permission that has one, and for a
 * refused camera permission otherwise.
 */
package app.ui.callbacks;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.util.ImageTools;
import app.util.LogUtil;
import app.util.PreferenceUtil;
import app.config.AppConstants;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.nortavo.eva.ui.user.UserInfoActivity;

//权限检测回调
public class PermissionCheckListener implements CheckRequestPermissionsListener {
    public final UserInfoActivity activity;
    public final int requestCode;
    public final Context context;

    public PermissionCheckListener(UserInfoActivity activity, int requestCode, Context context) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.context = context;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        LogUtil.logInfo(LogUtil.callerTag(), "-->allPermissions=" + allPermissions.length + "" + "permissions is ok \n  you can do your operations");
        // Request codes other than 111 and 112 do nothing after logging.
        switch (requestCode) {
            case 111:
                //存储空间权限已经申请成功
                PreferenceUtil.putBoolean(context, "com.nortavo.eva.permissions.storage", true, AppConstants.getServerSpKey());
                Intent imageIntent = new Intent();
                imageIntent.setAction(Intent.ACTION_PICK);//Pick an item from the data
                imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                imageIntent.setType("image/*");//从所有图片中进行选择
                activity.startActivityForResult(imageIntent, 4);
                break;

            case 112:
                //存储空间权限已经申请成功
                PreferenceUtil.putBoolean(context, "com.nortavo.eva.permissions.storage", true, AppConstants.getServerSpKey());
                //相机权限已经申请成功
                PreferenceUtil.putBoolean(context, "com.nortavo.eva.permissions.camera", true, AppConstants.getServerSpKey());
                // return-data false asks the camera app not to put a bitmap in the result intent;
                // the extras are read only by apps that support them.
                Intent cameraIntent = ImageTools.createCaptureIntent("userPic");
                cameraIntent.putExtra("return-data", false);
                cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                cameraIntent.putExtra("noFaceDetection", true); // no face detection
                // The capture result comes back to the activity's onActivityResult under request
                // code 6.
                activity.startActivityForResult(cameraIntent, 6);
                break;

        }

    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        LogUtil.logInfo(LogUtil.callerTag(), "-->refusedPermissions=" + refusedPermissions[0].toString() + "" + " \n is refused you can not do next things");
        // A null array is treated as an empty list, so the loop is skipped.
        int length = refusedPermissions == null ? 0 : refusedPermissions.length;
        for (int i = 0; i < length; i++) {
            Permission pi = refusedPermissions[i];
            //shouldRationale表明该权限被第一次拒绝,你可以显示一个告诉用户为什么需要这个权限的界面
            if (pi != null && pi.shouldRationale()) {
                // A permission that still has a rationale to show passes the original request code
                // along with it.
                UserInfoActivity.invokeShowPermissionRationale(activity, pi, requestCode);
            } else if (pi != null && Manifest.permission.CAMERA.equals(pi.permissionName)) {
                // A refused camera permission with no rationale pending, as after "don't ask
                // again", uses code 1011 so the activity can handle it separately.
                UserInfoActivity.invokeShowPermissionRationale(activity, pi, 1011);
            }
        }

    }

}
