/*
 * Turns any error raised in the battery pack curve stream into a CurveBean failure value, so the
 * energy observer receives it through onResult rather than as an error signal.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

// 无论异常原因是什么，都返回一个失败结果
public class BatteryPackCurveErrorMapper2 implements Function<Throwable, CurveBean> {

    public final Context context;
    public final MDDBatteryPackActivity activity;

    public BatteryPackCurveErrorMapper2(MDDBatteryPackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * The throwable is ignored, and every error maps to result -1112 with the localized
     * server-error text, the same bean the curve source emits from its catch block.
     */
    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        CurveBean bean = new CurveBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.str_server_err);
        return bean;
    }
}
