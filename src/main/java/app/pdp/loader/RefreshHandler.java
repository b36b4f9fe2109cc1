/*
 * Lets the alarm list refresh by pulling down, and always restarts loading from page 1.
 */
package app.pdp.loader;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class RefreshHandler implements PtrHandler {
    public final CircuitBreakerFragment fragment;

    public RefreshHandler(CircuitBreakerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The library default allows the pull only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
     public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting to page 1 before loading makes AlarmListCallback treat the reply as a first
        // page, clearing the old rows instead of appending to them.
        CircuitBreakerFragment.setPage(fragment,1);
        CircuitBreakerFragment.callLoadData(fragment);
    }
}
