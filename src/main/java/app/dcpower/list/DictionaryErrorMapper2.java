/*
 * Turns any error in the point-table stream into a DictionaryBean with result -1112 and the
 * parsing-error text. DictionaryObserver2 then reports it as a failed response and resets the
 * screen through updateEntries.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DictionaryErrorMapper2 implements Function<Throwable, DictionaryBean> {

    public final DCPowerFragment2 fragment;
    public final Context context;

    public DictionaryErrorMapper2(DCPowerFragment2 fragment, Context context) {
        this.fragment = fragment;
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
