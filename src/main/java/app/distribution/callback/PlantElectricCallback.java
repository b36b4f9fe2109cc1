package app.distribution.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;

/**
 * After the electric data arrives, requests the ranking. Otherwise it ends the progress.
 */
public class PlantElectricCallback extends BaseObserver<ElectricBean> {

    private final DistributionPlantFragment fragment;
    private final Context context;

    public PlantElectricCallback(DistributionPlantFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(ElectricBean electricBean) {
        // If the host activity is gone or finishing, only the progress is dismissed.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // Showing the toast needs the host activity to be a DistributionPlantActivity.
            if (electricBean == null) {
                ((DistributionPlantActivity)fragment.getActivity()).showToast(context.getString(R.string.error_in_parsing_data), "");
                DistributionPlantFragment.dismissProgressOf(fragment);
                return;
            }
            // A failed result, such as the -1112 of PlantErrorMapper, shows its desc and ends the
            // progress, as TransformerResultObserver does.
            if (electricBean.result != 0) {
                ((DistributionPlantActivity)fragment.getActivity()).showToast(electricBean.desc, "");
                DistributionPlantFragment.dismissProgressOf(fragment);
                return;
            }
            // A successful bean goes on to the ranking request. The progress is not dismissed here.
            DistributionPlantFragment.requestRankingOf(fragment);
            return;
        }
        DistributionPlantFragment.dismissProgressOf(fragment);
    }
}
