/*
 * Maps any failure of the efficiency request to an EnergyStorageEfficiencyBean holding a fixed
 * failure code and a localized message. The throwable itself is discarded, so downstream code sees
 * a normal value instead of an error.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class BatteryFallbackMapperAlt implements Function<Throwable, EnergyStorageEfficiencyBean> {
    public final BatteryAnalysisActivity activity;
    public final Context context;

    public BatteryFallbackMapperAlt(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {
        // 服务器请求失败
        EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
        bean.result = -1112;//请求返回失败码
        // desc is the text the observers toast for a non-zero result, so this message is what the
        // user sees.
        bean.desc = context.getString(R.string.common_request_fail);
        return bean;
    }
}
