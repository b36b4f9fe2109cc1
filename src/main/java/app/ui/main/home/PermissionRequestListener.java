/*
 * Receives the outcome of a permission request for UserFragment. When all are granted, it records
 * the grant on the fragment and in preferences, marks the view ready, loads the last stored
 * UserBean for the current user name and starts the user load. When any is refused, it picks a
 * display name for the refused permission and shows either dialog 101 to ask again or dialog 102
 * pointing to the settings page.
 */
package app.ui.main.home;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import app.config.AppConstants;
import app.config.UserInfo;
import app.data.cache.UserDataManager;
import app.util.LogUtil;
import app.util.PreferenceUtil;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import mivania.libdialog.R;

/**
 * Title: PermissionRequestListener.java
 * <p>
 * Description:申请权限接口回调
 */
public class PermissionRequestListener implements CheckRequestPermissionsListener {
	public final UserFragment fragment;
	public final Context context;

	public PermissionRequestListener(UserFragment fragment, Context applicationContext) {
		this.fragment = fragment;
		this.context = applicationContext;
	}

	@Override
	public void onAllPermissionOk(Permission[] allPermissions) {
		LogUtil.logInfo(LogUtil.callerTag(), "-->allPermissions=" + allPermissions.length + "permissions is ok \n " +
				" you can do your operations");
		UserFragment.setPermissionGranted(fragment, true);
		// The stored value is read back from the fragment, so it is true after the line above.
		PreferenceUtil.put(context, "com.nortavo.eva.permissions.storage",
				UserFragment.isPermissionGranted(fragment), AppConstants.getServerSpKey());
		UserFragment.setViewReady(fragment, true);
		UserFragment.setUserBean(fragment, UserDataManager.getInstance(context).findLastUser(
				UserInfo.getInstance().getUserName()));
		LogUtil.logInfo(LogUtil.callerTag(), "--打印用户实体数据--->userBean=" +
				(UserFragment.getUserBean(fragment) == null ? "" : UserFragment.getUserBean(fragment).toString()));
		fragment.triggerLoadUser();
	}

	@Override
	public void onPermissionDenied(Permission[] refusedPermissions) {
		// refusedPermissions[0] is read directly, so this callback expects at least one refused
		// permission.
		LogUtil.logInfo(LogUtil.callerTag(), "-->refusedPermissions=" + refusedPermissions[0].toString() +
				" \n is refused you can not do next things");
		boolean shouldRationale = true;
		// Generic label, used when no refused permission matches a known one.
		String permissionName = context.getString(R.string.this_permission);
		//至少一个权限被拒绝时执行
		for (Permission permission : refusedPermissions) {
			if (permission != null) {
				shouldRationale = permission.shouldRationale();
				String permName = permission.permissionName;

				if (!TextUtils.isEmpty(permName) && permName.equals(Manifest.permission.READ_PHONE_STATE)) {
					permissionName = "\u3010" + context.getString(R.string.telephone_permission) + "\u3011";
				} else if (!TextUtils.isEmpty(permName) && permName.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
					permissionName = "\u3010" + context.getString(R.string.position_permission) + "\u3011";
				} else if (!TextUtils.isEmpty(permName) && permName.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
					permissionName = "\u3010" + context.getString(R.string.storage_permission) + "\u3011";
				} else if (!TextUtils.isEmpty(permName) && permName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					permissionName = "\u3010" + context.getString(R.string.storage_permission) + "\u3011";
				}
				if (!shouldRationale) break;
			}

			LogUtil.logInfo(LogUtil.callerTag(), "-->refusedPermissions=" + (permission == null ? "" : permission.toString()));
		}
		// The unread count is set to -1 before the first ask dialog, so a later refusal with
		// rationale goes to the settings branch instead.
		if (shouldRationale && UserFragment.getUnreadCount(fragment) != -1) {
			UserFragment.setUnreadCount(fragment, -1);
			String title = context.getString(R.string.allow);
			String onlyBtn = context.getString(R.string.refuse);
			String content = permissionName + "是用于读取个人资料和更新个人资料。如需正常使用," +
					"请允许权限!";
			fragment.triggerShowDialog(101, title, onlyBtn, content);
		} else {
			// Sets the push count to -1 before the settings dialog is shown.
			UserFragment.setPushCount(fragment, -1);
			String title = context.getString(R.string.open_settings);
			String onlyBtn = context.getString(R.string.negative);
			String content = permissionName + "是用于读取个人资料和更新个人资料。如需正常使用,需要到" +
					"设置页面手动授权!";
			fragment.triggerShowDialog(102, title, onlyBtn, content);

		}
	}
}
