/*
 * Maps any error in the save stream to the code -1100, which ResultCallback handles as a general
 * failure and shows as the visible tip.
 */
package app.pdp.loader;

import com.nortavo.eva.ui.operation.DCPowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorCodeMapper implements Function<Throwable, Integer> {
    public final DCPowerActivity activity;

    public ErrorCodeMapper(DCPowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
