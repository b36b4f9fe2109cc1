/*
 * Handles the reply to an alert verification, updating the shared verified flag, the activity's
 * alert message and the screen. On success it stamps the message with time, user and status 1,
 * posts the message and query times on the event bus, and closes the activity. On failure it shows
 * the server's description and keeps the activity open. The progress dialog is dismissed on every
 * path.
 */
package app.pdp.loader;

import android.content.Context;
import android.os.Bundle;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.AlertMessageDetailActivity;

import app.base.observer.BaseObserver;
import app.config.AppState;
import app.config.UserInfo;
import app.service.support.bus.EventBus;
import app.util.DateUtils;

/**
 * Description: 告警验证 <br/>
 */
public class AlertVerifyObserver extends BaseObserver<ResultJsonBean> {

    /**
     * 上下文引用
     */
    public final AlertMessageDetailActivity activity;

    public final Context context;

    public AlertVerifyObserver(AlertMessageDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean bean) {
        // A finishing activity gets no toast and no update; only the dialog is closed.
        if (activity.isFinishing()) {
            AlertMessageDetailActivity.dismissProgress(activity);
            return;
        }

        // A null reply is reported as a timeout and leaves AppState.verified untouched.
        if (bean == null) {
            activity.showToast(context.getString(R.string.value_request_timeout), "");
            AlertMessageDetailActivity.dismissProgress(activity);
            return;
        }
        // Any non-zero code, including -1112 from the error mapper, counts as failure and clears
        // the shared flag.
        if (bean.result != 0) {
            AppState.verified = false;
            activity.showToast(activity.getContext().getString(R.string.value_request_failed) + bean.desc, "");
        } else {
            AlertMessageDetailActivity.dismissProgress(activity);
            activity.showToast(activity.getContext().getString(R.string.label_verify_succeed), "");
            AppState.verified = true;
            // Stamping is skipped when the activity has no alert message. The bundle is still
            // posted, with Category 0 and a null message.
            if (null != AlertMessageDetailActivity.getAlertMessage(activity)) {
                AlertMessageDetailActivity.getAlertMessage(activity).setVerifyTime(DateUtils.nowDateTime());
                AlertMessageDetailActivity.getAlertMessage(activity).setVerifyUser(UserInfo.getInstance().getUserName());
                AlertMessageDetailActivity.getAlertMessage(activity).setVerifyStatus(1);
            }
            Bundle bundle = new Bundle();
            bundle.putString("ontech.smart.cloud.system.configure", "en");
            bundle.putInt("noteType", AlertMessageDetailActivity.getNoteType(activity));
            bundle.putInt("Category",
                    null == AlertMessageDetailActivity.getAlertMessage(activity) ? 0 : AlertMessageDetailActivity.getAlertMessage(activity).getmCategory());
            bundle.putSerializable("AlertMessageBean", AlertMessageDetailActivity.getAlertMessage(activity));
            bundle.putString("InvokeStartTime", AlertMessageDetailActivity.getInvokeStartTime(activity));
            bundle.putString("InvokeEndTime", AlertMessageDetailActivity.getInvokeEndTime(activity));
            // Posted before finish(), so the update goes out even though this screen closes right
            // after.
            EventBus.getInstance().post("ontech.smart.cloud.system.configure", bundle);
            activity.finish();
        }
        // Reached on both success and failure; on success the dialog was already dismissed above.
        AlertMessageDetailActivity.dismissProgress(activity);
    }
}
