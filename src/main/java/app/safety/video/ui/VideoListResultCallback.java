/*
 * Handles the video device list response for the given position. A finishing activity, a null
 * response, an empty list or a non-zero result all end by dismissing progress, with a toast in the
 * last three cases. On success the list is shown, its first device becomes currentBean, and
 * handleResult continues with that device while progress stays up.
 */
package app.safety.video.ui;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.safety.video.IDHVideoActivity;

import app.base.observer.BaseObserver;

import java.util.List;

public class VideoListResultCallback extends BaseObserver<VideoMonitorBean> {
    private final IDHVideoActivity activity;
    private final Context context;
    private final int position;

    public VideoListResultCallback(IDHVideoActivity activity, Context context, int position) {
        this.activity = activity;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onResult(VideoMonitorBean response) {
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }
        if (response == null) {
            activity.showToast(context.getString(R.string.do_req_by_net_invalid), "");
            activity.dismissProgress();
            return;
        }
        if (response.result == 0) {
            List<VideoMonitorBean> deviceList = response.getmList();
            // A null list counts as size 0 and takes the empty-list path.
            int size = deviceList == null ? 0 : deviceList.size();
            if (size < 1) {
                activity.showToast(context.getString(R.string.list_null), "");
                activity.dismissProgress();
                return;
            }
            activity.showDeviceList(deviceList);
            // currentBean must be set before handleResult, which receives it as an argument.
            activity.currentBean = deviceList.get(0);
            activity.handleResult(position, 1, activity.currentBean);
        } else {
            String desc = response.desc;
            // The server's desc is appended to the prompt text.
            activity.showToast(context.getString(R.string.prompt) + desc, "");
            activity.dismissProgress();
        }
    }
}
