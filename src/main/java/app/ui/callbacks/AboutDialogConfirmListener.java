/*
 * Dialog callback that ignores which item was chosen: it logs the dialog id and then passes its
 * stored activity and url to AboutActivity.checkStoragePermission.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.ui.user.AboutActivity;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

public class AboutDialogConfirmListener implements ItemCallback2 {
    public final AboutActivity activity;
    public final String url;

    public AboutDialogConfirmListener(AboutActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onItemChosen(Context context, int dialogId, Object extra) {
        // The id is only logged, so every choice leads to the same permission check.
        LogUtil.logError(LogUtil.callerTag(), "--->dialogId=" + dialogId);
        AboutActivity.checkStoragePermission(this.activity, this.url);
    }
}
