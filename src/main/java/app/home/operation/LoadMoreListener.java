/*
 * Disables paging on the operation list. The first load-more callback marks the footer as
 * finished, turns it off and hides it, so no further pages are requested. Footer clicks are
 * ignored.
 */
package app.home.operation;

import android.view.View;

import com.acmenxd.recyclerview.LoadMoreLayout;
import com.acmenxd.recyclerview.listener.OnLoadMoreListener;

/**
 * 加载更多监听器
 */
public class LoadMoreListener extends OnLoadMoreListener {
    public final OperationFragment owner;

    public LoadMoreListener(final OperationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(View enableLoadMoreView) {
        if (null != enableLoadMoreView) {
            // 显示加载完成
            ((LoadMoreLayout) enableLoadMoreView).showFinish();
            // 不再监听
            enableLoadMoreView.setEnabled(false);
            ((LoadMoreLayout) enableLoadMoreView).showFinishAndHideAllLayout();
        }
    }

    @Override
    public void onLoadMoreClick(View v) {
    }
}
