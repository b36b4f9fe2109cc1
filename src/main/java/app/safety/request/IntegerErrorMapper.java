/*
 * Replaces any error in an Integer request stream with the fixed value -1100.
 */
package app.safety.request;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class IntegerErrorMapper implements Function<Throwable, Integer> {

    public final SafetyFragment fragment;

    public IntegerErrorMapper(SafetyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        // Any non-zero value makes IntegerObserver skip the list refresh and only hide the
        // progress indicator.
        return -1100;
    }
}
