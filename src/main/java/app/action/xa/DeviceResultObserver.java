/*
 * Reports the result of a device-manager request. Code 0 shows the success text and schedules a
 * delayed refresh; any other code shows the failure text followed by SystemTools' message for that
 * code. The loading indicator is dismissed on every path, and when the activity is finishing that
 * is the only thing done.
 */
package app.action.xa;

import app.base.observer.BaseObserver;
import app.util.SystemTools;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

public class DeviceResultObserver extends BaseObserver<Integer> {

    public final DeviceManagerActivity activity;

    public DeviceResultObserver(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        if(activity.isFinishing()){
            DeviceManagerActivity.dismissLoading(this.activity);
            return;
        }
        String message = DeviceManagerActivity.getContext(this.activity).getString(R.string.message_success);
        // The failure text, including the error lookup for the result code, is built even when the
        // result is 0, and only one of the two texts is shown.
        String failMessage = DeviceManagerActivity
                .getContext(this.activity)
                .getString(R.string.message_fail)
                + SystemTools
                .getInstance(DeviceManagerActivity.getContext(this.activity))
                .getErrorMessage(DeviceManagerActivity.getContext(this.activity), result);
        DeviceManagerActivity.showMessage(this.activity, "", result != 0 ? failMessage : message);
        if (0 == result) {
            // Only a successful result triggers the refresh, with a delay value of 1200.
            DeviceManagerActivity.refreshDelayed(this.activity, 1200L);
        }
        DeviceManagerActivity.dismissLoading(this.activity);
    }
}
