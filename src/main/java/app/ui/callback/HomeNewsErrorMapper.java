/*
 * Converts any failure in the push-message request stream into an ordinary PushMessageJsonBean
 * with result -1112 and the localized reconnect prompt, so the observer receives a result object
 * instead of an error.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.PushMessageJsonBean;
import com.nortavo.eva.ui.HomeNewsActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 错误映射器
 * 请求出错时返回带错误码的结果
 * **/
public class HomeNewsErrorMapper implements Function<Throwable, PushMessageJsonBean> {
    public final HomeNewsActivity activity;
    public final Context context;

    public HomeNewsErrorMapper(HomeNewsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public PushMessageJsonBean apply(@NonNull Throwable throwable) {
        PushMessageJsonBean errorResult = new PushMessageJsonBean();
        // -1112错误码
        errorResult.result = -1112;
        errorResult.desc = context.getString(R.string.no_response_pls_reconnect);
        return errorResult;
    }
}
