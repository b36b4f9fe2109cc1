package app.pdp.loader;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Routes a pull-to-refresh to the loader for the current tab.
 */
public class PullToRefreshHandler implements PtrHandler {
    public final EnergyStorageFragment fragment;
    public PullToRefreshHandler(EnergyStorageFragment energyStorageFragment) {
        this.fragment = energyStorageFragment;
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // The refresh starts only when the content can't scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The order of the cases doesn't matter. Default applies only to positions other than 0 to
        // 3.
        switch (EnergyStorageFragment.getTabPosition(fragment)) {
            default:
                // An unknown tab starts no request and only closes loading.
                EnergyStorageFragment.closeLoading(fragment);
                break;
            case 0:
                EnergyStorageFragment.loadEfficiency(fragment, false);
                break;
            case 1:
                EnergyStorageFragment.loadStorage(fragment, false);
                break;
            case 2:
                // Tabs 2 and 3 pass true, while tabs 0 and 1 pass false.
                EnergyStorageFragment.loadCurrent(fragment, true);
                break;
            case 3:
                EnergyStorageFragment.loadPowerFactor(fragment, true);
                break;
        }
    }
}
