/*
 * Handles a tap on a control row of the capacitor screen. It accepts only a non-null
 * ModuleTeleControlBean with item type 3 and shows a data-exception dialog for anything else. An
 * accepted tap records the bean as the selected module, sets operation type 3 and opens a
 * confirmation whose code depends on the row position.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.view.View;

import app.adapter.ItemActionListener;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

public class CapacitorItemClickListener2 implements ItemActionListener {
    public final MDDCapacitorActivity activity;

    public CapacitorItemClickListener2(MDDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int itemType, View view, int position, T variable) {
        Context context = activity.getApplicationContext();

        if(variable == null){
            activity.showMessageDialog(context.getString(R.string.data_exception),"");
            return;
        }
        // The null and type checks run before the cast below, so the cast cannot fail.
        if(!(variable instanceof ModuleTeleControlBean)){
            activity.showMessageDialog(context.getString(R.string.data_exception),"");
            return;
        }
        if(itemType != 3){
            activity.showMessageDialog(context.getString(R.string.data_exception),"");
            return;
        }
        ModuleTeleControlBean bean = (ModuleTeleControlBean)variable;

        MDDCapacitorActivity.setSelectedModule(activity,bean);

        // Position 0 confirms with code 103, and every other position confirms with 102; for
        // example, position 2 gives 102. The operation type is 3 in both branches.
        if(position != 0){
            MDDCapacitorActivity.setOperationType(activity,3);
            MDDCapacitorActivity.showConfirmFor(activity,context,102,bean);
        }else{
            MDDCapacitorActivity.setOperationType(activity,3);
            MDDCapacitorActivity.showConfirmFor(activity,context,103,bean);
        }

    }
}
