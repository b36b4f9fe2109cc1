/*
 * Turns an error in the telecontrol Rx chain into a ResultJsonBean with result -1112 and the
 * timeout text. ControlResultCallback's failure branch then shows the fail prefix followed by that
 * text. The values match what ControlCommandSubscriber emits from its catch block.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 结果错误映射函数。
 * 
 * 实现 RxJava Function 接口：拦截异常，返回错误码 -1112 的 ResultJsonBean。
 */
public class ResultErrorMapper4 implements Function<Throwable, ResultJsonBean> {
    public final TeleControlFragment fragment;
    public final Context context;

    public ResultErrorMapper4(TeleControlFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        resultJsonBean.result = -1112;
        resultJsonBean.desc = context.getString(R.string.text_timeout);
        return resultJsonBean;
    }
}
