/*
 * Handles a click on a parallel power item: it sets action type 5, stores the clicked
 * ModuleTeleControlBean and shows loading. When the network is available it then opens the server
 * input dialog with 101. Null or non-bean items only produce the read-failure toast.
 */
package app.distribution.callback;

import android.content.Context;
import android.view.View;

import app.adapter.ItemActionListener;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

/**
 * Item click: stores the clicked bean and starts request 101 when connected.
 */
public class ParallelPowerItemClickListener implements ItemActionListener {
    public final MDParallePowerActivity activity;

    public ParallelPowerItemClickListener(MDParallePowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int actionType, View view, int position, T info) {
        Context context = activity.getApplicationContext();
        // Action type 5 is set before the info checks, so it stays set even when the click is
        // rejected.
        MDParallePowerActivity.setActionType(activity, 5);
        if (info == null) {
            activity.showToast(context.getString(R.string.read_data_fail), "");
            return;
        }
        if (info instanceof ModuleTeleControlBean) {
            ModuleTeleControlBean teleBean = (ModuleTeleControlBean) info;
            MDParallePowerActivity.setTeleControlBean(activity, teleBean);
            MDParallePowerActivity.showLoading(activity);
            // Loading is shown before this check and closed again here when offline. On the
            // connected path it is left showing after the dialog call.
            if (!ValueFormatter.isNetworkConnected(context)) {
                activity.showToast(context.getString(R.string.network_invailable), "");
                MDParallePowerActivity.dismissLoading(activity);
                return;
            }
            // The activity itself is passed as the context here, unlike the application context
            // used for the toasts.
            MDParallePowerActivity.invokeShowServerInputDialog(activity, activity, 101, teleBean);
        } else {
            activity.showToast(context.getString(R.string.read_data_fail), "");
        }
    }
}
