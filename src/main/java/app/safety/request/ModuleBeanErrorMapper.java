/*
 * Maps any Throwable in a ModuleTeleControlBean Rx chain to a new bean with result -1112 and the
 * timeout text, so the downstream observer receives a value instead of an error. The throwable is
 * dropped, and the bean it returns matches what ModuleErrorFallback returns.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 错误映射函数。实现 RxJava Function 接口，用于捕获异常并返回 ModuleTeleControlBean。
 * 
 * io.reactivex.functions.Function 的作用：转换流中的每一项。
 * 在这里使用，作用是：如果 Observable 报错，拦截错误，不让它直接崩溃，而是返回一个 result=-1112 的 ModuleTeleControlBean 对象。
 */
public class ModuleBeanErrorMapper implements Function<Throwable, ModuleTeleControlBean> {
    public final SafetyFragment host;
    public final Context context;

    public ModuleBeanErrorMapper(SafetyFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable e) {
        ModuleTeleControlBean buildPoint = new ModuleTeleControlBean();
        // Being non-zero, this result makes ModuleListCallback leave its adapter unchanged while
        // still going on to loadAlertList.
        buildPoint.result = -1112;
        buildPoint.desc = context.getString(R.string.text_timeout);
        return buildPoint;
    }
}
