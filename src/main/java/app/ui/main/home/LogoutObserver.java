/*
 * Handles the logout result by sending the user to the login screen, finishing the activities left
 * behind and then dismissing the fragment's dialog. The result value is only logged, and every
 * value takes the same path.
 */
package app.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.ui.LoginActivity;
import com.nortavo.eva.ui.StationLocationOffLineActivity;
import com.nortavo.eva.ui.TBaseActivity;
import com.nortavo.eva.ui.main.MainPageActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

public class LogoutObserver extends BaseObserver<Integer> {
    public final UserFragment fragment;

    public LogoutObserver(UserFragment f) {
        super();
        this.fragment = f;
    }

    @Override
    public void onResult(Integer result) {
        LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- result=" + result);
        // The fragment may be detached by now, so the application context is used.
        Context cxt = EApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(cxt, LoginActivity.class);
        intent.setAction("android.sample.schemeurl.login.check.update.activity");
        Uri uri = Uri.parse("sample://login.checkforupdate.example?action=1");
        intent.setData(uri);
        // NEW_TASK is needed because the start comes from the application context, and CLEAR_TOP
        // closes whatever sits above an existing login activity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cxt.startActivity(intent);

        // The login screen is started before the main page and the other activities are finished;
        // the null check covers a fragment that is already detached.
        if (fragment.getActivity() != null) {
            ((MainPageActivity)fragment.getActivity()).finishSelf();
        }
        EApplication application = EApplication.getInstance();
        application.finishNonMainActivities();
        TBaseActivity acty = (StationLocationOffLineActivity) application.getStationActivity();
        if (acty != null) {
            acty.finishSelf();
        }
        fragment.dismissDialog();
    }
}
