/*
 * Maps any stream error on the DC power detail screen to an ElectricBean with result -1112 and the
 * parsing-error text from the activity's context. Observers then get a bean with a non-zero result
 * instead of an error.
 */
package app.dcpower.list;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DCPowerErrorMapper implements Function<Throwable, ElectricBean> {
    public final DCPowerDetailActivity activity;

    public DCPowerErrorMapper(DCPowerDetailActivity dcPowerDetailActivity) {
        this.activity = dcPowerDetailActivity;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable throwable) {
        ElectricBean bean = new ElectricBean();
        bean.result = -1112;
        bean.desc = activity.getContext().getString(R.string.error_in_parsing_data);
        return bean;
    }

}
