/*
 * Handles a dialog choice by logging the chosen id and then rerunning the activity's permission
 * check and load, whatever id or object was chosen.
 */
package app.ui.callback;

import android.content.Context;

import app.service.support.ItemCallback2;
import app.util.LogUtil;
import com.nortavo.eva.ui.StationLocationOffLineActivity;

public class DialogClickHandler implements ItemCallback2 {
    public final StationLocationOffLineActivity activity;
    public DialogClickHandler(StationLocationOffLineActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemChosen(Context context, int which, Object obj) {
        LogUtil.logError(LogUtil.callerTag(), "--->dialogId=" + which);
        StationLocationOffLineActivity.checkPermissionsAndLoad(activity);
    }
}
