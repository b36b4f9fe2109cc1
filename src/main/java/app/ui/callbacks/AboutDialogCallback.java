/*
 * Routes results reported by the about screen: type 1 opens the unknown-sources dialog, the string
 * "finish" closes the activity, and any other object is read as a download progress value and
 * posted on the event bus.
 */
package app.ui.callbacks;

import android.os.Bundle;

import app.service.support.bus.EventBus;

import com.nortavo.eva.ui.user.AboutActivity;

//关于页面结果回调
public class AboutDialogCallback implements AboutActivity.ResultListener {
    public final AboutActivity activity;

    public AboutDialogCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object obj) {
        if (type == 1) {
            AboutActivity.showUnknownSourcesDialog(activity);
        } else if ("finish".equals(obj)) {
            activity.finish();
        } else {
            // Any other result must be an Integer; the value is wrapped in a Bundle under
            // "progress".
            int progress = (Integer) obj;
            Bundle data = new Bundle();
            data.putInt("progress", progress);
            EventBus.getInstance().post("ontech.smart.cloud.system.dialog.progress", data);
        }
    }
}
