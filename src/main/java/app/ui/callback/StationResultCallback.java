/*
 * Handles the station lookup reply on HomeNewsActivity. A zero result saves the returned station
 * in StationManager, flags the station as changed and opens the note for the push message given at
 * construction. A nonzero result shows a search-failed message and clears the changed flag. The
 * progress indicator is dismissed on every path.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.HomeNewsActivity;

import app.base.observer.BaseObserver;
import app.config.StationManager;
import app.util.ErrorMessages;

public class StationResultCallback extends BaseObserver<StationBean> {

    private final HomeNewsActivity activity;
    private final Context context;
    private final PushMessageBean bean;

    public StationResultCallback(HomeNewsActivity ctx, Context appContext, PushMessageBean messageBean) {
        super();
        this.activity = ctx;
        this.context = appContext;
        this.bean = messageBean;
    }

    @Override
    public void onResult(StationBean object) {
        // If the activity is finishing, progress is dismissed and nothing else happens.
        if (activity.isFinishing()) {
            HomeNewsActivity.dismissProgressFor(activity);
            return;
        }

        if (object == null) {
            activity.showToast(context.getString(R.string.common_msg_connect_server_failed), "");
            HomeNewsActivity.dismissProgressFor(activity);
            return;
        }
        if (object.result != 0) {
            HomeNewsActivity.dismissProgressFor(activity);

            // The text is the search-failed string followed by ErrorMessages' text for the numeric
            // result code. This differs from the null case above, which shows a toast with the
            // connect-failed text.
            String resultText = HomeNewsActivity.getContext(activity).getString(R.string.common_msg_search_failed) + ErrorMessages.getErrorMessage(HomeNewsActivity.getContext(activity), object.result);
            HomeNewsActivity.showMessageFor(activity, "", resultText);
            HomeNewsActivity.setStationChanged(activity, false);
        } else {
            // The station is saved before openNoteFor runs, so any StationManager read made from
            // that call already sees the new station.
            StationManager.getInstance().saveStation(object);
            HomeNewsActivity.setStationChanged(activity, true);

            HomeNewsActivity.openNoteFor(activity, bean);
        }
        // This final dismissal also covers the failure branch, which has already dismissed once.
        HomeNewsActivity.dismissProgressFor(activity);

    }
}
