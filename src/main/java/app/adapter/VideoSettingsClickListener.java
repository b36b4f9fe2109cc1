/*
 * On a tap, reports to the video adapter's listener with mode 0, the row position, the settings
 * view's id, the adapter's settings item list and the bound video.
 */
package app.adapter;

import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;

/**
 * 描述:视频设置
 */

class VideoSettingsClickListener implements View.OnClickListener {
    private final VideoAdapter adapter;
    private final int position;
    private final VideoMonitorBean video;

    VideoSettingsClickListener(VideoAdapter adapter, int position, VideoMonitorBean video) {
        this.adapter = adapter;
        this.position = position;
        this.video = video;
    }

    @Override
    public void onClick(View v) {//视频设置
        // With no listener set, the tap is ignored.
        if (adapter.getListener() != null) {

            adapter.getListener().onItemEvent(0,position, R.id.tv_settings, adapter.getSettingsItems(), video);
        }
    }
}
