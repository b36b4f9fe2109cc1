/*
 * Pull-to-refresh callbacks for a SafetyFragment. A pull is allowed only when the content can
 * scroll no further up. A started refresh posts PullRefreshTask on the fragment's ptrLayout to run
 * one second later.
 */
package app.ui.main.home;

import android.view.View;

import app.util.LogUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PullRefreshHandler implements PtrHandler {

    public final SafetyFragment fragment;

    public PullRefreshHandler(SafetyFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        LogUtil.logInfo(LogUtil.callerTag(), "TestIntelligentSecurityFragment.checkCanDoRefresh");
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // postDelayed runs the task on the view's UI thread after 1000 ms; the frame argument is
        // not used.
        fragment.ptrLayout.postDelayed(new PullRefreshTask(this), 1000);
    }
}
