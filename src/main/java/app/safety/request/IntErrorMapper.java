/*
 * Maps any error on an Integer stream to -1100 for SafetyFragment subscribers, so they receive a
 * value instead of an error.
 */
package app.safety.request;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

public class IntErrorMapper implements Function<Throwable, Integer> {
    public final SafetyFragment presenter;

    public IntErrorMapper(SafetyFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
