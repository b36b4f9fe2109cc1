/*
 * Handles a menu tap on the capacitor screen. It sets operation type 5 before any validation, so
 * the type changes even when the tapped item is rejected. It then selects the module, shows
 * progress, checks the network and opens a confirmation with code 101.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.view.View;

import app.adapter.ItemActionListener;
import app.util.ValueFormatter;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

public class CapacitorMenuClickListener implements ItemActionListener {
    public final MDDCapacitorActivity activity;

    public CapacitorMenuClickListener(MDDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int itemType, View view, int position, T variable) {
        Context context = activity.getApplicationContext();

        MDDCapacitorActivity.setOperationType(activity,5);
        if(variable == null){
            activity.showMessageDialog(context.getString(R.string.data_exception),"");
            return;
        }
        if(!(variable instanceof ModuleTeleControlBean)){
            activity.showMessageDialog(context.getString(R.string.data_exception),"");
            return;
        }
        ModuleTeleControlBean bean = (ModuleTeleControlBean)variable;
        MDDCapacitorActivity.setSelectedModule(activity,bean);

        //显示进度框
        MDDCapacitorActivity.showProgressFor(activity);
        // Progress is already showing at this point, so the offline branch must dismiss it again.
        // On the connected path it stays up while the confirmation opens.
        boolean isConnected = ValueFormatter.isConnected(context);
        if(!isConnected){
            activity.showMessageDialog(context.getString(R.string.no_net_label),"");
            MDDCapacitorActivity.dismissProgressFor(activity);
            return;
        }
        // Here the activity itself is passed as the Context, while the error dialogs above use the
        // application context.
        MDDCapacitorActivity.showConfirmFor(activity,activity,101,bean);

    }
}
