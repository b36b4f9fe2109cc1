/*
 * Refresh listener for MainFragment's TwinklingRefreshLayout. Load-more is ended at once. A pull
 * refresh stamps the header with the current time and reloads the fragment through
 * FinishRefreshRunnable after 1000 ms.
 */
package app.ui.main.home;

import app.util.DateUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PullRefreshListener2 extends RefreshListenerAdapter {

    public final MainFragment fragment;

    public PullRefreshListener2(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setHeaderLayoutTextViewTime(DateUtils.currentDateTime());
            refreshLayout.postDelayed(new FinishRefreshRunnable(this), 1000);
        } else {
            // Without a layout to post on, the fragment reloads immediately rather than after the
            // delay.
            MainFragment.reload(fragment);
        }
    }
}
