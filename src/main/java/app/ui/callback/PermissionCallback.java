/*
 * Reacts to the outcome of a runtime permission request for the station list screen. When all
 * permissions are granted, it records this in the activity and in preferences, then starts loading
 * data. When any permission is refused, it hides the loading view and builds a label naming the
 * refused permission. It then shows one of two dialogs: type 101, which offers to open settings,
 * or type 102, which says the permission must be granted manually.
 */
package app.ui.callback;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.StationListSelectedActivity;

import app.util.LogUtil;
import app.util.PreferenceUtil;
import app.config.AppConstants;

/**
 * 权限回调监听器
 * 用于处理权限申请的全部权限通过或拒绝事件，控制页面加载和弹窗显示
 * **/
public class PermissionCallback implements CheckRequestPermissionsListener {
    
    public final StationListSelectedActivity activity;
    public final Context context;

    public PermissionCallback(StationListSelectedActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        LogUtil.logInfo(LogUtil.callerTag(),
                "-->allPermissions=" + allPermissions.length + "permissions is ok \n" + "  you can do your operations");
        // 设置已请求权限标志
        StationListSelectedActivity.setPermissionRequested(activity, true);
        // 保存权限请求状态
        PreferenceUtil.putValue(context,
                "com.nortavo.eva.permissions.storage",
                StationListSelectedActivity.isPermissionRequested(activity),
                AppConstants.getServerSpKey());
        // 权限全部通过后加载数据
        StationListSelectedActivity.callLoadData(activity);
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        // 隐藏加载框
        StationListSelectedActivity.callHideLoading(activity);

        // Reads element 0 directly, so this callback expects a non-empty array whose first element
        // is not null.
        LogUtil.logInfo(LogUtil.callerTag(),
                "-->refusedPermissions=" + refusedPermissions[0].toString() + " \n" + " is refused you can not do next things");
        // 遍历拒绝的权限，遇到无需显示说明理由的权限时停止；提取被拒绝权限的名称，构成提示信息
        String name = context.getString(R.string.permission_storage);
        int count = refusedPermissions.length;
        // Stays true when the array holds only nulls, because only non-null entries update it.
        boolean rationale = true;
        for (int i = 0; i < count; i++) {
            Permission refusedPermission = refusedPermissions[i];
            if (refusedPermission != null) {
                rationale = refusedPermission.shouldRationale();
                String permissionName = refusedPermission.permissionName;
                if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.READ_PHONE_STATE)) {
                    name = "【" + context.getString(R.string.permission_phone) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    name = "【" + context.getString(R.string.permission_position) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    name = "【" + context.getString(R.string.permission_read_write_storage) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    name = "【" + context.getString(R.string.permission_read_write_storage) + "】";
                }
                // The loop stops at the first permission that no longer shows a rationale, so the
                // label and the rationale value come from that entry. For example, with [phone
                // (rationale), location (no rationale)] the loop ends on location, and the 102
                // dialog names the location permission.
                if (!rationale)
                    break;
            }
            LogUtil.logInfo(LogUtil.callerTag(),
                    "-->refusedPermissions=" + (refusedPermission == null ? "" : refusedPermission.toString()));
        }
        // The settings dialog is offered only while the page index is not already -1. Because the
        // index is set to -1 here, a second refusal that still has a rationale falls through to
        // the 102 dialog.
        if (rationale && StationListSelectedActivity.getPageIndex(activity) != -1) {
            StationListSelectedActivity.setPageIndex(activity, -1);
            String title = context.getString(R.string.dialog_permission);
            String okText = context.getString(R.string.main_permission_btn_go_setting);
            String message = name
                    + "是用于读取项目信息和更新项目信息。如需正常使用,请允许权限!";
            // 弹窗提示，type=101
            StationListSelectedActivity.callShowDialog(activity, 101, title, okText, message);
        } else {
            // In this branch the selected index is reset to -1, not the page index.
            StationListSelectedActivity.setSelectedIndex(activity, -1);
            String title = context.getString(R.string.ask_again);
            String okText = context.getString(mivania.libdialog.R.string.negative);
            String message = name
                    + "是用于读取项目信息和更新项目信息。如需正常使用,需要到设置页面手动授权!";
            // 弹窗提示，type=102
            StationListSelectedActivity.callShowDialog(activity, 102, title, okText, message);
        }
    }
}
