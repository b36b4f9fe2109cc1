/*
 * Connects pull-to-refresh on a SafetyCurveFragment to its data load. The default content check
 * decides whether a pull may start, and starting a refresh reloads the data at once rather than
 * through the delayed load.
 */
package app.safety.request;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * description 下拉刷新时重新加载数据<br/>
 */
public class RefreshHandler implements PtrHandler {

    public final SafetyCurveFragment owner;

    public RefreshHandler(SafetyCurveFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Calls loadDataFor directly, without the delay used by the time picker and the chained table
     * loads.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SafetyCurveFragment.loadDataFor(owner);
    }

}
