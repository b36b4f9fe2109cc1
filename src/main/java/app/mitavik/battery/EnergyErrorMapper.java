/*
 * Maps any throwable from the grid/off-grid statistics stream to an EnergyStorageEfficiencyBean
 * with result -1112 and the parse-error text. EnergyEfficiencyCallback handles that non-zero code
 * by drawing an empty chart and showing the message SystemTools gives for the code, rather than
 * this description.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.ParallelOffNetworkActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/** 请求异常时返回失败结果 */
public class EnergyErrorMapper implements Function<Throwable, EnergyStorageEfficiencyBean> {

    public final ParallelOffNetworkActivity activity;

    public final Context context;

    public EnergyErrorMapper(ParallelOffNetworkActivity activity, Context context) {

        this.activity = activity;

        this.context = context;

    }

    @Override
    public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {

        // The throwable is ignored, so every error maps to the same bean.
        EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();

        bean.result = -1112;

        bean.desc = context.getString(R.string.error_in_parsing_data);

        return bean;

    }

}
