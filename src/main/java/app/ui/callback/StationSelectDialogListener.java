/*
 * Dialog callback that logs the dialogId and then requests storage permission through the owner's
 * activity; neither dialogId nor itemData changes what happens.
 */
package app.ui.callback;

import android.content.Context;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

import com.nortavo.eva.ui.StationListSelectedActivity;

public class StationSelectDialogListener implements ItemCallback2 {
    public final StationPullRefreshHandler owner;

    public StationSelectDialogListener(StationPullRefreshHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChosen(Context boss, int dialogId, Object itemData) {
        LogUtil.logError(LogUtil.callerTag(), "--->dialogId=" + dialogId);
        StationListSelectedActivity.callRequestStoragePermission(owner.activity);
    }
}
