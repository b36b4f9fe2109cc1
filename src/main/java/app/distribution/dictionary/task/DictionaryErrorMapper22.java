/*
 * Maps any error in a DictionaryBean stream to a bean with result -1112 and the no-connection
 * text. A subscriber that checks result then sees a failure carrying that text.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DictionaryErrorMapper22 implements Function<Throwable,DictionaryBean> {
    public final MDDATSActivity activity;
    public final Context context;

    public DictionaryErrorMapper22(MDDATSActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) throws Exception{
        DictionaryBean bean = new DictionaryBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.no_connection_label);
        return bean;
    }
}
