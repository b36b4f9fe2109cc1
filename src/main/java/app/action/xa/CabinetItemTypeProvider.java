/*
 * Tells a list adapter which view type and which layout each config item uses. Items numbered 37
 * to 41 get type 2 and the item_config_device_list layout. Every other item, including a null
 * item, gets type 1 and layout_config_item. Both methods use the same set of numbers, so an item's
 * type and its layout always match. The position argument is never read.
 */
package app.action.xa;

import app.widget.adapter.ItemTypeProvider;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

public class CabinetItemTypeProvider implements ItemTypeProvider<ConfigItemBean> {

    public final CabinetConfigActivity activity;

    public CabinetItemTypeProvider(CabinetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct values getItemType can return, which are 1 and 2.
        return 2;
    }

    @Override
    public int getItemType(int position, ConfigItemBean configItemBean) {
        int ITEM_TYPE_NORMAL = 1;
        int ITEM_TYPE_LOCK_CONFIG = 2;
        if (configItemBean == null) {
            return ITEM_TYPE_NORMAL;
        }
        int itemCode = configItemBean.getNumber();
        // For example, item number 39 gives type 2, and item number 42 gives type 1.
        return switch (itemCode) {
            case 37, 38, 39, 40, 41 -> ITEM_TYPE_LOCK_CONFIG;
            default -> ITEM_TYPE_NORMAL;
        };
    }

    @Override
    public int getPositionType(int position, ConfigItemBean configItemBean) {
        int ITEM_TYPE_NORMAL = R.layout.layout_config_item;
        int ITEM_TYPE_LOCK_CONFIG = R.layout.item_config_device_list;
        if (configItemBean == null) {
            return ITEM_TYPE_NORMAL;
        }
        int itemCode = configItemBean.getNumber();
        // For example, item number 40 gives item_config_device_list, and item number 12 gives
        // layout_config_item.
        return switch (itemCode) {
            case 37, 38, 39, 40, 41 -> ITEM_TYPE_LOCK_CONFIG;
            default -> ITEM_TYPE_NORMAL;
        };
    }
}
