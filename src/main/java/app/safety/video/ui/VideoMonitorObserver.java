/*
 * Handles the result code of the video monitor device-list request for IDHVideoActivity: on 0 it
 * reads the list from the VideoMonitorListHolder singleton and shows it, otherwise it shows a
 * failure toast with the error text for that code.
 */
package app.safety.video.ui;

import app.base.observer.BaseObserver;
import app.data.parse.VideoMonitorListHolder;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.safety.video.IDHVideoActivity;

import java.util.List;

public class VideoMonitorObserver extends BaseObserver<Integer> {
    public final IDHVideoActivity activity;

    public VideoMonitorObserver(IDHVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        // A missing or finishing activity only has its progress dismissed, so no list or toast is
        // shown on a screen that is going away.
        if (activity.getActivity() == null || activity.getActivity().isFinishing()) {
            activity.dismissProgress();
            return;
        }
        if (result == 0) {
            List<VideoMonitorBean> videoMonitorList = VideoMonitorListHolder.getInstance().getMonitorList();
            if (null != videoMonitorList) {
                activity.showDeviceList(videoMonitorList);
            }
            // An empty list is still passed to showDeviceList above and is then followed by a
            // no-data toast; a null list shows neither.
            if (null != videoMonitorList && videoMonitorList.size() <= 0) {
                activity.showToast(activity.context.getString(R.string.IDS_NOT_DATA), "");
            }
        } else {
            String ErrorMsg = SystemTools.getInstance(activity.context).getErrorMessage(activity.context, result);
            activity.showToast(activity.context.getString(R.string.IDS_PARAM_FAILED) + ErrorMsg, "");
        }
        activity.dismissProgress();
    }
}
