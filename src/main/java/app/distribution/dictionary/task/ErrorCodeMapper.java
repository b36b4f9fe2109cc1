/*
 * Replaces any stream error with the fixed integer -1100, so an Integer stream ends with a value
 * instead of onError.
 */
package app.distribution.dictionary.task;

import android.support.annotation.NonNull;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import io.reactivex.functions.Function;

public class ErrorCodeMapper implements
        Function<Throwable, Integer> {
    public final MDDCapacitorActivity activity;

    public ErrorCodeMapper(MDDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
