/*
 * Assigns each overview item one of two row kinds, keyed only on whether the item name is exactly
 * "-99". getItemType and getPositionType test the same condition, so type 1 always pairs with
 * item_station_info_normal and type 2 with item_station_info.
 */
package app.elec.request;

import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationAbstractBean;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

import app.widget.adapter.ItemTypeProvider;

/**
 * Description: 总览列表条目类型，名称为"-99"的条目使用单独的布局
 */
public class StationViewTypeProvider implements ItemTypeProvider<StationAbstractBean> {

    public final ElecOverviewActivity activity;

    public StationViewTypeProvider(ElecOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemType(int position, StationAbstractBean item) {
        // A null or empty name counts as an ordinary row of type 2.
        if (!TextUtils.isEmpty(item.getName()) && item.getName().equals("-99")) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getPositionType(int position, StationAbstractBean item) {
        if (!TextUtils.isEmpty(item.getName()) && item.getName().equals("-99")) {
            return R.layout.item_station_info_normal;
        }
        return R.layout.item_station_info;
    }
}
