/*
 * Maps any throwable from the electric request stream to an ElectricBean, so the failure can be
 * delivered as an ordinary value.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DCPowerElectricErrorMapper implements Function<Throwable, ElectricBean> {
    public final DCPowerDetailActivity dcPowerActivity;
    public final Context appContext;

    public DCPowerElectricErrorMapper(DCPowerDetailActivity activity, Context context) {
        this.dcPowerActivity = activity;
        this.appContext = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable throwable) {
        ElectricBean electricBean = new ElectricBean();
        // Result -1112 carries the generic failure text. DCPowerElectricCallback routes any
        // non-zero result to showResultError.
        electricBean.result = -1112;
        electricBean.desc = appContext.getString(R.string.text_request_data_failure);
        return electricBean;
    }
}
