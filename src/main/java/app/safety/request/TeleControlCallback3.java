/*
 * Handles the reply to a first remote control step from a SafetyFragment and, on success, sends
 * the next command. For control type 103 it sends a command built from the control's name and
 * constant value, and for every other type it sends the remote command with the fragment's current
 * mode. A nonzero result shows the error text and hides the progress.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;
import app.util.ValueFormatter;

/**
 * description 远程控制回调<br/>
 */
public class TeleControlCallback3 extends BaseObserver<ResultJsonBean> {

    public final SafetyFragment fragment;

    /**
     * Chooses the success branch: 103 takes the constant-value path and any other value takes the
     * remote command path.
     */
    public final int controlType;

    public final ModuleTeleControlBean control;

    public final Context context;

    public TeleControlCallback3(SafetyFragment fragment, int controlType,
                                ModuleTeleControlBean control, Context context) {
        super();
        this.fragment = fragment;
        this.controlType = controlType;
        this.control = control;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean value) {
        // A detached or finishing fragment only hides its progress.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            SafetyFragment.invokeHideProgress(fragment);
            return;
        }
        // A null reply hides the progress with no toast, unlike the other control callbacks, which
        // report a send failure.
        if (value == null) {
            SafetyFragment.invokeHideProgress(fragment);
            return;
        }
        int result = value.result;
        if (result == 0) {
            // Both branches leave the progress shown, since the command sent next continues the
            // operation.
            if (controlType != 103) {
                SafetyFragment.invokeSendRemoteCommand(fragment, context, SafetyFragment.getMode(fragment), control);
            } else {
                String title = control.getTeleControlName();
                double constant = control.getConstantValue();
                // Passes the constant through ValueFormatter with 1f and "divide"; the result is
                // sent as the command's minVal.
                double minVal = ValueFormatter.forContext(context).calculate(constant, 1f, "divide");
                SafetyFragment.invokeSendControlCommand(fragment, 502, control, title, minVal, "", null);
            }
        } else {
            // The raw description goes to invokeShowMessage, while the toast puts the
            // control-error prefix before it.
            String desc = value.desc;
            ((SafetyActivity)fragment.getActivity()).showToast(context.getString(R.string.error_control_when) + desc, "");
            SafetyFragment.invokeShowMessage(fragment, "", desc);
            SafetyFragment.invokeHideProgress(fragment);
        }
    }

}
