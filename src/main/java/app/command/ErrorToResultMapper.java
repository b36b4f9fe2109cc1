/*
 * Turns any error in the heartbeat stream into a ResultJsonBean with result -1112 and the
 * localized network-error text, so HeartbeatCallback receives a normal value instead of an error;
 * the throwable itself is ignored.
 */
package app.command;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorToResultMapper implements Function<Throwable, ResultJsonBean> {
    public final HeartbeatManager manager;
    public final Context context;
    public ErrorToResultMapper(HeartbeatManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {

        ResultJsonBean resultJsonBean = new ResultJsonBean();
        resultJsonBean.result = -1112;
        resultJsonBean.desc = context.getString(R.string.id_network_err);
        return resultJsonBean;
    }
}
