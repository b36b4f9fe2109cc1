/*
 * Connects the grid's TwinklingRefreshLayout to StationHomeFragment.reloadData. A pull stamps the
 * header time and reloads one second later, and a load-more finishes at once because there is no
 * paging.
 */
package app.home.operation;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import app.util.DateUtils;

/**
 * Pull-to-refresh of the station tile grid: a pull reloads the message counts after 1000 ms, a
 * load-more ends at once.
 */
public class StationRefreshListener extends RefreshListenerAdapter {

    public final StationHomeFragment owner;

    public StationRefreshListener(StationHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (null != refreshLayout) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (null != refreshLayout) {
            // The header shows the current date and time when the pull starts.
            refreshLayout.setHeaderLayoutTextViewTime(DateUtils.currentDateTime());
            // postDelayed queues reloadData on the layout's thread 1000 ms later, so the reload
            // does not run inside this callback.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StationHomeFragment.reloadData(owner);
                }
            }, 1000L);
        } else {
            // With no layout there is nothing to post on, so the reload runs at once.
            StationHomeFragment.reloadData(owner);
        }
    }
}
