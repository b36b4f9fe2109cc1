/*
 * Handles the result of the logout stream. It starts the login activity in a new task with a fixed
 * action and data uri, then finishes this activity, every non-main activity and the station
 * activity if one exists. The emitted integer is only logged, so any value leads to the same
 * navigation.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.ui.LoginActivity;
import com.nortavo.eva.ui.StationLocationOffLineActivity;
import com.nortavo.eva.ui.TBaseActivity;
import com.nortavo.eva.ui.user.UserInfoActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

public class LogoutObserver extends BaseObserver<Integer> {
    public final UserInfoActivity activity;

    public LogoutObserver(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer integer) {
        LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- result=" + integer);
        Context appContext = this.activity.getApplicationContext();
        Intent loginIntent = new Intent(appContext, LoginActivity.class);
        loginIntent.setAction("android.ontech.schemeurl.login.check.update.activity");
        loginIntent.setData(Uri.parse("ontech://angtai.uri.login.checkforupdate.activity?action=1"));
        // NEW_TASK is needed because the start uses the application context rather than an
        // activity; CLEAR_TOP removes any activities above an existing login instance.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        appContext.startActivity(loginIntent);
        this.activity.finishSelf();
        EApplication app = EApplication.getInstance();
        app.finishNonMainActivities();
        // getStationActivity may return null, which the check below handles; a non-null result
        // must be a StationLocationOffLineActivity for the cast to succeed.
        TBaseActivity stationActivity = (StationLocationOffLineActivity) app.getStationActivity();
        if (stationActivity != null) {
            stationActivity.finishSelf();
        }
        // The progress dialog is dismissed last, after every screen has been told to finish.
        UserInfoActivity.invokeDismissProgressDialog(this.activity);
    }
}
