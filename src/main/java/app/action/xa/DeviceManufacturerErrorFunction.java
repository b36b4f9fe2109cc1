/*
 * Turns any Throwable from the manufacturer stream into the fixed code -1100 and drops the error;
 * ManufacturerSelectObserver treats any non-zero code as a failure.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DeviceManufacturerErrorFunction implements Function<Throwable, Integer> {

    public final DeviceManagerActivity activity;

    public DeviceManufacturerErrorFunction(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
