/*
 * Error mapper for an Integer result stream. Every Throwable becomes -1100, which an observer such
 * as PowerQualityCallback treats like any other nonzero failure code.
 */
package app.pdp.loader;

import com.nortavo.eva.ui.operation.PowerQualityActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class IntegerErrorMapper implements Function<Throwable, Integer> {
    public final PowerQualityActivity activity;
    public IntegerErrorMapper(PowerQualityActivity qualityActivity) {
        this.activity = qualityActivity;
    }
    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
