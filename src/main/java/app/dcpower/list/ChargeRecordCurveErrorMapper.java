/*
 * Turns any Throwable from the curve stream into a CurveBean with result -1112 and the
 * ws_close_cnett text, so the subscriber gets an ordinary value instead of an error.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ChargeRecordCurveErrorMapper implements Function<Throwable, CurveBean> {

    private final ChargeRecordActivity activity;
    private final Context context;

    public ChargeRecordCurveErrorMapper(ChargeRecordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        final CurveBean errorBean = new CurveBean();
        errorBean.result = -1112;
        errorBean.desc = context.getString(R.string.ws_close_cnett);
        return errorBean;
    }
}
