/*
 * Handles an action on a checked dictionary row. Only a non-null ModuleTeleControlBean with action
 * 3 proceeds. It becomes the activity's current control, command type 3 is set, and the
 * security-code dialog opens with code 103 for position 0 or 102 otherwise. Null data, other types
 * and other actions only show the data-exception toast.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import app.adapter.ItemActionListener;

 public  class DictionaryCheckedClickListener implements ItemActionListener {

    public final MDDictionaryActivity activity;

    public DictionaryCheckedClickListener(MDDictionaryActivity activity) {
        this.activity = activity;
    }

    @Override public <T> void onItemAction(int action, View view, int position, T objData) {
        Context context = activity.getApplicationContext();

        String tip = null;
        if (objData == null) {
            tip = context.getString(R.string.tip_data_exception);
            activity.showToast(tip, "");
            return;
        } else {
            if (objData instanceof ModuleTeleControlBean) {

            } else {
                tip = context.getString(R.string.tip_data_exception);
                activity.showToast(tip, "");
                return;
            }
        }


        // The type check above guarantees the cast in case 3 succeeds; the action code is only
        // checked after the data is validated.
        switch (action) {
            case 3:
                ModuleTeleControlBean teleControlBean = (ModuleTeleControlBean) objData;

                MDDictionaryActivity.setCurrentControlBean(activity, teleControlBean);

                // Position decides the dialog code, for example row 0 gets 103 and row 4 gets 102;
                // the command type is 3 either way.
                if (position != 0) {
                    MDDictionaryActivity.setCommandType(activity, 3);
                    MDDictionaryActivity.showSecurityCodeDialog(activity, context, 102, teleControlBean);
                } else {
                    MDDictionaryActivity.setCommandType(activity, 3);
                    MDDictionaryActivity.showSecurityCodeDialog(activity, context, 103, teleControlBean);
                }
                break;
            default:
                tip = context.getString(R.string.tip_data_exception);
                activity.showToast(tip, "");
                break;
        }
    }
}
