/*
 * Maps any Throwable into a fresh DictionaryBean with result -1112 and the localized parsing-error
 * text, so an error can continue down a stream as an ordinary value. The throwable's own type and
 * message are not carried into the bean.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DictionaryErrorFallback implements Function<Throwable, DictionaryBean> {
    public final SafetyFragment owner;
    public final Context context;

    public DictionaryErrorFallback(SafetyFragment owner, Context context) {
        this.owner = owner;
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
