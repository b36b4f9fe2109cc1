/*
 * Receives the result of a video device login for an IVideoMonitorActivity, reports it to the
 * activity and, on success, starts loading. Results 0, -1 and -1100 count as failures; -1100 is
 * the value VideoLoginErrorMapper returns for any stream error.
 */
package app.safety.request;

import com.nortavo.eva.ui.safety.IVideoMonitorActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

/**
 * description 登录回调<br/>
 */
public class LoginCallback extends BaseObserver<Long> {

    public final IVideoMonitorActivity activity;

    public LoginCallback(IVideoMonitorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Long result) {
        // The callback returns early only when an activity exists and is finishing. A null
        // activity does not stop it.
        if (activity.getActivity() != null && activity.getActivity().isFinishing()) {
            activity.hideProgress();
            return;
        }
        activity.onDeviceEvent(result, "");
        // Any other value is treated as a successful login and is passed on to loadDeviceInfo
        // after the load starts.
        if (result != 0 && result != -1 && result != -1100) {
            IVideoMonitorActivity.startLoad(activity);
            IVideoMonitorActivity.loadDeviceInfo(activity, result);
        }
        LogUtil.logInfo(LogUtil.callerTag(), "------登录大华设备结果--->result=" + result);
        activity.hideProgress();
    }
}
