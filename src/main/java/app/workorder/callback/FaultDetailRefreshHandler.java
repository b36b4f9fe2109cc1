/*
 * Pull-to-refresh handler for FaultWODetailActivity. A pull is allowed only when the library's
 * default check says the content can be pulled down. Starting a refresh asks the activity to load
 * the fault order detail again.
 */
package app.workorder.callback;

import android.view.View;

import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class FaultDetailRefreshHandler implements PtrHandler {
    public final FaultWODetailActivity activity;

    public FaultDetailRefreshHandler(FaultWODetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        FaultWODetailActivity.callLoadDetail(activity);
    }
}
