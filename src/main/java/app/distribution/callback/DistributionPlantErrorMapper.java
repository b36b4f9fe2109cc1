/*
 * Maps any Throwable to the fixed code -1100, so a failed request ends up in the callback's
 * non-zero failure branch.
 */
package app.distribution.callback;

import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DistributionPlantErrorMapper implements Function<Throwable, Integer> {

    public final DistributionPlantActivity activity;

    public DistributionPlantErrorMapper(DistributionPlantActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
