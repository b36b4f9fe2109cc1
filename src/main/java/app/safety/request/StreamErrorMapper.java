/*
 * Maps any error to -1100, which FluxObserver treats like 0: it skips the flux query and still
 * hides progress.
 */
package app.safety.request;

import com.nortavo.eva.ui.safety.IVideoMonitorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class StreamErrorMapper implements Function<Throwable, Long> {
    public final IVideoMonitorActivity activity;

    public StreamErrorMapper(IVideoMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Long apply(@NonNull Throwable throwable) {
        return Long.valueOf(-1100L);
    }
}
