/*
 * Connects pull-to-refresh on the parallel off-network screen. A pull is allowed only when the
 * content can be pulled down, and starting one asks the screen to refresh its data.
 */
package app.mitavik.battery;

import android.view.View;

import com.nortavo.eva.ui.operation.mitavik.ParallelOffNetworkActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ParallelRefreshHandler implements PtrHandler {

  public final ParallelOffNetworkActivity activity;

  public ParallelRefreshHandler(ParallelOffNetworkActivity microGridAnalysisActivity) {
    activity = microGridAnalysisActivity;
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
    // Uses the library's default check, which depends on whether the content can scroll up.
    return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    // refreshData takes no reload flag, unlike the analysis screen's pull handler.
    ParallelOffNetworkActivity.refreshData(activity);
  }

}
