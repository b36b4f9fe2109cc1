/*
 * Turns any error while getting the video stream type into -1100, which VideoStreamTypeCallback
 * treats as a final result and resets its retry count.
 */
package app.safety.request;

import com.nortavo.eva.ui.safety.IVideoMonitorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * description 码流类型错误异常<br/>
 */
public class VideoStreamErrorMapper implements Function<Throwable, Integer> {

    public final IVideoMonitorActivity activity;

    public VideoStreamErrorMapper(IVideoMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
