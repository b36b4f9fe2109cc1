/*
 * Handles the result of a video request for IVideoMonitorActivity. On a usable result with a
 * non-zero login id, it stores the INetSDK flux statistic in selectedWindow and calls
 * onDeviceEvent. Progress is hidden on every path.
 */
package app.safety.request;

import com.company.NetSDK.INetSDK;
import com.nortavo.eva.ui.safety.IVideoMonitorActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

public class FluxObserver extends BaseObserver<Long> {
    public final IVideoMonitorActivity activity;
    public final long loginId;

    public FluxObserver(IVideoMonitorActivity activity, long loginId) {
        this.activity = activity;
        this.loginId = loginId;
    }

    @Override
    public void onResult(Long result) {
        // Only an activity that is present and finishing stops early. A null activity falls
        // through to the normal handling.
        if (this.activity.getActivity() != null && this.activity.getActivity().isFinishing()) {
            this.activity.hideProgress();
            return;
        }
        // 0 and -1100 mean there is no valid result
        if (result.longValue() != 0L && result.longValue() != -1100L) {
            long loginId = this.loginId;
            // A zero login id skips both the SDK query and the device event.
            if (loginId != 0L) {
                this.activity.selectedWindow = INetSDK.GetStatiscFlux(loginId, IVideoMonitorActivity.realPlayHandle);
                IVideoMonitorActivity videoActivity = this.activity;
                videoActivity.onDeviceEvent(this.loginId, "");
            }
        }

        this.activity.hideProgress();
        LogUtil.logInfo(LogUtil.callerTag(), "--onRxError---视频播放返回结果-->result=" + result);
    }
}
