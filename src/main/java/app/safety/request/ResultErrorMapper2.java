/*
 * Maps any error from a tele-control request to a ResultJsonBean with result -1112 and the
 * parsing-error text. This matches what TeleControlSubscriber2 emits from its own catch block, so
 * subscribers get a result instead of an error.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ResultErrorMapper2 implements Function<Throwable, ResultJsonBean> {
    public final SafetyFragment fragment;
    public final Context context;

    public ResultErrorMapper2(SafetyFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = this.context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
