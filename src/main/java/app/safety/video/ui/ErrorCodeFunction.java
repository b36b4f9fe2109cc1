/*
 * Maps any Throwable in an Integer stream to the constant -1100. An Integer observer such as
 * LoginResultCallback then takes it as a non-zero, failed result.
 */
package app.safety.video.ui;

import com.nortavo.eva.ui.safety.video.DHVideoActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorCodeFunction implements Function<Throwable, Integer> {
    private final DHVideoActivity activity;

    public ErrorCodeFunction(DHVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        // The error itself is dropped, so the cause is not logged here.
        return -1100;
    }
}
