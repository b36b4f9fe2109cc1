/*
 * Handles the storage response for the energy analysis screen, feeding the storage adapter. A bean
 * with result 0 is set on the storage adapter. On a refresh the observer then starts the current
 * load and leaves loading open for it. Otherwise it toasts any nonzero result and closes loading.
 * A null bean or a finishing activity closes loading without chaining.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.MitavikActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import app.util.SystemTools;

public class EnergyStorageRetryObserver extends BaseObserver<EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;
    public final Context context;
    public final boolean refresh;

    public EnergyStorageRetryObserver(EnergyAnalysisFragment fragment, Context context, boolean refresh) {
        this.fragment = fragment;
        this.context = context;
        this.refresh = refresh;
    }

    @Override
    public void onResult(EnergyStorageEfficiencyBean bean) {
        int result;
        // A null activity does not count as finishing. Execution then reaches the MitavikActivity
        // casts, so the host must be a MitavikActivity.
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            EnergyAnalysisFragment.closeLoading(fragment);
        } else {
            // A null bean shows the parse-error toast and stops here, so no current load is
            // chained even on a refresh.
            if (bean == null) {
                if (fragment.getActivity() != null) {
                    ((MitavikActivity) fragment.getActivity()).showToast(context.getString(R.string.error_in_parsing_data),"");
                }
                EnergyAnalysisFragment.closeLoading(fragment);
                return;
            } else {
                result = bean.result;
                if (result == 0) {
                    LogUtil.logInfo(LogUtil.callerTag(),
                            "-->bean=" + bean.toString());
                    EnergyAnalysisFragment.storageAdapterOf(fragment).setEnergyBean(bean);
                }
            }

            // On a refresh the next step is loadCurrent, whether or not this response succeeded,
            // and no failure toast is shown.
            if (this.refresh) {
                EnergyAnalysisFragment.loadCurrent(fragment, this.refresh);
            } else {
                // The toast text is the failure prefix plus SystemTools' message for the code.
                // Here it is shown before loading is closed.
                if (result != 0 && fragment.getActivity() != null) {
                    String error = context.getString(
                            R.string.toast_operation_show_fail)
                            + SystemTools.getInstance(context).getErrorMessage(
                            context, result);
                    ((MitavikActivity) fragment.getActivity()).showToast(
                            error,
                            "");
                }
                EnergyAnalysisFragment.closeLoading(fragment);
            }
        }
    }
}
