/*
 * Handles the efficiency response for the energy analysis screen. A bean with result 0 is handed
 * to the efficiency adapter. On a refresh the observer then starts the storage load and leaves the
 * loading indicator open for it. Otherwise it closes the indicator and toasts any nonzero result
 * with its mapped error text. A null bean or a finishing activity ends the flow with loading
 * closed.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.MitavikActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import app.util.SystemTools;

public class EnergyStorageObserver extends BaseObserver<EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;
    public final Context context;
    public final boolean refresh;

    public EnergyStorageObserver(EnergyAnalysisFragment fragment, Context context, boolean refresh) {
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
            // A null bean means nothing could be parsed, so the generic parse-error toast is shown
            // and no further load is chained, even on a refresh.
            if (bean == null) {
                if (fragment.getActivity() != null) {
                    ((MitavikActivity) fragment.getActivity()).showToast(context.getString(R.string.error_in_parsing_data),"");
                }
                EnergyAnalysisFragment.closeLoading(fragment);
                return;
            } else {
                result = bean.result;
                // Only result 0 touches the adapter; on a failure it is left as it was.
                if (result == 0) {
                    EnergyAnalysisFragment.efficiencyAdapterOf(fragment).setBean(bean);
                    LogUtil.logInfo(LogUtil.callerTag(),
                            "-->bean=" + bean.toString());
                }
            }

            // On a refresh a failed result is not toasted, and the chain continues to the storage
            // load whatever the result.
            if (this.refresh) {
                EnergyAnalysisFragment.loadStorage(fragment, this.refresh);
            } else {
                EnergyAnalysisFragment.closeLoading(fragment);
                // The toast text is the generic failure prefix followed by SystemTools' message
                // for the result code, for example -1112 coming from the error mapper.
                if (result != 0 && fragment.getActivity() != null) {
                    String error = context.getString(
                            R.string.toast_operation_show_fail)
                            + SystemTools.getInstance(context).getErrorMessage(
                            context, result);
                    ((MitavikActivity) fragment.getActivity()).showToast(
                            error,
                            "");
                }
            }
        }
    }
}
