/*
 * Handles each reply to a downlink-command status query for a TeleControlFragment and decides
 * whether to stop, report success or query again. The UI work goes through the host fragment's
 * static helpers: hiding progress, reloading the control list, scheduling the next query and
 * refilling the secondary adapter. The shared ItemEventListener from CallbackRegistry gets code 0
 * with the bean on success and -1 when polling runs out. Each requery carries type raised by one,
 * and that counter bounds the polling.
 */
package app.safety.request;

import android.content.Context;

import app.action.xa.CallbackRegistry;
import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

/**
 * 下行指令结果的轮询回调
 */
public class CommandResultCallback extends BaseObserver<ResultJsonBean> {
    public final TeleControlFragment host;
    /**
     * Passed unchanged to the item listener and to the next query, so every reply for one command
     * reports the same control.
     */
    public final int controlType;
    public final Context appContext;
    public final ModuleTeleControlBean targetBean;
    /**
     * Poll counter for this reply; the next query is scheduled with type + 1.
     */
    public final int type;

    public CommandResultCallback(TeleControlFragment fragment, Context appContext, ModuleTeleControlBean targetBean, int controlType, int type) {
        this.host = fragment;
        this.appContext = appContext;
        this.targetBean = targetBean;
        this.controlType = controlType;
        this.type = type;
    }

    @Override
    public void onResult(ResultJsonBean resultjson) {

        // With no live activity only the progress dialog is closed, because every later branch
        // casts the activity to SafetyActivity to show a toast.
        if (host.getActivity() == null || host.getActivity().isFinishing()) {
            TeleControlFragment.hideProgress(host);
            return;
        }

        // A null reply counts as a failed query and ends polling without telling the item
        // listener.
        if (resultjson == null) {
            //获取失败
            ((SafetyActivity) host.getActivity()).showToast(appContext.getString(R.string.eva_string_value_failure_retry), "");
            TeleControlFragment.hideProgress(host);
            return;
        }

        // String concatenation always yields a String here, so a null desc becomes the text
        // "null".
        String message = resultjson.desc + "";
        //刷新标志不为0时，直接提示结果并退出
        int rflag = (int) (targetBean.getRefresh());
        // This check comes before result and status, so for such beans even a pending reply ends
        // the exchange after a single query.
        if (rflag != 0) {
            ((SafetyActivity) host.getActivity()).showToast(message, "");
            TeleControlFragment.hideProgress(host);
            return;
        }

        // A zero result counts as finished at once; neither success branch calls hideProgress,
        // both end with loadControlList instead.
        if (resultjson.result == 0) {
            ((SafetyActivity) host.getActivity()).showToast(message, "");

            //告诉主界面需要更新数据
            ItemEventListener eventListener = CallbackRegistry.getItemEventListener();
            if (eventListener != null) {
                eventListener.onItemEvent(controlType, 0, targetBean);
            }

            //刷新列表就行
            TeleControlFragment.loadControlList(host);
            return;
        }

        // With a non-zero result, status decides: 0 is success and any other value means the
        // command is still pending.
        if (resultjson.status == 0) {
            ((SafetyActivity) host.getActivity()).showToast(message, "");
            //告诉主界面需要更新数据
            ItemEventListener eventListener = CallbackRegistry.getItemEventListener();
            if (eventListener != null) {
                eventListener.onItemEvent(controlType, 0, targetBean);
            }
            TeleControlFragment.loadControlList(host);
        } else {
            //继续轮询
            int outerCode = type + 1;
            // Requerying, one second later, continues only below 14; for example a reply for type
            // 13 gives 14 and is reported as a failure instead.
            if (outerCode < 14) {
                //延时后再次查询
                TeleControlFragment.sendRefreshCommand(host, outerCode, 1000, controlType, targetBean);
            } else {
                //这里轮询完了没成功，就算失败
                ItemEventListener eventListener = CallbackRegistry.getItemEventListener();
                // On running out, listeners get -1 with the bean, and the secondary adapter is
                // refilled from the host's control beans only if it exists.
                if (eventListener != null) {
                    //-1表示是失败的
                    eventListener.onItemEvent(controlType, -1, targetBean);
                }
                //刷新适配器的数据
                if (TeleControlFragment.getSecondaryControlAdapter(host) != null) {
                    TeleControlFragment.getSecondaryControlAdapter(host).replaceItems(TeleControlFragment.getControlBeans(host));
                }
                TeleControlFragment.hideProgress(host);
            }
        }
    }
}
