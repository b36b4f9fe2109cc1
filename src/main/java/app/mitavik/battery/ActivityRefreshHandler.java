/*
 * Connects the pull-to-refresh gesture to the analysis screen. The layout asks checkCanDoRefresh
 * whether a pull may start, and once it starts, onRefreshBegin asks the screen to reload its
 * storage efficiency data as a full reload.
 */
package app.mitavik.battery;

import android.view.View;

import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ActivityRefreshHandler implements PtrHandler {

  /**
   * The screen whose data the gesture reloads.
   */
  public final MicroGridAnalysisActivity activity;

  public ActivityRefreshHandler(MicroGridAnalysisActivity microGridAnalysisActivity) {
    activity = microGridAnalysisActivity;
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
    // Defers to the library default, which allows a pull only when the content cannot scroll
    // further up.
    return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    // true marks a full reload: the result observers here then start the next load in the chain
    // and leave the loading state open.
    MicroGridAnalysisActivity.reloadStorageEfficiency(activity, true);
  }

}
