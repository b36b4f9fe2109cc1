/*
 * Handles one page of push messages. On success it appends the page to the activity's message
 * list, saves it through PushMessageManager, shows a "no more messages" toast when the page is
 * empty, and passes the whole accumulated list to the adapter. A null response or a non-zero
 * result code becomes a toast. Every path ends by dismissing the progress indicator.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.entity.json.PushMessageJsonBean;
import com.nortavo.eva.ui.HomeNewsActivity;

import app.base.observer.BaseObserver;
import app.data.cache.PushMessageManager;
import app.util.SystemTools;

import java.util.List;

/**
 * 推送消息响应观察者
 * extends BaseObserver 继承基类
 * **/
public class HomeNewsPushObserver extends BaseObserver<PushMessageJsonBean> {

    public final HomeNewsActivity activity;
    public final Context context;

    public HomeNewsPushObserver(HomeNewsActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(PushMessageJsonBean dataResult) {
        int result;
        List<PushMessageBean> messages;
        // If the screen is closing, only the progress indicator is dismissed and the response is
        // dropped, so no other UI is touched.
        if (activity.isFinishing()) {
            HomeNewsActivity.dismissProgressFor(activity);
            return;
        }
        if (dataResult == null) {
            String msg = context.getString(R.string.failed_get_pushmessages);
            // Appends the SystemTools error text for code -1 to the failure prompt.
            msg += SystemTools.getInstance(context).getErrorMessage(context, -1);
            activity.showToast(msg, "");
            HomeNewsActivity.dismissProgressFor(activity);
            return;
        } else if ((result = dataResult.result) == 0) {
            messages = dataResult.data;
            // A null data list counts as zero messages. Only a non-empty page is appended and
            // saved, so an empty page leaves the accumulated list unchanged.
            int mESize = messages == null ? 0 : messages.size();
            if (mESize > 0) {
                HomeNewsActivity.getMessages(activity).addAll(messages);
                PushMessageManager.getInstance(context).savePushMessages(messages);
            }
            if (HomeNewsActivity.getPageIndex(activity) == 1) {
                if(messages == null || mESize == 0) {
                    activity.showToast(HomeNewsActivity.getContext(activity).getString(R.string.no_more_messages), "");
                }
            } else if (messages == null || mESize == 0) {
                activity.showToast(HomeNewsActivity.getContext(activity).getString(R.string.no_more_messages), "");
            }

            if (HomeNewsActivity.getMessages(activity) != null && HomeNewsActivity.getMessages(activity).size() > 0) {
                // Passes -1 as the selection index together with the full accumulated list, not
                // just this page.
                HomeNewsActivity.getAdapter(activity).setSelectedData(-1, HomeNewsActivity.getMessages(activity));
            }

        } else {
            // Any other result code is turned into text by SystemTools and shown as a toast.
            String error = SystemTools.getInstance(context).getErrorMessage(context, result);
            activity.showToast(error, "");
        }
        HomeNewsActivity.dismissProgressFor(activity);
    }
}
