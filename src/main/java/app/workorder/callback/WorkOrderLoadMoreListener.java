/*
 * Called when the list or its footer asks for more rows. It reruns the fragment's loadData with
 * whatever page value the fragment currently holds.
 */
package app.workorder.callback;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView.LoadMoreListener;

/**
 * 翻页
 */

public class WorkOrderLoadMoreListener implements LoadMoreListener {

    public final WorkOrderListFragment fragment;

    public WorkOrderLoadMoreListener(WorkOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        WorkOrderListFragment.requestLoadData(fragment);
    }
}
