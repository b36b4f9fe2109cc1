/*
 * Handles the version check result on the about screen. A null result shows a parse-error toast. A
 * nonzero result shows a scroll dialog with the server's desc, or a generic failure text, only
 * when a check was requested, and clears that flag. A zero result stores the upgrade directory and
 * apk name, then applies the version info. The progress dialog is dismissed on every path,
 * including when the activity is finishing.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.VersionBean;
import com.nortavo.eva.ui.user.AboutActivity;

import app.base.observer.BaseObserver;
import app.device.rx.DialogFactoryImpl;

public class VersionCheckObserver extends BaseObserver<VersionBean> {
    public final AboutActivity activity;
    public final Context context;

    public VersionCheckObserver(AboutActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(VersionBean versionBean) {
        if (this.activity.isFinishing()) {
            AboutActivity.dismissProgressDialog(this.activity);
            return;
        }
        if (versionBean == null) {
            this.activity.showToast(this.context.getString(R.string.error_in_parsing_data), "");
            AboutActivity.dismissProgressDialog(this.activity);
            return;
        } else if (versionBean.result != 0) {
            String desc = versionBean.desc;
            String message = this.context.getString(R.string.toast_operation_show_fail);
            if (!TextUtils.isEmpty(desc)) {
                message = desc;
            }
            if (AboutActivity.isCheckRequested(this.activity)) {
                AboutActivity.setCheckRequested(this.activity, false);
                  new DialogFactoryImpl().createScrollDialog(this.activity, true, false, true, false, this.context.getString(R.string.update_check_for_updates), this.context.getString(R.string.dialog_confirm),"",message, false);
            }
        } else {
            AboutActivity.setUpgradePath(this.activity, versionBean.directory);
            AboutActivity.setApkName(this.activity, versionBean.path);
            // loadVersionInfo(false) runs only when no check was requested; unlike the failure
            // branch, this branch leaves the requested flag unchanged.
            if (!AboutActivity.isCheckRequested(this.activity)) {
                AboutActivity.loadVersionInfo(this.activity, false);
            }

            AboutActivity.applyVersionInfo(this.activity,versionBean);
        }
        AboutActivity.dismissProgressDialog(this.activity);
    }
}
