/*
 * Handles a choice in the station screen's dialog by running its permission check and load. The
 * dialog id is only logged and the data is ignored.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.ui.StationLocationOffLineActivity;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

public class StationDialogCallback implements ItemCallback2 {

    public final StationLocationOffLineActivity stationLocationOffLineActivity;

    public StationDialogCallback(StationLocationOffLineActivity activity){
        this.stationLocationOffLineActivity = activity;
    }

    @Override
    public void onItemChosen(Context cx, int dialogId, Object data) {
        LogUtil.logError(LogUtil.callerTag(), "--->dialogId="+dialogId);
        // Every dialog id leads here, so any dialog that uses this callback restarts the
        // permission check.
        StationLocationOffLineActivity.checkPermissionsAndLoad(stationLocationOffLineActivity);
    }
}
