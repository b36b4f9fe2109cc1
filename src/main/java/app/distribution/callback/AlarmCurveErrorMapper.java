/*
 * Maps any Throwable to a CurveBean with result -1112 and the connect_server_fail text. A stream
 * error can then reach the observer as an ordinary non-zero result instead of an error.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class AlarmCurveErrorMapper implements Function<Throwable, CurveBean> {

    public final Context    context;
    public final MDTransformerAlarmActivity activity;

    public AlarmCurveErrorMapper(MDTransformerAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        // The throwable is not inspected, so every kind of failure gives the same bean.
        CurveBean bean = new CurveBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.connect_server_fail);
        return bean;
    }
}
