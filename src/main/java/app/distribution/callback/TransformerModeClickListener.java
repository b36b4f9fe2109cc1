/*
 * Handles a click on a mode item of MDTransformerActivity. Null items and items that are not a
 * ModuleTeleControlBean are turned away with a toast. Otherwise the bean is stored as selected,
 * pending operation 3 is recorded, and a set dialog is opened with a code chosen by group
 * position. Unlike the control listener, it shows no progress and does not check the network.
 */
package app.distribution.callback;

import android.content.Context;
import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

public class TransformerModeClickListener implements ItemActionListener {
    public final MDTransformerActivity activity;

    public TransformerModeClickListener(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int actionCode, View view, int groupPosition, T item) {
        Context context = this.activity.getApplicationContext();
        if (item == null) {
            this.activity.showToast(context.getString(R.string.toast_cannot_get_device), "");
            return;
        }
        if (!(item instanceof ModuleTeleControlBean)) {
            this.activity.showToast(context.getString(R.string.toast_cannot_get_device), "");
            return;
        }
        ModuleTeleControlBean selectedBean = (ModuleTeleControlBean)item;
        MDTransformerActivity.setSelectedBean(this.activity, selectedBean);
        // Position 0 opens dialog 103 and any other position opens 102; both record the same
        // pending operation 3.
        if (groupPosition != 0) {
            MDTransformerActivity.setPendingOperation(this.activity, 3);
            MDTransformerActivity.invokeShowSetDialog(this.activity, context, 102, selectedBean);
        } else {
            MDTransformerActivity.setPendingOperation(this.activity, 3);
            MDTransformerActivity.invokeShowSetDialog(this.activity, context, 103, selectedBean);
        }
    }
}
