package app.action.xa;

import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Turns any Throwable from the gateway stream into the fixed code -1100 and drops the error;
 * GatewayDeleteObserver reports any non-zero code as a failure.
 */
public class GatewayErrorFunction implements Function<Throwable, Integer> {

    public final GatewayManagerActivity activity;

    public GatewayErrorFunction(GatewayManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
