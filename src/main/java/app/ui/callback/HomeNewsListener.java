/*
 * Receives update notifications from ListenerRegistry for the home news screen and forwards each
 * payload to the main thread after a 100 ms delay. Before forwarding, it restores the activity's
 * context from the application if that context is null. It then drops updates with null data,
 * updates that arrive while the activity is finishing, and updates with flag -99. If the activity
 * has its own handler, it posts a HomeNewsUpdateTask there; otherwise it posts a
 * HomeNewsRefreshTask on a new main-looper handler.
 */
package app.ui.callback;

import android.os.Handler;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.ui.HomeNewsActivity;

import app.common.text.ListenerRegistry;

/**
 * 推送消息刷新监听器
 * 将更新的数据转发到 Handler 异步处理
 * **/
public class HomeNewsListener implements ListenerRegistry.UpdateListener {
    
    public final HomeNewsActivity activity;

    public HomeNewsListener(HomeNewsActivity activity) {
        this.activity = activity;
    }

    /**
     * 更新通知（转发到 Handler → UI）
     * **/
    @Override
    public <T> void onUpdate(int flag, int reserved1, int reserved2, T data, int reserved3, String reserved4) {
        // 确保 Context 不为 null
        if (HomeNewsActivity.getContext(activity) == null) {
            HomeNewsActivity.setContext(activity, EApplication.getInstance().getApplicationContext());
        }
        if (data == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (flag == -99) {
            return;
        }
        if (activity.mHandler != null) {
            activity.mHandler.postDelayed(new HomeNewsUpdateTask(this, flag, data), 100L);
        } else {
            new Handler(activity.getMainLooper()).postDelayed(new HomeNewsRefreshTask(this, flag, data), 100L);
        }
    }
}
