/*
 * Applies the result of a message settings request to the activity. A zero result stores the
 * returned mask as the config state and applies it; a nonzero result shows the failure text
 * followed by the response's desc. Every path ends with triggerFinishLoading, including a
 * finishing activity and a null response, so the loading state is always cleared.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.MessageSettingActivity;

import app.base.observer.BaseObserver;

public class MessageSettingObserver extends BaseObserver<ResultJsonBean> {
    public final MessageSettingActivity activity;
    public final Context context;

    public MessageSettingObserver(MessageSettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean response) {
        if (this.activity.isFinishing()) {
            MessageSettingActivity.triggerFinishLoading(this.activity);
            return;
        }
        if (response == null) {
            this.activity.showToast(this.context.getString(R.string.error_in_parsing_data), "");
            MessageSettingActivity.triggerFinishLoading(this.activity);
            return;
        }
        if (response.result != 0) {
            String message = String.valueOf(this.context.getString(R.string.toast_operation_show_fail) + response.desc);
            this.activity.showToast(message, "");
        } else {
            MessageSettingActivity.setConfigState(this.activity, response.mask);
            // The state is read back from the activity right after being set, so the value applied
            // is the mask just stored.
            MessageSettingActivity.applyConfigState(this.activity,MessageSettingActivity.getConfigState(this.activity));
        }

        MessageSettingActivity.triggerFinishLoading(this.activity);

    }
}
