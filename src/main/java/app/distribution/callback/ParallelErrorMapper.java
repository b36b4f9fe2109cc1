/*
 * Maps every Throwable, whatever its type, to the integer -1100, which fits RxJava's onErrorReturn
 * so that an Integer stream ends with a code in place of an error.
 */
package app.distribution.callback;

import android.support.annotation.NonNull;

import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.functions.Function;

public class ParallelErrorMapper implements Function<Throwable, Integer> {

    private final MDParallePowerActivity activity;

    public ParallelErrorMapper(MDParallePowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) throws Exception {
        return -1100;
    }
}
