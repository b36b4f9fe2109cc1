/*
 * Shows the outcome of a JSON request on the safety screen. A missing reply gets the server-error
 * message. A non-zero result gets the read-error prefix plus the reply's desc. A zero result gets
 * the success message and then reloads the alert list. The progress indicator is hidden on every
 * path, including when the activity is gone.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;

public class ResultJsonObserver extends BaseObserver<ResultJsonBean> {
    public final SafetyFragment fragment;
    public final Context context;

    public ResultJsonObserver(SafetyFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
            //校验Activity不为空、未销毁
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                //进度条隐藏
                SafetyFragment.invokeHideProgress(fragment);
                return;
            }
            // A null reply is reported as a server error, and no result code is read.
            if (resultJsonBean == null) {
                ((SafetyActivity) fragment.getActivity()).showMessage(
                        context.getString(R.string.request_server_error), "");
                //进度条隐藏
                SafetyFragment.invokeHideProgress(fragment);
            } else {
                //请求成功标志
                int result = resultJsonBean.result;
                // For example, an error bean from ResultJsonErrorMapper (result -1112) shows the
                // read-error text followed by the server-error message.
                if (result != 0) {
                    //加载错误提示
                    ((SafetyActivity) fragment.getActivity()).showMessage(
                            context.getString(R.string.response_message_read_error) + resultJsonBean.desc, "");
                } else {
                    ((SafetyActivity) fragment.getActivity()).showMessage(
                            context.getString(R.string.response_message_read_success), "");
                    //查询告警
                    SafetyFragment.invokeLoadAlerts(fragment);
                }
                //进度条隐藏
                SafetyFragment.invokeHideProgress(fragment);
            }
    }
}
