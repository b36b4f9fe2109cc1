/*
 * Pull-to-refresh listener for LoadAnalysisFragment. Pulling down stamps the header with the
 * current time and asks the fragment to reload its data. Pulling up has nothing to load, so the
 * load-more indicator is finished at once.
 */
package app.elec.subentry;

import app.util.DateUtils;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 刷新处理者
 */
public class RefreshHandler extends RefreshListenerAdapter {
	public final LoadAnalysisFragment fragment;

	public RefreshHandler(LoadAnalysisFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
		super.onLoadMore(refreshLayout);
		if (refreshLayout != null) {
			// Finishing at once keeps the footer from staying in its loading state.
			refreshLayout.finishLoadmore();
		}
	}

	@Override
	public void onRefresh(TwinklingRefreshLayout refreshLayout) {
		super.onRefresh(refreshLayout);
		if (null != refreshLayout) {
			// The header time is updated before the reload starts, so it shows when this refresh
			// began.
			refreshLayout.setHeaderLayoutTextViewTime(DateUtils.currentDateTime());
		}
		LoadAnalysisFragment.callRefreshData(fragment);
	}

}
