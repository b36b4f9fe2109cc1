/*
 * Turns any error from the dictionary request into a DictionaryBean with result -1112 and the
 * parsing-error text. This is the same shape DictionarySubscriber emits on its own failure, so
 * DictionaryObserver clears the chart instead of receiving an error.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DictionaryErrorMapper3 implements Function<Throwable, DictionaryBean> {
    public final SafetyCurveFragment fragment;
    public final Context context;

    public DictionaryErrorMapper3(SafetyCurveFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        DictionaryBean bean = new DictionaryBean();
        bean.result = -1112;
        bean.desc = this.context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
