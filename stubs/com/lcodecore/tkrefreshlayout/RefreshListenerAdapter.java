// Stand-in for lcodecore TwinklingRefreshLayout's RefreshListenerAdapter: what a pull down or up runs.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
