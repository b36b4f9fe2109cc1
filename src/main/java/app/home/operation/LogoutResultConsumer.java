/*
 * Handles the value of the delayed local logout chain on the main thread. It starts the login
 * screen in a new, cleared task, then finishes the main activity, every non-main activity and the
 * station activity, and hides the fragment's progress dialog. The integer is only logged, so the
 * same steps run for any value, including the -1100 error fallback.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.ui.LoginActivity;
import com.nortavo.eva.ui.MainActivity;
import com.nortavo.eva.ui.StationLocationOffLineActivity;
import com.nortavo.eva.ui.TBaseActivity;

public class LogoutResultConsumer extends BaseObserver<Integer> {

    private final UserFragment fragment;

    public LogoutResultConsumer(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer result) {
        LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- result=" + result);
        // The application's context, which stays valid when the fragment is detached, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity. It does not depend on the host that is
        // finished next.
        Context context = EApplication.getInstance().getApplicationContext();
        final Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // Action and data travel with the explicit LoginActivity class, which receives them in its
        // starting intent.
        intent.setAction("android.ontech.schemeurl.login.check.update.activity");
        intent.setData(Uri.parse("ontech://angtai.uri.login.checkforupdate.activity?action=1"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

        // getActivity() is null once the fragment has detached, in which case finishing the host
        // is skipped; the cast expects a MainActivity host.
        final MainActivity activity = (MainActivity) fragment.getActivity();
        if (null != activity) {
            activity.finishSelf();
        }
        final EApplication application = EApplication.getInstance();
        application.finishNonMainActivities();
        // finish station location activity
        final TBaseActivity stationActivity = (StationLocationOffLineActivity) application.getStationActivity();
        if (null != stationActivity) {
            stationActivity.finishSelf();
        }
        //隐藏
        UserFragment.hideProgress(fragment);
    }
}
