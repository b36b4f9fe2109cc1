/*
 * Turns any error in the curve data stream into a CurveBean with result -1112 and the send-failure
 * text. Because the result is nonzero, CurveCallback handles it in its load-fault branch, which
 * clears the adapters and shows this text.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * description 数据加载错误<br/>
 */
public class CurveErrorMapper implements Function<Throwable, CurveBean> {

    public final SafetyCurveFragment owner;

    public final Context context;

    public CurveErrorMapper(SafetyCurveFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * The throwable is ignored, so every kind of error produces the same value.
     */
    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        CurveBean bean = new CurveBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.toast_send_failure);
        return bean;
    }

}
