/*
 * Turns any error on a ResultJsonBean stream into a bean with result -1112 and the
 * disconnected-device text, so subscribers get an ordinary value instead of an error. The
 * throwable is not inspected, and the fragment is not read.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CurveListErrorMapper implements Function<Throwable, ResultJsonBean> {
    public final TeleControlFragment fragment;
    public final Context context;

    public CurveListErrorMapper(TeleControlFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.toast_disconnected_to_device);
        return bean;
    }
}
