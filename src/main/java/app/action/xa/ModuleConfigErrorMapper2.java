/*
 * Turns any Throwable in a module configuration stream into the Integer -1100, ignoring the
 * error's type and message, so observers handle the failure as a result code.
 */
package app.action.xa;

import android.support.annotation.NonNull;

import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import io.reactivex.functions.Function;

/**
 * 出错时返回错误码 -1100
 */
public class ModuleConfigErrorMapper2 implements Function<Throwable, Integer> {

    public final ModuleConfigActivity activity;

    public ModuleConfigErrorMapper2(ModuleConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
