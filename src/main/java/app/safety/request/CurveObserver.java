/*
 * Handles the energy-curve response. A non-null response first sets up the chart, then either
 * draws the returned points (code 0) or draws with null and shows a failure toast. The progress
 * dialog is dismissed on every path.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;
import app.util.SystemTools;

import java.util.List;

public class CurveObserver
        extends BaseObserver<CurveBean> {

    /**
     * 上下文
     */
    public final Context context;

    /**
     * Presenter
     */
    public final EnergyChartFragment fragment;

    public CurveObserver(final EnergyChartFragment fragment, final Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(final CurveBean resultBean) {
        // If the fragment is detached or its activity is closing, only the progress dialog is
        // dismissed.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            EnergyChartFragment.callDismissProgress(fragment);
            return;
        }
        //绘制折线图
        if (resultBean == null) {
            ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.data_exception), "");
            EnergyChartFragment.callDismissProgress(fragment);
            return;
        }
        final int result = resultBean.result;
        // Runs before both drawing calls, for success and failure alike.
        EnergyChartFragment.callInitChart(fragment);
        if (result == 0) {
            final List<StationEnergyBean> chartValues = resultBean.getmList();
            EnergyChartFragment.callDrawChart(fragment, chartValues);
        } else {
            // On failure the chart gets null in place of a list of points.
            EnergyChartFragment.callDrawChart(fragment, null);
            ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.request_failed) +
                    SystemTools.getInstance(context).getErrorMessage(context, result), "");
        }
        //关闭进度框
        EnergyChartFragment.callDismissProgress(fragment);

        //关闭进度框
        EnergyChartFragment.callDismissProgress(fragment);
    }


}
