/*
 * Handles the reply to a remote control command sent from a SafetyFragment and updates the
 * progress dialog shown for it. On failure it reports the error and dismisses the dialog after 2
 * s. On success the control's refresh flag decides whether a follow-up command is scheduled, and
 * the stored mode and the fragment's selected module are passed on to it.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import mivania.libdialog.dialog.AlertDialogScroll;
import app.base.observer.BaseObserver;
import app.util.LogUtil;

/**
 * description 远程控制回调<br/>
 */
public class RemoteControlCallback extends BaseObserver<ResultJsonBean> {

    public final SafetyFragment fragment;

    public final Context context;

    /**
     * Dialog whose message is replaced with the outcome, then dismissed 2000 ms later.
     */
    public final AlertDialogScroll dialog;

    /**
     * Control that was executed; its refresh value picks the follow-up step.
     */
    public final ModuleTeleControlBean control;

    /**
     * Passed unchanged to any follow-up command.
     */
    public final int mode;

    public RemoteControlCallback(SafetyFragment fragment, Context context, AlertDialogScroll dialog,
                                 ModuleTeleControlBean control, int mode) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.dialog = dialog;
        this.control = control;
        this.mode = mode;
    }

    @Override
    public void onResult(ResultJsonBean value) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            SafetyFragment.invokeHideProgress(fragment);
            return;
        }
        if (value == null) {
            ((SafetyActivity)fragment.getActivity()).showToast(context.getString(R.string.toast_send_failure), "");
            SafetyFragment.invokeHideProgress(fragment);
            return;
        }
        int result = value.result;
        LogUtil.logInfo(LogUtil.callerTag(), "--打印遥控执行后的返回-->result=" + result);
        // Any nonzero result is a failure. The error text is shown both as a toast and through
        // invokeShowMessage.
        if (result != 0) {
            dialog.setMsg(context.getString(R.string.text_remote_control_dissolved));
            SafetyFragment.invokeDelayDismiss(fragment, dialog, 2000L);
            SafetyFragment.invokeHideProgress(fragment);
            String desc = context.getString(R.string.error_control_when) + value.desc;
            ((SafetyActivity)fragment.getActivity()).showToast(desc, "");
            SafetyFragment.invokeShowMessage(fragment, "", desc);
        } else {
            String desc = value.desc;
            ((SafetyActivity)fragment.getActivity()).showToast(desc, "");
            dialog.setMsg(context.getString(R.string.text_remote_control_success));
            SafetyFragment.invokeDelayDismiss(fragment, dialog, 2000L);
            // The refresh value is cast to int before the switch, so any fractional part is
            // dropped.
            int continueFlag = (int)control.getRefresh();

            switch (continueFlag) {
                case 0:
                    SafetyFragment.invokeHideProgress(fragment);
                    // With flag 0, the progress is hidden and command 1 is sent after 3000 ms.
                    SafetyFragment.invokeSendCommandDelayed(fragment, 1, 3000, mode,
                            SafetyFragment.getSelectedModule(fragment));
                    break;
                // With flag 2, the progress stays up and command 7 is sent after 4000 ms.
                case 2:
                    ((SafetyActivity)fragment.getActivity()).showToast(value.desc, "");
                    SafetyFragment.invokeSendCommandDelayed(fragment, 7, 4000, mode,
                            SafetyFragment.getSelectedModule(fragment));
                    break;

                // Any other flag ends the sequence with no follow-up command.
                default:
                    ((SafetyActivity)fragment.getActivity()).showToast(value.desc, "");
                    SafetyFragment.invokeHideProgress(fragment);
                    break;
            }

        }

    }

}
