/*
 * Turns any failure in the battery pack curve stream into an ordinary CurveBean, so the curve
 * observer handles it as a failed reply rather than as an error.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 错误映射
 */
public class BatteryPackCurveErrorMapper implements Function<Throwable, CurveBean> {

    public final MDDBatteryPackActivity activity;
    public final Context context;

    public BatteryPackCurveErrorMapper(MDDBatteryPackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) {

        // The throwable is not read; every error yields result -1112 and the invalid-data text,
        // which BatteryPackCurveObserver, seeing a nonzero result, shows after its request-failed
        // prefix.
        CurveBean curveBean = new CurveBean();
        curveBean.result = -1112;
        curveBean.desc = context.getString(R.string.str_device_invalid_return_data);
        return curveBean;
    }
}
