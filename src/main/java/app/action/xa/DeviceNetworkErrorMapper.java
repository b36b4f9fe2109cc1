/*
 * Replaces any error with the Integer -1100. Neither the Throwable nor the stored activity is
 * consulted, so all failures look the same downstream.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 出错时返回错误码 -1100
 */
public class DeviceNetworkErrorMapper implements Function<Throwable, Integer> {

    public final DeviceManagerActivity activity;

    public DeviceNetworkErrorMapper(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
