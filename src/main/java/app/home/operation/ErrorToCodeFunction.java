/*
 * Maps any error in an Rx stream to the fixed code -1100, so the chain emits a value instead of
 * failing.
 */
package app.home.operation;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorToCodeFunction implements Function<Throwable, Integer> {

    private final UserFragment fragment;

    public ErrorToCodeFunction(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
