/*
 * Turns any error in a cabinet request stream into a CabinetBean with result -1112 and the timeout
 * summary text, so the observer gets an ordinary failed result instead of an error event; the
 * throwable is discarded and the fragment field is not read.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CabinetErrorMapper implements Function<Throwable, CabinetBean> {
    public final CabinetListFragment fragment;
    public final Context context;

    public CabinetErrorMapper(CabinetListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public CabinetBean apply(@NonNull Throwable throwable) {
        CabinetBean cabinetBean = new CabinetBean();
        cabinetBean.result = -1112;
        cabinetBean.desc = context.getString(R.string.error_timeout_summary);
        return cabinetBean;
    }
}
