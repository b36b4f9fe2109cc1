/*
 * Reacts to pull gestures on the operation list. A pull-up ends the load-more animation at once. A
 * pull-down stamps the header with the current time and reloads the fragment's data one second
 * later through RefreshRunnable. With a null layout the reload runs immediately.
 */
package app.home.operation;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import app.util.DateUtils;

/**
 * 刷新监听器
 */
public class RefreshListener extends RefreshListenerAdapter {

    public final OperationFragment owner;

    public RefreshListener(final OperationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // 设置刷新完成
        if (null != refreshLayout) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (null != refreshLayout) {
            // 设置当前时间
            refreshLayout.setHeaderLayoutTextViewTime(DateUtils.currentDateTime());
            // Posting on the layout runs the reload on the layout's UI thread after a 1000 ms
            // delay.
            refreshLayout.postDelayed(new RefreshRunnable(this), 1000L);
        } else {
            OperationFragment.reloadData(owner);
        }
    }

}
