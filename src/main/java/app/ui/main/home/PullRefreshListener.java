/*
 * Handles pull gestures for OperationFragment: a pull down stamps the header time and calls
 * refreshData one second later through a ReloadTask, or at once if no layout is passed. A pull up
 * finishes immediately, so there is no paging.
 */
package app.ui.main.home;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import app.util.DateUtils;

public class PullRefreshListener extends RefreshListenerAdapter {
    public final OperationFragment fragment;
    public PullRefreshListener(OperationFragment fragment) { super(); this.fragment = fragment; }

    @Override
    public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setHeaderLayoutTextViewTime(DateUtils.currentDateTime());
            // The task is posted on the layout's own view, so it runs on the main thread after the
            // one-second delay.
            refreshLayout.postDelayed(new ReloadTask(this), 1000L);
        }
        else { fragment.refreshData(); }
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (refreshLayout != null) { refreshLayout.finishLoadmore(); }
    }
}
