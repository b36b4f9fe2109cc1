/*
 * Turns any upstream error into an ordinary AlarmMessage value, so the stream delivers a result
 * instead of failing. The result code is -1112, which is neither 0 nor -101, so
 * AlarmMessageObserver treats it as a failure and shows desc.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.operationorder.AlarmMessage;
import com.nortavo.eva.ui.HomeNewsActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps a failed request to an AlarmMessage carrying error code -1112.
 *
 */

public class AlarmErrorMapper implements Function<Throwable, AlarmMessage> {
    public final HomeNewsActivity activity;
    public final Context context;
    public AlarmErrorMapper(HomeNewsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    @Override
    public AlarmMessage apply(@NonNull Throwable throwable) {
        AlarmMessage resultJsonBean = new AlarmMessage();
        resultJsonBean.result = -1112;
        // The throwable is ignored, so every kind of failure produces the same localized
        // parse-error text.
        resultJsonBean.desc = context.getString(R.string.error_in_parsing_data);
        return resultJsonBean;
    }
}
