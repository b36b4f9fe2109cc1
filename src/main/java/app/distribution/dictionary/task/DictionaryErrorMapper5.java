/*
 * Maps any error in a ModuleTeleControlBean stream on the dictionary screen to a bean with result
 * -1112 and the no-connection text. A subscriber checking result sees a failure rather than an
 * error.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DictionaryErrorMapper5 implements Function<Throwable,ModuleTeleControlBean> {
    public final MDDictionaryActivity activity;
    public final Context context;

    public DictionaryErrorMapper5(MDDictionaryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable throwable) throws Exception {
        // Only result and desc are set, so the bean's list stays at whatever default it has.
        ModuleTeleControlBean bean = new ModuleTeleControlBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.no_connection_label);
        return bean;
    }
}
