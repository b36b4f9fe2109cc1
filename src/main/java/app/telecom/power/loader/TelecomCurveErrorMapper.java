package app.telecom.power.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Turns any error in the curve stream into a CurveBean with result -1112 and the
 * connection-failure text, so subscribers get an ordinary value instead of an error. The throwable
 * and the activity field are not read.
 */
public class TelecomCurveErrorMapper implements Function<Throwable, CurveBean> {
    public final TelecomPowerActivity activity;
    public final Context context;
    public TelecomCurveErrorMapper(TelecomPowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        CurveBean bean = new CurveBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.conn_hosts_fail);
        return bean;
    }
}
