/*
 * Turns any error from the micro-grid efficiency request stream into an
 * EnergyStorageEfficiencyBean with result -1112 and a localized load-failure text, so the
 * downstream observer receives an ordinary value instead of an error.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class MicroGridErrorMapper implements Function<Throwable, EnergyStorageEfficiencyBean> {
	public final MicroGridAnalysisActivity activity;
	public final Context context;


	public MicroGridErrorMapper(MicroGridAnalysisActivity analysisActivity, Context appContext) {
		activity = analysisActivity;
		context = appContext;
	}


	@Override
	public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {
		EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
		// The throwable is never inspected; every failure gets the same non-zero code, so an
		// observer that treats 0 as success sees a failure.
		bean.result = -1112;
		bean.desc = context.getString(R.string.string_get_date_failure);
		return bean;
	}
}
