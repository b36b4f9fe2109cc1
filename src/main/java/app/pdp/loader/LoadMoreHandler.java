/*
 * Starts another alarm load whenever the list scrolls to its end; it does not change the page, so
 * it asks for whatever page AlarmListCallback last advanced to.
 */
package app.pdp.loader;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LoadMoreHandler implements SwipeMenuRecyclerView.LoadMoreListener {
    public final CircuitBreakerFragment fragment;

    public LoadMoreHandler(CircuitBreakerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        CircuitBreakerFragment.callLoadData(fragment);
    }
}
