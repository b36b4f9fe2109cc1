/*
 * Turns any error in a remote control stream into a ResultJsonBean with result -1112 and the
 * send-failure text. The result is nonzero, so control callbacks such as TeleControlCallback3
 * treat it as a failed command.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * description 远程控制异常<br/>
 */
public class TeleControlErrorMapper2 implements Function<Throwable, ResultJsonBean> {

    public final SafetyFragment fragment;

    public final Context context;

    public TeleControlErrorMapper2(SafetyFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.toast_send_failure);
        return bean;
    }

}
