/*
 * Pull-to-refresh listener for the device list. A pull-down stamps the header with the current
 * time and asks the activity to reload its devices. A load-more gesture is closed at once, since
 * nothing further is loaded.
 */
package app.action.xa;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import app.util.DateUtils;

/**
 * @desc 下拉刷新
 */
public class DeviceRefreshListener extends RefreshListenerAdapter {

    public final DeviceManagerActivity activity;

    public DeviceRefreshListener(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // load more complete
        if (refreshLayout != null) refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (refreshLayout != null){
            // A null layout skips only the timestamp; the device reload below still runs.
            refreshLayout.setHeaderLayoutTextViewTime(DateUtils.currentDateTime());
        }
        DeviceManagerActivity.refreshDeviceList(activity);
    }
}
