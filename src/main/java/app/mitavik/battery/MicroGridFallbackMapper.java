/*
 * Turns any failure of the micro-grid request into an EnergyStorageEfficiencyBean with result
 * -1112 and a localized failure message. The stream then carries a value rather than an error, and
 * the throwable is discarded.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 微网  网络请求失败Mapper
 */
public class MicroGridFallbackMapper implements Function<Throwable, EnergyStorageEfficiencyBean> {
    public final MicroGridAnalysisActivity activity;
    public final Context context;

    public MicroGridFallbackMapper(MicroGridAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {
        // 服务器请求失败
        EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
        bean.result = -1112;//请求返回失败码
        // The message is looked up through context at the moment of failure, not when the mapper
        // is built.
        bean.desc = context.getString(R.string.common_request_fail);
        return bean;
    }
}
