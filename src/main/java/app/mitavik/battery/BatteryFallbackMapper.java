/*
 * Turns a failed efficiency request into an ordinary EnergyStorageEfficiencyBean, so the stream
 * carries a value instead of an error. The throwable's details are dropped, and only a fixed
 * failure code and a localized message are kept.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class BatteryFallbackMapper implements Function<Throwable, EnergyStorageEfficiencyBean> {
    public final BatteryAnalysisActivity activity;
    public final Context context;

    public BatteryFallbackMapper(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {
        // 服务器请求失败
        EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
        bean.result = -1112;//请求返回失败码
        // The observers in this package show desc as a toast whenever result is non-zero.
        bean.desc = context.getString(R.string.common_request_fail);
        return bean;
    }
}
