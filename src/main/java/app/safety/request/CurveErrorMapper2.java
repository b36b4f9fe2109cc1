/*
 * Turns any error on a curve stream into a CurveBean with result -1112 and the disconnected-device
 * text, so subscribers get an ordinary value instead of an error. The throwable is not inspected,
 * and the owner is not read.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CurveErrorMapper2 implements Function<Throwable, CurveBean> {
    public final TeleControlFragment owner;
    public final Context context;

    public CurveErrorMapper2(TeleControlFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        CurveBean bean = new CurveBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.toast_disconnected_to_device);
        return bean;
    }
}
