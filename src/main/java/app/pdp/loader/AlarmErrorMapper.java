/*
 * Turns any error in the alarm request stream into a normal MessageBean with result -1112 and the
 * localized parse-error text. AlarmListCallback then shows that text as a toast and marks
 * load-more as failed, instead of the stream ending in onError.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.MessageBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class AlarmErrorMapper implements Function<Throwable, MessageBean> {
    public final CircuitBreakerFragment fragment;
    public final Context context;

    public AlarmErrorMapper(CircuitBreakerFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public MessageBean apply(@NonNull Throwable throwable) {
        MessageBean bean = new MessageBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
