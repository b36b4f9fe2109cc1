/*
 * On a tap, reports to the video adapter's listener with mode 0, the row position, the play
 * button's id, the adapter's play item list and the bound video.
 */
package app.adapter;

import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;

class VideoPlayClickListener implements View.OnClickListener {
    private final VideoAdapter adapter;
    private final int position;
    private final VideoMonitorBean video;

    VideoPlayClickListener(VideoAdapter adapter, int position, VideoMonitorBean video) {
        this.adapter = adapter;
        this.position = position;
        this.video = video;
    }

    @Override
    public void onClick(View v) {//点击预览视频
        // With no listener set, the tap is ignored.
        if (adapter.getListener() != null) {//预览视频

            adapter.getListener().onItemEvent(0,position, R.id.ibt_play, adapter.getPlayItems(), video);
        }
    }
}
