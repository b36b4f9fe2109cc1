/*
 * Lets the pull header start a refresh only when the list is scrolled to its top. On refresh it
 * waits 800 ms and then posts RefreshTask, which reloads the list and the dictionary.
 */
package app.dcpower.list;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PullRefreshHandler implements PtrHandler {
    public final DCPowerFragment fragment;

    public PullRefreshHandler(DCPowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        DCPowerFragment.getPtrLayout(fragment).postDelayed(new RefreshTask(this), 800L);
    }
}
