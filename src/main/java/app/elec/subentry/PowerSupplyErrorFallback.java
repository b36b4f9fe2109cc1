/*
 * onErrorReturn function for the power-supply stream. Any Throwable becomes a PowerSupplyBean with
 * result -1112 and the parse-error text. PowerSupplyObserver treats that non-zero result like any
 * failure code: it empties the list and shows an error toast.
 */
package app.elec.subentry;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.PowerSupplyBean;

import io.reactivex.functions.Function;

/**
 * 请求电气数据错误退避
 *
 */
public class PowerSupplyErrorFallback implements Function<Throwable, PowerSupplyBean> {
    public final LoadAnalysisFragment fragment;
    public final Context context;

    public PowerSupplyErrorFallback(LoadAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public PowerSupplyBean apply(@NonNull Throwable e) {
        PowerSupplyBean oBean = new PowerSupplyBean();
        oBean.result = -1112;
        oBean.desc = context.getString(R.string.error_in_parsing_data);
        return oBean;
    }
}
