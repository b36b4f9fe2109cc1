/*
 * Applies the ResultJsonBean of a message-setting request to MessageSettingActivity. Every path
 * calls triggerFinishLoading. A finishing activity or a null result stops there, the null case
 * after a server-returned-null toast.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.MessageSettingActivity;

import app.base.observer.BaseObserver;

public class MessageSettingObserver2 extends BaseObserver<ResultJsonBean> {
    public final MessageSettingActivity activity;
    public final Context context;

    public MessageSettingObserver2(MessageSettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean jsonBean) {
        if (activity.isFinishing()) {
            MessageSettingActivity.triggerFinishLoading(this.activity);
            return;
        }

        if (jsonBean == null) {
            activity.showToast(context.getString(R.string.server_return_null), "");
            MessageSettingActivity.triggerFinishLoading(this.activity);
            return;
        }
        // A non-zero result only adds a toast of cmd_desc followed by the server's desc. The code
        // then falls through and reloads the data, so the screen is refreshed on success and on
        // failure alike.
        if (jsonBean.result != 0) {
            String errorDesc = context.getString(R.string.cmd_desc)+jsonBean.desc;
            activity.showToast(errorDesc, "");
        }
        MessageSettingActivity.triggerFinishLoading(this.activity);
        MessageSettingActivity.triggerLoadData(this.activity);
    }

}
