/*
 * Turns any failure in the capacitor dictionary stream into a DictionaryBean with a failed result,
 * which CapacitorDictionaryObserver then handles like any other failed reply.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 错误映射
 */
public class CapacitorDictionaryErrorMapper implements Function<Throwable, DictionaryBean> {

    public final MDDCapacitorActivity activity;
    public final Context context;

    public CapacitorDictionaryErrorMapper(MDDCapacitorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {

        // The throwable is not read; the bean gets result -1112 and the invalid-data string, so
        // the observer shows the request-failed toast and still goes on to queryCapacitiesFor.
        DictionaryBean bean = new DictionaryBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.str_device_invalid_return_data);
        return bean;
    }
}
