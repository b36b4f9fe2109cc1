/*
 * Converts any error from the point-table request into a DictionaryBean with result -1112 and the
 * net_intercept text, so PointTableCallback takes its nonzero-result branch instead of receiving
 * an error.
 */
package app.elec.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class PointTableErrorMapper implements Function<Throwable, DictionaryBean> {
    public final LoaderDetailActivity activity;
    public final Context context;

    public PointTableErrorMapper(LoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        //接口异常处理
        DictionaryBean dict = new DictionaryBean();
        // The throwable is not inspected, so every failure yields the same bean.
        dict.result = -1112;
        dict.desc = context.getString(R.string.net_intercept);
        return dict;
    }
}
