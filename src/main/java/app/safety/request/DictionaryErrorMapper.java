/*
 * Maps any error in the dictionary stream to a DictionaryBean with result -1112 and the
 * null-response text. DictionaryCallback treats that as a non-zero result: it shows a failure
 * toast, updates the energy table and hides progress.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * @Description:遥信遥测
 */
public class DictionaryErrorMapper implements Function<Throwable, DictionaryBean> {

    public final TeleControlFragment presenter;
    public final Context context;

    public DictionaryErrorMapper(TeleControlFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        // The throwable is not inspected, so every failure yields the same bean.
        DictionaryBean bean = new DictionaryBean();
        bean.result = -1112;//本地异常,录入数据处理
        bean.desc = context.getString(R.string.interface_response_null_str);
        return bean;
    }
}
