/*
 * Turns any error raised in a curve-data stream into a CurveBean with result -1112 and the
 * localized parsing-error text, so subscribers receive an ordinary value instead of an error
 * signal. The throwable itself is never inspected.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CurveErrorMapper3 implements Function<Throwable, CurveBean>
{
    public final ElectricDetailFragment owner;
    public final Context context;

    public CurveErrorMapper3(ElectricDetailFragment fragment, Context appContext)
    {
        this.owner = fragment;
        this.context = appContext;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable)
    {
        CurveBean jsonBean = new CurveBean();
        jsonBean.result = -1112;
        jsonBean.desc = context.getString(R.string.error_in_parsing_data);
        return jsonBean;
    }
}
