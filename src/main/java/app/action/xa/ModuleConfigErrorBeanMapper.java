/*
 * Maps any Throwable from the configuration stream to a new ModuleConfigBean with result -1112 and
 * the localized parse-error text. This lets the failure reach the observer as an ordinary bean
 * with a nonzero result.
 */
package app.action.xa;

import android.support.annotation.NonNull;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleConfigBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import io.reactivex.functions.Function;

/**
 * 查询配置失败时返回错误结果
 */
public class ModuleConfigErrorBeanMapper implements Function<Throwable, ModuleConfigBean> {

    public final ModuleConfigActivity activity;

    public ModuleConfigErrorBeanMapper(ModuleConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public ModuleConfigBean apply(@NonNull Throwable throwable) {
        ModuleConfigBean result = new ModuleConfigBean();
        result.setResult(-1112);
        result.setDesc(ModuleConfigActivity.getContext(activity).getString(R.string.error_in_parsing_data));
        return result;
    }
}
