/*
 * Converts any Throwable from an electric-list stream into an ElectricBean with result -1112 and
 * the parsing-error text, so the stream delivers a bean instead of failing. An observer such as
 * ChargeRecordElectricCallback treats that non-zero result as a failure and shows the text in a
 * toast.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ChargeRecordErrorMapper2 implements Function<Throwable, ElectricBean> {
    public final ChargeRecordActivity activity;
    public final Context context;

    public ChargeRecordErrorMapper2(ChargeRecordActivity chargeRecordActivity, Context context) {
        this.activity = chargeRecordActivity;
        this.context = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable throwable) {
        // The throwable is not inspected, so every error maps to the same bean.
        ElectricBean bean = new ElectricBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean;
    }


}
