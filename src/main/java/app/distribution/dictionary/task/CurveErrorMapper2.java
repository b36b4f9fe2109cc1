/*
 * Maps any error in a curve stream to a CurveBean with result -1112 and the no-connection text.
 * This is the same reply CurveDataRequest builds when it throws, so a subscriber handles both
 * cases alike.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CurveErrorMapper2 implements Function<Throwable,CurveBean> {
    public final MDDCapacitorActivity activity;
    public final Context context;

    public CurveErrorMapper2(MDDCapacitorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) throws Exception {
        CurveBean bean = new CurveBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.no_connection_label);
        return bean;
    }
}
