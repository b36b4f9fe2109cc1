/*
 * Turns any error in the point-table Rx chain into a DictionaryBean with result -1112 and the
 * timeout text. A subscriber therefore receives a normal value whose non-zero result marks the
 * failure, instead of an error callback. The throwable itself is discarded.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 点表错误映射函数。
 * 
 * 解释：在 RxJava 链中，捕获查询点表（Dictionary）过程中的异常，返回错误码 -1112。
 */
public class DictionaryErrorMapper4 implements Function<Throwable, DictionaryBean> {
    public final EnergyChartFragment fragment;
    public final Context context;

    public DictionaryErrorMapper4(EnergyChartFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        DictionaryBean buildPoint = new DictionaryBean();
        buildPoint.result = -1112;
        buildPoint.desc = context.getString(R.string.text_timeout);
        return buildPoint;
    }
}
