/*
 * Works as an RxJava onErrorReturn function for the electric-data stream. Any Throwable becomes an
 * ElectricBean with result -1112 and the parse-error text, so the observer receives a normal item
 * instead of an error. The throwable itself is dropped.
 */
package app.elec.subentry;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 电气数据错误退避<br>
 *
 */
public class ElectricErrorFallback implements Function<Throwable, ElectricBean> {
    public final LoadAnalysisFragment fragment;
    public final Context context;

    public ElectricErrorFallback(LoadAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable e) {
        ElectricBean oBean = new ElectricBean();
        oBean.result = -1112;
        oBean.desc = context.getString(R.string.error_in_parsing_data);
        return oBean;
    }
}
