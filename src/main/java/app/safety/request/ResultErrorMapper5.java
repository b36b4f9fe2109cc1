/*
 * Replaces any error in a TeleControlFragment request stream with a ResultJsonBean carrying result
 * -1112 and the localized parsing-error text. Subscribers then handle failure as a normal result
 * rather than through onError, and the throwable is never inspected.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ResultErrorMapper5 implements Function<Throwable, ResultJsonBean>
{
    public final TeleControlFragment owner;
    public final Context context;

    public ResultErrorMapper5(TeleControlFragment fragment, Context appContext)
    {
        this.owner = fragment;
        this.context = appContext;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable)
    {
        ResultJsonBean jsonBean = new ResultJsonBean();
        jsonBean.result = -1112;
        jsonBean.desc = context.getString(R.string.error_in_parsing_data);
        return jsonBean;
    }
}
