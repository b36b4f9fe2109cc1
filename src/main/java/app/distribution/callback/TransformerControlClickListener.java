/*
 * Handles a click on a tele-control item of MDTransformerActivity. It records pending operation 5
 * on the activity, checks that the item is a ModuleTeleControlBean and stores it as the selected
 * bean. It then shows progress and, when the network is available, opens set dialog 101 for that
 * bean. TransformerResultCallback later reads the pending operation to choose the confirmation
 * dialog.
 */
package app.distribution.callback;

import android.content.Context;
import android.view.View;

import app.adapter.ItemActionListener;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

public class TransformerControlClickListener implements ItemActionListener {
    public final MDTransformerActivity activity;

    public TransformerControlClickListener(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int actionCode, View view, int groupPosition, T item) {
        Context context = this.activity.getApplicationContext();
        // Set before the item checks, so a rejected click still leaves 5 as the pending operation.
        MDTransformerActivity.setPendingOperation(this.activity, 5);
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
        MDTransformerActivity.showProgressStatic(this.activity);
        boolean isConnected = ValueFormatter.isNetworkAvailable(context);
        // When offline the progress is dismissed again after the toast, but the selected bean
        // stays set.
        if (!isConnected) {
            this.activity.showToast(context.getString(R.string.toast_info_no_connect), "");
            MDTransformerActivity.dismissProgressStatic(this.activity);
            return;
        }
        MDTransformerActivity.invokeShowSetDialog(this.activity, this.activity, 101, selectedBean);
    }
}
