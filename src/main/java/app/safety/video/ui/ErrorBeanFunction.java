/*
 * Fallback mapper for an RxJava stream. Any Throwable becomes a VideoMonitorBean with result -1112
 * and the localized network-invalid text, so subscribers get an ordinary failed bean instead of an
 * error signal.
 */
package app.safety.video.ui;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.safety.video.IDHVideoActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorBeanFunction implements Function<Throwable, VideoMonitorBean> {
    private final IDHVideoActivity activity;
    private final Context context;

    public ErrorBeanFunction(IDHVideoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public VideoMonitorBean apply(@NonNull Throwable throwable) {
        VideoMonitorBean bean = new VideoMonitorBean();
        // The throwable is never inspected, so every failure yields the same code and message.
        bean.result = -1112;
        bean.desc = context.getString(R.string.do_req_by_net_invalid);
        return bean;
    }
}
