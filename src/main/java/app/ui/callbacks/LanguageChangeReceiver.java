/*
 * Recreates SystemSettingActivity when a language message arrives over the app's broadcast
 * support, so the screen rebuilds itself in the new language.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.text.TextUtils;

import app.service.support.BaseBroadcastReceiver;
import app.service.support.message.Message2;

import com.nortavo.eva.ui.user.SystemSettingActivity;

public class LanguageChangeReceiver extends BaseBroadcastReceiver {
    public final SystemSettingActivity activity;

    public LanguageChangeReceiver(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message2 msg) {
        Bundle msgData;
        String action = msg.getAction();
        msgData = msg.getData();
        // Both checks must pass: the action must match, and the bundle must hold a non-empty
        // string under the same key. An empty or missing value leaves the activity as it is.
        if (action.equals("ontech.smart.cloud.system.language") && msgData != null) {
            String strLang = msgData.getString("ontech.smart.cloud.system.language");
            if (!TextUtils.isEmpty(strLang)) {
                activity.recreate();
            }
        }
    }
}
