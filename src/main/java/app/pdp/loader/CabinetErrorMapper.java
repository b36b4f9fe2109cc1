/*
 * Turns any error from the DC power cabinet request into a CabinetBean, so the stream ends with a
 * value the observer can show instead of an error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.ui.operation.DCPowerActivity;

import io.reactivex.annotations.NonNull;

/**
 * Description:直流电源柜请求的错误拦截类<br/>
 */
public class CabinetErrorMapper implements io.reactivex.functions.Function<Throwable, CabinetBean> {

    /**
     * 上下文引用
     */
    public final DCPowerActivity activity;
    public final Context context;

    public CabinetErrorMapper(DCPowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }


    /**
     * Every throwable gives the same bean, result -1112 with the timeout text, which is treated
     * downstream as a non-zero failure.
     */
    @Override
    public CabinetBean apply(@NonNull Throwable throwable) {
        CabinetBean bean = new CabinetBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.value_request_timeout);
        return bean;
    }
}
