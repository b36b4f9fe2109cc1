/*
 * Turns any Throwable from a device-manager stream into the fixed code -1100 and discards the
 * error; DeviceResultObserver treats any non-zero code as a failure.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DeviceConfigErrorFunction implements Function<Throwable, Integer> {

    public final DeviceManagerActivity activity;

    public DeviceConfigErrorFunction(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
