/*
 * Listens for the system language broadcast. When the broadcast carries a non-empty language
 * value, it raises AppState.languageChanged first and then recreates the main activity.
 */
package app.ui.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.nortavo.eva.ui.MainActivity;

import app.config.AppState;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.message.Message2;

public class LanguageChangeListener extends BaseBroadcastReceiver {

    public final MainActivity activity;

    public LanguageChangeListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onMessage(Message2 message) {
        String action = message.getAction();
        Bundle extras = message.getExtras();
        if (action.equals("ontech.smart.cloud.system.language") && extras != null) {
            // The language is read from an extra whose key matches the action string. A missing or
            // empty value leaves both the flag and the activity unchanged.
            String language = extras.getString("ontech.smart.cloud.system.language");
            if (!TextUtils.isEmpty(language)) {
                AppState.languageChanged = true;
                this.activity.recreate();
            }
        }
    }
}
