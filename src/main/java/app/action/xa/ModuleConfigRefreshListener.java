/*
 * Connects the pull layout to the activity. A refresh stamps the header with the current time and
 * reloads through ModuleConfigActivity.reloadData. Load-more is closed at once, since nothing is
 * paged here.
 */
package app.action.xa;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import app.util.DateUtils;

public class ModuleConfigRefreshListener extends RefreshListenerAdapter {

    public final ModuleConfigActivity activity;

    public ModuleConfigRefreshListener(ModuleConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (refreshLayout != null) {
            // Closing load-more at once keeps the footer from spinning forever.
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setHeaderLayoutTextViewTime(DateUtils.currentDateTime());
        }
        // The reload runs even when refreshLayout is null; only the time stamp needs the layout.
        ModuleConfigActivity.reloadData(activity);
    }
}
