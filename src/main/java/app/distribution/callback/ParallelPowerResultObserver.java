/*
 * Receives the acknowledgement of a tele control request and chooses the next step from the action
 * code it was built with. On success, action 103 opens an input view for the bean's constant value
 * and any other action opens the control dialog. On failure the server's desc is toasted and
 * stored as result info. Loading is dismissed on the failure, null and finishing paths, but not on
 * either success path.
 */
package app.distribution.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

/**
 * Handles the answer to a tele control request of the parallel power screen.
 */
public class ParallelPowerResultObserver extends BaseObserver<ResultJsonBean> {
    public final Context context;
    public final ModuleTeleControlBean telecontrolBean;
    public final MDParallePowerActivity activity;
    public final int action;

    public ParallelPowerResultObserver(MDParallePowerActivity activity,
                                       int action, ModuleTeleControlBean telecontrolBean,
                                       Context context) {
        this.activity = activity;
        this.action = action;
        this.telecontrolBean = telecontrolBean;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean ackBean) {
        if (activity.isFinishing()) {
            MDParallePowerActivity.dismissLoading(activity);
            return;
        }
        // A null ack ends silently: loading closes without a toast, unlike the failure branch.
        if (ackBean == null) {
            MDParallePowerActivity.dismissLoading(activity);
            return;
        }
        if (ackBean.result == 0) {
            if (action != 103) {
                MDParallePowerActivity.openControlDialog(activity, context,
                        MDParallePowerActivity.getControlParam(activity), telecontrolBean);
            } else {
                String title = telecontrolBean.getTeleControlName();
                // The constant value goes through ValueFormatter.calculate with a factor of 1.0f
                // and the "divide" mode. It is then shown in input view 502 with the bean's name
                // as the title.
                double value = telecontrolBean.getConstantValue();
                value = ValueFormatter.getInstance(context).
                        calculate(value, 1.0f, "divide");
                MDParallePowerActivity.openInputView(activity, 502, telecontrolBean, title, value, "", null);
            }
        } else {
            String text = ackBean.desc;
            activity.showToast(context.getString(R.string.toast_operation_show_fail) + text, "");
            // Besides the toast, the failure text is kept through setResultInfo with an empty
            // first argument.
            MDParallePowerActivity.setResultInfo(activity, "", text);
            MDParallePowerActivity.dismissLoading(activity);
        }
    }
}
