/*
 * Handles the first reply to a tele-control request on the DATS screen. A finishing activity or a
 * null reply only dismisses progress. On success, command 103 opens a value dialog (code 502) with
 * the bean's name and constant value; any other command opens a confirm dialog using the
 * activity's current action type. On failure, it shows a toast and a message dialog, then
 * dismisses progress.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

/**
 * 请求遥控命令之后的结果回调, 进行相应的信息提示
 */

public class TeleControlResultCallback extends BaseObserver<ResultJsonBean> {

    public final MDDATSActivity   datsActivity;
    public final int                                   command;
    public final ModuleTeleControlBean                 teleControlBean;
    public final Context                               context;

    public TeleControlResultCallback(MDDATSActivity activity,
                                     int authCommand,
                                     ModuleTeleControlBean teleControlBean,
                                     Context ctx) {
        super();
        this.datsActivity = activity;
        this.command = authCommand;
        this.teleControlBean = teleControlBean;
        this.context = ctx;
    }

    @Override
    public void onResult(ResultJsonBean resultBean) {

        if (this.datsActivity.isFinishing()) {
            MDDATSActivity.callDismissProgress(this.datsActivity);
            return;
        }

        if (resultBean == null) {
            MDDATSActivity.callDismissProgress(this.datsActivity);
            return;
        }

        if (resultBean.result == 0) {
            if (this.command == 103) {
                // teleControlBean is read here without a null check, so it must be set whenever a
                // 103 command is sent.
                String dataType = teleControlBean.getTeleControlName();
                double validValue = teleControlBean.getConstantValue();
                // The divisor is 1.0, so this only routes the constant value through the
                // formatter's calculate step before it is displayed.
                double showValue = ValueFormatter.of(this.context).calculate(validValue, 1.0F, "divide");
                MDDATSActivity.callShowValueDialog(this.datsActivity,
                        502,
                        teleControlBean,
                        dataType,
                        showValue,
                        "",
                        null);
            } else {
                // 弹出确认窗口
                MDDATSActivity.callShowConfirmDialog(this.datsActivity, this.context, MDDATSActivity.getActionType(this.datsActivity), teleControlBean);
            }
        } else {
            String desc = resultBean.desc;
            // The toast gets the prefixed text, while the message dialog below gets the bare
            // server desc.
            String showDesc = this.context.getString(R.string.send_failure_result) + desc;
            this.datsActivity.showToast(showDesc, "");
            MDDATSActivity.callShowMessage(this.datsActivity, "", desc);
            MDDATSActivity.callDismissProgress(this.datsActivity);
        }
    }
}
