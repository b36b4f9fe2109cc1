/*
 * Connects the pull-to-refresh frame on the parallel power screen to the activity's dictionary
 * request. It uses the library's default test to decide when a pull may start.
 */
package app.distribution.callback;

import android.view.View;

import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh hook for the parallel power screen; each pull requests the dictionary again.
 */
public class ParallelPowerRefreshHandler implements PtrHandler {
    public final MDParallePowerActivity activity;

    public ParallelPowerRefreshHandler(MDParallePowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The library's default check allows a pull only when the content view cannot scroll
        // further up, so a pull in the middle of a list scrolls it instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // 下拉刷新：加载数据
        MDParallePowerActivity.invokeRequestDictionary(activity);
    }
}
