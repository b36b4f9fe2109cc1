/*
 * Handles the storage-efficiency reply for EnergyAnalysisFragment. On result 0 it fills the
 * fragment's secondary adapter. It then either starts the power-factor load, when refreshing, or
 * closes the loading indicator and reports any nonzero result as a toast on the host
 * MitavikActivity.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.MitavikActivity;

import app.util.LogUtil;
import app.util.SystemTools;
import app.base.observer.BaseObserver;

import static app.pdp.loader.EnergyAnalysisFragment.closeLoading;
import static app.pdp.loader.EnergyAnalysisFragment.getSecondaryAdapter;
import static app.pdp.loader.EnergyAnalysisFragment.loadPowerFactor;

public class EnergyStorageObserver2 extends BaseObserver<EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;

    public final Context context;

    /**
     * When true, this reply is one step of a refresh chain, so the power-factor load is started
     * instead of closing the loading state.
     */
    public final boolean refresh;

    public EnergyStorageObserver2(EnergyAnalysisFragment fragment, Context context, boolean refresh) {
        this.fragment = fragment;
        this.context = context;
        this.refresh = refresh;
    }

    @Override
    public void onResult(EnergyStorageEfficiencyBean energyStorageEfficiencyBean) {
        // Only a finishing activity stops processing here; a fragment with no activity falls
        // through and is still handled, just without any toasts.
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            closeLoading(fragment);
            return;
        }
        // A null reply is shown as a network error through the host MitavikActivity.
        if (energyStorageEfficiencyBean == null) {
            if (fragment.getActivity() != null) {
                ((MitavikActivity) fragment.getActivity()).showToast(context.getString(R.string.errinternet), "");
            }
            closeLoading(fragment);
            return;
        }
        if (energyStorageEfficiencyBean.result == 0) {
            getSecondaryAdapter(fragment).setData(energyStorageEfficiencyBean);
            LogUtil.logInfo(LogUtil.callerTag(), "-->bean=" + energyStorageEfficiencyBean.toString());
        }
        // In refresh mode a failed result is not reported, and the chain goes on to
        // loadPowerFactor whatever the result was.
        if (refresh) {
            loadPowerFactor(fragment, refresh);
        } else {
            closeLoading(fragment);
            if (energyStorageEfficiencyBean.result != 0 && fragment.getActivity() != null) {
                // The toast joins the load-failed prefix with the text that SystemTools gives for
                // the result code, for example -1112 from the error mappers.
                String errorMessage = context.getString(R.string.loadfailed) + SystemTools.getInstance(context).getErrorMessage(context, energyStorageEfficiencyBean.result);
                ((MitavikActivity) fragment.getActivity()).showToast(errorMessage, "");
            }
        }
    }
}
