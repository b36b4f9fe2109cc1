/*
 * Maps every Throwable to the fixed code -1100 and ignores its content, so an Integer stream can
 * carry a non-zero value where an error occurred.
 */
package app.safety.request;

import com.nortavo.eva.ui.safety.SafetyActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class SafetyErrorMapper implements Function<Throwable, Integer> {

    public final SafetyActivity activity;

    public SafetyErrorMapper(SafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
