/*
 * Receives fault-analysis curve data for MDMicroGridActivity. A zero result code hands the bean to
 * the activity's curve adapter. Any other code clears that adapter and shows curve_load_fail
 * followed by the text SystemTools gives for the code. Each path ends by hiding the loading
 * indicator, including the two early exits.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.FaultAnalysisCurveBean;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

import app.base.observer.BaseObserver;
import app.util.SystemTools;

public class FaultCurveCallback extends BaseObserver<FaultAnalysisCurveBean> {
    public final MDMicroGridActivity activity;
    public final Context context;

    public FaultCurveCallback(MDMicroGridActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(FaultAnalysisCurveBean result) {
        String msg;
        // A finishing activity gets only the loading indicator hidden, and no adapter is touched.
        if (activity.isFinishing()) {
            MDMicroGridActivity.hideLoadingFromActivity(activity);
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.data_null), "");
            MDMicroGridActivity.hideLoadingFromActivity(activity);
            return;
        }
        if (result.result == 0) {       // 获取曲线数据成功
            MDMicroGridActivity.getCurveAdapter(activity).setCurveData(result);
        } else {        // 获取曲线数据失败
            // Passing null clears the curve adapter so no earlier curve stays shown after a failed
            // load.
            MDMicroGridActivity.getCurveAdapter(activity).setCurveData((FaultAnalysisCurveBean) null);
            // The message text is looked up from the numeric result code and appended to the
            // curve_load_fail string.
            String errorMessage = SystemTools.getInstance(context).getErrorMessage(context, result.result);
            msg = context.getString(R.string.curve_load_fail) + errorMessage;
            activity.showToast(msg, "");
        }

        MDMicroGridActivity.hideLoadingFromActivity(activity);
    }
}
