/*
 * Turns any Throwable into result code -1100 for Integer module-config streams, the same code
 * CreateProjectErrorMapper returns, whatever the error.
 */
package app.action.xa;

import android.support.annotation.NonNull;

import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import io.reactivex.functions.Function;

public class ModuleConfigErrorMapper implements Function<Throwable, Integer> {

    public final ModuleConfigActivity activity;

    public ModuleConfigErrorMapper(ModuleConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable e) {
        return -1100;
    }
}
