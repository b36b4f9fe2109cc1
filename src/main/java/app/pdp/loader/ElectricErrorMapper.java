/*
 * Maps any error in the electric request stream to an ElectricBean with result -1112 and the
 * parse-error text. ElectricListCallback then shows it as a failure message with the tip visible,
 * rather than the stream ending in an error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.DCPowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ElectricErrorMapper implements Function<Throwable, ElectricBean> {
    public final DCPowerActivity activity;
    public final Context context;

    public ElectricErrorMapper(DCPowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable throwable) {
        ElectricBean bean = new ElectricBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
