/*
 * Cancel callback that runs the logout sequence in order: clear the activity's image cache and the
 * station manager, then ask the activity to clear the session and log out.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.ui.user.UserInfoActivity;

import app.config.StationManager;
import app.service.support.CancelCallback;

public class SessionLogoutCallback implements CancelCallback {
    public final UserInfoActivity activity;

    public SessionLogoutCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Context context) {
        this.activity.clearImageCache();
        StationManager.getInstance().clear();
        UserInfoActivity.invokeClearSession(this.activity);
        UserInfoActivity.invokeLogout(this.activity);
    }
}
