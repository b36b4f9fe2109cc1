/*
 * Reacts to the outcome of a runtime permission request for the station location screen. When
 * every permission is granted, it records the storage, location and phone state flags in
 * preferences and starts loading stations from the server. When some are refused, it walks the
 * refused list to find a readable name and whether a rationale may still be shown, and logs the
 * entries. It then shows one of two confirm dialogs, id 101 to ask again or id 102 with the
 * settings prompt.
 */
package app.ui.callback;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.StationLocationOffLineActivity;

import app.config.AppConstants;
import app.util.LogUtil;
import app.util.PreferenceUtil;

public class PermissionResultHandler implements CheckRequestPermissionsListener {
    public final StationLocationOffLineActivity activity;
    public final Context context;

    public PermissionResultHandler(StationLocationOffLineActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        LogUtil.logInfo(LogUtil.callerTag(), "-->allPermissions=" + allPermissions.length + ",permissions is ok \n  you can do your operations");
        // The three flags are written as true together, in the preference file named by
        // AppConstants.
        PreferenceUtil.putValue(context, "com.nortavo.eva.permissions.storage", true, AppConstants.getPreferenceName());
        PreferenceUtil.putValue(context, "com.nortavo.eva.permissions.location", true, AppConstants.getPreferenceName());
        PreferenceUtil.putValue(context, "com.nortavo.eva.permissions.phonestate", true, AppConstants.getPreferenceName());
        StationLocationOffLineActivity.loadStationsFromServer(activity);
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        int count = refusedPermissions.length;
        Permission lastLogged = null;
        // Starts true, so an array whose entries are all null still leads to the ask-again dialog.
        boolean shouldRationale = true;
        String placeholder = "";
        LogUtil.logInfo(LogUtil.callerTag(), "-->refusedPermissions=" + refusedPermissions[0].toString() +
                " \n is refused you can not do next things");
        LogUtil.logError(LogUtil.callerTag(), "-->refusedPermissions=" + refusedPermissions[0].toString() +
                " \n is refused you can not do next things");
        // Generic name kept unless an entry up to the stopping point matches one of the five known
        // permissions; each match overwrites it, so the latest match wins.
        String permissionName = context.getString(R.string.this_permission);
        for (int i = 0; i < count; i++)
        {
            Permission current = refusedPermissions[i];
            if (current != null)
            {
                // Overwritten for each non-null entry, so after a full pass it reflects the last
                // entry; a false value ends the loop early.
                shouldRationale = current.shouldRationale();
                String name = current.permissionName;
                // Both location permissions map to the location label and both storage permissions
                // to the storage label, wrapped in 【】 brackets.
                if (!TextUtils.isEmpty(name) && name.equals(Manifest.permission.READ_PHONE_STATE))
                {
                    permissionName = ("【" + context.getString(R.string.permission_name_phone_state) + "】");
                } else if (!TextUtils.isEmpty(name) && name.equals(Manifest.permission.ACCESS_FINE_LOCATION))
                {
                    permissionName = ("【" + context.getString(R.string.permission_name_location) + "】");
                } else if (!TextUtils.isEmpty(name) && name.equals(Manifest.permission.ACCESS_COARSE_LOCATION))
                {
                    permissionName = ("【" + context.getString(R.string.permission_name_location) + "】");
                } else if (!TextUtils.isEmpty(name) && name.equals(Manifest.permission.READ_EXTERNAL_STORAGE))
                {
                    permissionName = ("【" + context.getString(R.string.permission_name_storage) + "】");
                } else if (!TextUtils.isEmpty(name) && name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    permissionName = ("【" + context.getString(R.string.permission_name_storage) + "】");
                }

                // stop at the first permission that was denied permanently
                if (!shouldRationale)
                {
                    // Breaking here skips the per-entry log and leaves lastLogged pointing at the previous
                    // entry, or null.
                    break;
                }
            }

            // Null entries are logged with the empty placeholder instead of their toString.
            StringBuilder sb = new StringBuilder();
            sb.append("-->refusedPermissions=");
            if (null != current)
            {
                sb.append(current.toString());
            } else
            {
                sb.append(placeholder);
            }

            LogUtil.logInfo(LogUtil.callerTag(), sb.toString());
            lastLogged = current;
        }


        StringBuilder sb1 = new StringBuilder();
        sb1.append("-->refusedPermissions=");
        if (lastLogged != null)
        {
            sb1.append(lastLogged.toString());
        } else
        {
            sb1.append(placeholder);
        }

        LogUtil.logError(LogUtil.callerTag(), sb1.toString());

        // Example: refused [READ_PHONE_STATE with rationale, ACCESS_FINE_LOCATION without]; the
        // loop stops on location, so shouldRationale is false, permissionName is the location
        // label, and dialog 102 is shown.
        if (shouldRationale)
        {
            String confirmStr = context.getString(R.string.nextprevious);
            String rejectStr = context.getString(R.string.cancle);
            String prompt = context.getString(R.string.permission_access_denied);
            StationLocationOffLineActivity.showConfirmDialog(activity, 101, prompt, confirmStr, rejectStr);
        } else
        {
            String prompt = context.getString(R.string.open_settings);
            String confirmStr = context.getString(mivania.libdialog.R.string.negative);
            StringBuilder sb = new StringBuilder();
            sb.append(permissionName);
            sb.append(context.getString(R.string.permission_needed));
            // Here the permission name plus the needed-permission text fills the slot where dialog
            // 101 passes its cancel label.
            StationLocationOffLineActivity.showConfirmDialog(activity, 102, prompt, confirmStr, sb.toString());
        }
    }
}
