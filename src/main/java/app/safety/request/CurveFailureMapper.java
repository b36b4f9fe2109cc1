/*
 * Maps any Throwable in a curve request stream to a CurveBean that carries error code -1112 and
 * the localized server-error message. Curve observers treat a non-zero result as a failure.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CurveFailureMapper implements Function<Throwable, CurveBean> {
    public final ElectricDetailFragment fragment;
    public final Context context;

    public CurveFailureMapper(ElectricDetailFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        CurveBean curveBean = new CurveBean();
        // The throwable itself is ignored, so every error gives the same code and text whatever
        // its cause.
        curveBean.result = -1112;
        //获取错误后处理
        curveBean.desc = context.getString(R.string.request_server_error);
        return curveBean;
    }
}
