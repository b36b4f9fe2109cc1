/*
 * Handles the footer callbacks of the station grid. Every load-more request marks the footer
 * finished, disables it and hides its layouts, and a footer click does nothing.
 */
package app.home.operation;

import android.view.View;

import com.acmenxd.recyclerview.LoadMoreLayout;
import com.acmenxd.recyclerview.listener.OnLoadMoreListener;

/**
 * The station grid has no paging: the footer shows finished and disables itself.
 */
public class StationLoadMoreListener extends OnLoadMoreListener {
    public final StationHomeFragment owner;

    public StationLoadMoreListener(StationHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(View enableLoadMoreView) {
        // A null footer view is skipped, so nothing is cast or changed.
        if (null != enableLoadMoreView) {
            ((LoadMoreLayout) enableLoadMoreView).showFinish();
            enableLoadMoreView.setEnabled(false);
            ((LoadMoreLayout) enableLoadMoreView).showFinishAndHideAllLayout();
        }
    }

    @Override
    public void onLoadMoreClick(View v) {
    }
}
