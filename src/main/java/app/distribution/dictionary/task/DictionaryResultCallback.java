/*
 * Handles the first reply after a control command is sent from the dictionary screen, updating the
 * given AlertDialogScroll, toasts and progress, and starting the result polling on success. Result
 * 0 shows desc, sets the dialog to the success text and closes it after 2000 ms, then branches on
 * the bean's refresh flag. Flag 0 dismisses progress and polls from attempt 1 after 3000 ms, 2
 * shows desc again and polls from attempt 7 after 4000 ms, and any other value shows desc and
 * dismisses progress. Any non-zero result marks the dialog as failed, closes it after 2000 ms,
 * dismisses progress and shows the send-error text plus desc both as a toast and as a message.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import mivania.libdialog.dialog.AlertDialogScroll;

/**
 * 以一般方法定义实现类，实现处理返回值
 */
public class DictionaryResultCallback extends BaseObserver<ResultJsonBean> {

    public final MDDictionaryActivity activity;
    public final Context context;
    public final AlertDialogScroll dialog;
    public final ModuleTeleControlBean bean;
    public final int commandId;

    public DictionaryResultCallback(MDDictionaryActivity activity, Context context, AlertDialogScroll dialog,
                                    ModuleTeleControlBean bean, int commandId) {
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
        this.bean = bean;
        this.commandId = commandId;
    }

    @Override
    public void onResult(ResultJsonBean value) {
        if (activity.isFinishing()) {
            MDDictionaryActivity.dismissProgressStatic(activity);
        } else if (value == null) {
            activity.showToast(context.getString(R.string.statistic_server_err), "");
            MDDictionaryActivity.dismissProgressStatic(activity);
        } else {
            String string = null;
            int flagLast = value.result;
            LogUtil.logInfo(LogUtil.callerTag(),"--测试-->遥控命令发送之后返回的第一个结果----->result=" + flagLast);

            switch (flagLast)
            {
                case 0:
                    string = value.desc;
                    activity.showToast(string,"");
                    dialog.setMsg(context.getString(R.string.server_success));
                    // The success dialog is closed after a 2000 ms delay, not immediately.
                    MDDictionaryActivity.dismissDelayedStatic(activity, dialog, 2000L);

                    // The bean must be non-null here; for example, refresh 2 selects the branch
                    // with the 4000 ms first delay.
                    int refresh = (int) bean.getRefresh();
                    switch (refresh)
                    {
                        case 0:
                            MDDictionaryActivity.dismissProgressStatic(activity);
                            int retry = 1;
                            int retryTime = 3000;
                            // Polling is given the activity's current control bean at this moment,
                            // not this callback's bean field.
                            MDDictionaryActivity.queryControlResult(activity, retry, retryTime, commandId, MDDictionaryActivity.getCurrentControlBean(activity));
                            break;

                        case 2:
                            activity.showToast(value.desc, "");
                            // retry and retryTime come from case 0's declarations; case 2 can
                            // assign them because all switch cases share one scope, but it cannot
                            // rely on case 0's initial values.
                            retry = 7;
                            retryTime = 4000;
                            MDDictionaryActivity.queryControlResult(activity, retry, retryTime, commandId, MDDictionaryActivity.getCurrentControlBean(activity));
                            break;

                        default:
                            activity.showToast(value.desc, "");
                            MDDictionaryActivity.dismissProgressStatic(activity);
                            break;
                    }
                    break;

                // Failure closes the dialog after a delay, shows an immediate toast plus message, and
                // hides the progress.
                default: // 其他错误
                    dialog.setMsg(context.getString(R.string.server_failed));
                    MDDictionaryActivity.dismissDelayedStatic(activity, dialog, 2000L);
                    MDDictionaryActivity.dismissProgressStatic(activity);
                    // The send-error text is joined directly to desc, so a null desc appends the
                    // text "null".
                    String errorInfo = context.getString(R.string.send_error) + value.desc;
                    activity.showToast(errorInfo, "");
                    MDDictionaryActivity.showMessage(activity, "", errorInfo);
                    break;
            }
        }
    }
}
