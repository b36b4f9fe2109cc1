/*
 * Handles the single result of one screen load. It stops if the screen is finishing, reports a
 * null result as a network error, and then either starts the grid power load when part of a full
 * reload or closes the loading state and shows any server error. Successful data is only logged
 * here.
 */
package app.mitavik.battery;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

public class RangeLoadObserver extends BaseObserver<EnergyStorageEfficiencyBean> {

  public final MicroGridAnalysisActivity activity;
  public final Context context;
  /**
   * True when this load is one step of a chained full reload.
   */
  public final boolean reload;

  public RangeLoadObserver(MicroGridAnalysisActivity activity, Context context, boolean reload) {
    this.activity = activity;
    this.context = context;
    this.reload = reload;
  }

  @Override
  public void onResult(EnergyStorageEfficiencyBean result) {
    // A finishing screen only has its loading state dismissed; no toast is shown and no next load
    // starts.
    if (activity.isFinishing()) {
      MicroGridAnalysisActivity.dismissLoading(activity);
      return;
    }

    // A null bean is reported as a connection error and ends the load.
    if (result == null) {
      activity.showToast(context.getString(R.string.net_connect_error), "");
      MicroGridAnalysisActivity.dismissLoading(activity);
      return;
    }
    int ret = result.result;
    if (ret == 0) {
      LogUtil.logInfo(LogUtil.callerTag(),"-->bean="+result.toString());
    }
    // On a full reload the next load is started instead of closing the loading state
    if (reload) {
      // Errors are not shown on a full reload, and dismissing the loading state is left to the
      // next step.
      MicroGridAnalysisActivity.reloadGridPower(activity, reload);
    }else{
      MicroGridAnalysisActivity.dismissLoading(activity);
      if (ret != 0) {
        // For example, ret -1112 from the error mappers gives the remote error prefix followed by
        // SystemTools' text for that code.
        String errMsg = context.getString(R.string.remote_net_error) + SystemTools
            .getInstance(context).getErrorMessage(context, ret);
        activity.showToast(errMsg, "");
      }
    }
  }
}
