/*
 * Handles the reply to a command sent for one ModuleTeleControlBean and retries through the
 * fragment until the reply settles. When the bean's refresh value is non-zero, the reply's desc is
 * shown and the result is not checked. Otherwise, a zero result or a status of 0 reports success
 * code 0 to the registered sensor handler and reloads the modules. A non-zero status resends after
 * 1000 ms with the retry count raised by one, until the limit turns the report into -1.
 */
package app.safety.request;

import android.content.Context;

import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.action.xa.CallbackRegistry;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

public class TeleControlPollCallback extends BaseObserver<ResultJsonBean> {
    public final SafetyFragment fragment;
    public final Context context;
    public final ModuleTeleControlBean bean;
    public final int requestCode;
    public final int retryCount;

    public TeleControlPollCallback(SafetyFragment fragment, Context context, ModuleTeleControlBean bean, int requestCode, int retryCount) {
        this.fragment = fragment;
        this.context = context;
        this.bean = bean;
        this.requestCode = requestCode;
        this.retryCount = retryCount;
    }

    @Override
    public void onResult(ResultJsonBean json) {
        // Return early when the host activity is gone or finishing, because the message dialogs
        // below need a live SafetyActivity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            SafetyFragment.hideProgress(fragment);
            return;
        }
        if (json == null) {
            ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.error_in_parsing_data), "");
            SafetyFragment.hideProgress(fragment);
            return;
        }
        String resDesc = String.valueOf(json.desc);
        // The refresh value is cast to int, so any non-zero value marks this as a refresh request.
        int requestIsSucc = (int) bean.getRefresh();
        if (requestIsSucc != 0) {
            // 刷新请求时，不检测json.result
            SafetyFragment.hideProgress(fragment);
            ((SafetyActivity) fragment.getActivity()).showMessage(resDesc, "");
        } else {
            if (json.result != 0) {
                if (json.status == 0) {
                    // The handler from CallbackRegistry may be null, so each notification is
                    // guarded.
                    ItemEventListener handler = CallbackRegistry.getSensorHandler();
                    if (handler != null) {
                        handler.onItemEvent(requestCode, 0, bean);
                    }
                    SafetyFragment.invokeLoadModules(fragment);
                } else {
                    // Worked example: a callback built with retryCount 12 schedules attempt 13.
                    // One built with retryCount 13 computes 14, stops resending and reports -1.
                    int nextRetry = retryCount + 1;
                    if (nextRetry < 14) {
                        SafetyFragment.invokeSendCommandDelayed(fragment, nextRetry, 1000, requestCode, bean);
                    } else {
                        ItemEventListener handler = CallbackRegistry.getSensorHandler();
                        if (handler != null) {
                            handler.onItemEvent(requestCode, -1, bean);
                        }
                    }
                }

            } else {
                ItemEventListener handler = CallbackRegistry.getSensorHandler();
                if (handler != null) {
                    handler.onItemEvent(requestCode, 0, bean);
                }
                SafetyFragment.invokeLoadModules(fragment);
            }
        }
    }
}
