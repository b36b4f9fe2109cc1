/*
 * Turns any error in the curve stream into a CurveBean with result -1112 and the parsing-error
 * text, so the observer receives an ordinary failed result instead of an error signal.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps a stream error to a failed curve result.
 */
public class ParallelCurveErrorMapper implements Function<Throwable, CurveBean> {
    public final Context context;
    public final MDParallePowerActivity activity;

    public ParallelCurveErrorMapper(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        CurveBean bean = new CurveBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
