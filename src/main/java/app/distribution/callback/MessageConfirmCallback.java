/*
 * Handles the result of confirming an alarm message on MDMicroGridActivity. On result 0 it marks
 * the item as confirmed (status 1, current time, current user name), tells the alarm backup
 * handler from CallbackRegistry, and refreshes the item in the activity's message adapter. Any
 * other result shows the failure toast with the error text for that code. Every path ends by
 * dismissing the activity's progress.
 */
package app.distribution.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.action.xa.CallbackRegistry;
import app.config.UserInfo;
import app.adapter.ItemEventListener;
import app.util.DateUtils;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.MessageBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

public class MessageConfirmCallback extends BaseObserver<ResultJsonBean> {
    public final Context context;
    public final MDMicroGridActivity activity;
    public final MessageBean.MessageItemBean messageItem;

    public MessageConfirmCallback(MDMicroGridActivity activity, Context context, MessageBean.MessageItemBean messageItem) {
        this.activity = activity;
        this.context = context;
        this.messageItem = messageItem;
    }

    @Override
    public void onResult(ResultJsonBean jsonBean) {
        MessageBean.MessageItemBean messageItemBean;
        // A finishing activity gets no toast and no updates; only its progress is dismissed.
        if (this.activity.isFinishing()) {
            MDMicroGridActivity.dismissProgressStatic(this.activity);
            return;
        }
        // A null result is shown as a network error.
        if (jsonBean == null) {
            this.activity.showToast(this.context.getString(R.string.toast_network_error), "");
            MDMicroGridActivity.dismissProgressStatic(this.activity);
            return;
        }
        if (jsonBean.result == 0) {
            this.activity.showToast(this.context.getString(R.string.toast_confirm_message_success), "");
            if (this.messageItem != null) {
                this.messageItem.status = 1;
                this.messageItem.okTime = DateUtils.currentDateTime();
                this.messageItem.okUser = UserInfo.getInstance().getUserName();
            }
            ItemEventListener itemEventListener = CallbackRegistry.getAlarmBackupHandler();
            if (itemEventListener != null) {
                messageItemBean = this.messageItem;
                // The item type is passed as both the action code and the view id; it is 0 when
                // there is no item.
                int n = messageItemBean == null ? 0 : messageItemBean.itemType;
                itemEventListener.onItemEvent(n, n, this.messageItem);
            }
            if (MDMicroGridActivity.getMessageAdapter(this.activity) != null) {
                MDMicroGridActivity.getMessageAdapter(this.activity).updateItem(this.messageItem);
            }
        } else {
            // The failure text is the generic prefix followed by the message SystemTools gives for
            // this result code.
            String errorText = this.context.getString(R.string.toast_operation_fail) + SystemTools.getInstance(this.context).getErrorMessage(this.context, jsonBean.result);
            this.activity.showToast(errorText, "");
        }
        MDMicroGridActivity.dismissProgressStatic(this.activity);
    }
}
