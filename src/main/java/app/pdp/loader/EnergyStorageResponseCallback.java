/*
 * Applies an energy storage efficiency reply to EnergyAnalysisFragment. A successful reply (result
 * 0) is handed to the fragment's power adapter. Then, when loadMore is set, the microgrid load is
 * started instead of closing the loading state; otherwise loading is closed and any failure is
 * shown.
 */
package app.pdp.loader;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import app.util.SystemTools;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.MitavikActivity;

public class EnergyStorageResponseCallback extends BaseObserver<EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;
    public final Context context;
    public final boolean loadMore;
    public EnergyStorageResponseCallback(EnergyAnalysisFragment fragment, Context context, boolean loadMore) {
        this.fragment = fragment;
        this.context = context;
        this.loadMore = loadMore;
    }
    @Override
    public void onResult(EnergyStorageEfficiencyBean energyStorageEfficiencyBean) {
        // A null or finishing activity stops processing here.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            EnergyAnalysisFragment.closeLoading(fragment);
            return;
        }
        // A null bean ends the chain here even when loadMore is set, so the microgrid load is not
        // started.
        if (energyStorageEfficiencyBean == null) {
            ((MitavikActivity) fragment.getActivity()).showMessage(context.getString(R.string.modify_error_prompt), "");
            EnergyAnalysisFragment.closeLoading(fragment);
            return;
        }
        // Only result 0 touches the adapter, so a failed reply leaves the adapter's data as it
        // was.
        if (energyStorageEfficiencyBean.result == 0) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->bean=" + energyStorageEfficiencyBean.toString());
            EnergyAnalysisFragment.powerAdapterOf(fragment).setEnergyData(energyStorageEfficiencyBean);
        }
        // With loadMore, the loading state stays open for the microgrid request and a nonzero
        // result is not reported. For example, result -1112 with loadMore true goes straight to
        // loadMicrogrid(fragment, false).
        if (loadMore) {
            EnergyAnalysisFragment.loadMicrogrid(fragment, false);
        } else {
            EnergyAnalysisFragment.closeLoading(fragment);
            if (energyStorageEfficiencyBean.result != 0) {
                StringBuilder builder = new StringBuilder(context.getString(R.string.request_failed))
                        .append(SystemTools.getInstance(context).getErrorMessage(context, energyStorageEfficiencyBean.result));
                ((MitavikActivity) fragment.getActivity()).showMessage(builder.toString(), "");
            }
        }
        // Runs only when no chained load has been started.
        if (!loadMore) {
            EnergyAnalysisFragment.closeLoading(fragment);
        }
    }
}
