/*
 * Handles the reply to a telecontrol command by updating the scroll dialog text, scheduling its
 * dismissal after 2000 ms, and reporting through SafetyActivity.showMessage. If the fragment is
 * detached or its activity is finishing, the only thing done is hiding progress. A null reply is
 * reported as a timeout. On success, the command's refresh flag picks the follow-up. With 0,
 * progress is hidden and refresh command 1 is sent with 3000. With 2, the description is shown and
 * command 7 is sent with 4000, and progress stays up. Any other value shows the description and
 * hides progress.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import mivania.libdialog.dialog.AlertDialogScroll;

/**
 * 遥控执行结果回调。继承自 BaseObserver<ResultJsonBean>
 * 
 * 结合 (TeleControlFragment)：处理遥控指令发送后的返回结果。
 */
public class ControlResultCallback extends BaseObserver<ResultJsonBean> {
    public final TeleControlFragment fragment;
    public final Context context;
    public final AlertDialogScroll dialog;
    public final ModuleTeleControlBean command;
    /**
     * Passed unchanged to sendRefreshCommand for the follow-up request.
     */
    public final int requestCode;

    public ControlResultCallback(TeleControlFragment fragment, Context context, AlertDialogScroll dialog, ModuleTeleControlBean command, int requestCode) {
        this.fragment = fragment;
        this.context = context;
        this.dialog = dialog;
        this.command = command;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(ResultJsonBean info) {
        // The casts to SafetyActivity below assume the host activity is of that type.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (info == null) {
                ((SafetyActivity)fragment.getActivity()).showMessage(context.getString(R.string.text_timeout), "");
                TeleControlFragment.hideProgress(fragment);
                return;
            }
            // Only 0 counts as success; any other value, including -1112 from the error paths,
            // takes the failure branch.
            int result = info.result;
            LogUtil.logInfo(LogUtil.callerTag(), "--打印遥控执行后的返回-->result=" + result);
            // 控制失败的处理
            if (result != 0) {
                dialog.setMsg(context.getString(R.string.text_control_failed));

                // 延迟 2 秒自动关闭对话框
                TeleControlFragment.dismissScrollAfterDelay(fragment, dialog, 2000L);

                // 关闭进度条
                TeleControlFragment.hideProgress(fragment);

                // The failure text is the fail prefix followed by the reply's desc; for a -1112
                // reply that desc is the timeout text.
                String msg = context.getString(R.string.text_message_fail) + info.desc;

                ((SafetyActivity)fragment.getActivity()).showMessage(msg, "");

                // 弹出消息对话框
                TeleControlFragment.showMessageDialog(fragment, "", msg);
            } else {
                // 控制成功的处理
                dialog.setMsg(context.getString(R.string.text_control_successed));
                // 延迟 2 秒自动关闭对话框
                TeleControlFragment.dismissScrollAfterDelay(fragment, dialog, 2000L);
                
                // The cast to int drops any fractional part before the switch picks a case.
                int refresh = (int) command.getRefresh();
                LogUtil.logInfo(LogUtil.callerTag(), "--打印遥控当前执行的刷新标记-->refresh=" + refresh);
                switch (refresh) {
                case 0:
                    TeleControlFragment.hideProgress(fragment);
                    TeleControlFragment.sendRefreshCommand(fragment, 1, 3000, requestCode, TeleControlFragment.getSelectedBean(fragment));
                    break;
                case 2:
                    // 显示返回的描述信息
                    ((SafetyActivity)fragment.getActivity()).showMessage(info.desc, "");
                    // refresh 为 2 时发送命令 7
                    TeleControlFragment.sendRefreshCommand(fragment, 7, 4000, requestCode, TeleControlFragment.getSelectedBean(fragment));
                    break;
                // Covers 1 and every value other than 0 and 2.
                default:
                    // 其他刷新标记：只显示返回信息并关闭进度
                    ((SafetyActivity)fragment.getActivity()).showMessage(info.desc, "");
                    TeleControlFragment.hideProgress(fragment);
                }
            }
        } else {
            TeleControlFragment.hideProgress(fragment);
        }
    }
}
