/*
 * Click handler on the login screen that gates a storage permission request. If the activity
 * reports that not every permission is granted, it shows a tip dialog about the agreement.
 * Otherwise it reads the stored storage-grant preference and either requests permission at once or
 * first shows an explanation dialog whose callback makes the request.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.LoginActivity;

import app.config.AppConstants;
import app.device.rx.DialogFactoryImpl;
import app.util.PreferenceUtil;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public StoragePermissionClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity.getApplicationContext();
        if (!LoginActivity.isAllPermissionsGranted(activity)) {
            new DialogFactoryImpl().showTipDialog(activity, true, false, true, false,
                    context.getString(R.string.dialog_hint),
                    context.getString(R.string.i_see),
                    "", context.getString(R.string.read_agree_ua_pp),
                    false);
        } else {
            // A missing preference defaults to false and a null result also counts as not granted;
            // LoginPermissionListener and StoragePermissionListener write this key.
            Boolean flag = (Boolean) PreferenceUtil.getValue(context, "com.nortavo.eva.permissions.storage", false, AppConstants.getServerSpKey());
            if (flag != null && flag) {
                //已记录存储权限授权
                activity.requestStoragePermission();
            } else {
                // PermissionSettingsDialogCallback ignores which option was picked, so any choice
                // in this dialog leads to the permission request.
                new DialogFactoryImpl().showChoiceDialog(activity, 5009, true, false,
                        context.getString(R.string.i_see), "", true,
                        context.getString(R.string.storage_permission_will),
                        context.getString(R.string.storage_permission_desc1), null,
                        new PermissionSettingsDialogCallback(this));
            }
        }
    }
}
