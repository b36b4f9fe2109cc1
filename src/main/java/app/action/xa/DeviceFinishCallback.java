/*
 * Observer that closes the device manager screen once an Integer result arrives. It logs the
 * value, finishes the activity, then hides its loading indicator; the value does not change what
 * happens.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

/**
 * @desc 界面finish
 */
public class DeviceFinishCallback extends BaseObserver<Integer> {

    public final DeviceManagerActivity activity;

    public DeviceFinishCallback(DeviceManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Integer integer) {
        LogUtil.logInfo(LogUtil.callerTag(), "--- on finish delay-- result=" + integer);
        activity.finish();
        DeviceManagerActivity.hideLoading(activity);
    }
}
