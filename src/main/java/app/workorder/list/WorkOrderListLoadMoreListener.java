/*
 * Load-more listener for the work order list's recycler view. When the list reaches its end, it
 * asks the fragment to reload data and leaves the page index as it is.
 */
package app.workorder.list;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class WorkOrderListLoadMoreListener implements SwipeMenuRecyclerView.LoadMoreListener {
    public final WorkOrderListFragment fragment;

    public WorkOrderListLoadMoreListener(WorkOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        WorkOrderListFragment.reloadData(fragment);
    }
}
