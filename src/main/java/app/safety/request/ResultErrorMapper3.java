/*
 * Turns any error on a ResultJsonBean stream into a bean with result -1112 and the
 * disconnected-device text, so SafetyFragment subscribers get an ordinary value instead of an
 * error. The throwable and the presenter are not read.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ResultErrorMapper3 implements Function<Throwable, ResultJsonBean> {
    public final SafetyFragment presenter;
    public final Context context;

    public ResultErrorMapper3(SafetyFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean error = new ResultJsonBean();
        error.result = -1112;
        error.desc = context.getString(R.string.toast_disconnected_to_device);
        return error;
    }
}
