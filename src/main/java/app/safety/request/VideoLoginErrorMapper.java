/*
 * Turns any video login error into -1100, a value LoginCallback treats as a failed login and does
 * not load from.
 */
package app.safety.request;

import com.nortavo.eva.ui.safety.IVideoMonitorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * description 登录视频错误异常<br/>
 */
public class VideoLoginErrorMapper implements Function<Throwable, Long> {

    public final IVideoMonitorActivity activity;

    public VideoLoginErrorMapper(IVideoMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Long apply(@NonNull Throwable throwable) {
        return -1100L;
    }
}
