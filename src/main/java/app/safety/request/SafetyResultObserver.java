/*
 * Reports the result of a ResultJsonBean request in EnergyChartFragment through
 * SafetyActivity.showMessage. A null bean shows the disconnected text, a non-zero result shows the
 * failure text followed by desc, and result 0 shows success and reloads the alert list. Progress
 * is dismissed on every path.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;

public class SafetyResultObserver extends BaseObserver<ResultJsonBean> {
    public final EnergyChartFragment fragment;
    public final Context context;

    public SafetyResultObserver(EnergyChartFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
        // The activity check comes first because the messages below cast the activity to
        // SafetyActivity. Progress is still dismissed on this early return.
        if (null == fragment.getActivity()
                || fragment.getActivity().isFinishing()) {
            EnergyChartFragment.callDismissProgress(fragment);
            return;
        }
        if (null == resultJsonBean) {
            ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.toast_disconnected_to_device), "");
        } else {
            // For example, a bean with result -1112 built by an error mapper shows the failure
            // text followed by the disconnected-device string.
            if (resultJsonBean.result != 0) {
                ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.toast_executed_failed1)
                        + resultJsonBean.desc, "");
            } else {
                ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.toast_executed_success), "");
                EnergyChartFragment.callLoadAlertList(fragment);
            }
        }
        EnergyChartFragment.callDismissProgress(fragment);
    }
}
