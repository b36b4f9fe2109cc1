/*
 * Converts a failed request stream into an ordinary result bean, so the stream can carry the
 * failure as a value with a code and a message. A fresh bean is built on each call.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorFallbackMapper implements Function<Throwable, EnergyStorageEfficiencyBean> {

  public final MicroGridAnalysisActivity activity;
  public final Context context;

  public ErrorFallbackMapper(MicroGridAnalysisActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  // Turns a stream error into a bean carrying the network error code
  @Override
  public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {
    EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
    // Being non-zero, this value sends the result observers here down their error path.
    bean.result = -1112;
    bean.desc = context.getString(R.string.net_connect_error);
    return bean;
  }
}
