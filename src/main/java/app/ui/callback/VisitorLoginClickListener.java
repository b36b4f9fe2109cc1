/*
 * Handles the visitor login button. When the activity reports isPasswordShown false, it only shows
 * a scrolling notice dialog. Otherwise it fills the user name and password fields with fixed
 * visitor values. It then either requests storage permission, if a saved flag says so, or shows a
 * confirm dialog.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.LoginActivity;

import app.config.AppConstants;
import app.device.rx.DialogFactoryImpl;
import app.util.PreferenceUtil;

public class VisitorLoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public VisitorLoginClickListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = this.activity.getApplicationContext();
        if(!LoginActivity.isPasswordShown(this.activity)){
            DialogFactoryImpl dialog = new DialogFactoryImpl();
            dialog.createScrollDialog(this.activity, true, false,
                    true, false,
                    context.getString(R.string.info_account_privacy_warning),
                    context.getString(R.string.user_action_notice), "",
                    "请先阅读并同意<<用户协议>>和\n <<隐私政策>> !", false);
        }else {
            // Each field is null-checked separately, so one missing view does not stop the other
            // from being filled.
            if(null != LoginActivity.getUserNameEdit(this.activity)){
                LoginActivity.getUserNameEdit(this.activity).setText("visitor_!!!_!");
            }
            if(null != LoginActivity.getPasswordEdit(this.activity)){
                LoginActivity.getPasswordEdit(this.activity).setText("VISITOR_PASSWORD_PLACEHOLDER");
            }
            // The flag defaults to false and is null-checked before unboxing, so a missing or null
            // value leads to the dialog branch.
            Boolean storageGranted = (Boolean) PreferenceUtil.get(context, "com.nortavo.eva.permissions.storage",
                    false, AppConstants.getServerSpKey());
            if (null != storageGranted && storageGranted) {
                this.activity.requestStoragePermission();
            } else {
                DialogFactoryImpl dialog = new DialogFactoryImpl();
                // The dialog gets the fixed id 5010 and an ActionDialogCallback built from this
                // listener.
                dialog.createSimpleDialog(this.activity, 5010, true,
                        false, context.getString(R.string.user_action_notice), "",
                        true, context.getString(R.string.alert_dialog_ok),
                        context.getString(R.string.alert_dialog_cancel),
                        null, new ActionDialogCallback(this));
            }
        }
    }
}
