/*
 * Turns any error from the alert-message stream into an AlertMessageBeanJson with result -1112 and
 * the null-response text, so that a subscriber such as AlertMessageCallback can handle it as an
 * ordinary non-zero result.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class AlertMessageErrorMapper implements Function<Throwable, AlertMessageBeanJson> {

    public final EnergyChartFragment presenter;
    public final Context context;

    public AlertMessageErrorMapper(EnergyChartFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public AlertMessageBeanJson apply(@NonNull Throwable throwable) {
        AlertMessageBeanJson bean = new AlertMessageBeanJson();
        bean.result = -1112;//本地异常,录入数据处理
        bean.desc = context.getString(R.string.interface_response_null_str);
        return bean;
    }
}
