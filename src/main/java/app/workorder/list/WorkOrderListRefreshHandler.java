/*
 * Pull-to-refresh handler for the work order list. A pull starts only when the content can be
 * pulled down. Starting a refresh resets the page index to 1 before reloading, so the load
 * consumer replaces the list instead of appending to it.
 */
package app.workorder.list;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class WorkOrderListRefreshHandler implements PtrHandler {
    public final WorkOrderListFragment fragment;

    public WorkOrderListRefreshHandler(WorkOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        WorkOrderListFragment.setPageIndex(fragment, 1);
        WorkOrderListFragment.reloadData(fragment);
    }
}
