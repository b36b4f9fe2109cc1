/*
 * Receives the curve result and fills the screen's curve adapter on success or clears it on
 * failure, showing a toast for null or failed results. Every path ends by dismissing the loading
 * state, including the early return when the activity is finishing.
 */
package app.distribution.callback;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import java.util.List;

/**
 * Hands the loaded curve data to the parallel power screen.
 */
public class ParallelCurveObserver extends BaseObserver<CurveBean> {
    public final Context context;
    public final MDParallePowerActivity activity;

    public ParallelCurveObserver(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean curveBean) {
        // A finishing activity gets no adapter or toast update; only the loading state is closed.
        if (activity.isFinishing()) {
            MDParallePowerActivity.dismissLoading(activity);
            return;
        }
        if (curveBean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            MDParallePowerActivity.dismissLoading(activity);
            return;
        }
        if (curveBean.result != 0) {
            // Clearing with null keeps an earlier range's curve from staying on screen beside the
            // failure toast, which appends the bean's desc to the failure prefix.
            MDParallePowerActivity.getCurveAdapter(activity).setData((List) null);
            activity.showToast(context.getString(R.string.fail_description) + curveBean.desc, "");
        } else {
            List<StationEnergyBean> list = curveBean.getmList();
            MDParallePowerActivity.getCurveAdapter(activity).setData(list);
        }
        MDParallePowerActivity.dismissLoading(activity);
    }
}
