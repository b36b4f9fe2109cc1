/*
 * Connects a pull-to-refresh frame to the work-order list fragment. A refresh is allowed only when
 * PtrDefaultHandler reports that the content can be pulled down. Starting one resets the fragment
 * to page 1 and requests data, so WorkOrderListCallback replaces the list rather than appending to
 * it.
 */
package app.workorder.callback;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PullRefreshHandler implements PtrHandler
{
    public final WorkOrderListFragment fragment;

    public PullRefreshHandler(WorkOrderListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        // The page must be reset before the request so that the reply is handled as a fresh first
        // page.
        WorkOrderListFragment.setPage(fragment, 1);
        WorkOrderListFragment.requestLoadData(fragment);
    }
}
