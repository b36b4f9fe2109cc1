/*
 * Turns any error in the dictionary stream into a DictionaryBean with result -1112 and the
 * connection-failure text. Subscribers therefore get an ordinary value that takes the
 * non-zero-result path, instead of an error. The throwable and the activity field are not read.
 */
package app.telecom.power.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.FeederInsulationDetectorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class FeederDictionaryErrorMapper implements Function<Throwable, DictionaryBean> {
    public final FeederInsulationDetectorActivity activity;
    public final Context context;

    public FeederDictionaryErrorMapper(FeederInsulationDetectorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        DictionaryBean dictionary = new DictionaryBean();
        dictionary.result = -1112;
        dictionary.desc = context.getString(R.string.conn_hosts_fail);
        return dictionary;
    }
}
