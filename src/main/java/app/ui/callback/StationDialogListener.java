/*
 * A dialog callback that logs the dialog id and then asks the activity to request the storage
 * permission.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.ui.StationListSelectedActivity;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

/**
 * Dialog callback that asks the activity to request the storage permission.
 *
 */

public class StationDialogListener implements ItemCallback2 {
    public final StationListSelectedActivity activity;
    public StationDialogListener(StationListSelectedActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemChosen(Context context, int id, Object data) {
        LogUtil.logError(LogUtil.callerTag(),"--->dialogId=" + id);
        // The permission request runs for every id and data value, because neither is checked.
        StationListSelectedActivity.callRequestStoragePermission(activity);
    }
}
