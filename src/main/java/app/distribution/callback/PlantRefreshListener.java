/*
 * Pull-to-refresh listener for a TwinklingRefreshLayout on the plant fragment. Load-more is closed
 * at once because nothing is loaded. A refresh stamps the header with the current time and asks
 * the fragment to reload.
 */
package app.distribution.callback;

import app.util.DateUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PlantRefreshListener extends RefreshListenerAdapter {

    private final DistributionPlantFragment fragment;

    public PlantRefreshListener(DistributionPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if(refreshLayout != null) {
            // Finishing load-more right away keeps the footer from staying open.
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if(refreshLayout != null) {
            refreshLayout.setHeaderLayoutTextViewTime(DateUtils.currentDateTime());
        }
        // The reload runs even when refreshLayout is null.
        DistributionPlantFragment.reloadData(fragment);
    }
}
