/*
 * Connects the pull-to-refresh frame to the battery pack activity. A pull is allowed only when the
 * content view can be pulled down, and starting a refresh reloads the activity's first data.
 */
package app.distribution.dictionary.task;

import android.view.View;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class BatteryPackRefreshHandler implements PtrHandler {

    public final MDDBatteryPackActivity activity;

    public BatteryPackRefreshHandler(MDDBatteryPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // 默认实现，根据视图判断是否滚动到最上
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * This handler only starts the load through loadFirstDataStatic and does not call
     * refreshComplete on the frame.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        MDDBatteryPackActivity.loadFirstDataStatic(activity);
    }
}
