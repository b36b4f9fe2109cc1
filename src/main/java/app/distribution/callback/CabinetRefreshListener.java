/*
 * Connects the pull gestures of a TwinklingRefreshLayout to the cabinet list. Load-more is closed
 * at once with no paging. Pull-to-refresh stamps the header with the current time and then asks
 * the fragment to load the list again.
 */
package app.distribution.callback;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import app.util.DateUtils;

public class CabinetRefreshListener extends RefreshListenerAdapter {
 public final CabinetListFragment fragment;

 public CabinetRefreshListener(CabinetListFragment fragment) {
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
  CabinetListFragment.invokeTriggerLoad(fragment);
 }
}
