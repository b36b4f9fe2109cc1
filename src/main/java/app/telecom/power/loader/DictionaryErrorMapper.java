/*
 * Converts any error from the dictionary-table request into a DictionaryBean with result -1112 and
 * the localized request-error text, so downstream observers receive an ordinary result instead of
 * an error signal.
 */
package app.telecom.power.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 查询数据表error异常
 */
public class DictionaryErrorMapper implements Function<Throwable, DictionaryBean> {
    public final Context appContext;
    public final TelecomPowerActivity activity;

    public DictionaryErrorMapper(TelecomPowerActivity context, Context application) {
		activity = context;
        appContext = application;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        DictionaryBean dictionary = new DictionaryBean();
        dictionary.result = -1112;
        dictionary.desc = appContext.getString(R.string.str_request_error);
        return dictionary;
    }
}
