/*
 * Behaves exactly like SafetyErrorMapper: any Throwable becomes -1100, which Integer observers
 * such as ModuleConfigCallback treat as a non-zero error code.
 */
package app.safety.request;

import com.nortavo.eva.ui.safety.SafetyActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class SafetyErrorMapperAlt implements Function<Throwable, Integer> {

    public final SafetyActivity activity;

    public SafetyErrorMapperAlt(SafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
