/*
 * Tells the list adapter which of two layouts each configure row uses. A null item, or one whose
 * item type is 0, gets the title layout; every other item type gets the ordinary configure-item
 * layout. getItemType folds every non-zero type into -1, so exactly two view types exist, matching
 * getViewTypeCount.
 */
package app.action.xa;

import app.widget.adapter.ItemTypeProvider;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

/**
 * 设备配置列表的条目类型与布局
 */
public class DeviceConfigureViewType implements ItemTypeProvider<DeviceConfigureBean> {

    public final DeviceManagerActivity activity;

    public DeviceConfigureViewType(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemType(int position, DeviceConfigureBean item) {
        if (item == null) {
            return 0;
        } else {
            int itemType = item.getItemType();
            if (itemType == 0) return 0;
            else return -1;
        }
    }

    @Override
    public int getPositionType(int position, DeviceConfigureBean item) {
        // For example, item type 3 maps to -1 and gets pro_configure_item, while item type 0 or a
        // null item gets the title layout.
        int typeId = getItemType(position, item);
        if (typeId == -1) {
            return R.layout.pro_configure_item;
        } else {
            return R.layout.pro_configure_item_title;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
