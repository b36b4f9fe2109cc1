/*
 * Turns any error from the predictive diagnosis request into a PredictiveDiagnosisBean, so the
 * stream delivers a value to PredictiveDiagnosisObserver2 instead of an error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.PredictiveDiagnosisBean;

import io.reactivex.annotations.NonNull;

/**
 * Description:预测诊断请求的错误拦截类<br/>
 */
public class PredictiveDiagnosisErrorMapper2 implements io.reactivex.functions.Function<Throwable, PredictiveDiagnosisBean> {

    /**
     * 上下文引用
     */
    public final PredictiveDiagnosisFragment fragment;
    public final Context context;

    public PredictiveDiagnosisErrorMapper2(PredictiveDiagnosisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }


    /**
     * The throwable is ignored; every error yields result -1112 and the timeout text, which the
     * observer shows as a failed request.
     */
    @Override
    public PredictiveDiagnosisBean apply(@NonNull Throwable throwable) {
        PredictiveDiagnosisBean bean = new PredictiveDiagnosisBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.value_request_timeout);
        return bean;
    }
}
