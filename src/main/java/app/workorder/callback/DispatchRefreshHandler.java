/*
 * Connects pull-to-refresh on the dispatch screen to a reload of its orders. The pull check uses
 * the library's default test, and a started refresh calls reloadOrders with the held activity.
 */
package app.workorder.callback;

import android.view.View;

import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新处理器
 */
public class DispatchRefreshHandler implements PtrHandler {

    /** 持有 Activity 引用以操作 UI */
    private final DispatchWorkOrderActivity activity;

    public DispatchRefreshHandler(DispatchWorkOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * 检测是否可以下拉刷新，委托到默认实现
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Delegates to the library's default test of whether the content view can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * 下拉刷新开始时重新加载数据
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout mFrame) {
        // This only starts the reload; the handler itself never calls refreshComplete on mFrame.
        DispatchWorkOrderActivity.reloadOrders(activity);
    }
}
