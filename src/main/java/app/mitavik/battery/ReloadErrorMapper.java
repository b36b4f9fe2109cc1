/*
 * Converts a stream failure into a result bean so the failure reaches subscribers as a normal
 * value. Each call builds a new bean and never inspects the throwable.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ReloadErrorMapper implements Function<Throwable, EnergyStorageEfficiencyBean> {

  public final MicroGridAnalysisActivity activity;
  public final Context context;

  public ReloadErrorMapper(MicroGridAnalysisActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  // Turns a stream error into a bean carrying the network error code
  @Override
  public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {
    EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
    // Non-zero, so the observers' ret checks treat this as a server error.
    bean.result = -1112;
    // Every failure, whatever its cause, is shown with the same connection error text.
    bean.desc = context.getString(R.string.net_connect_error);
    return bean;
  }
}
