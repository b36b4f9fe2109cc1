/*
 * Checks the transformer-address reply for DistributionPlantFragment. A finishing or missing host
 * activity, a null reply or a non-zero result dismisses the progress indicator; the null and
 * non-zero cases also show a toast. Result 0 hands the bean to applyTransformers.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;

import app.base.observer.BaseObserver;

/**
 * 获取配变地址的校验观察者
 */
public class TransformerResultObserver extends BaseObserver<TransformerJsonBean> {

    public final DistributionPlantFragment presenter;
    public final Context context;

    public TransformerResultObserver(DistributionPlantFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResult(TransformerJsonBean bean) {
        if (presenter.getActivity() == null || presenter.getActivity().isFinishing()) {
            DistributionPlantFragment.dismissProgressOf(presenter);
            return;
        }

        if (bean == null) {
            ((DistributionPlantActivity) presenter.getActivity()).showToast(context.getString(
                    R.string.timeout_hints), "");
            DistributionPlantFragment.dismissProgressOf(presenter);
            return;
        }
        if (bean.result != 0) {
            // The reply's own desc is shown, so the -1112 fallback beans display the timeout text.
            String desc = bean.desc;
            ((DistributionPlantActivity) presenter.getActivity()).showToast(desc, "");
            DistributionPlantFragment.dismissProgressOf(presenter);
        } else {
            // The progress indicator is not dismissed on this path.
            DistributionPlantFragment.applyTransformers(presenter, bean);
        }
    }
}
