/*
 * Reports a long press on a video row to the adapter's VideoActionCallback as action type 1, with
 * the video_root id, the item type and bean captured at bind time, and the adapter's item list.
 */
package app.adapter;

import android.view.View;

import com.nortavo.eva.entity.VideoMonitorBean;

import mivania.libdialog.R;

public class VideoItemLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter adapter;
    public final int itemType;
    public final VideoMonitorBean bean;

    public VideoItemLongClickListener(VideoAdapter adapter, int itemType, VideoMonitorBean bean) {
        this.adapter = adapter;
        this.itemType = itemType;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View v) {
        // Item types outside 0 to 2, or a missing callback, send nothing. True is still returned,
        // so the long press is always consumed and no plain click follows it.
        if ((itemType == 0 || itemType == 1 || itemType == 2) &&
                VideoAdapter.getListener(adapter) != null) {
            VideoAdapter.getListener(adapter).onVideoAction(1, itemType, R.id.video_root, VideoAdapter.getItemsL(adapter), bean);
        }
        return true;
    }
}
