/*
 * Handles the reply to one ATS command and chooses between finishing, retrying and giving up. If
 * the command bean's refresh value is non-zero, it only shows the reply text. Otherwise, a result
 * of 0, or a non-zero result with status 0, reports 0 for the row index to the sensor handler in
 * CallbackRegistry and reloads the list. Any other status sends the command again through
 * callSendCommand with the attempt count raised by one, and after the last attempt it reports -1
 * for the row.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.action.xa.CallbackRegistry;

/**
 * 作用: 地调-ATS 命令返回处理
 */

public class DatsResultCallback extends BaseObserver<ResultJsonBean> {
    public final MDDATSActivity activity;
    public final Context context;
    public final ModuleTeleControlBean bean;
    /**
     * Row position of the command, passed back to the sensor handler.
     */
    public final int index;
    /**
     * Attempts made so far; callSendCommand receives this value plus one.
     */
    public final int retryCount;
    public DatsResultCallback(MDDATSActivity activity, Context context, ModuleTeleControlBean bean, int index, int retryCount){
        this.activity = activity;
        this.context = context;
        this.bean = bean;
        this.index = index;
        this.retryCount = retryCount;
    }
    @Override
    public void onResult(ResultJsonBean beanObj) {
        if(activity.isFinishing()){
            MDDATSActivity.callDismissProgress(activity);
            return;
        }
        if (beanObj == null) {
            activity.showToast(this.context.getString(R.string.error_in_parsing_data), "");

            MDDATSActivity.callDismissProgress(activity);
            return;
        }
        // String.valueOf turns a null desc into the text "null".
        String message = String.valueOf(beanObj.desc);

        // Reads the refresh value of the command bean, not of the reply, truncated to int; a
        // non-zero value dismisses progress and shows the text without reloading or notifying the
        // handler.
        int userData = (int)bean.getRefresh();
        if (userData != 0) {
            MDDATSActivity.callDismissProgress(activity);
            activity.showToast(message, "");
            return;
        }
        if (beanObj.result != 0) {
            // A failed result with status 0 is handled exactly like result 0.
            if (beanObj.status == 0) {
                @SuppressWarnings(value={"unchecked"})
                ItemEventListener listener =  CallbackRegistry.getSensorHandler();
                if(listener != null){
                    listener.onItemEvent(index, 0, bean);
                }
                MDDATSActivity.callLoadList(activity);
            } else {
                // 未完成时最多重试到第14次
                int count = retryCount + 1;
                // Example: retryCount 12 gives 13, which retries; retryCount 13 gives 14, which
                // gives up.
                if (count < 14) {
                    MDDATSActivity.callSendCommand(activity, count, 1000, index, bean);
                } else {
                    // Giving up neither reloads the list nor dismisses progress in this method.
                    @SuppressWarnings(value={"unchecked"})
                    ItemEventListener listener =  CallbackRegistry.getSensorHandler();
                    if(listener != null){
                        listener.onItemEvent(index, -1, bean);
                    }
                }
            }
        } else {
            @SuppressWarnings(value={"unchecked"})
            ItemEventListener listener =  CallbackRegistry.getSensorHandler();
            if(listener != null){
                listener.onItemEvent(index, 0, bean);
            }

            MDDATSActivity.callLoadList(activity);
        }
    }
}
