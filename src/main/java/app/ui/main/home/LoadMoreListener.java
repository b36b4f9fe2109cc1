/*
 * Turns off paging for OperationFragment's list: the first time load-more fires, the footer is
 * marked finished, disabled and hidden, so no more pages are asked for, and footer clicks do
 * nothing.
 */
package app.ui.main.home;

import android.view.View;

import com.acmenxd.recyclerview.LoadMoreLayout;
import com.acmenxd.recyclerview.listener.OnLoadMoreListener;

public class LoadMoreListener extends OnLoadMoreListener {
    public final OperationFragment fragment;
    public LoadMoreListener(OperationFragment fragment) { super(); this.fragment = fragment; }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (loadMoreView != null) {
            // The cast assumes the footer view is a LoadMoreLayout; any other view type throws
            // ClassCastException here.
            LoadMoreLayout loadMoreLayout = (LoadMoreLayout) loadMoreView;
            loadMoreLayout.showFinish();
            loadMoreView.setEnabled(false);
            loadMoreLayout.showFinishAndHideAllLayout();// 置此为隐藏所有Layout
        }
    }

    @Override
    public void onLoadMoreClick(View loadMoreView) { }
}
