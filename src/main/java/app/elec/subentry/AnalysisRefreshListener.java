/*
 * Handles pull gestures for LoadAnalysisFragment2. A pull-down stamps the header with the current
 * time and reloads its modules. A pull-up is closed at once, so it never fetches more data.
 */
package app.elec.subentry;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import app.util.DateUtils;

public class AnalysisRefreshListener extends RefreshListenerAdapter {

    public final LoadAnalysisFragment2 fragment;

    public AnalysisRefreshListener(LoadAnalysisFragment2 fragment) {
        this.fragment = fragment;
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
        }
        // The reload runs even when the layout is null; only the time stamp depends on the layout.
        LoadAnalysisFragment2.reloadModules(fragment);
    }
}
