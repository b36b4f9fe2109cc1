/*
 * Converts any stream error into a result bean with a fixed failure code and connection error
 * text, so subscribers can handle it like a normal result. It builds a new bean on every call.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class TrendErrorMapper implements Function<Throwable, EnergyStorageEfficiencyBean> {

  public final MicroGridAnalysisActivity activity;
  public final Context context;

  public TrendErrorMapper(MicroGridAnalysisActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  // Turns a stream error into a bean carrying the network error code
  @Override
  public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {
    // The throwable is ignored, so all causes look alike downstream.
    EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
    // Any non-zero value sends the shown observers down their error branch.
    bean.result = -1112;
    bean.desc = context.getString(R.string.net_connect_error);
    return bean;
  }
}
