/*
 * Lets a PtrFrameLayout drive EnergyAnalysisFragment refreshes. The library's default check allows
 * a pull only when the content can be pulled down, and the fragment's selected tab decides which
 * loader runs.
 */
package app.pdp.loader;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PullToRefreshHandler implements PtrHandler {
    public final EnergyAnalysisFragment fragment;
    public PullToRefreshHandler(EnergyAnalysisFragment energyStorageFragment) {
        this.fragment = energyStorageFragment;
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Tabs 0 and 1 load efficiency and storage with false; tabs 2 and 3 load current and power
        // factor with true. Any other position, such as 4 or -1, only closes the loading state.
        switch (EnergyAnalysisFragment.getTabPosition(fragment)) {
            default:
                EnergyAnalysisFragment.closeLoading(fragment);
                break;
            case 0:
                EnergyAnalysisFragment.loadEfficiency(fragment, false);
                break;
            case 1:
                EnergyAnalysisFragment.loadStorage(fragment, false);
                break;
            case 2:
                EnergyAnalysisFragment.loadCurrent(fragment, true);
                break;
            case 3:
                EnergyAnalysisFragment.loadPowerFactor(fragment, true);
                break;
        }
    }
}
