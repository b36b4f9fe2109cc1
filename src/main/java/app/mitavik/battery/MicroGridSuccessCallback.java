/*
 * Handles the outcome of the micro-grid battery energy analysis request for
 * MicroGridAnalysisActivity. onResult first makes sure the screen is still alive, then handles a
 * missing bean and logs a successful one. It ends either by reloading PV power when surplus is
 * set, or by hiding loading and toasting an error for a non-zero result.
 */
package app.mitavik.battery;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

/**
 * 功能：微网电池能耗分析
 */
public class MicroGridSuccessCallback extends BaseObserver<EnergyStorageEfficiencyBean> {
	public final MicroGridAnalysisActivity activity;
	public final Context context;
	public final boolean surplus;


	public MicroGridSuccessCallback(MicroGridAnalysisActivity analysisActivity, Context appContext,
									boolean isSurplus) {
		activity = analysisActivity;
		context = appContext;
		surplus = isSurplus;
	}


	@Override
	public void onResult(EnergyStorageEfficiencyBean bean) {
		// A closing screen only gets its loading indicator dismissed; no toasts or reloads are
		// issued.
		if (activity.isFinishing()) {
			MicroGridAnalysisActivity.dismissLoading(activity);
			return;
		}

		if (bean == null) {
			// 网络连接错误或没有获取到数据
			String toast = context.getString(R.string.string_get_date_failure);
			activity.showToast(toast, "");
			MicroGridAnalysisActivity.dismissLoading(activity);
			return;
		}

		int result = bean.result;
		// Only result 0 is logged; this method does not apply the bean's data to any view.
		if (result == 0) {
			LogUtil.logInfo(LogUtil.callerTag(), "-->bean=" + bean.toString());
		}

		// When surplus is set, PV power reloads whatever the result. Otherwise loading ends and
		// the error text is shown for a non-zero result.
		if (surplus) {
			// dismissLoading is not called on this branch.
			MicroGridAnalysisActivity.reloadPvPower(activity, true);
		} else {
			MicroGridAnalysisActivity.dismissLoading(activity);
			if (result != 0) {
				String reason = context.getString(R.string.string_get_error_reason);
				// The message is the reason prefix followed by the text SystemTools maps from the
				// code. For example, result -1112 from MicroGridErrorMapper becomes the prefix
				// plus the message for -1112.
				reason = reason + SystemTools.getInstance(context).getErrorMessage(context, result);
				activity.showToast(reason, "");
			}
		}
	}
}
