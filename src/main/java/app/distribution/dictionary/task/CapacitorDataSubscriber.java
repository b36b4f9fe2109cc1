/*
 * Handles the reply to a capacitor request on the capacitor screen. If the activity is finishing
 * or the reply is null, it only hides the progress dialog. A nonzero result shows the server's
 * description through two message calls and hides the progress. A zero result opens either the
 * operate dialog or, for action type 103, a value input prefilled from the module's constant
 * value.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.ValueFormatter;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

public class CapacitorDataSubscriber extends BaseObserver<ResultJsonBean> {
    public final MDDCapacitorActivity activity;
    /**
     * Chooses the success branch: 103 leads to the value input and any other value leads to the
     * operate dialog.
     */
    public final int actionType;
    /**
     * The module the request was made for, not the reply. Inside onResult the parameter shadows
     * this name, so the module is reached through this.bean.
     */
    public final ModuleTeleControlBean bean;
    public final Context context;

    public CapacitorDataSubscriber(MDDCapacitorActivity activity, int actionType, ModuleTeleControlBean bean, Context context) {
        this.activity = activity;
        this.actionType = actionType;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean bean) {
        if(activity.isFinishing()){
            MDDCapacitorActivity.dismissProgressFor(activity);
            return;
        }
        if(bean == null){
            MDDCapacitorActivity.dismissProgressFor(activity);
            return;
        }
        // Progress is dismissed here on failure; the success branches below do not dismiss it.
        if(bean.result != 0){
            String message = bean.desc;
            activity.showMessageDialog(context.getString(R.string.error_message_prefix) + message, "");
            MDDCapacitorActivity.showMessageFor(activity,"",message);
            MDDCapacitorActivity.dismissProgressFor(activity);
        }else{
            if(actionType != 103){
                MDDCapacitorActivity.showOperateDialogFor(activity,context,MDDCapacitorActivity.getOperationType(activity),this.bean);
            }else{
                String name = this.bean.getTeleControlName();
                double valueBytes = this.bean.getConstantValue();
                ValueFormatter formatter = ValueFormatter.forContext(context);
                // The stored constant goes through the formatter's scale with factor 1.0 and mode
                // "divide" before it is shown. The input is opened with code 502, the module, its
                // name and the scaled value.
                double constantValue = formatter.scale(valueBytes, 1.0F, "divide");
                MDDCapacitorActivity.showValueInputFor(activity,502,this.bean, name, constantValue,"",null);
            }
        }
    }
}
