/*
 * Turns any Throwable into a ResultJsonBean with result -1112 and the network-invalid text. The
 * text is read from the activity's context. This is the same fallback that VideoParamsSubscriber
 * emits from its catch block.
 */
package app.safety.video.ui;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.video.IDHVideoActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorResultFunction implements Function<Throwable, ResultJsonBean> {
    private final IDHVideoActivity activity;

    public ErrorResultFunction(IDHVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean result = new ResultJsonBean();
        // Every error maps to this one code, whatever its type.
        result.result = -1112;
        result.desc = activity.context.getString(R.string.do_req_by_net_invalid);
        return result;
    }
}
