/*
 * Replaces any error from the stream with the fixed code -1100, so subscribers receive an Integer
 * value instead of an error.
 */
package app.ui.callback;

import com.nortavo.eva.ui.PasswordActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps a failed request to error code -1100.
 *
 */

public class ErrorCodeMapper implements Function<Throwable, Integer> {
    public final PasswordActivity activity;
    public ErrorCodeMapper(PasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public Integer apply(@NonNull Throwable throwable) {
        // The throwable is ignored.
        return -1100;
    }
}
