/*
 * Reports a tap on video_button4 to the adapter's VideoActionCallback as action type 0, with the
 * item type and bean captured at bind time.
 */
package app.adapter;

import android.view.View;

import com.nortavo.eva.entity.VideoMonitorBean;

import mivania.libdialog.R;

public class VideoButton4ClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int itemType;
    public final VideoMonitorBean bean;

    public VideoButton4ClickListener(VideoAdapter adapter, int itemType, VideoMonitorBean bean) {
        this.adapter = adapter;
        this.itemType = itemType;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The callback is read on every tap rather than stored, and a missing callback turns the
        // tap into a no-op.
        if (VideoAdapter.getListener(adapter) != null) {
            VideoAdapter.getListener(adapter).onVideoAction(0, itemType, R.id.video_button4, VideoAdapter.getItemsQ(adapter), bean);
        }
    }
}
