/*
 * Connects a pull-to-refresh frame to SingleCellBatteryActivity. A pull is allowed only when the
 * library's default check says the content can be pulled down, and a refresh reloads that
 * activity's data.
 */
package app.dcpower.list;

import android.view.View;

import com.nortavo.eva.ui.operation.dcpower.SingleCellBatteryActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新处理：内容可下拉时重新加载单体电池数据
 */
public class SingleCellRefreshHandler implements PtrHandler {

    public final SingleCellBatteryActivity activity;

    public SingleCellRefreshHandler(SingleCellBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Closing the header is left to the reload path.
        SingleCellBatteryActivity.reloadData(activity);
    }
}
