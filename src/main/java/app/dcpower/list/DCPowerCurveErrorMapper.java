/*
 * Turns any failure of the curve stream into a CurveBean, so the failure can be delivered as an
 * ordinary value.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DCPowerCurveErrorMapper implements Function<Throwable, CurveBean> {
    public final DCPowerDetailActivity dcPowerActivity;
    public final Context appContext;

    public DCPowerCurveErrorMapper(DCPowerDetailActivity activity, Context context) {
        this.dcPowerActivity = activity;
        this.appContext = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        CurveBean curveBean = new CurveBean();
        // The throwable is not inspected, so every error gets result -1112 and the generic failure
        // text. DCPowerCurveCallback sends any non-zero result down its error branch.
        curveBean.result = -1112;
        curveBean.desc = appContext.getString(R.string.text_request_data_failure);
        return curveBean;
    }

}
