/*
 * Maps any Throwable to a CurveExistenceBean that carries result -1112 and the connect_server_fail
 * message. This lets a failed existence query be handled like any other non-zero reply.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveExistenceBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class AlarmErrorMapper implements Function<Throwable, CurveExistenceBean> {

    public final Context    context;
    public final MDTransformerAlarmActivity activity;

    public AlarmErrorMapper(MDTransformerAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CurveExistenceBean apply(@NonNull Throwable throwable) {
        // Built the same way whatever the throwable is, so the cause is not kept in the bean.
        CurveExistenceBean bean = new CurveExistenceBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.connect_server_fail);
        return bean;
    }
}
