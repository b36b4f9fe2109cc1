/*
 * Turns any error from the verify request on the RTA detail screen into a ResultJsonBean that
 * carries result -1112 and the localized request-error text.
 */
package app.alarm.realtime;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.main.RTADetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class RtaErrorMapper implements Function<Throwable, ResultJsonBean>
{
    public final RTADetailActivity activity;
    public final Context context;

    public RtaErrorMapper(RTADetailActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable)
    {
        ResultJsonBean bean = new ResultJsonBean();
        // -1112 is nonzero, so RtaVerifyCallback takes its failure branch: it sets verified to
        // false and shows this desc after the response-failed prefix.
        bean.result = -1112;
        bean.desc = context.getString(R.string.request_error);
        return bean;
    }
}
