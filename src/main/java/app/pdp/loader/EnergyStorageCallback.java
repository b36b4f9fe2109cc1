/*
 * Handles the reply to an energy storage efficiency request for EnergyAnalysisFragment. Failures
 * are shown through the host MitavikActivity, and every branch ends by closing the fragment's
 * loading state.
 */
package app.pdp.loader;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.SystemTools;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.MitavikActivity;

public class EnergyStorageCallback extends BaseObserver<EnergyStorageEfficiencyBean> {

    public final EnergyAnalysisFragment fragment;
    public final Context context;

    public EnergyStorageCallback(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(EnergyStorageEfficiencyBean energyStorageEfficiencyBean) {
        // With no activity, or one that is finishing, no message can be shown, so only the loading
        // state is cleared.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            EnergyAnalysisFragment.closeLoading(fragment);
            return;
        }
        if (energyStorageEfficiencyBean == null) {
            ((MitavikActivity) fragment.getActivity()).showMessage(context.getString(R.string.modify_error_prompt), "");
            EnergyAnalysisFragment.closeLoading(fragment);
            return;
        }
        // Any nonzero result is shown as the request_failed text followed by the message
        // SystemTools gives for that code. A result of 0 shows nothing.
        if (energyStorageEfficiencyBean.result != 0 && energyStorageEfficiencyBean.result != 0) {
            StringBuilder builder = new StringBuilder(context.getString(R.string.request_failed))
                    .append(SystemTools.getInstance(context).getErrorMessage(context, energyStorageEfficiencyBean.result));
            ((MitavikActivity) fragment.getActivity()).showMessage(builder.toString(), "");
        }
        EnergyAnalysisFragment.closeLoading(fragment);
    }
}
