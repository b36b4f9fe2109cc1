/*
 * Reacts to list item actions by their crud code. Code 2 with a ProjectBean sets the activity's
 * refreshing flag, which StationItemListener.onSelect later reads to load the project. Code 3
 * hands a StationBean to the registered station handler and closes the screen. Other codes do
 * nothing.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.StationListSelectedActivity;

import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.action.xa.CallbackRegistry;
import app.util.LogUtil;

/**
 * 点击项回调
 *
 */

public class StationItemClickListener implements ItemActionListener {
    public final StationListSelectedActivity activity;
    public final Context context;
    public StationItemClickListener(StationListSelectedActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public <T> void onItemAction(int crud, View view, int adapterPosition, T t) {
        switch (crud){
            case 2:
                // A null or non-ProjectBean item is logged and ignored, so the refreshing flag
                // stays unchanged.
                if (t == null) {
                    LogUtil.logInfo(LogUtil.callerTag(), "--log note debug--");
                    return;
                }
                if (!(t instanceof ProjectBean)) {
                    LogUtil.logInfo(LogUtil.callerTag(), "--log note debug--");
                    return;
                }
                // Only the flag is set here. The project itself is loaded when onSelect sees the
                // flag.
                StationListSelectedActivity.setRefreshing(activity, true);
                break;
            case 3:
                this.onUpdate(adapterPosition, t);
                break;
        }
    }

    /**
     * Rejects null and non-StationBean items with a toast, and the screen stays open.
     */
    private <T>void onUpdate(int adapterPosition, T t) {
        if (t == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            return;
        }
        if (!(t instanceof StationBean)) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            return;
        }
        StationBean station = (StationBean) t;
        // The handler is looked up in CallbackRegistry at click time and receives event 1 with the
        // item's position. If none is registered, the selection is not delivered.
        ItemEventListener listener = CallbackRegistry.getStationHandler();
        if (listener != null) {
            listener.onItemEvent(1,adapterPosition, station);
        }
        // The activity finishes even when no handler was registered.
        activity.finish();
    }
}
