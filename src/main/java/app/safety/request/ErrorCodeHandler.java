/*
 * RxJava error mapper for the tele-control flow. Like ModuleConfigErrorHandler, it turns any
 * Throwable into the Integer -1100.
 */
package app.safety.request;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

public class ErrorCodeHandler
        implements Function<Throwable, Integer> {

    /**
     * 依赖的Fragment
     */
    public final TeleControlFragment presenter;

    public ErrorCodeHandler(final TeleControlFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public Integer apply(@NonNull final Throwable throwable) {
        // Every failure gives this same code whatever the throwable is.
        final int result = -1100;
        return result;
    }
}
