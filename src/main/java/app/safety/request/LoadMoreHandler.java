/*
 * Forwards the recycler view's load-more callback to the detail fragment's alert loading, so
 * reaching the end of the list starts the next fetch.
 */
package app.safety.request;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LoadMoreHandler implements SwipeMenuRecyclerView.LoadMoreListener {

    public final ElectricDetailFragment fragment;

    public LoadMoreHandler(ElectricDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ElectricDetailFragment.invokeLoadAlerts(fragment);
    }
}
