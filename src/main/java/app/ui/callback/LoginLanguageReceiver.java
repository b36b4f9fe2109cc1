/*
 * Rebuilds the login screen when a language broadcast arrives whose extras hold a non-empty value
 * under the same key as the action.
 */
package app.ui.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.nortavo.eva.ui.LoginActivity;

import app.config.AppState;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.message.Message2;

public class LoginLanguageReceiver extends BaseBroadcastReceiver {

    public final LoginActivity loginActivity;

    public LoginLanguageReceiver(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onMessage(Message2 event) {
        String action = event.getAction();
        Bundle bundle = event.getExtras();
        // The action string is also the key of the bundle entry; a missing bundle or an empty
        // value leaves the screen as it is.
        if (action.equals("ontech.smart.cloud.system.language")) {
            if (bundle != null && !(TextUtils.isEmpty(bundle.getString("ontech.smart.cloud.system.language")))) {

                // The flag is set before recreate, so it is already true when the activity is
                // rebuilt.
                AppState.languageChanged = true;
                loginActivity.recreate();
            }
        }
    }
}
