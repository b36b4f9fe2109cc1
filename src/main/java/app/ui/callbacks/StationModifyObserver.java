/*
 * Ends the station-modify flow of StationPropertyActivity. Result 0 posts the edited station to
 * the EventBus under the station-modify action, shows a success toast and finishes the activity.
 * Other codes and stream errors show the lookup message with the error text and make the save
 * button usable again. Unless the activity is finishing, the progress dialog is dismissed on every
 * path.
 */
package app.ui.callbacks;

import android.os.Bundle;

import app.service.support.bus.EventBus;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.user.StationPropertyActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StationModifyObserver implements Observer<Integer> {
    public final StationPropertyActivity activity;

    public StationModifyObserver(StationPropertyActivity activity) {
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
            Bundle extras = new Bundle();
            // Listeners for the modify action read the updated station from the bundle key
            // "StationBean".
            extras.putSerializable("StationBean", StationPropertyActivity.getStation(activity));
            EventBus.getInstance().post("ontech.smart.cloud.system.station.modify", extras);
            activity.showToast(StationPropertyActivity.getAppContext(activity).getString(R.string.IDS_OPERATE_SUCCESS), "");
            activity.finish();
        } else {
            activity.showToast(StationPropertyActivity.getAppContext(activity).getString(R.string.IDS_USER_LOOKUP) +
                    SystemTools.getInstance(StationPropertyActivity.getAppContext(activity)).getErrorMessage(StationPropertyActivity.getAppContext(activity), result), "");
            // Restoring the enabled state and an alpha of 1.0 lets the user press save again after
            // the failure.
            StationPropertyActivity.getSaveButton(activity).setEnabled(true);
            StationPropertyActivity.getSaveButton(activity).setAlpha(1.0f);
        }
        StationPropertyActivity.dismissProgressOf(activity);
    }

    @Override
    public void onError(Throwable e) {
        // Errors carry no result code, so the error text is looked up for -1.
        activity.showToast(StationPropertyActivity.getAppContext(activity).getString(R.string.IDS_USER_LOOKUP) +
                SystemTools.getInstance(StationPropertyActivity.getAppContext(activity)).getErrorMessage(StationPropertyActivity.getAppContext(activity), -1), "");
        StationPropertyActivity.getSaveButton(activity).setEnabled(true);
        StationPropertyActivity.getSaveButton(activity).setAlpha(1.0f);
        StationPropertyActivity.dismissProgressOf(activity);
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {}
}
