/*
 * Handles a tap on a battery-pack list row. Non-null ModuleTeleControlBean data is stored as the
 * activity's selected control and pending operation 3 is recorded. An input dialog then opens with
 * code 103 for the row at position 0, or 102 for any other row. Null data or data of another type
 * only shows the data-exception toast.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.adapter.ItemActionListener;

public class BatteryPackClickListener implements ItemActionListener {

    public final MDDBatteryPackActivity activity;

    public BatteryPackClickListener(MDDBatteryPackActivity activity) {
        this.activity = activity;
    }

    /**
     * The selection and pending operation are set before the dialog opens, so the dialog and later
     * callbacks can read them back from the activity. The action argument is not examined here.
     */
    @Override public <T> void onItemAction(int action, View view, int position, T objData) {
        Context context = activity.getApplicationContext();
        if (objData == null) {
            activity.showToast(context.getString(R.string.tip_data_exception), "");
            return;
        }
        if (!(objData instanceof ModuleTeleControlBean)) {
            activity.showToast(context.getString(R.string.tip_data_exception), "");
            return;
        }
        ModuleTeleControlBean bean = (ModuleTeleControlBean) objData;
        MDDBatteryPackActivity.setSelectedControl(activity, bean);
        if (position != 0) {
            MDDBatteryPackActivity.setPendingOperation(activity, 3);
            MDDBatteryPackActivity.showInputDialogStatic(activity, context, 102, bean);
        } else {
            MDDBatteryPackActivity.setPendingOperation(activity, 3);
            MDDBatteryPackActivity.showInputDialogStatic(activity, context, 103, bean);
        }
    }
}
