/*
 * Converts any error in the dictionary stream into a DictionaryBean with result -1112 and the
 * parsing-error text. TransformerDictionaryObserver then handles it as a failed result and still
 * goes on to updateTables and invokeRequestCurveData.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps a stream error to a failed dictionary result.
 */
public class TransformerDictionaryErrorMapper implements Function<Throwable, DictionaryBean> {
    public final Context context;
    public final MDTransformerActivity activity;

    public TransformerDictionaryErrorMapper(MDTransformerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        DictionaryBean bean = new DictionaryBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
