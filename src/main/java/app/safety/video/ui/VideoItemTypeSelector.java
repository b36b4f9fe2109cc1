/*
 * Picks the row type and layout for VideoMonitorBean items. Item type 2 maps to the control row:
 * type 2 and the item_video_control layout. Every other type, and a null item, maps to the device
 * row: type 1 and item_video_device.
 */
package app.safety.video.ui;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.safety.video.IDHVideoActivity;

import app.widget.adapter.ItemTypeProvider;

public class VideoItemTypeSelector implements ItemTypeProvider<VideoMonitorBean> {
    private final IDHVideoActivity activity;

    public VideoItemTypeSelector(IDHVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewTypeCount() {
        // getItemType returns only 1 or 2.
        return 2;
    }

    @Override
    public int getItemType(int position, VideoMonitorBean item) {
        if (item == null) {
            return 1;
        }
        int type = item.getItemType();
        if (type == 2) {
            type = 2;
        }else {
            type = 1;
        }
        return type;
    }

    // 返回条目对应的布局资源 ID
    @Override
    public int getPositionType(int position, VideoMonitorBean item) {
        if (item == null) {
            return R.layout.item_video_device;
        }
        // For example, type 5 or 0 falls through to item_video_device.
        int type = item.getItemType();
        if (type == 2) {
            type = R.layout.item_video_control;
        }else {
            type =  R.layout.item_video_device;
        }
        return type;
    }
}
