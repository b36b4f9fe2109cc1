/*
 * Runnable that calls onRefreshComplete on MessageSettingActivity's pull-refresh view, and does
 * nothing when the getter returns null.
 */
package app.ui.callbacks;

import com.nortavo.eva.ui.user.MessageSettingActivity;

public class MessageSettingRefreshTask implements Runnable {

    public final MessageSettingActivity activity;

    public MessageSettingRefreshTask(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MessageSettingActivity.getPullRefreshView(activity) != null)
            MessageSettingActivity.getPullRefreshView(activity).onRefreshComplete();
    }
}
