/*
 * Handles the stream type result of a video device and retries the load while the result is 0 or
 * -1. The activity's sequence count limits the retries, and the count is reset to 0 once the limit
 * is passed or another result arrives.
 */
package app.safety.request;

import com.nortavo.eva.ui.safety.IVideoMonitorActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

/**
 * description 获取码流类型回调<br/>
 */
public class VideoStreamTypeCallback extends BaseObserver<Integer> {

    public final IVideoMonitorActivity activity;

    public VideoStreamTypeCallback(IVideoMonitorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        // The count moves forward before the finishing check, so a result dropped because the
        // activity is finishing still counts.
        IVideoMonitorActivity.nextSequence(activity);
        if (activity.getActivity() != null && activity.getActivity().isFinishing()) {
            activity.hideProgress();
            return;
        }
        // 结果为0或-1且次数未超过8次时继续加载，否则重置次数
        if (result == 0 || result == -1) {
            // A count of 8 or less starts another load. Once the count passes 8, it is reset to 0
            // and no further load starts.
            if (IVideoMonitorActivity.getSequence(activity) <= 8) {
                IVideoMonitorActivity.startLoad(activity);
            } else {
                IVideoMonitorActivity.setSequence(activity, 0);
            }
        } else {
            IVideoMonitorActivity.setSequence(activity, 0);
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--获取大华设备码流类型---->返回结果result=" + result
                + "-->次数getDeviceStreamTypeNumber=" + IVideoMonitorActivity.getSequence(activity));
        // The progress is hidden after each result, including when a retry has just started.
        activity.hideProgress();
    }
}
