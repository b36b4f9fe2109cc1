/*
 * Connects the pull-to-refresh layout to PowerSupplyActivity. Pulling down stamps the header with
 * the current date and time and reloads the data, while a load-more request is ended at once
 * without fetching anything.
 */
package app.elec.request;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nortavo.eva.ui.elecmanager.PowerSupplyActivity;

import app.util.DateUtils;

public class PowerSupplyRefreshListener extends RefreshListenerAdapter {
    public final PowerSupplyActivity activity;

    public PowerSupplyRefreshListener(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (refreshLayout != null) {
            // A null layout skips the header text, but the reload below still runs.
            refreshLayout.setHeaderLayoutTextViewTime(DateUtils.currentDateTime());
        }
        PowerSupplyActivity.triggerLoadData(activity);
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }
}
