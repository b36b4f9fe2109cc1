/*
 * On a long press, reports to the video adapter's listener with mode 0, the row position, a view
 * id, the adapter's settings long-press item list and the bound video.
 */
package app.adapter;

import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;

/**
 * 描述:视频设置_长按
 */

class VideoSettingsLongClickListener implements View.OnLongClickListener {

    private final VideoAdapter adapter;
    private final int position;
    private final VideoMonitorBean video;

    VideoSettingsLongClickListener(VideoAdapter adapter, int position, VideoMonitorBean video) {
        this.adapter = adapter;
        this.position = position;
        this.video = video;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.getListener() != null) {//视频设置

            // The id sent is the play button's id, the same one a play tap sends, so only the item
            // list tells this event apart.
            adapter.getListener().onItemEvent(0,position, R.id.ibt_play, adapter.getSettingsLongItems(), video);
        }
        return true;
    }
}
