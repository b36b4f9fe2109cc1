/*
 * Maps any error in an ElectricBean stream to a new ElectricBean with result -1112 and the
 * network-error text. This is the same failure bean BoxInfoRequest emits when it throws, so
 * observers see one failure shape either way.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ElectricErrorMapper implements Function<Throwable, ElectricBean> {

    public final CabinetListFragment fragment;
    public final Context context;

    public ElectricErrorMapper(CabinetListFragment fragment, Context context){
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable throwable) {
        ElectricBean electricBean = new ElectricBean();
        electricBean.result = -1112;
        electricBean.desc = context.getString(R.string.prompt_net_error);
        return electricBean;
    }
}
