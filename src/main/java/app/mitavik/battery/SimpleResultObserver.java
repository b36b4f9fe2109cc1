/*
 * Handles the result of a standalone load that starts nothing further. Each path through onResult
 * dismisses the loading state, and each failure shows a toast: a null bean as a connection error,
 * a non-zero code with SystemTools' message.
 */
package app.mitavik.battery;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

public class SimpleResultObserver extends BaseObserver<EnergyStorageEfficiencyBean> {

  public final MicroGridAnalysisActivity activity;
  public final Context context;

  public SimpleResultObserver(MicroGridAnalysisActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public void onResult(EnergyStorageEfficiencyBean result) {
    // A finishing screen gets no toast, only the dismissal.
    if (activity.isFinishing()) {
      MicroGridAnalysisActivity.dismissLoading(activity);
      return;
    }

    // A null bean is treated as a connection error.
    if (result == null) {
      activity.showToast(context.getString(R.string.net_connect_error), "");
      MicroGridAnalysisActivity.dismissLoading(activity);
      return;
    }
    int ret = result.result;
    if (ret == 0) {
      LogUtil.logInfo(LogUtil.callerTag(),"-->bean="+result.toString());
    }else{
      // For example, ret -1112 from the error mappers shows the remote error prefix followed by
      // SystemTools' text for that code.
      String errMsg = context.getString(R.string.remote_net_error) + SystemTools
          .getInstance(context).getErrorMessage(context, ret);
      activity.showToast(errMsg, "");
    }
    // Reached after both success and server error, so loading always closes here.
    MicroGridAnalysisActivity.dismissLoading(activity);
  }
}
