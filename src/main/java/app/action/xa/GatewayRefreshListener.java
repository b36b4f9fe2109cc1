/*
 * Handles pulls on the gateway list. A pull-down puts the current time in the header and reloads
 * the gateways. A load-more pull is closed at once, so the list has no paging. Each handler calls
 * its super method first.
 */
package app.action.xa;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import app.util.DateUtils;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

public class GatewayRefreshListener extends RefreshListenerAdapter {

    public final GatewayManagerActivity activity;

    public GatewayRefreshListener(GatewayManagerActivity activity) {
        this.activity = activity;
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
        GatewayManagerActivity.reloadGateways(activity);
    }
}
