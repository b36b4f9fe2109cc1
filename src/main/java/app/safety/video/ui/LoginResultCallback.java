/*
 * Receives the integer login result and either starts the live preview or reports the error. On 0
 * it stores the login module's id and device info as the session. It then creates the
 * PreviewPlayer on first use and starts play on the bean's channel. VisibilityCallback and
 * PlayDelayCallback reach the activity through this object's public activity field. On any other
 * value it toasts the message for the error code, clears the session and hides the progress.
 */
package app.safety.video.ui;

import app.toast.ToastUtil;
import app.util.LogUtil;

import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.safety.video.DHVideoActivity;

import app.base.observer.BaseObserver;

public class LoginResultCallback extends BaseObserver<Integer> {
    public final DHVideoActivity activity;
    private final VideoMonitorBean monitorBean;

    public LoginResultCallback(DHVideoActivity activity, VideoMonitorBean bean) {
        this.activity = activity;
        this.monitorBean = bean;
    }

    @Override
    public void onResult(Integer result) {
        // A finishing activity only loses its progress dialog; the result is ignored.
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }
        LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->result=" + result);
        if (result == 0) {
            DHVideoActivity.setDeviceSession(activity,
                    DHVideoActivity.getLoginModule(activity).getLoginId(),
                    DHVideoActivity.getLoginModule(activity).getDeviceInfo());
            // The player is created once and reused on later logins.
            if (DHVideoActivity.getPtzController(activity) == null) {
                DHVideoActivity.setPtzController(activity, new PreviewPlayer(activity.context));
            }
            // A null bean falls back to channel 0.
            int channel = monitorBean == null ? 0 : monitorBean.getChannel();
            // Progress is not dismissed here; VisibilityCallback dismisses it when the play result
            // arrives.
            DHVideoActivity.getPtzController(activity).startPlay(channel, 0,

                    DHVideoActivity.getPreviewSurface(activity),
                    new VisibilityCallback(LoginResultCallback.this),
                    new PlayDelayCallback(LoginResultCallback.this));
        } else {
            // With no login module, -11111 is passed to getErrorMessage.
            ToastUtil.showToast(activity.context, activity.getErrorMessage(activity.getResources(),
                    DHVideoActivity.getLoginModule(activity) == null ? -11111
                            : DHVideoActivity.getLoginModule(activity).getErrorCode()));

            LogUtil.logInfo(LogUtil.callerTag(),
                    "-->登录错误码--=" + (DHVideoActivity.getLoginModule(activity) == null ? "-11111"
                            : DHVideoActivity.getLoginModule(activity).getErrorCode()) + "-->"
                            + activity.getErrorMessage(activity.getResources(),
                            DHVideoActivity.getLoginModule(activity) == null ? -11111
                                    : DHVideoActivity.getLoginModule(activity).getErrorCode()));
            // Resets the session to id 0 with no device info, so no earlier login remains stored.
            DHVideoActivity.setDeviceSession(activity, 0L, null);
            activity.dismissProgress();
        }
        LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->result=" + result);
    }

}
