/*
 * Callback for returning from the app's system detail page; the returned Intent is ignored and the
 * user info screen is left unchanged.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.qw.soul.permission.callbcak.GoAppDetailCallBack;
import com.nortavo.eva.ui.user.UserInfoActivity;

public class AppDetailCallback implements GoAppDetailCallBack {

    public final UserInfoActivity activity;

    public AppDetailCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackFromAppDetail(Intent data) {

    }
}
