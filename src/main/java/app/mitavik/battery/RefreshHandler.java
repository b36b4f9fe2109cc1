/*
 * Connects the pull-to-refresh frame to the battery analysis screen. A pull is allowed only when
 * the library's default check says the content can be pulled down. A started refresh calls
 * BatteryAnalysisActivity.onRefresh.
 */
package app.mitavik.battery;

import android.view.View;

import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class RefreshHandler implements PtrHandler {
    public final BatteryAnalysisActivity activity;

    public RefreshHandler(BatteryAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        BatteryAnalysisActivity.onRefresh(activity);
    }
}
