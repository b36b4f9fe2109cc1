/*
 * RxJava error mapper for the module-config request. It turns any Throwable into the Integer
 * -1100, so the stream delivers a result code instead of an error.
 */
package app.action.xa;

import android.support.annotation.NonNull;

import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import io.reactivex.functions.Function;

public class ModuleConfigErrorHandler
        implements Function<Throwable, Integer> {

    /**
     * 依赖的Activity
     */
    public final ModuleConfigActivity activity;

    public ModuleConfigErrorHandler(final ModuleConfigActivity activity) {
        this.activity = activity;
    }


    @Override
    public Integer apply(@NonNull final Throwable throwable) {
        // The throwable is ignored, so every kind of failure maps to this one code.
        final int result = -1100;
        return result;
    }
}
