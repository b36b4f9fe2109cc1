/*
 * Handles a storage efficiency result. It stops if the screen is finishing and reports a null bean
 * as a network error. It puts a successful bean into the storage adapter, and then either chains
 * to the PV energy load on a full reload or closes loading and shows any server error.
 */
package app.mitavik.battery;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

public class RefreshResultObserver extends BaseObserver<EnergyStorageEfficiencyBean> {

  public final MicroGridAnalysisActivity activity;
  public final Context context;
  /**
   * True when this result belongs to a chained full reload.
   */
  public final boolean reload;

  public RefreshResultObserver(MicroGridAnalysisActivity activity, Context context,
      boolean reload) {
    this.activity = activity;
    this.context = context;
    this.reload = reload;
  }

  @Override
  public void onResult(EnergyStorageEfficiencyBean result) {
    // Once the screen is finishing, only the loading state is dismissed, and the adapter and next
    // load are left alone.
    if (activity.isFinishing()) {
      MicroGridAnalysisActivity.dismissLoading(activity);
      return;
    }

    // A missing bean counts as a connection failure and ends the load.
    if (result == null) {
      activity.showToast(context.getString(R.string.net_connect_error), "");
      MicroGridAnalysisActivity.dismissLoading(activity);
      return;
    }
    int ret = result.result;
    if (ret == 0) {
      // Only a zero result reaches the adapter; on failure it keeps its previous data.
      MicroGridAnalysisActivity.getStorageAdapter(activity).setData(result);
      LogUtil.logInfo(LogUtil.callerTag(),"-->bean="+result.toString());
    }
    // On a full reload the next load is started instead of closing the loading state
    if (reload) {
      // On a full reload a failure is not shown, and the PV load continues the chain.
      MicroGridAnalysisActivity.reloadPvEnergy(activity, reload);
    }else{
      MicroGridAnalysisActivity.dismissLoading(activity);
      if (ret != 0) {
        // The message joins the remote error prefix with SystemTools' text for ret, such as -1112
        // from the error mappers.
        String errMsg = context.getString(R.string.remote_net_error) + SystemTools
            .getInstance(context).getErrorMessage(context, ret);
        activity.showToast(errMsg, "");
      }
    }
  }
}
