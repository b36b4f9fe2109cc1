/*
 * Handles the reply to the alarm-note request. Result 0 shows the request-alarm toast and reloads
 * the curve data. Any other result shows the failure text followed by the server description. The
 * dialog is dismissed on every path, including the early returns for a missing or finishing
 * activity and for a null bean.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;

public class ResultCallback extends BaseObserver<ResultJsonBean> {

    public final ElectricDetailFragment presenter;
    public final Context context;

    public ResultCallback(ElectricDetailFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean bean) {
        if (null == presenter.getActivity() || presenter.getActivity().isFinishing()) {
            presenter.invokeDismissDialog();
            return;
        }
        if (bean == null) {
            ((SafetyActivity) presenter.getActivity()).showToast(context.getString(R.string.interface_response_null_str), "");
            presenter.invokeDismissDialog();
            return;
        }
        int result = bean.result;
        // Local failures built with result -1112 take the failure-toast branch, so their desc text
        // follows the failure prefix.
        if (result == 0) {
            //提示请求结果JSON数据
            ((SafetyActivity) presenter.getActivity()).showToast(context.getString(R.string.request_alarm_str), "");
            presenter.invokeLoadCurveData();
        } else {
            ((SafetyActivity) presenter.getActivity()).showToast(context.getString(R.string.failed_to_acquire_str) + bean.desc, "");
        }
        presenter.invokeDismissDialog();
    }
}
