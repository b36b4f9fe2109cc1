/*
 * Turns any error from the electric-device stream into an ElectricBean with result -1112 and the
 * null-response text. Because ElectricCallback does not branch on the result, this bean still
 * leads to a page refresh and to progress being hidden.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ElectricErrorMapper implements Function<Throwable, ElectricBean> {

    public final SafetyActivity activity;
    public final Context context;

    public ElectricErrorMapper(SafetyActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable throwable) {
        ElectricBean bean = new ElectricBean();
        bean.result = -1112;//本地异常,录入数据处理
        bean.desc = context.getString(R.string.interface_response_null_str);
        return bean;
    }
}
