/*
 * Handles the reply to a remote-control step for one bean. On result 0 it opens the next dialog: a
 * confirmation dialog with the fragment's current command type for any type but 103, and for 103 a
 * number input dialog with code 502, titled with the bean's name. A non-zero result shows the
 * failure text and a message dialog with desc, then hides progress.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;
import app.util.ValueFormatter;

public class TeleControlCommandObserver extends BaseObserver<ResultJsonBean> {
    public final TeleControlFragment fragment;
    public final int type;
    public final ModuleTeleControlBean bean;
    public final Context context;

    public TeleControlCommandObserver(TeleControlFragment fragment, int type, ModuleTeleControlBean bean, Context context) {
        this.fragment = fragment;
        this.type = type;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
        // When the activity is gone or finishing, only progress is hidden.
        if (null == fragment.getActivity()
                || fragment.getActivity().isFinishing()) {
            TeleControlFragment.hideProgress(fragment);
            return;
        }
        // A null reply hides progress and shows no message.
        if (null == resultJsonBean) {
            TeleControlFragment.hideProgress(fragment);
        } else {
            if (resultJsonBean.result == 0) {
                // On success progress is not hidden here. For example, type 102 opens the
                // confirmation dialog.
                if (type != 103) {
                    TeleControlFragment.showCommandConfirmDialog(fragment, context, TeleControlFragment.getCommandType(fragment), bean);
                } else {
                    String title = bean.getTeleControlName();
                    double constantValue = bean.getConstantValue();

                    // The prefill is the bean's constant value run through
                    // ValueFormatter.calculate with 1f and "divide". The units label is empty and
                    // the last argument is null.
                    double number = ValueFormatter.getInstance(context).calculate(constantValue, 1f, "divide");
                    String units = "";
                    TeleControlFragment.showNumberInputDialog(fragment, 502, bean, title, number, units, null);
                }
            } else {
                String desc = resultJsonBean.desc;
                ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.toast_command_failed) + desc, "");
                TeleControlFragment.showMessageDialog(fragment, "", desc);
                TeleControlFragment.hideProgress(fragment);
            }
        }
    }
}
