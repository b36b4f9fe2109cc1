/*
 * Maps every Throwable to the fixed code -1100 and discards the error itself, so device-screen
 * observers can see a failed request as a regular Integer result.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 出错时返回错误码 -1100
 */
public class DeviceFailureMapper implements Function<Throwable, Integer> {

    public final DeviceManagerActivity activity;

    public DeviceFailureMapper(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
