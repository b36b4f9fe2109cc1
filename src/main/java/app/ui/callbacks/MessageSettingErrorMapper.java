/*
 * Maps any error in the message settings request to a ResultJsonBean with result -1112 and the
 * parsing-error text. The observer therefore receives a failure value instead of an error, and the
 * throwable itself is discarded.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.MessageSettingActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class MessageSettingErrorMapper implements Function<Throwable, ResultJsonBean> {
    public final MessageSettingActivity activity;
    public final Context context;

    public MessageSettingErrorMapper(MessageSettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean errorBean = new ResultJsonBean();
        // A nonzero result is what sends MessageSettingObserver down its failure branch, where
        // this desc is shown after the failure prefix.
        errorBean.result = -1112;
        errorBean.desc = this.context.getString(R.string.error_in_parsing_data);
        return errorBean;
    }
}
