/*
 * Turns an error into a ModuleTeleControlBean with result -1112 and the timeout text, discarding
 * the throwable. It builds the same bean that ModuleBeanErrorMapper builds.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 模块错误后备函数。
 * 
 * 解释：发生异常时，返回一个错误标识（result=-1112）的 Bean。
 */
public class ModuleErrorFallback implements Function<Throwable, ModuleTeleControlBean> {
    public final SafetyFragment page;
    public final Context context;

    public ModuleErrorFallback(SafetyFragment page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable e) {
        ModuleTeleControlBean buildPoint = new ModuleTeleControlBean();
        // Observers that test result == 0 treat this bean as a failure.
        buildPoint.result = -1112;
        buildPoint.desc = context.getString(R.string.text_timeout);
        return buildPoint;
    }
}
