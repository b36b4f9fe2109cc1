/*
 * Wires pull-to-refresh on the executor list. A pull is allowed only when the library's default
 * check says the content can be pulled down, and starting a refresh reloads the executors through
 * the activity.
 */
package app.order.callback;

import android.view.View;

import com.nortavo.eva.ui.operation.order.OrderExecutorListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class OrderRefreshHandler implements PtrHandler {
	public final OrderExecutorListActivity activity;


	public OrderRefreshHandler(OrderExecutorListActivity orderActivity) {
		activity = orderActivity;
	}


	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// PtrDefaultHandler permits the pull only when the content view is scrolled to its top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}


	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		OrderExecutorListActivity.loadExecutors(activity);
	}
}
