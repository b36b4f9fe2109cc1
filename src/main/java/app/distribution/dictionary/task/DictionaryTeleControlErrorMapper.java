/*
 * Turns any error in the dictionary tele-control stream into a ModuleTeleControlBean failure
 * value, so the subscriber handles it as a normal result instead of an error signal.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

// 无论异常原因是什么，都返回一个失败结果
public class DictionaryTeleControlErrorMapper implements Function<Throwable, ModuleTeleControlBean> {

    public final Context context;
    public final MDDictionaryActivity activity;

    public DictionaryTeleControlErrorMapper(MDDictionaryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * The throwable is not examined; every error yields result -1112 with the localized
     * server-error text, the same failure shape the request sources emit.
     */
    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable throwable) {
        ModuleTeleControlBean bean = new ModuleTeleControlBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.str_server_err);
        return bean;
    }
}
