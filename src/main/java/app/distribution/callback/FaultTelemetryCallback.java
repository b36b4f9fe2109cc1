/*
 * Receives the telemetry part of a fault analysis for MDMicroGridActivity. On a zero code it fills
 * three views: the data table from the activity's message item, the record list from the reply,
 * and the handle adapter with the message item. On a nonzero code it shows load_fail plus the
 * resolved error text. The mode field then decides whether loading ends here or goes on to the
 * electric data.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.json.FaultAnalysisTelemetryBean;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

import app.base.observer.BaseObserver;
import app.data.provider.DataRowBuilder;
import app.util.SystemTools;

import java.util.List;

public class FaultTelemetryCallback extends BaseObserver<FaultAnalysisTelemetryBean> {
    public final MDMicroGridActivity activity;
    public final Context context;
    public final int mode;

    public FaultTelemetryCallback(MDMicroGridActivity activity, Context context, int mode) {
        this.activity = activity;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onResult(FaultAnalysisTelemetryBean result) {
        String msg;
        // A finishing activity only has its loading indicator hidden.
        if (activity.isFinishing()) {
            MDMicroGridActivity.hideLoadingFromActivity(activity);
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.data_null), "");
            MDMicroGridActivity.hideLoadingFromActivity(activity);
            return;
        }
        if (result.result == 0) {       // 获取数据成功
            // The data table rows come from the activity's message item, not from the reply; only
            // the record rows below are built from result.
            List<DataRowBean> dataRowBeans = DataRowBuilder.messageItemRows(context, MDMicroGridActivity.getMessageItem(activity));
            // Each adapter may be null, so each one is checked and a missing one is skipped
            // without stopping the others.
            if (MDMicroGridActivity.getDataTableAdapter(activity) != null) {
                MDMicroGridActivity.getDataTableAdapter(activity).setData(dataRowBeans);
            }

            List<DataRowBean> faultRowBeans = DataRowBuilder.faultAnalysisRows(context, result);
            if (MDMicroGridActivity.getRecordAdapter(activity) != null) {
                MDMicroGridActivity.getRecordAdapter(activity).setData(faultRowBeans);
            }
            if (MDMicroGridActivity.getHandleAdapter(activity) != null) {
                MDMicroGridActivity.getHandleAdapter(activity).setMessageItem(MDMicroGridActivity.getMessageItem(activity));
            }
        } else {        // 获取遥信数据失败
            String errorMessage = SystemTools.getInstance(context).getErrorMessage(context, result.result);
            msg = context.getString(R.string.load_fail) + errorMessage;
            activity.showToast(msg, "");
        }

        // This runs after success and failure alike. Mode 3 chains on to startLoadElectricData
        // without hiding the loading indicator; any other mode hides it here.
        if (mode != 3) {
            MDMicroGridActivity.hideLoadingFromActivity(activity);
        } else {
            MDMicroGridActivity.startLoadElectricData(activity);
        }
    }
}
