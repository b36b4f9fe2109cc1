/*
 * Handles result actions from the login screen's update flow. Id 1 opens the install-permission
 * dialog. Any other id either closes the activity or posts the download percentage on the event
 * bus for the progress dialog.
 */
package app.ui.callback;

import android.os.Bundle;

import com.nortavo.eva.ui.LoginActivity;

import app.service.support.bus.EventBus;

public class LoginEventListener implements LoginActivity.ResultListener {

    public final LoginActivity loginActivity;

    public LoginEventListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onDialogAction(int id, Object stage) {

        if (id == 1) {
            //打开设置界面
            loginActivity.showInstallPermissionDialog();
        }else {

            if ("finish".equals(stage)) {//结束更新退出
                loginActivity.finish();
                return;
            }

            // For any id other than 1, a stage that is not "finish" must be an Integer here,
            // because it is cast straight to int.
            int percent = (int) stage;

            Bundle bundle = new Bundle();
            bundle.putInt("progress", percent);
            EventBus.getInstance().post("ontech.smart.cloud.system.dialog.progress", bundle);

        }
    }
}
