/*
 * Links the pull-to-refresh layout to the feeder activity. A pull is allowed only when the
 * library's default test says the content can be pulled down. Starting a refresh calls
 * requestInsulationData on the activity.
 */
package app.telecom.power.loader;

import android.view.View;

import com.nortavo.eva.ui.operation.dcpower.dictionary.FeederInsulationDetectorActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class FeederRefreshHandler implements PtrHandler {
    public final FeederInsulationDetectorActivity activity;
    public FeederRefreshHandler(FeederInsulationDetectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default test of whether the content view can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        FeederInsulationDetectorActivity.requestInsulationData(activity);
    }
}
