/*
 * Turns any error in an Integer stream into the fixed code -1100, so subscribers get a normal
 * result; the throwable and the activity are not read.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class GatewayErrorCodeMapper implements Function<Throwable, Integer> {

    public final GatewayManagerActivity activity;

    public GatewayErrorCodeMapper(GatewayManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
