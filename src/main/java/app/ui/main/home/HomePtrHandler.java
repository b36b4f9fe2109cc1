/*
 * Pull-to-refresh handler for MainHomeFragment: the library's default check decides whether a pull
 * may start, and starting a refresh reloads the fragment's work-order amount.
 */
package app.ui.main.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Title: HomePtrHandler
 * <p>
 * Description:下拉和上拉刷新
 */
public class HomePtrHandler implements PtrHandler {
	public final MainHomeFragment fragment;

	public HomePtrHandler(MainHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Allows the pull only when the content is scrolled to its top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		fragment.reloadWorkOrderAmount();
	}
}
