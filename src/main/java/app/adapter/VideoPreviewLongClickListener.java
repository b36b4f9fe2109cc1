/*
 * On a long press, reports to the video adapter's listener with mode 0, the row position, the
 * preview view's id, the adapter's preview item list and the bound video.
 */
package app.adapter;

import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;

/**
 * 描述:视频预览_长按
 */

class VideoPreviewLongClickListener implements View.OnLongClickListener {
    private final VideoAdapter adapter;
    private final int position;
    private final VideoMonitorBean video;

    VideoPreviewLongClickListener(VideoAdapter adapter, int position, VideoMonitorBean video) {
        this.adapter = adapter;
        this.position = position;
        this.video = video;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.getListener() != null) {//视频预览

            adapter.getListener().onItemEvent(0,position, R.id.tv_preview, adapter.getPreviewItems(), video);
        }
        // Returns true even with no listener set, so the long press is always consumed.
        return true;
    }
}
