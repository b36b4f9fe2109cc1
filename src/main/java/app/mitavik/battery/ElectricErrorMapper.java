/*
 * Maps any throwable from the device-list stream to an ElectricBean with result -1112 and the
 * parse-error text. This is the same bean ElectricInfoRequest emits when building its request
 * fails, so both failures reach the subscriber as one kind of result.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ElectricErrorMapper implements Function<Throwable, ElectricBean> {

    public final BatteryAnalysisActivity activity;
    public final Context context;

    public ElectricErrorMapper(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable throwable) {

        // The throwable is not examined, so all errors collapse into this single bean.
        ElectricBean bean = new ElectricBean();

        bean.result = -1112;

        bean.desc = context.getString(R.string.error_in_parsing_data);

        return bean;

    }

}
