/*
 * Replaces any error from the transformer-address request with a TransformerJsonBean holding
 * result -1112 and the timeout text.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.TransformerJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 获取配变地址的校验观察者——出错返回信息
 */
public class TransformerErrorMapper5 implements Function<Throwable, TransformerJsonBean> {

    public final DistributionPlantFragment presenter;
    public final Context context;

    public TransformerErrorMapper5(DistributionPlantFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public TransformerJsonBean apply(@NonNull Throwable throwable) throws Exception {
        TransformerJsonBean bean = new TransformerJsonBean();
        // Because the result is non-zero, TransformerResultObserver shows this bean's desc as its
        // toast.
        bean.result = -1112;
        bean.desc = context.getString(R.string.timeout_hints);
        return bean;
    }
}
