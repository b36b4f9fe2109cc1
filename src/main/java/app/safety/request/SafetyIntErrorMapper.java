/*
 * Maps any error on an Integer stream to -1100 for EnergyChartFragment subscribers, so they
 * receive a value instead of an error.
 */
package app.safety.request;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class SafetyIntErrorMapper implements Function<Throwable, Integer> {
    public final EnergyChartFragment fragment;

    public SafetyIntErrorMapper(EnergyChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
