/*
 * Turns any error in the capacitor capacity stream into a ModuleDetailCapacityBean failure value,
 * so CapacitorCapacityObserver handles it in onResult through its non-zero result branch.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

// 无论异常原因是什么，都返回一个失败结果
public class CapacitorCapacityErrorMapper implements Function<Throwable, ModuleDetailCapacityBean> {

    public final Context context;
    public final MDDCapacitorActivity activity;

    public CapacitorCapacityErrorMapper(MDDCapacitorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Every throwable maps to result -1112 with the localized server-error text, so the observer
     * shows that text after the conversion-failed prefix.
     */
    @Override
    public ModuleDetailCapacityBean apply(@NonNull Throwable throwable) {
        ModuleDetailCapacityBean bean = new ModuleDetailCapacityBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.str_server_err);
        return bean;
    }
}
