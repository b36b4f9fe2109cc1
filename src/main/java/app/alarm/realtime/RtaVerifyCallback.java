/*
 * Handles the verify response on the RTA detail screen. On success it shows a toast and sets
 * AppState.verified to true. It stamps the screen's alert message with the current time, the user
 * name and status 1. It then passes that message to the door handler from CallbackRegistry with
 * arguments 2 and 2, and closes the screen. A failure result sets verified to false, shows the
 * server's desc and keeps the screen open.
 */
package app.alarm.realtime;

import android.content.Context;

import app.action.xa.CallbackRegistry;
import app.adapter.ItemEventListener;
import app.config.AppState;
import app.config.UserInfo;
import app.base.observer.BaseObserver;
import app.util.DateUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.main.RTADetailActivity;

public class RtaVerifyCallback extends BaseObserver<ResultJsonBean>
{
    public final RTADetailActivity activity;
    public final Context context;

    public RtaVerifyCallback(RTADetailActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean bean)
    {
        if(activity.isFinishing())
        {
            RTADetailActivity.dismissProgressFor(activity);
            return;
        }

        if(bean == null)
        {
            String msg = context.getString(R.string.request_error);
            activity.showToast(msg, "");
            RTADetailActivity.dismissProgressFor(activity);

            return;
        }

        int result = bean.result;
        if(result != 0)
        {
            // The failure path does not dismiss the progress dialog here; the call at the end of
            // the method does that.
            AppState.verified = false;
            String msg = context.getString(R.string.response_failed) + bean.desc;
            activity.showToast(msg, "");
        }
        else
        {
            RTADetailActivity.dismissProgressFor(activity);

            String msg = context.getString(R.string.remote_open_doc_success);
            activity.showToast(msg, "");

            //更新验证状态
            AppState.verified = true;

            //手动修改验证状态
            if(RTADetailActivity.getAlertMessage(activity) != null)
            {
                RTADetailActivity.getAlertMessage(activity).setVerifyTime(DateUtils.nowDateTime());
                RTADetailActivity.getAlertMessage(activity).setVerifyUser
                        (UserInfo.getInstance().getUserName());
                RTADetailActivity.getAlertMessage(activity).setVerifyStatus(1);
            }

            ItemEventListener mListener = CallbackRegistry.getDoorHandler();
            if(mListener != null)
            {
                // This call is outside the null check above, so the handler receives the alert
                // message even when it is null.
                mListener.onItemEvent(2, 2, RTADetailActivity.getAlertMessage(activity));
            }

            //关闭页面
            activity.finish();
        }

        // Runs after both the failure and success branches. On success it repeats the dismissal
        // done at the start of the branch, after finish has been called.
        RTADetailActivity.dismissProgressFor(activity);
    }
}
