/*
 * Handles an item action on the parallel power list. It stores the clicked ModuleTeleControlBean
 * on the activity, sets action type 3 and opens the server input dialog. Position 0 opens the
 * dialog with 103 and every other position with 102; a null or non-bean item only shows the
 * read-failure toast.
 */
package app.distribution.callback;

import android.content.Context;
import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

/**
 * Item action: request 103 for position 0, request 102 otherwise.
 */
public class ParallelPowerActionClickListener implements ItemActionListener {
    public final MDParallePowerActivity activity;

    public ParallelPowerActionClickListener(MDParallePowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int actionType, View view, int position, T info) {
        // The application context is used for the toasts and is also the context handed to the
        // dialog call.
        Context context = activity.getApplicationContext();
        if (info == null) {
            activity.showToast(context.getString(R.string.read_data_fail), "");
            return;
        }
        if (info instanceof ModuleTeleControlBean) {
            ModuleTeleControlBean teleBean = (ModuleTeleControlBean) info;
            // The bean is stored before the dialog opens, so later steps can read it back from the
            // activity.
            MDParallePowerActivity.setTeleControlBean(activity, teleBean);
            if (position != 0) {
                MDParallePowerActivity.setActionType(activity, 3);
                MDParallePowerActivity.invokeShowServerInputDialog(activity, context, 102, teleBean);
            } else {
                MDParallePowerActivity.setActionType(activity, 3);
                MDParallePowerActivity.invokeShowServerInputDialog(activity, context, 103, teleBean);
            }
        } else {
            activity.showToast(context.getString(R.string.read_data_fail), "");
        }
    }


}
