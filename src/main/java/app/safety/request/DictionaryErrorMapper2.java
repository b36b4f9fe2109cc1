/*
 * Replaces any stream error with a DictionaryBean whose result is -1112 and whose desc is the
 * note_2 text. DictionaryCallback2 handles that non-zero result by resetting both row areas and
 * never shows the desc.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DictionaryErrorMapper2 implements Function<Throwable, DictionaryBean> {

    public final ElectricDetailFragment fragment;
    public final Context context;

    public DictionaryErrorMapper2(ElectricDetailFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        DictionaryBean bean = new DictionaryBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.string_alert_note_2);
        return bean;
    }
}
