/*
 * Pull-to-refresh handler for UserFragment: the default check allows a pull only from the top of
 * the content, and each refresh begins with the fragment's storage-permission check instead of a
 * direct reload.
 */
package app.ui.main.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Title: MainPageRefreshHandler.java
 * <p>
 * Description:上拉或下拉刷新控件回调
 */
public class MainPageRefreshHandler implements PtrHandler {
	public final UserFragment fragment;

	public MainPageRefreshHandler(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		fragment.triggerStoragePermissionCheck();
	}
}
