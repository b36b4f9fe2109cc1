/*
 * Handles a station request outcome for StationPropertyActivity. Result 0 hands control to
 * pickStationFrom, while any other code or a stream error shows the lookup message with the error
 * text. The progress dialog is dismissed afterwards in each case, unless the activity is
 * finishing.
 */
package app.ui.callbacks;

import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.user.StationPropertyActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StationSaveObserver implements Observer<Integer> {
    public final StationPropertyActivity activity;

    public StationSaveObserver(StationPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Integer result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result == 0) {
            StationPropertyActivity.pickStationFrom(activity);
        } else {
            // Unlike in the create and modify observers, a failure here leaves the save button's
            // state unchanged.
            activity.showToast(StationPropertyActivity.getAppContext(activity).getString(R.string.IDS_USER_LOOKUP) +
                    SystemTools.getInstance(StationPropertyActivity.getAppContext(activity)).getErrorMessage(StationPropertyActivity.getAppContext(activity), result), "");
        }
        StationPropertyActivity.dismissProgressOf(activity);
    }

    @Override
    public void onError(Throwable e) {
        // A stream error has no code, so the message is built for -1.
        activity.showToast(StationPropertyActivity.getAppContext(activity).getString(R.string.IDS_USER_LOOKUP) +
                SystemTools.getInstance(StationPropertyActivity.getAppContext(activity)).getErrorMessage(StationPropertyActivity.getAppContext(activity), -1), "");
        StationPropertyActivity.dismissProgressOf(activity);
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {}
}
